/*
 * Runs the game's Android activity under Robolectric and checks the work it does around the game.
 * Covered are the full-screen start with the game view in its layout, the banner and interstitial
 * ads, toasts, the exit dialog, the two market pages, sharing through the feed dialog once a
 * session opens, and the language picked from the locale. Each test gets a fresh activity from
 * start(). Most checks come after idle(), so anything the activity posted to the main thread has
 * already run.
 */
package com.zenvidex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.zenvidex.Const.Const;
import com.zenvidex.naturepark.R;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TetrisActivityTest {
	static {
		// AndroidApplication's static initializer would load libgdx.so, which the host has not.
		GdxNativesLoader.disableNativesLoading = true;
	}

	/**
	 * Kept so a test can drive lifecycle steps such as pause and resume.
	 */
	private ActivityController<Tetris_Activity> controller;
	private Tetris_Activity activity;

	@Before
	public void start() {
		// setup() takes the activity from create through resume and makes it visible.
		controller = Robolectric.buildActivity(Tetris_Activity.class).setup();
		activity = controller.get();
	}

	/**
	 * Runs what is queued on the main looper, so work the activity posted there is done before the
	 * asserts.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsFullScreenWithTheGameViewInsideTheLayout() {
		// The static instance points at the activity that onCreate built.
		assertSame(activity, Tetris_Activity.instance);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		FrameLayout game = (FrameLayout) activity.findViewById(R.id.gameView);
		// The gameView frame holds exactly one child, the game's own view.
		assertEquals(1, game.getChildCount());
		// The back key reaches the game instead of closing the activity.
		View gameView = game.getChildAt(0);
		assertTrue(gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void initSdkAddsTheBannerWhichShowsAndHides() {
		activity.initSdk();
		idle();
		// The banner goes straight into the window's content frame, over the layout.
		assertSame(activity.findViewById(android.R.id.content), activity.adView.getParent());
		activity.handleShowBanner(false);
		idle();
		// INVISIBLE hides the banner but keeps its space in the layout.
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
		activity.handleShowBanner(true);
		idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void interstitialIsShownOnRequestAndReloadedOnResume() {
		activity.initSdk();
		idle();
		// initSdk starts one interstitial load.
		assertEquals(1, activity.interstitial.loadRequests);
		activity.handleShowFullAd(true);
		idle();
		assertEquals(1, activity.interstitial.showRequests);
		// The second load shows that resuming asks for a new interstitial.
		controller.pause().resume();
		assertEquals(2, activity.interstitial.loadRequests);
	}

	@Test
	public void showToastShowsItsText() {
		activity.showToast("Level up");
		idle();
		assertEquals("Level up", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitAsksBeforeEndingTheProcess() {
		activity.handleExit();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Nothing is killed until the positive button is pressed.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void rateAndPromoteOpenTheirMarketPages() {
		activity.handleShowRate();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.zenvidex.naturepark", rate.getDataString());
		// getNextStartedActivity pops the started intents in order, so this call sees only the
		// promote one.
		activity.handlePromote();
		assertEquals("market://details?id=com.zenvidex.bomberDevil",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareOpensASessionThenPostsThroughTheFeedDialog() {
		activity.handleShowShare();
		idle();
		// With no open session the feed dialog is not shown yet; opening the session brings it up.
		assertNull(ShadowDialog.getLatestDialog());
		Session.getActiveSession().open("token");
		idle();
		WebDialog feed = (WebDialog) ShadowDialog.getLatestDialog();
		assertTrue(feed.isShowing());
		Bundle values = new Bundle();
		values.putString("post_id", "42");
		// The post id from the completion bundle ends up in the toast text.
		feed.complete(values, null);
		idle();
		assertEquals("Posted story, id: 42", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void systemLanguageFollowsTheLocale() {
		// Parallel arrays: simplified Chinese 1, traditional 2, Japanese 3, Korean 4, German 5,
		// English 0.
		String[] tags = { "zh-CN", "zh-TW", "ja", "ko", "de", "en" };
		int[] lans = { 1, 2, 3, 4, 5, 0 };
		Resources res = activity.getResources();
		for (int i = 0; i < tags.length; i++) {
			// The resources' configuration is updated before each call, so getSystemLanguage sees
			// the new locale.
			Configuration config = new Configuration(res.getConfiguration());
			config.setLocale(Locale.forLanguageTag(tags[i]));
			res.updateConfiguration(config, res.getDisplayMetrics());
			activity.getSystemLanguage();
			// The tag is the failure message, naming the locale that failed.
			assertEquals(tags[i], lans[i], Const.lan);
		}
	}
}
