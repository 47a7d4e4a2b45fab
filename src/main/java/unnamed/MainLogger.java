/*
 * A RunLog whose log name is set to main.log when constructed.
 */
package unnamed;

public final class MainLogger extends RunLog {
   public MainLogger() {
      this.setLogName("main.log");
   }
}
