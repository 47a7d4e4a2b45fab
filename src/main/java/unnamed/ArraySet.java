/*
 * A Set stored as two parallel arrays, with hashes in ascending order and values aligned with
 * them. Lookups binary-search the hashes and then scan linearly across entries that share a hash.
 * add and removeAt shift entries to keep that order while growing or shrinking the arrays. Arrays
 * of length 4 and 8 are recycled through two static, class-locked caches shared by every instance.
 * null is stored under hash 0.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set {
    /**
     * Sorted ascending; hashes[i] is the hash of values[i], and only the first size slots are
     * live.
     */
    int[] hashes;
    Object[] values;
    int size;
    /**
     * Created on the first iterator() call and reused after that.
     */
    AbstractIndexedCollection mapCollections;

    /**
     * Each cache is a chain of freed values arrays: slot 0 links to the next cached array and slot
     * 1 holds its hashes array; the counts cap each chain at 10.
     */
    static int cache8Size;
    static int cache4Size;
    static Object[] cache8;
    static Object[] cache4;

    /**
     * Pops a cached pair for sizes 4 or 8 when one exists and clears the two link slots before
     * use; any other size, or an empty cache, gets fresh arrays. Nothing is copied here, so
     * callers keep the old arrays first.
     */
    private void allocArrays(int newSize) {
        if (newSize == 8) {
            synchronized(ArraySet.class) {
                if (cache8 != null) {
                    values = cache8;
                    cache8 = (Object[])((Object[])values[0]);
                    hashes = (int[])((int[])values[1]);
                    values[1] = null;
                    values[0] = null;
                    --cache8Size;
                    return;
                }
            }
        } else if (newSize == 4) {
            synchronized(ArraySet.class) {
                if (cache4 != null) {
                    values = cache4;
                    cache4 = (Object[])((Object[])values[0]);
                    hashes = (int[])((int[])values[1]);
                    values[1] = null;
                    values[0] = null;
                    --cache4Size;
                    return;
                }
            }
        }

        hashes = new int[newSize];
        values = new Object[newSize];
    }

    /**
     * Same search as indexOf(Object,int) for hash 0, with null compared by identity; a negative
     * result is the complement of the slot where null would go, as add decodes it.
     */
    private int indexOfNull() {
        int N = this.size;
        int index;
        int hash;
        if (N == 0) {
            index = -1;
        } else {
            hash = EmptyArrays.binarySearch(this.hashes, N, 0);
            // If the slot found already holds null, or no entry has hash 0, the search result is
            // returned as it is.
            if (hash >= 0 && this.values[hash] != null) {
                for(index = hash + 1; index < N && this.hashes[index] == 0; ++index) {
                    if (this.values[index] == null) {
                        return index;
                    }
                }

                --hash;

                while(hash >= 0 && this.hashes[hash] == 0) {
                    if (this.values[hash] == null) {
                        return hash;
                    }

                    --hash;
                }

                // Not found: the end of the hash-0 run is encoded, so an insert lands after the
                // entries that share that hash.
                index = ~index;
            } else {
                index = hash;
            }
        }

        return index;
    }

    /**
     * binarySearch lands on some entry with this hash, not necessarily the first, so the run of
     * equal hashes is scanned forward and then backward for an equal key.
     */
    private int indexOf(Object key, int hash) {
        int N = this.size;
        int index;
        if (N == 0) {
            index = -1;
        } else {
            index = EmptyArrays.binarySearch(this.hashes, N, hash);
            if (index >= 0 && !key.equals(this.values[index])) {
                int end;
                for(end = index + 1; end < N && this.hashes[end] == hash; ++end) {
                    if (key.equals(this.values[end])) {
                        return end;
                    }
                }

                --index;

                while(index >= 0 && this.hashes[index] == hash) {
                    if (key.equals(this.values[index])) {
                        return index;
                    }

                    --index;
                }

                // Example: with hashes {3,5,5,9} and a new key of hash 5 that matches neither
                // entry, the forward scan stops with end 3, so ~3 is returned and add inserts at
                // index 3.
                index = ~end;
            }
        }

        return index;
    }

    /**
     * Only arrays of length 4 or 8 are cached, up to 10 of each. Slots 0 and 1 are overwritten
     * with the chain link and the hashes array, and slots 2 to size-1 are nulled so cached arrays
     * keep no elements. Callers must not use the arrays afterwards.
     */
    private static void freeArrays(int[] hashes, Object[] array, int size) {
        int i;
        if (hashes.length == 8) {
            synchronized(ArraySet.class) {
                if (cache8Size < 10) {
                    array[0] = cache8;
                    array[1] = hashes;

                    for(i = size - 1; i >= 2; --i) {
                        array[i] = null;
                    }

                    cache8 = array;
                    ++cache8Size;
                }
            }
        } else if (hashes.length == 4) {
            synchronized(ArraySet.class) {
                if (cache4Size < 10) {
                    array[0] = cache4;
                    array[1] = hashes;

                    for(i = size - 1; i >= 2; --i) {
                        array[i] = null;
                    }

                    cache4 = array;
                    ++cache4Size;
                }
            }
        }

    }

    public ArraySet() {
        this.hashes = EmptyArrays.EMPTY_INTS;
        this.values = EmptyArrays.EMPTY_OBJECTS;
        this.size = 0;
    }

    @Override
    public final boolean add(Object key) {
        int index;
        int hash;
        if (key == null) {
            hash = 0;
            index = this.indexOfNull();
        } else {
            hash = key.hashCode();
            index = this.indexOf(key, hash);
        }

        // A non-negative index means the element is already present, so the set is left unchanged.
        if (index >= 0) {
            return false;
        } else {
            index = ~index;
            int n;
            // Growth when full: a size below 4 grows to 4, 4 to 7 grows to 8, and 8 or more grows
            // by half, so 8 becomes 12 and 12 becomes 18.
            if (this.size >= this.hashes.length) {
                if (this.size >= 8) {
                    n = this.size + (this.size >> 1);
                } else {
                    n = this.size < 4 ? 4 : 8;
                }

                int[] ohashes = this.hashes;
                Object[] ovalues = this.values;
                this.allocArrays(n);
                if (this.hashes.length > 0) {
                    // The old contents are copied before freeArrays, because freeing overwrites
                    // slots 0 and 1 of the old arrays.
                    System.arraycopy(ohashes, 0, this.hashes, 0, ohashes.length);
                    System.arraycopy(ovalues, 0, this.values, 0, ovalues.length);
                }

                freeArrays(ohashes, ovalues, this.size);
            }

            // The tail shifts right by one to open the insertion slot and keep the hashes sorted.
            if (index < this.size) {
                System.arraycopy(this.hashes, index, this.hashes, index + 1, this.size - index);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }

            this.hashes[index] = hash;
            this.values[index] = key;
            ++this.size;
            return true;
        }
    }

    @Override
    public final boolean addAll(Collection array) {
        boolean added = false;
        // Capacity is reserved once for the case where every incoming element is new, so the add
        // calls below do not regrow one step at a time.
        int N = this.size + array.size();
        int[] ohashes;
        Object[] ovalues;
        if (this.hashes.length < N) {
            ohashes = this.hashes;
            ovalues = this.values;
            this.allocArrays(N);
            if (this.size > 0) {
                System.arraycopy(ohashes, 0, this.hashes, 0, this.size);
                System.arraycopy(ovalues, 0, this.values, 0, this.size);
            }

            freeArrays(ohashes, ovalues, this.size);
        }

        Iterator it = array.iterator();

        while(it.hasNext()) {
            Object value = it.next();
            // Duplicates return false from add, so the result is true only if at least one element
            // was new.
            added |= this.add(value);
        }

        return added;
    }

    @Override
    public final void clear() {
        if (this.size != 0) {
            freeArrays(this.hashes, this.values, this.size);
            this.hashes = EmptyArrays.EMPTY_INTS;
            this.values = EmptyArrays.EMPTY_OBJECTS;
            this.size = 0;
        }

    }

    @Override
    public final boolean contains(Object key) {
        return this.indexOf(key) >= 0;
    }

    @Override
    public final boolean containsAll(Collection array) {
        // Stops at the first absent element and returns false; an empty argument gives true.
        Iterator it = array.iterator();

        boolean result;
        Object element;
        do {
            if (!it.hasNext()) {
                result = true;
                return result;
            }

            element = it.next();
        } while(this.contains(element));

        result = false;
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (this == object) {
            result = true;
        } else {
            if (object instanceof Set) {
                Set next = (Set)object;
                // Different sizes decide the result early; with equal sizes, finding every element
                // here in the other set means both hold the same elements.
                if (this.size() != next.size()) {
                    result = false;
                    return result;
                }

                int i = 0;

                try {
                    while(i < this.size) {
                        Object it = this.values[i];
                        if (!next.contains(it)) {
                            result = false;
                            return result;
                        }

                        ++i;
                    }
                } catch (NullPointerException e) {
                    return false;
                } catch (ClassCastException e) {
                    return false;
                }

                result = true;
                return result;
            }

            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int[] hashes = this.hashes;
        int hashCode = 0;
        int i = 0;

        // Sums the stored hashes, with null counted as 0, which yields the sum of element hash
        // codes that Set.hashCode requires.
        for(int s = this.size; i < s; ++i) {
            int hash = hashes[i];
            hashCode += hash;
        }

        return hashCode;
    }

    @Override
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public final Iterator iterator() {
        if (this.mapCollections == null) {
            this.mapCollections = new ElementIterator(this);
        }

        AbstractIndexedCollection collection = this.mapCollections;
        if (collection.delegate == null) {
            collection.delegate = new MapKeySet(collection);
        }

        return collection.delegate.iterator();
    }

    @Override
    public final boolean remove(Object object) {
        int index = this.indexOf(object);
        if (index >= 0) {
            this.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection array) {
        boolean removed = false;
        Iterator it = array.iterator();

        while(it.hasNext()) {
            Object value = it.next();
            removed |= this.remove(value);
        }

        return removed;
    }

    @Override
    public final boolean retainAll(Collection array) {
        boolean removed = false;

        // Walks backwards so the left shift in removeAt never skips an unchecked element.
        for(int i = this.size - 1; i >= 0; --i) {
            if (!array.contains(this.values[i])) {
                this.removeAt(i);
                removed = true;
            }
        }

        return removed;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] toArray() {
        Object[] result = new Object[this.size];
        System.arraycopy(this.values, 0, result, 0, this.size);
        return result;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Object[] result;
        if (array.length < this.size) {
            // An array that is too small is replaced by a new one of the same component type; a
            // larger one gets null right after the last element.
            result = (Object[])((Object[])Array.newInstance(array.getClass().getComponentType(), this.size));
        } else {
            result = array;
        }

        System.arraycopy(this.values, 0, result, 0, this.size);
        if (result.length > this.size) {
            result[this.size] = null;
        }

        return result;
    }

    @Override
    public final String toString() {
        String result;
        if (this.isEmpty()) {
            result = "{}";
            return result;
        } else {
            StringBuilder buffer = new StringBuilder(this.size * 14);
            buffer.append('{');

            for(int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                Object value = this.values[i];
                // A set that contains itself is printed as a marker, which avoids endless
                // recursion into its own toString.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Set)");
                }
            }

            buffer.append('}');
            result = buffer.toString();
            return result;
        }
    }

    public final int indexOf(Object key) {
        return key == null ? this.indexOfNull() : this.indexOf(key, key.hashCode());
    }

    public final Object removeAt(int index) {
        Object old = this.values[index];
        int n;
        // Removing the last element returns the arrays to the caches and goes back to the empty
        // arrays.
        if (this.size <= 1) {
            freeArrays(this.hashes, this.values, this.size);
            this.hashes = EmptyArrays.EMPTY_INTS;
            this.values = EmptyArrays.EMPTY_OBJECTS;
            this.size = 0;
        } else if (this.hashes.length > 8 && this.size < this.hashes.length / 3) {
            n = this.size > 8 ? this.size + (this.size >> 1) : 8;
            int[] ohashes = this.hashes;
            Object[] ovalues = this.values;
            this.allocArrays(n);
            --this.size;
            if (index > 0) {
                System.arraycopy(ohashes, 0, this.hashes, 0, index);
                System.arraycopy(ovalues, 0, this.values, 0, index);
            }

            if (index < this.size) {
                System.arraycopy(ohashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(ovalues, index + 1, this.values, index, this.size - index);
            }
        } else {
            --this.size;
            if (index < this.size) {
                System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(this.values, index + 1, this.values, index, this.size - index);
            }

            // Clears the freed last slot so the array keeps no reference to a removed element.
            this.values[this.size] = null;
        }

        return old;
    }
}
