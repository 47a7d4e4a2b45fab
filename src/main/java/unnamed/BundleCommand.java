package unnamed;

import android.os.Bundle;

/**
 * A command that CommandProvider.call runs by name; a null answer is a refusal.
 */
public interface BundleCommand {
    Bundle handle(Bundle extras);
}
