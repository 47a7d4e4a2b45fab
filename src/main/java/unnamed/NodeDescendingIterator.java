package unnamed;

public final class NodeDescendingIterator extends NodeIterator {
    
    public NodeDescendingIterator(LinkedNode head, LinkedNode tail) {
        super(head, tail);
    }
    
    @Override
    final LinkedNode advance(LinkedNode node) {
        return node.before;
    }
}
