/*
 * Plays one song at a time through a single static MediaPlayer shared app-wide, and titles this
 * screen with that song's name. play releases any earlier player first; the new one starts itself
 * once asynchronous preparation ends, and calls stop when the song completes.
 */
package com.cybevel.gomusic;

import android.media.MediaPlayer;
import android.support.v7.app.ActionBarActivity;

import com.cybevel.gomusic.api.Config;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Shows the song that plays as its title.
 */
public class PlayerActivity extends ActionBarActivity {
	private static MediaPlayer player;
	private static JSONObject song;

	@Override
	public void onResume() {
		super.onResume();
		// This needs play to have set song before the screen resumes.
		setTitle(song.optString("name"));
	}

	public static void play(JSONObject next) {
		stop();
		song = next;
		player = new MediaPlayer();
		player.setOnPreparedListener(MediaPlayer::start);
		player.setOnCompletionListener(done -> stop());
		try {
			player.setDataSource(next.optString("url"));
			player.prepareAsync();
			Config.playerServiceStarted = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		if (player != null)
			player.release();
		player = null;
		Config.playerServiceStarted = false;
	}
}
