/*
 * Deprecated LifecycleOwner variant that also hands out its LifecycleRegistry through getHost.
 */
package unnamed;

@Deprecated
public interface LegacyHost extends LifecycleOwner {
    LifecycleRegistry getHost();
}
