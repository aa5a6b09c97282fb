/*
 * Runs MainActivity under Robolectric: each test stores a saved count under "egg" in the default
 * preferences, builds the activity through setup, may tap the egg image, then checks the formatted
 * count, the egg drawable and whether imgLastText is visible. Together the tests show that the
 * count falls by one per tap and stops at zero, that the egg turns from egg_1 to egg_2 between
 * 900,001 and 900,000 and to egg_9 at zero, and that the count is written back on pause.
 */
package com.elvodex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.selbeza.pouegg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		// Every data source resolves to empty media info, so the activity's player can be prepared
		// and started without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	ActivityController<MainActivity> open() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	// starts at a saved count, then taps the egg: down and up at its place, as the window hands them on
	ActivityController<MainActivity> start(long saved, int taps) {
		// commit writes synchronously, so the count is stored before setup runs onCreate and reads
		// it.
		preferences().edit().putLong("egg", saved).commit();
		ActivityController<MainActivity> controller = open();
		int[] at = new int[2];
		controller.get().imgOrignal.getLocationInWindow(at);
		for(int i=0; i<taps*2; i++) {
			// i%2 alternates ACTION_DOWN (0) and ACTION_UP (1), so two taps send four events, each
			// 5 pixels inside the image's top-left corner.
			controller.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, i%2, at[0]+5, at[1]+5, 0));
		}
		return controller;
	}

	void assertShows(MainActivity activity, String count, int egg, boolean ended) {
		assertEquals(count, activity.txtCount.getText().toString());
		assertEquals(egg, shadowOf(activity.imgOrignal.getDrawable()).getCreatedFromResId());
		assertEquals(ended, activity.findViewById(R.id.imgLastText).getVisibility() == View.VISIBLE);
	}

	@Test
	public void start() {
		MainActivity activity = open().get();
		assertShows(activity, "1,000,000", R.drawable.egg_1, false);
		assertEquals("ds_digi.ttf", shadowOf(activity.txtCount.getTypeface()).getFontDescription().getFamilyName());
		assertShows(start(0, 0).get(), "0", R.drawable.egg_9, true);
	}

	@Test
	public void knock() {
		int[] players = new int[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
		MainActivity activity = start(1000000, 2).get();
		assertEquals(1, players[0]);
		assertShows(activity, "999,998", R.drawable.egg_1, false);
		assertNotNull(activity.imgOrignal.getAnimation());
		assertTrue(activity.player.isPlaying());
		assertShows(start(900001, 1).get(), "900,000", R.drawable.egg_2, false);
		// Two taps from 1 leave 0, not -1.
		assertShows(start(1, 2).get(), "0", R.drawable.egg_9, true);
	}

	@Test
	public void keepTheCount() {
		start(950001, 1).pause();
		assertEquals(950000, preferences().getLong("egg", 0));
		assertShows(open().get(), "950,000", R.drawable.egg_1, false);
	}

	@Test
	public void back() {
		MainActivity activity = open().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
