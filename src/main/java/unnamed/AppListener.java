package unnamed;

/**
 * A listener registered with BaseApplication; getListeners returns them.
 */
public interface AppListener {}
