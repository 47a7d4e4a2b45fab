/*
 * Forward iterator over a node list whose state is a head flag plus the last node returned.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterates the nodes of a NodeList, starting at its head.
 */
public final class NodeListIterator implements Iterator
{
	private NodeListIterator(NodeList source)
	{
		this.list = source;
		atHead = true;
	}
	
	public NodeListIterator(NodeList source, byte unused)
	{
		this(source);
	}
	
	private boolean atHead;
	final NodeList list;
	
	@Override
	public final boolean hasNext()
	{
		// Before the first call to next, only the head matters; afterwards there is more only if
		// the last returned node has a successor.
		if (atHead)
			return list.head != null;
		else
			return currentNode != null && currentNode.next != null;
	}
	
	@Override
	public final Object next()
	{
		LinkedNode node;
		if (atHead)
		{
			atHead = false;
			node = list.head;
		}
		else
			node = (currentNode != null) ? currentNode.next : null;
		
		return currentNode = node;
	}
	
	private LinkedNode currentNode;
}
