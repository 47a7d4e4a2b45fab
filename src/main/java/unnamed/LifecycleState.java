/*
 * Lifecycle states declared from DESTROYED up to RESUMED, so their ordinal order follows that
 * sequence.
 */
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
