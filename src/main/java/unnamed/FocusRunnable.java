/*
 * Runnable that reports the host fragment's list view to that same view as an available focusable
 * view.
 */
package unnamed;

final class FocusRunnable implements Runnable {
    final BaseListFragment host;

    FocusRunnable(BaseListFragment baseListFragment) {
        this.host = baseListFragment;
    }

    @Override
    public final void run() {
        this.host.listView.focusableViewAvailable(this.host.listView);
    }
}
