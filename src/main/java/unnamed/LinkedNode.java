/*
 * A read-only Map.Entry node with before and next links; setValue always throws.
 */
package unnamed;

import java.util.Map;

final class LinkedNode implements Map.Entry {
    Object key;
    Object value;
    LinkedNode before;
    LinkedNode next;

    LinkedNode() {
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else {
            // Equal only to another LinkedNode with an equal key and value; this node's key and
            // value must be non-null, or equals throws NullPointerException.
            if (obj instanceof LinkedNode) {
                LinkedNode node = (LinkedNode)obj;
                if (this.key.equals(node.key) && this.value.equals(node.value)) {
                    result = true;
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object object) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        // Prints key=value, with a null shown as "null".
        return this.key + "=" + this.value;
    }
}
