package unnamed;

/**
 * Lifecycle events of an activity, as LifecycleReportFragment reports them. ON_ANY matches every
 * event and has no state after it.
 */
public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
