/*
 * Base for a collection whose elements are read by position: subclasses supply size and get, and
 * both toArray methods copy elements 0 through size minus one in order.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.Set;

abstract class AbstractIndexedCollection {
   MapKeySet delegate;

   /**
    * Same reference is equal; otherwise the other must be a Set of equal size fully contained
    * here, and a NullPointerException or ClassCastException from the check means unequal.
    */
   public static boolean setEquals(Set object1, Object object2) {
      boolean equal = true;
      if(object1 != object2) {
         if(object2 instanceof Set) {
            Set other = (Set)object2;

            try {
               if(object1.size() != other.size() || !object1.containsAll(other)) {
                  equal = false;
               }
            } catch (NullPointerException e) {
               return false;
            } catch (ClassCastException e) {
               return false;
            }
         } else {
            equal = false;
         }
      }

      return equal;
   }

   protected abstract void clear();

   protected abstract int size();

   protected abstract void setSize(int count);

   protected abstract int indexOf(Object object);

   protected abstract Object get(int index);

   public final Object[] toArray() {
      int count = this.size();
      Object[] result = new Object[count];

      for(int i = 0; i < count; ++i) {
         result[i] = this.get(i);
      }

      return result;
   }

   public final Object[] toArray(Object[] array) {
      int count = this.size();
      Object[] result = array;
      // A short array is replaced by a new one of the same component type.
      if(array.length < count) {
         result = (Object[])((Object[])Array.newInstance(array.getClass().getComponentType(), count));
      }

      for(int i = 0; i < count; ++i) {
         result[i] = this.get(i);
      }

      // Size 2 into length 5 nulls slot 2 only, marking the end.
      if(result.length > count) {
         result[count] = null;
      }

      return result;
   }

   protected abstract Map toMap();

}
