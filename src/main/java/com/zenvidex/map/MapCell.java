/*
 * Plain holder for a cell position (cellx, celly) and an id, all public and writable after
 * construction.
 */
package com.zenvidex.map;

public class MapCell {

	public int cellx;
	public int celly;
	public int id;

	public MapCell(int cellx, int celly, int id) {
		this.cellx = cellx;
		this.celly = celly;
		this.id = id;
	}
}
