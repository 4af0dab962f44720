package com.cybevel.gomusic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.ListView;

import com.cybevel.gomusic.*;
import com.cybevel.gomusic.utils.Utils;

import org.json.*;

/**
 * Shows the artist's name as the title, and its songs, albums or an album's songs. The static
 * methods act on the fragment on screen.
 */
public class ArtistFragment extends Fragment {
	public static String artistName, artistImage;
	public static boolean ShowAlbums, ShowAlbumsList;
	private static ArtistFragment shown;
	public String artistSongsUrl, artistAlbumsUrl;
	private ListView list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.artist, container, false);
		shown = this;
		ShowAlbums = ShowAlbumsList = false;
		getActivity().setTitle(artistName);
		list = (ListView) view.findViewById(R.id.list);
		view.findViewById(R.id.button).setOnClickListener(v -> {
			ShowAlbums = true;
			HideAlbumSongList();
		});
		list.setOnItemClickListener((parent, v, position, id) -> {
			JSONObject item = ((JSONArray) list.getTag()).optJSONObject(position);
			if (ShowAlbums && !ShowAlbumsList) {
				ShowAlbumsList = true;
				Utils.show(list, item.optJSONArray("songs"));
			} else {
				PlayerActivity.play(item);
				startActivity(new Intent(getActivity(), PlayerActivity.class));
			}
		});
		Utils.load(list, artistSongsUrl);
		return view;
	}

	/** The playlist is left out for room. */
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
