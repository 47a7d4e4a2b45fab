/*
 * Reaches by reflection into an AbsListView's private fast-scroller object so callers can remove
 * and later restore its track drawable or track-image flag. The constructor resolves the list's
 * scroller field once, into a static shared by all instances. getFastScroller reads the current
 * scroller and caches its track field, re-resolving it when the scroller object changes.
 * takeTrackDrawable and setTrackDrawable use that cached field, so getFastScroller must run first.
 * Reflection failures are swallowed and give null.
 */
package unnamed;

import android.widget.AbsListView;

import java.lang.reflect.Field;

public final class FastScrollHelper {
	public boolean trackImageFlag;
	public boolean fastScrollAlwaysVisible;
	public AbsListView listView;
	public static Field fastScrollerField;
	private static boolean fieldsResolved;

	private Object fastScroller;

	private Field trackDrawableField;

	public FastScrollHelper(AbsListView listView) {
		this.listView = listView;

		if (!fieldsResolved) {
			fieldsResolved = true;

			try {
				try {
					(FastScrollHelper.fastScrollerField = AbsListView.class.getDeclaredField("mFastScroller")).setAccessible(true);
				} catch (NoSuchFieldException nsfe) {
					try {
						(FastScrollHelper.fastScrollerField = AbsListView.class.getDeclaredField("mFastScroll")).setAccessible(true);
					} catch (NoSuchFieldException nsfe2) {
						FastScrollHelper.fastScrollerField = null;
					}
				}
			} catch (Exception e) {}
		}
	}

	/**
	 * Tries mTrackDrawable, then mHasTrackImage, on the scroller's own class only; returns null if
	 * neither exists.
	 */
	private static Field findTrackField(Object fastScroller) {
		Field trackDrawableField;

		try {
			(trackDrawableField = fastScroller.getClass().getDeclaredField("mTrackDrawable")).setAccessible(true);
		} catch (NoSuchFieldException nsfe) {
			try {
				(trackDrawableField = fastScroller.getClass().getDeclaredField("mHasTrackImage")).setAccessible(true);
			} catch (NoSuchFieldException nsfe2) {
				trackDrawableField = null;
			}
		}

		return trackDrawableField;
	}

	public final Object getFastScroller() {
		Object fastScroller = null;

		try {
			fastScroller = FastScrollHelper.fastScrollerField.get(listView);
		} catch (Exception e) {}

		if (this.fastScroller != fastScroller) {
			if ((this.fastScroller = fastScroller) != null) {
				trackDrawableField = findTrackField(fastScroller);
			} else {
				trackDrawableField = null;
			}
		}

		return fastScroller;
	}

	public final Object takeTrackDrawable(Object fastScroller) {
		try {
			Field field = trackDrawableField;

			if (field != null) {
				Object trackDrawable = trackDrawableField.get(fastScroller);

				// A Boolean means the flag form: false returns null, and true is cleared and TRUE
				// returned. Any other value is nulled and returned for a later restore.
				if (trackDrawable instanceof Boolean) {
					if (!((Boolean) trackDrawable)) {
						return null;
					} else {
						trackDrawableField.set(fastScroller, false);
					}
				} else {
					trackDrawableField.set(fastScroller, null);
				}

				return trackDrawable;
			}
		} catch (Exception e) {}

		return null;
	}

	public final void setTrackDrawable(Object fastScroller, Object trackDrawable) {
		if (trackDrawableField != null) {
			try {
				trackDrawableField.set(fastScroller, trackDrawable);
			} catch (Exception e) {}
		}
	}
}
