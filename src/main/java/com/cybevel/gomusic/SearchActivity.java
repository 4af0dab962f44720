/*
 * Builds a search screen in code: a text field, a button and a list, stacked by Utils.column. The
 * button loads the site's search results for the typed text into the list in the background.
 * Clicking a row opens ArtistActivity with that artist's url, name, image1 and id as extras.
 */
package com.cybevel.gomusic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.*;

import com.cybevel.gomusic.utils.Utils;

import org.json.*;

/**
 * Lists the artists whose names hold the text searched for.
 */
public class SearchActivity extends ActionBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EditText text = new EditText(this);
		Button button = new Button(this);
		ListView list = new ListView(this);
		button.setText("Search");
		setContentView(Utils.column(text, button, list));
		button.setOnClickListener(v -> Utils.load(list,
				"http://api.tunesite.example/search.json?q=" + Uri.encode(text.getText().toString())));
		list.setOnItemClickListener((parent, view, position, id) -> {
			// The list's tag holds the JSONArray that Utils.show stored, so position picks the
			// same item the row shows.
			JSONObject artist = ((JSONArray) list.getTag()).optJSONObject(position);
			Intent intent = new Intent(this, ArtistActivity.class);
			for (String key : new String[] {"url", "name", "image1", "id"})
				intent.putExtra(key, artist.optString(key));
			startActivity(intent);
		});
	}
}
