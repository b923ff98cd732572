/*
 * Turns a path into a libGDX file handle under one of four storage roots, chosen per call or by a
 * static default that starts as INTERNAL.
 */
package com.zenvidex.io;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class FairyIO {
	public static final int INTERNAL = 0;
	public static final int CLASSPATH = 1;
	public static final int EXTERNAL = 2;
	public static final int ABSOLUTE = 3;

	private static int defaultPath = INTERNAL;

	public static void setDefaultPath(int type) {
		defaultPath = type;
	}

	public static FileHandle getFileHandle(String path) {
		return getFileHandle(path, defaultPath);
	}

	public static FileHandle getFileHandle(String path, int type) {
		FileHandle handler;
		switch (type) {
		case INTERNAL:
			handler = Gdx.files.internal(path);
			break;
		case CLASSPATH:
			handler = Gdx.files.classpath(path);
			break;
		case EXTERNAL:
			handler = Gdx.files.external(path);
			break;
		case ABSOLUTE:
		// Any unknown type code falls through here; for example, type 7 resolves as an absolute
		// path.
		default:
			handler = Gdx.files.absolute(path);
			break;
		}
		return handler;
	}
}
