/*
 * A FIFO queue built as a singly linked chain of Node. push appends after tailer, pop and peek
 * read header, and elementCount tracks the length. size is a capacity that only isFull compares
 * against; push itself does not consult it.
 */
package com.zenvidex.util;

public class ListQueue
{
	Node header;
	Node tailer;

	int elementCount;

	int size;

	public ListQueue()
	{
		header = null;
		elementCount = 0;

		size = 0;
	}

	public ListQueue(int size)
	{
		header = null;
		elementCount = 0;
		this.size = size;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public void setHeader(Node node)
	{
		this.header = node;
	}

	public int getSize()
	{
		return size;
	}

	public int getElementCount()
	{
		return elementCount;
	}

	public boolean isEmpty()
	{
		return elementCount == 0;
	}

	public boolean isFull()
	{
		// With the default constructor size is 0, so the queue reports full only while it is
		// empty.
		return elementCount == size;
	}

	public void push(Object o)
	{
		Node newnode;
		// Emptiness is judged by header. After pop empties the chain, the next push starts a new
		// chain and resets tailer.
		if (header == null)
		{
			header = new Node(o, null);
			tailer = header;
		}
		else
		{
			newnode = new Node(o);
			tailer.setNext(newnode);
			tailer = newnode;
		}
		elementCount++;
	}

	public Object pop()
	{
		if (isEmpty())
		{
			return null;
		}
		// tailer is not touched here. Once header becomes null, the next push sets tailer again.
		Object o = header.getElement();
		header = header.getNext();
		elementCount--;

		return o;
	}

	public Object peek()
	{
		if (isEmpty())
		{
			return null;
		}
		else
		{
			return header.getElement();
		}
	}

}
