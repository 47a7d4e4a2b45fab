/*
 * Node iterator whose step follows each node's next link, moving forward.
 */
package unnamed;

final class NextNodeSelector extends NodeIterator
{
	NextNodeSelector(LinkedNode fromNode, LinkedNode tillNode)
	{
		super(fromNode, tillNode);
	}
	
	@Override
	final LinkedNode advance(LinkedNode current)
	{
		return current.next;
	}
}
