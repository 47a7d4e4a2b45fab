/*
 * A raw LruCache capped at 64 entries, because the default sizeOf counts each entry as one.
 */
package unnamed;

import android.support.v4.util.LruCache;

final class BoundedLruCache extends LruCache {
  BoundedLruCache() {
    super(64);
  }
}
