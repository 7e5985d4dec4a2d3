/*
 * Wraps a SoundPool for effects, keyed by raw resource id, and one MediaPlayer for looping music,
 * with a separate switch for each. pause and resume bracket the app going away, restarting the
 * music only if pause stopped it.
 */
package com.cylavo.elfEngine;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/**
 * Short sounds from raw resources through a SoundPool, and one looping music from the assets.
 * Sound and music are switched on and off apart.
 */
public class SoundManager {
	private final Context context;
	/**
	 * At most eight effects play at once.
	 */
	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
	private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private MediaPlayer music;
	private boolean soundEnabled = true, musicEnabled = true, musicPaused;

	SoundManager(Context context) {
		this.context = context;
	}

	public void loadSounds(int... rawIds) {
		for (int id : rawIds) {
			// Maps each raw id to the pool's sample id; play ignores an id that was never loaded.
			sounds.put(id, pool.load(context, id, 1));
		}
	}

	public void play(int rawId) {
		Integer sound = sounds.get(rawId);
		if (soundEnabled && sound != null) {
			// Full volume on both channels, priority 0, no loop, normal rate.
			pool.play(sound, 1, 1, 0, 0, 1);
		}
	}

	/** Prepares the looping music from an asset path and starts it if music is enabled. */
	public void loadMusic(String assetPath) {
		music = new MediaPlayer();
		try {
			AssetFileDescriptor file = context.getAssets().openFd(assetPath);
			music.setDataSource(file);
			file.close();
			music.prepare();
		} catch (IOException e) {
			throw new IllegalStateException("cannot load music " + assetPath, e);
		}
		music.setLooping(true);
		startMusic();
	}

	void startMusic() {
		if (music != null && musicEnabled && !music.isPlaying()) {
			music.start();
		}
	}

	public void stopMusic() {
		if (music != null && music.isPlaying()) {
			music.pause();
			// Rewinding makes the next startMusic play from the beginning, while disableMusic only
			// pauses, so enableMusic resumes where it stopped.
			music.seekTo(0);
		}
	}

	/** Stops the music and every sound that plays. */
	public void stopAll() {
		// autoPause pauses every stream the pool is playing.
		pool.autoPause();
		stopMusic();
	}

	/** The game has no victory tune of its own: its win sound played when the level was won. */
	public void playVictory() {
	}

	public boolean isMuted() {
		return !soundEnabled;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void enableSound() {
		soundEnabled = true;
	}

	public void disableSound() {
		soundEnabled = false;
	}

	public boolean isMusicEnabled() {
		return musicEnabled;
	}

	public void enableMusic() {
		musicEnabled = true;
		startMusic();
	}

	public void disableMusic() {
		musicEnabled = false;
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	void pause() {
		// Remembers whether music was playing, so resume restarts only what this pause stopped,
		// and startMusic still checks musicEnabled.
		musicPaused = music != null && music.isPlaying();
		if (musicPaused) {
			music.pause();
		}
	}

	void resume() {
		if (musicPaused) {
			startMusic();
		}
		musicPaused = false;
	}

	void release() {
		pool.release();
		if (music != null) {
			music.release();
		}
	}
}
