package unnamed;

import java.util.WeakHashMap;

/**
 * Linked list of LinkedNode entries from head (oldest) to tail (newest). The iterators walking it
 * are kept weakly.
 */
public class NodeList {
    LinkedNode head;
    LinkedNode tail;
    int size = 0;
    final WeakHashMap iterators = new WeakHashMap();
}
