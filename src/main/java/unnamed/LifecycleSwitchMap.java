/*
 * Builds two lookup tables that turn the ordinal of a LifecycleState or LifecycleEvent constant
 * into a fixed case number starting at 1, so switch statements over these enums can branch on
 * stable numbers. Both tables are filled once in the static initializer, and any slot not assigned
 * keeps the default 0.
 */
package unnamed;

final class LifecycleSwitchMap {
    /**
     * Sized by the enum's constant count, so every ordinal is a valid index; for example, RESUMED
     * maps to 4 whatever its ordinal is.
     */
    static final int[] $SwitchMap$unnamed$LifecycleState = new int[LifecycleState.values().length];
    static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        // Each assignment is wrapped separately, so a constant missing from the enum at run time
        // throws NoSuchFieldError for its own entry only, leaving that slot 0 and the rest filled.
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.INITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.CREATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.STARTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.RESUMED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.DESTROYED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Assigned here rather than at its declaration; the final field is set exactly once inside
        // this initializer.
        $SwitchMap$unnamed$LifecycleEvent = new int[LifecycleEvent.values().length];
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // ON_ANY gets 7, the highest case number, and no number repeats within either table.
            $SwitchMap$unnamed$LifecycleEvent[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
