package com.zenvidex.brush;

/**
 * Built on a background thread when Tetris_Activity receives Handler_Brush. Nothing sends that
 * message and nothing tells what it does, so it does nothing.
 */
public class BrushMain {
}
