package unnamed;

public interface LifecycleOwner {
    
    /**
     * Returns the Lifecycle of the provider.
     *
     * @return The lifecycle of the provider.
     */
    ItemSource getLifecycle();
}
