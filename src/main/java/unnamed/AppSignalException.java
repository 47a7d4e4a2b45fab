/*
 * Checked exception that carries an optional message and adds nothing beyond Exception.
 */
package unnamed;

public final class AppSignalException extends Exception {
    public AppSignalException() {
    }
    
    public AppSignalException(final String message) {
        super(message);
    }
}
