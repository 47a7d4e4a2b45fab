package unnamed;

/**
 * Listener that LifecycleReportFragment holds until it is destroyed.
 */
interface InitializationListener {
}
