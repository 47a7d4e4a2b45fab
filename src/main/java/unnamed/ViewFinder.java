/*
 * Looks up a child view by id and returns null instead of throwing when the parent is null; a
 * ClassCastException is passed on unchanged.
 */
package unnamed;

import android.view.View;

public final class ViewFinder {
    public static View findView(View parent, int id) {
        try {
            return parent == null ? null : parent.findViewById(id);
        }
        catch(ClassCastException e) {
            throw e;
        }
    }
}
