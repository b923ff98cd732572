package com.zenvidex.gamebasic;

/**
 * The do-nothing model that GameSystem shows until a real one is set.
 */
public class NullSystem extends GameBasic {
}
