/*
 * Unit tests of ArraySet. They cover membership with null and with distinct keys that share one
 * hash, and growth to 40 elements and back down. They also check that a set reusing freed small
 * arrays sees only its own elements, that equals and hashCode agree with HashSet both ways, and
 * that removal works through the iterator.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import org.junit.Test;

public class ArraySetTest {
    /** Distinct keys that share one hash, so lookups must scan the run of equal hashes. */
    static final class Key {
        final int id;
        Key(int id) { this.id = id; }
        @Override public boolean equals(Object o) { return o instanceof Key && ((Key) o).id == id; }
        @Override public int hashCode() { return 7; }
    }

    @Test
    public void addContainsRemoveWithNullAndEqualHashes() {
        ArraySet set = new ArraySet();
        assertTrue(set.add("a"));
        assertFalse(set.add("a"));
        assertTrue(set.add(null));
        assertFalse(set.add(null));
        assertTrue(set.add(0)); // hash 0, like null
        assertTrue(set.contains(null));
        assertTrue(set.contains(0));
        for (int i = 0; i < 3; i++) {
            assertTrue(set.add(new Key(i)));
        }
        assertTrue(set.contains(new Key(2)));
        assertFalse(set.contains(new Key(3)));
        // "a", null, 0 and the three Keys make 6 elements.
        assertEquals(6, set.size());
        // Removing null must leave 0 in place, even though the two share a hash.
        assertTrue(set.remove(null));
        assertFalse(set.contains(null));
        assertTrue(set.contains(0));
        assertTrue(set.remove(new Key(1)));
        assertFalse(set.remove(new Key(1)));
        assertTrue(set.contains(new Key(0)) && set.contains(new Key(2)));
        // 6 minus null and Key(1) leaves 4.
        assertEquals(4, set.size());
    }

    @Test
    public void growsPastFourAndEightAndShrinksWithPooledArrays() {
        ArraySet set = new ArraySet();
        for (int i = 0; i < 40; i++) {
            // The values 0, 31, …, 1209 are distinct, so every add returns true while the set
            // grows through several capacities.
            assertTrue(set.add(i * 31));
        }
        assertEquals(40, set.size());
        for (int i = 0; i < 40; i++) {
            assertTrue(set.contains(i * 31));
        }
        for (int i = 0; i < 37; i++) {
            assertTrue(set.remove(i * 31));
        }
        // After the first 37 values are removed, only 1147, 1178 and 1209 remain; comparing as
        // HashSets ignores their order.
        assertEquals(new HashSet(Arrays.asList(37 * 31, 38 * 31, 39 * 31)), new HashSet(Arrays.asList(set.toArray())));

        // Freed arrays of 4 and 8 go to the pools; a set that reuses them holds only its own elements.
        ArraySet small = new ArraySet();
        small.addAll(Arrays.asList("a", "b", "c", "d"));
        small.clear();
        ArraySet reused = new ArraySet();
        reused.add("x");
        // reused must hold exactly "x"; anything left over from small's freed array would show up
        // in toArray or contains.
        assertArrayEquals(new Object[] {"x"}, reused.toArray());
        assertFalse(reused.contains("a"));
    }

    @Test
    public void equalsAndHashCodeMatchHashSet() {
        ArraySet set = new ArraySet();
        HashSet other = new HashSet();
        for (Object o : new Object[] {"x", null, 5, "y"}) {
            set.add(o);
            other.add(o);
        }
        assertTrue(set.equals(other));
        // other.equals(set) holds only if ArraySet is a java.util.Set with the same size and
        // members.
        assertTrue(other.equals(set));
        // A Set's hash code is the sum of its elements' hashes, with null counting as 0, so both
        // sets must give the same sum.
        assertEquals(other.hashCode(), set.hashCode());
        other.remove("y");
        other.add("z");
        // The sizes still match, but one member differs, so equals must fail.
        assertFalse(set.equals(other));
    }

    @Test
    public void iteratorRemovesThroughKeyView() {
        ArraySet set = new ArraySet();
        for (int i = 0; i < 10; i++) {
            set.add(i);
        }
        int seen = 0;
        for (Iterator it = set.iterator(); it.hasNext(); seen++) {
            if ((Integer) it.next() % 2 == 0) {
                it.remove();
            }
        }
        // seen counts every call to next; a total of 10 shows that removing even numbers made the
        // walk skip no element.
        assertEquals(10, seen);
        assertEquals(new HashSet(Arrays.asList(1, 3, 5, 7, 9)), new HashSet(Arrays.asList(set.toArray())));
        Iterator it = set.iterator();
        try {
            // A fresh iterator has returned nothing yet, so remove must throw
            // IllegalStateException.
            it.remove();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
