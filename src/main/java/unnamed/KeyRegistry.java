/*
 * A NodeList subclass whose contains answers from its own HashMap's keys.
 */
package unnamed;

import java.util.HashMap;

public final class KeyRegistry extends NodeList {
    private HashMap keys;

    public KeyRegistry() {
        this.keys = new HashMap();
    }

    public final boolean contains(Object object) {
        return this.keys.containsKey(object);
    }
}
