/*
 * Font settings passed to FairyFont when the application creates its font.
 */
package com.zenvidex.stage;

public class AppConfig {

	public byte fontType = 0 ;
	public byte fontSize = 22 ; 
	public String[] fontName ;
}
