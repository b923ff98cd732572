package com.badlogic.scene2d;

/**
 * Determines how touch events are distributed.
 */
public enum Touchable {
	/** All touch events are received. */
	enabled,
	/** No touch events are received. */
	disabled,
	/** Touch events are received only by children of the actor. */
	childrenOnly
}
