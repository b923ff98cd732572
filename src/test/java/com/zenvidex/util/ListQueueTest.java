/*
 * Checks that a ListQueue of capacity 3 pops in push order, reuses freed slots after a pop, peeks
 * without removing, and returns null when empty.
 */
package com.zenvidex.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ListQueueTest {

	@Test
	public void popsInPushOrder() {
		ListQueue queue = new ListQueue(3);
		queue.push("a");
		queue.push("b");
		assertEquals("a", queue.pop());
		queue.push("c");
		queue.push("d");
		assertTrue(queue.isFull());
		assertEquals("b", queue.peek());
		assertEquals("b", queue.pop());
		assertEquals("c", queue.pop());
		assertEquals("d", queue.pop());
		assertNull(queue.pop());
		queue.push("e");
		assertEquals("e", queue.pop());
	}
}
