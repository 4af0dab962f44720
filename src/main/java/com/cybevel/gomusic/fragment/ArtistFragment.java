/*
 * Shows an artist's screen as an Albums button above one list, which moves between three views:
 * the artist's songs, the artist's albums, and one album's songs. ShowAlbums marks the albums view
 * and ShowAlbumsList an opened album. The static methods act through shown, the fragment created
 * last, so onCreateView must run before them. Clicking a song plays it and opens PlayerActivity.
 */
package com.cybevel.gomusic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.cybevel.gomusic.PlayerActivity;
import com.cybevel.gomusic.utils.Utils;

import org.json.*;

/**
 * Shows the artist's songs, albums or an album's songs. The static methods act on the one on screen.
 */
public class ArtistFragment extends Fragment {
	public static String artistName, artistImage;
	public static boolean ShowAlbums, ShowAlbumsList;
	private static ArtistFragment shown;
	public String artistSongsUrl, artistAlbumsUrl;
	private ListView list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Button albums = new Button(getActivity());
		list = new ListView(getActivity());
		shown = this;
		ShowAlbums = ShowAlbumsList = false;
		getActivity().setTitle(artistName);
		albums.setText("Albums");
		albums.setOnClickListener(v -> {
			ShowAlbums = true;
			HideAlbumSongList();
		});
		list.setOnItemClickListener((parent, v, position, id) -> {
			JSONObject item = ((JSONArray) list.getTag()).optJSONObject(position);
			// With albums listed and none opened, a click shows that album's own songs array, with
			// no fetch; any other click is a song.
			if (ShowAlbums && !ShowAlbumsList) {
				ShowAlbumsList = true;
				Utils.show(list, item.optJSONArray("songs"));
			} else {
				PlayerActivity.play(item);
				startActivity(new Intent(getActivity(), PlayerActivity.class));
			}
		});
		Utils.load(list, artistSongsUrl);
		return Utils.column(albums, list);
	}

	/** The playlist is left out. */
	public static void ShowCheckBox() {
	}

	public static void HideAlbumList() {
		ShowAlbums = false;
		Utils.load(shown.list, shown.artistSongsUrl);
	}

	public static void HideAlbumSongList() {
		ShowAlbumsList = false;
		Utils.load(shown.list, shown.artistAlbumsUrl);
	}
}
