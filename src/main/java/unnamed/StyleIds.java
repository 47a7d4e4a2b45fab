package unnamed;

/**
 * Style resource ids, pinned in res/values/public.xml.
 */
public final class StyleIds {
	public static final int Theme_GAB_AlertDialog = 0x7f070180;
}
