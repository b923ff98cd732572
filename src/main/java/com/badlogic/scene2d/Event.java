package com.badlogic.scene2d;

/**
 * What an EventListener handles.
 */
public class Event {
}
