/*
 * Thin wrappers over Gdx.app.log that tag messages "error" or "message". Both use the same
 * info-level call.
 */
package com.zenvidex.util;

import com.badlogic.gdx.Gdx;

public class SysLog {

	public static void Loge(String message) {
		Gdx.app.log("error", message);
	}

	public static void Logi(String message) {
		Gdx.app.log("message", message);
	}

}
