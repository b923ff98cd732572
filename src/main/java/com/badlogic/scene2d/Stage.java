package com.badlogic.scene2d;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * A stage without actors: a camera over width x height, stretched over the whole window, and the
 * batch that draws through it.
 */
public class Stage extends InputAdapter {
	private final OrthographicCamera camera = new OrthographicCamera();
	private final Vector3 cameraCoords = new Vector3();
	/**
	 * Never assigned in this class; it must be set before draw runs, which dereferences it.
	 */
	protected SpriteBatch batch;

	public Stage(float width, float height, boolean keepAspectRatio) {
		camera.setToOrtho(false, width, height);
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public Camera getCamera() {
		return camera;
	}

	/**
	 * Turns window coordinates (y down) into stage coordinates (y up), in place.
	 */
	public Vector2 screenToStageCoordinates(Vector2 screenCoords) {
		// Unprojects against the whole window. Example: window y 0, the top edge, becomes stage y
		// height.
		camera.unproject(cameraCoords.set(screenCoords.x, screenCoords.y, 0));
		screenCoords.x = cameraCoords.x;
		screenCoords.y = cameraCoords.y;
		return screenCoords;
	}

	public void draw() {
		// Updated first so combined holds the current position and zoom when the batch takes it.
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	}
}
