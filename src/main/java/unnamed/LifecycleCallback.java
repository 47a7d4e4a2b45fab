package unnamed;

/**
 * Told of a message's display and removal; MessageTask only holds it.
 */
public interface LifecycleCallback {
}
