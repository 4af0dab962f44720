/*
 * Gathers helpers the screens share: stacking views in a column, loading JSON arrays from the site
 * into a list, sharing a link, recording a screen view and closing the app. load fetches off the
 * main thread and posts show back through the list, so the list's tag and adapter change only on
 * the main thread.
 */
package com.cybevel.gomusic.utils;

import android.app.Activity;
import android.content.*;
import android.view.View;
import android.widget.*;

import com.cybevel.gomusic.*;

import org.json.JSONArray;

import java.net.URL;
import java.util.Scanner;

import stubs.Analytics;

public class Utils {

	public static void gaSendView(Context context, String view) {
		Analytics.views.add(view);
	}

	public static void showUserMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void ShareSite(Activity activity, String link) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "http://tunesite.example " + link);
		activity.startActivity(Intent.createChooser(send, null));
	}

	public static void CloseApp(Activity activity) {
		PlayerActivity.stop();
		AboutActivity.CloseActivity();
		ArtistActivity.CloseActivity();
		activity.finishAffinity();
	}

	/** A full-width column of the views; the last, a list, gets the id android.R.id.list. */
	public static View column(View... views) {
		LinearLayout column = new LinearLayout(views[0].getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		for (View view : views)
			column.addView(view);
		// Screens and tests find the list by this id, so the list must be passed last; an empty
		// views array throws at views[0].
		views[views.length - 1].setId(android.R.id.list);
		return column;
	}

	/** Lists the JSON array at url, read in the background. */
	public static void load(ListView list, String url) {
		new Thread(() -> {
			try {
				// The \\A delimiter matches only the start of input, so next() returns the whole
				// response body as one token.
				JSONArray items = new JSONArray(new Scanner(new URL(url).openStream()).useDelimiter("\\A").next());
				list.post(() -> show(list, items));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	/** Lists the items' names; the list's tag keeps the items. */
	public static void show(ListView list, JSONArray items) {
		String[] names = new String[items.length()];
		for (int i = 0; i < names.length; i++)
			names[i] = items.optJSONObject(i).optString("name");
		list.setTag(items);
		list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, names));
	}
}
