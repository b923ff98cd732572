package com.badlogic.scene2d;

/**
 * Receives events dispatched to the listener it is registered on.
 */
public interface EventListener
{
	/**
	 * Called on a registered listener for an event.
	 * <p>
	 * If true is returned, the event is consumed.
	 */
	public boolean handle (Event event);

}
