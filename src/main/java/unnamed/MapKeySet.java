/*
 * Presents the entries of an AbstractIndexedCollection as a java.util.Set view. Membership, size,
 * iteration and array conversion go straight to the collection's index-based methods. Bulk checks
 * and bulk removals work on the Map returned by toMap. Adding is refused with
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class MapKeySet implements Set {
    final AbstractIndexedCollection map;

    MapKeySet(AbstractIndexedCollection map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object object) {
        // A negative index from indexOf means the object is absent.
        return map.indexOf(object) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // The map is built once and each element is checked against it with containsKey, so an
        // empty argument returns true.
        Map map = this.map.toMap();
        for(Object object : collection) {
            if( !map.containsKey(object) ) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality is delegated to setEquals, so it compares contents rather than concrete type.
        return AbstractIndexedCollection.setEquals(this, object);
    }

    @Override
    public final int hashCode() {
        // Element hashes are summed, with null counted as 0, as the Set.hashCode contract
        // requires, so equal sets hash alike whatever their order.
        int h = 0;
        for (int i = map.size() - 1; i >= 0; i--) {
            Object obj = map.get(i);
            h += obj == null ? 0 : obj.hashCode();
        }
        return h;
    }

    @Override
    public final boolean isEmpty() {
        return map.size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(map);
    }

    @Override
    public final boolean remove(Object object) {
        int index = map.indexOf(object);
        if(index >= 0) {
            map.setSize(index);
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Map m = map.toMap();
        int prevSize = m.size();
        for(Object o : collection) {
            m.remove(o);
        }
        // Reports true only if at least one element was actually removed from the map.
        return prevSize != m.size();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Map m = map.toMap();
        int prevSize = m.size();
        // Entries are removed through the iterator, so the key set is not changed behind the
        // loop's back.
        for(Iterator it = m.keySet().iterator(); it.hasNext();) {
            if( !collection.contains(it.next()) ) {
                it.remove();
            }
        }
        return prevSize != m.size();
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final Object[] toArray() {
        return map.toArray();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return map.toArray(array);
    }
}
