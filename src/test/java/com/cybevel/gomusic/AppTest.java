package com.cybevel.gomusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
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
		Site.start();
	}

	/** Lets background loads finish and runs what they post. */
	static void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	static Activity start(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		idle();
		return activity;
	}

	static Activity next(Activity activity) throws Exception {
		return start(shadowOf(activity).getNextStartedActivity());
	}

	/** Starts the app as the launcher does and searches for text. */
	static Activity search(String text) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity search = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		((EditText) search.findViewById(R.id.text)).setText(text);
		search.findViewById(R.id.button).performClick();
		idle();
		return search;
	}

	/** Opens the artist found for "vale", whose songs last a second. */
	static Activity artist() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Activity search = search("vale");
		list(search).performItemClick(null, 0, 0);
		return next(search);
	}

	static ListView list(Activity activity) {
		return activity.findViewById(R.id.list);
	}

	static String names(ListView list) {
		String names = "";
		for (int i = 0; i < list.getCount(); i++)
			names += list.getItemAtPosition(i) + ";";
		return names;
	}

	@Test
	public void search() throws Exception {
		assertEquals("", names(list(search("nobody"))));
		assertEquals("Nora Vale;", names(list(search("VALE"))));
	}

	@Test
	public void artistScreen() throws Exception {
		Activity artist = artist();
		ListView list = list(artist);
		assertEquals("Nora Vale", artist.getTitle());
		assertEquals("Blue Road;Salt Wind;", names(list));
		artist.findViewById(R.id.button).performClick();
		idle();
		assertEquals("First Light;Night Trains;", names(list));
		list.performItemClick(null, 1, 0);
		assertEquals("Salt Wind;", names(list));
		artist.onBackPressed();
		idle();
		assertEquals("First Light;Night Trains;", names(list));
		artist.onBackPressed();
		idle();
		assertEquals("Blue Road;Salt Wind;", names(list));
		artist.onBackPressed();
		assertTrue(artist.isFinishing());
	}

	@Test
	public void tappedSongPlaysThenTheCheckedOnes() throws Exception {
		Activity artist = artist();
		ListView list = list(artist);
		list.performItemClick(null, 0, 0);
		assertEquals("Blue Road", next(artist).getTitle());
		assertTrue(Config.playerServiceStarted);
		shadowOf(artist).clickMenuItem(R.id.item_add_playlist);
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 0);
		shadowOf(artist).clickMenuItem(R.id.item_player);
		Activity player = next(artist);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("Salt Wind", player.getTitle());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(Config.playerServiceStarted);
	}

	@Test
	public void menusAndAbout() throws Exception {
		SharedPreferences cache = RuntimeEnvironment.getApplication().getSharedPreferences("CacheName", 0);
		cache.edit().putString("CacheExpire", "1").commit();
		Activity artist = artist();
		ShadowActivity menu = shadowOf(artist);
		menu.clickMenuItem(R.id.item_player);
		assertEquals("No song is playing", ShadowToast.getTextOfLatestToast());
		menu.clickMenuItem(R.id.item_share);
		assertEquals("http://tunesite.example http://tunesite.example/nora-vale", ((Intent) menu
				.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		menu.clickMenuItem(R.id.item_about);
		Activity about = next(artist);
		assertTrue(cache.getAll().isEmpty());
		assertTrue(Analytics.views.contains("ABOUT_SCREEN"));
		assertFalse(shadowOf(about).getOptionsMenu().findItem(R.id.item_about).isVisible());
		list(artist).performItemClick(null, 0, 0);
		next(artist);
		menu.clickMenuItem(R.id.item_exit);
		assertTrue(artist.isFinishing());
		assertFalse(Config.playerServiceStarted);
		menu.clickMenuItem(R.id.item_search);
		assertEquals(SearchActivity.class.getName(), menu.getNextStartedActivity().getComponent().getClassName());
	}
}
