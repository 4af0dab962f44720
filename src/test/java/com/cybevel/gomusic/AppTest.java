/*
 * Drives the app end to end under Robolectric against the local site. Each test starts the
 * launcher activity, follows each started intent into a real activity with next, and reads results
 * from the list found by android.R.id.list. Loads run on background threads, so names sleeps and
 * then runs the main looper to deliver the posted results. Static state in PlayerActivity,
 * ArtistFragment, Config and Analytics carries across tests.
 */
package com.cybevel.gomusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.*;
import android.widget.*;

import com.cybevel.gomusic.api.Config;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

import stubs.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@BeforeClass
	public static void startSite() throws Exception {
		// This runs once before all tests, so every load reaches the local server through the
		// proxy properties.
		Site.start();
	}

	static Activity start(Intent intent) throws Exception {
		// Builds whichever activity class the intent names, passing the intent so its extras
		// arrive, and runs it through create, start and resume.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	static Activity next(Activity activity) throws Exception {
		return start(shadowOf(activity).getNextStartedActivity());
	}

	/** Starts the app from the launcher and searches. */
	static Activity search(String text) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity search = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		((EditText) view(search, 0)).setText(text);
		view(search, 1).performClick();
		return search;
	}

	/** Opens the artist found for "vale"; its songs last a second. */
	static Activity artist() throws Exception {
		// Every media source reports a 1000 ms duration, so a played song completes after one
		// second of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Activity search = search("vale");
		names(search);
		list(search).performItemClick(null, 0, 0);
		Activity artist = next(search);
		names(artist);
		return artist;
	}

	static ListView list(Activity activity) {
		return activity.findViewById(android.R.id.list);
	}

	static View view(Activity activity, int index) {
		// Indexes count the views that column placed before the list: the search screen has the
		// text field at 0 and the button at 1, and the artist screen has the Albums button at 0.
		return ((ViewGroup) list(activity).getParent()).getChildAt(index);
	}

	/** Waits for the loads, then gives the names listed. */
	static String names(Activity activity) throws InterruptedException {
		String names = "";
		// One second is taken as enough for the background fetch; the looper then runs the posted
		// show.
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < list(activity).getCount(); i++)
			names += list(activity).getItemAtPosition(i) + ";";
		return names;
	}

	@Test
	public void search() throws Exception {
		// The upper-case query still matches "Nora Vale".
		assertEquals("Nora Vale;", names(search("VALE")));
	}

	@Test
	public void artistScreen() throws Exception {
		Activity artist = artist();
		assertEquals("Nora Vale", artist.getTitle());
		assertEquals("Blue Road;Salt Wind;", names(artist));
		view(artist, 0).performClick();
		assertEquals("First Light;Night Trains;", names(artist));
		list(artist).performItemClick(null, 1, 0);
		assertEquals("Salt Wind;", names(artist));
		artist.onBackPressed();
		assertEquals("First Light;Night Trains;", names(artist));
		artist.onBackPressed();
		assertEquals("Blue Road;Salt Wind;", names(artist));
		artist.onBackPressed();
		assertTrue(artist.isFinishing());
	}

	@Test
	public void menusPlayerAndAbout() throws Exception {
		SharedPreferences cache = RuntimeEnvironment.getApplication().getSharedPreferences("CacheName", Context.MODE_PRIVATE);
		cache.edit().putString("CacheExpire", "1").commit();
		Activity artist = artist();
		ShadowActivity menu = shadowOf(artist);
		menu.clickMenuItem(R.id.item_player);
		assertEquals("No song is playing", ShadowToast.getTextOfLatestToast());
		menu.clickMenuItem(R.id.item_share);
		Intent shared = menu.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://tunesite.example http://tunesite.example/nora-vale", shared.getStringExtra(Intent.EXTRA_TEXT));
		menu.clickMenuItem(R.id.item_about);
		Activity about = next(artist);
		assertTrue(cache.getAll().isEmpty());
		assertTrue(Analytics.views.contains("ABOUT_SCREEN"));
		assertFalse(shadowOf(about).getOptionsMenu().findItem(R.id.item_about).isVisible());
		list(artist).performItemClick(null, 1, 0);
		assertEquals("Salt Wind", next(artist).getTitle());
		menu.clickMenuItem(R.id.item_player);
		assertEquals("Salt Wind", next(artist).getTitle());
		// Advancing one second lets the 1000 ms song complete; its completion listener calls stop,
		// which clears the flag.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(Config.playerServiceStarted);
		list(artist).performItemClick(null, 0, 0);
		menu.clickMenuItem(R.id.item_exit);
		assertTrue(about.isFinishing());
		assertTrue(artist.isFinishing());
		assertFalse(Config.playerServiceStarted);
		menu.clickMenuItem(R.id.item_search);
		assertTrue(next(artist) instanceof SearchActivity);
	}
}
