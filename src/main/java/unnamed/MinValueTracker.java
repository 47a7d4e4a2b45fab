package unnamed;

final class MinValueTracker {
   LifecycleState minValue;

   /**
    * Leaves minValue equal to the state after the event; the lower-of-both result is overwritten.
    */
   final void update(LifecycleEvent event) {
      LifecycleState newState = LifecycleRegistry.stateAfter(event);
      LifecycleState current = this.minValue;
      LifecycleState lower = current;
      if(newState != null) {
         lower = current;
         if(newState.compareTo(current) < 0) {
            lower = newState;
         }
      }

      // first takes the lower of both states, then settles on the new one
      this.minValue = lower;
      this.minValue = newState;
   }
}
