/*
 * Walks an AbstractIndexedCollection by position, reading through get and deleting through
 * setSize; size is taken once at construction and lowered on each removal, so hasNext stays within
 * the shrunk collection.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an AbstractIndexedCollection by index; remove() drops the element last returned.
 */
final class IndexedIterator implements Iterator {
    final AbstractIndexedCollection map;
    int size;
    int index;
    boolean canRemove;

    IndexedIterator(AbstractIndexedCollection map) {
        this.map = map;
        this.size = map.size();
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = map.get(index);
        ++index;
        canRemove = true;
        return result;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // Stepping back makes index name the element next() just returned, which setSize then
        // removes; canRemove is cleared so a second remove without a next() throws.
        --index;
        --size;
        canRemove = false;
        map.setSize(index);
    }
}
