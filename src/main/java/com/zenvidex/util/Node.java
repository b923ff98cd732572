package com.zenvidex.util;

/**
 * One link of ListQueue: an element and the node after it.
 */
public class Node {
	private Object element;
	private Node next;

	public Node(Object element) {
		// A node made with one argument ends the chain.
		this(element, null);
	}

	public Node(Object element, Node next) {
		this.element = element;
		this.next = next;
	}

	public Object getElement() {
		return element;
	}

	public Node getNext() {
		return next;
	}

	public void setNext(Node next) {
		this.next = next;
	}
}
