/*
 * Abstract base whose only contract is to supply a LifecycleState through getDelegate.
 */
package unnamed;

public abstract class ItemSource {
    public abstract LifecycleState getDelegate();
}
