/*
 * Loads a static table of sound effects by name and plays them at a shared volume when SoundFlag
 * is on. It remembers the instance id of each effect's latest play. Turning the flag off stops
 * every loaded sound. Init must run first, since the other methods index its arrays.
 */
package com.zenvidex.sound;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.zenvidex.Const.Const;
import com.zenvidex.io.FairyIO;

public class FairySound {

	private static int SoundLength;
	private static Sound[] sound;
	private static long[] soundId; // 每个音效最近一次播放的实例id, -1为未播放
	private static float volume = 1.0f;
	public static boolean SoundFlag = true;// 音效播放开关

	public static void Init(String... strings) {
		String endSuffix = null;
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			endSuffix = ".mp3";
		} else {
			endSuffix = ".ogg";
		}
		SoundLength = strings.length;
		sound = new Sound[SoundLength];
		soundId = new long[SoundLength];
		for (int i = 0; i < SoundLength; i++) {
			soundId[i] = -1;
			sound[i] = Gdx.audio.newSound(FairyIO.getFileHandle(Const.SoundPath
					+ strings[i] + endSuffix));
		}
	}

	public static void PlaySound(int Id) {
		if (SoundFlag) {
			// Overwrites the stored id, so later setVolume calls reach only this newest instance.
			soundId[Id] = sound[Id].play(volume);
		}

	}

	/**
	 * Each Sound's stop halts all of its playing instances, not only the one whose id is stored.
	 */
	public static void StopSoundAll() {
		for (int i = 0; i < SoundLength; i++) {
			sound[i].stop();
		}
	}

	public static void setSoundFlag(boolean b) {
		SoundFlag = b;
		if (!SoundFlag) {
			StopSoundAll();
		}
	}

	public static void setVolume(float v) {
		volume = v;
		if (sound != null) {
			for (int i = 0; i < sound.length; i++) {
				if (sound[i] != null) {
					// Only the latest play of each sound is changed, by the id play returned.
					sound[i].setVolume(soundId[i], v);
				}
			}
		}
	}

	public static float getVolume() {
		return volume;
	}

}
