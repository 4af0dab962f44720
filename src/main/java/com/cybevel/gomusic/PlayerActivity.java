package com.cybevel.gomusic;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

import com.cybevel.gomusic.api.Config;
import com.cybevel.gomusic.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the song that plays as its title and the playlist, which plays after it, below.
 */
public class PlayerActivity extends ActionBarActivity {
	public static final List<JSONObject> playlist = new ArrayList<JSONObject>();
	private static MediaPlayer player;
	private static JSONObject song;
	private static PlayerActivity shown;
	private ListView list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ListView(this);
		setContentView(list);
		shown = this;
		show();
	}

	private void show() {
		setTitle(song.optString("name"));
		Utils.show(list, new JSONArray(playlist));
	}

	public static void play(JSONObject next) {
		stop();
		song = next;
		player = new MediaPlayer();
		player.setOnPreparedListener(MediaPlayer::start);
		player.setOnCompletionListener(done -> {
			if (playlist.isEmpty())
				stop();
			else
				play(playlist.remove(0));
		});
		try {
			player.setDataSource(next.optString("url"));
			player.prepareAsync();
			Config.playerServiceStarted = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (shown != null)
			shown.show();
	}

	public static void stop() {
		if (player != null)
			player.release();
		player = null;
		Config.playerServiceStarted = false;
	}
}
