package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Indexed view of an ArraySet's elements; removing index i removes the element stored there.
 */
final class ElementIterator extends AbstractIndexedCollection {
    final ArraySet set;

    ElementIterator(ArraySet set) {
        this.set = set;
    }

    @Override
    protected final void clear() {
        set.clear();
    }

    @Override
    protected final int size() {
        return set.size;
    }

    @Override
    protected final void setSize(int index) {
        set.removeAt(index);
    }

    @Override
    protected final int indexOf(Object object) {
        return set.indexOf(object);
    }

    @Override
    protected final Object get(int index) {
        return set.values[index];
    }

    /**
     * A copy that maps each element to itself.
     */
    @Override
    protected final Map toMap() {
        Map map = new HashMap();
        for (int i = 0; i < set.size; i++) {
            map.put(set.values[i], set.values[i]);
        }
        return map;
    }
}
