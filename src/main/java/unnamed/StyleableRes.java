package unnamed;

/**
 * Styleable tables for obtainStyledAttributes: attribute ids in ascending order, with the index of
 * each one.
 */
public final class StyleableRes {
	public static final int[] ActionBar = { AttrIds.background, AttrIds.backgroundStacked, AttrIds.backgroundSplit };
	public static final int ActionBar_background = 0;
	public static final int ActionBar_backgroundStacked = 1;
	public static final int ActionBar_backgroundSplit = 2;
}
