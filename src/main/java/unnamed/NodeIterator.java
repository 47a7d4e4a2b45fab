package unnamed;

import java.util.Iterator;

/**
 * Walks the nodes from one node up to and including another; advance gives the step.
 */
abstract class NodeIterator implements Iterator {
    LinkedNode from;
    LinkedNode till;

    NodeIterator(LinkedNode from, LinkedNode till) {
        this.from = from;
        this.till = till;
    }

    abstract LinkedNode advance(LinkedNode node);

    @Override
    public final boolean hasNext() {
        return from != null;
    }

    @Override
    public final Object next() {
        LinkedNode result = from;
        from = (from == till || till == null) ? null : advance(from);
        return result;
    }
}
