/*
 * Keeps a static table of music tracks loaded once by Init and addressed by their index in Init's
 * argument list. Play calls respect the global MusicFlag and apply the shared volume each time.
 * Turning the flag off stops every playing track. Init must run before PlayMusic or StopMusic,
 * which index the array directly.
 */
package com.zenvidex.sound;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.zenvidex.Const.Const;
import com.zenvidex.io.FairyIO;
import com.zenvidex.util.SysLog;

public class FairyMusic {

	private static int length;
	private static Music[] music;

	private static float volume = 1.0f;
	public static boolean MusicFlag = true;// 音乐播放开关

	public static void Init(String... strings) {
		length = strings.length;
		music = new Music[length];
		String endSuffix = null;
		// iOS 使用 mp3，其它平台使用 ogg
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			endSuffix = ".mp3";
		} else {
			endSuffix = ".ogg";
		}
		for (int i = 0; i < length; i++) {
			music[i] = Gdx.audio.newMusic(FairyIO.getFileHandle(Const.SoundPath
					+ strings[i] + endSuffix));
		}
	}

	public static void PlayMusic(int Id) {
		if (MusicFlag) {
			music[Id].setVolume(volume);
			music[Id].setLooping(true);
			music[Id].play();
		}
	}

	public static void PlayMusic(int Id, boolean isLoop) {
		if (MusicFlag) {
			music[Id].setVolume(volume);
			music[Id].setLooping(isLoop);
			music[Id].play();
		}
	}

	public static void StopMusic(int Id) {
		music[Id].stop();
	}

	public static void StopMusicAll() {

		for (int i = 0; i < length; i++) {
			if (music[i].isPlaying()) {
				music[i].stop();
			}
		}
	}

	/**
	 * Only an Id at or above the track count is caught; it is logged and reported as not playing.
	 */
	public static boolean isPlaying(int Id) {
		boolean isplaying = false;
		if (Id < length) {
			isplaying = music[Id].isPlaying();
		} else {
			SysLog.Loge("Music Id 越界");
		}
		return isplaying;
	}

	public static void setMusicFlag(boolean b) {
		MusicFlag = b;
		if (!MusicFlag) {
			StopMusicAll();
		}
	}

	/**
	 * Stores the level for later PlayMusic calls and applies it at once to every loaded track;
	 * before Init the count is 0 and the loop does nothing.
	 */
	public static void setVolume(float v) {
		volume = v;

		for (int i = 0; i < length; i++) {
			if (music[i] != null) {
				music[i].setVolume(v);
			}
		}
	}

	public static float getVolume() {
		return volume;
	}
}
