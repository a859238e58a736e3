/*
 * Robolectric tests of MobclixManager, taken from the second listener slot and driven through
 * activity.CallExtension with rectangles written left,top,right,bottom. Each call idles the main
 * looper for one simulated second, so posted tasks and fades finish before the asserts. The
 * assertions show that most ads need two calls: the first creates the view and requests it, and a
 * later one finds it ready.
 */
package com.allatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MobclixManagerTest {
	ActivityController<JNexusInterface> controller;
	JNexusInterface activity;
	MobclixManager manager;
	String screen;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(JNexusInterface.class).setup();
		activity = controller.get();
		manager = (MobclixManager) activity.listeners.get(1);
		// The whole screen as a rectangle, which getAdSize classes as Fullscreen.
		screen = "0,0," + activity.getScreenWidth() + "," + activity.getScreenHeight();
	}

	String call(String command, String data) {
		String answer = activity.CallExtension(command, data);
		// A second of simulated time lets delayed work, such as fades and their
		// AdAnimationListener, run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return answer;
	}

	void preload(String data) {
		// Called twice: the first call creates and requests the ad, and the second finds it
		// loaded.
		call("ADS_PreloadAd", data);
		call("ADS_PreloadAd", data);
	}

	@Test
	public void startCreatesListenersAndReadsSettings() {
		assertTrue(activity.listeners.get(0) instanceof AdEngine);
		assertSame(activity, manager.activity);
		// Ad views land in a layout that is the first child of the content view.
		assertSame(activity.layout, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("mobclix-app-id-placeholder", activity.ReadMetaDataString("adproviders.mobclix.appid"));
		// Both lookups answer null for an unknown key rather than throwing.
		assertNull(activity.ReadMetaDataString("adproviders.none"));
		assertEquals("flurry-app-id-placeholder", activity.ReadConfig("flurry.appid"));
		assertNull(activity.ReadConfig("none"));
		// An unknown command passes through both listeners and reaches the game as NOTPROCESSED.
		assertEquals("NOTPROCESSED", call("GAME_Unknown", ""));

		// onStop reaches Mobclix, which then loads no more ads.
		controller.pause().stop();
		preload("0,0,320,50");
		assertFalse(manager.bannerReady);
	}

	@Test
	public void preloadCreatesThenFetchesHidden() {
		assertEquals("OK", call("ADS_PreloadAd", "0,0,320,50"));
		assertNotNull(manager.bannerAd);
		// The view joins the activity's layout when it is created and stays INVISIBLE while it
		// loads.
		assertSame(activity.layout, manager.bannerAd.getParent());
		assertFalse(manager.bannerReady);
		call("ADS_PreloadAd", "0,0,320,50");
		assertTrue(manager.bannerReady);
		assertEquals(View.INVISIBLE, manager.bannerAd.getVisibility());

		preload("10,100,310,350");
		assertTrue(manager.rectangleReady);
		// The full-screen rectangle preloads Mobclix's full-screen ad instead of a view.
		call("ADS_PreloadAd", screen);
		assertTrue(manager.fullscreenAd.hasAd());
	}

	@Test
	public void showFadesReadyAdInAtItsMarginsAndHideFadesItOut() {
		// The first show of a banner that is not yet ready only creates and requests it; by the
		// third call it is shown.
		assertEquals("OK", call("ADS_ShowAd", "0,420,320,470"));
		assertNull("a banner that is not ready is requested, not shown", manager.currentAd);
		assertNotNull(manager.bannerAd);
		call("ADS_ShowAd", "0,420,320,470");
		call("ADS_ShowAd", "0,420,320,470");
		assertSame(manager.bannerAd, manager.currentAd);
		assertEquals(View.VISIBLE, manager.bannerAd.getVisibility());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) manager.bannerAd.getLayoutParams();
		assertEquals(0, params.leftMargin);
		assertEquals(420, params.topMargin);
		assertEquals("keeps its own height", 50, manager.bannerAd.getHeight());

		// A refresh of the shown banner keeps it visible, also after another size is re-requested.
		preload("10,100,310,350");
		manager.onSuccessfulLoad(manager.bannerAd);
		assertEquals(View.VISIBLE, manager.bannerAd.getVisibility());

		// Hiding fades the banner out; once the fade ends, the view is INVISIBLE and currentAd is
		// cleared.
		assertEquals("OK", call("ADS_HideAd", ""));
		assertEquals(View.INVISIBLE, manager.bannerAd.getVisibility());
		assertNull(manager.currentAd);
	}

	@Test
	public void fullscreenSizeShowsMobclixFullscreenElseCentresRectangle() {
		preload("10,100,310,350");
		// The first full-screen show displays the loaded full-screen ad and sets no currentAd.
		call("ADS_ShowAd", screen);
		assertFalse("the loaded full-screen ad is displayed", manager.fullscreenAd.hasAd());
		assertNull(manager.currentAd);

		// With the full-screen ad used up, the ready rectangle is centred instead: e.g. a
		// 300-pixel view in a 480-pixel layout gets a left margin of 240 - 150 = 90.
		call("ADS_ShowAd", screen);
		assertSame(manager.rectangleAd, manager.currentAd);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) manager.rectangleAd.getLayoutParams();
		assertEquals(activity.layout.getWidth() / 2 - manager.rectangleAd.getWidth() / 2, params.leftMargin);
		assertEquals(activity.layout.getHeight() / 2 - manager.rectangleAd.getHeight() / 2, params.topMargin);
		assertTrue("the full-screen ad is requested for the next call", manager.fullscreenAd.hasAd());
	}

	@Test
	public void hasAdAnswersForTheSizeAndRequestsWhatIsMissing() {
		// A banner that is not ready answers NO and is created and requested; a later call answers
		// YES.
		assertEquals("NO", call("ADS_HasAd", "0,0,320,50"));
		assertNotNull(manager.bannerAd);
		call("ADS_HasAd", "0,0,320,50");
		assertEquals("YES", call("ADS_HasAd", "0,0,320,50"));
		// Too few fields or non-numbers answer NO instead of throwing.
		assertEquals("NO", call("ADS_HasAd", "0,0,320"));
		assertEquals("NO", call("ADS_HasAd", "a,b,c,d"));

		// Full screen with no full-screen view yet: the ready banner, and the full-screen ad is requested.
		assertEquals("YES", call("ADS_HasAd", screen));
		assertTrue(manager.fullscreenAd.hasAd());
		// Takes the full-screen ad, so the next check finds none.
		manager.fullscreenAd.displayRequestedAd();
		// Falls back to the banner, requesting a rectangle and the full-screen ad.
		assertEquals("YES", call("ADS_HasAd", screen));
		assertNotNull(manager.rectangleAd);
		assertTrue(manager.fullscreenAd.hasAd());
	}

	@Test
	public void fullscreenCommandsAndMobclixCallbacks() {
		assertEquals("NOTPROCESSED", call("ADS_PreloadFullscreenAd", ""));
		assertTrue(manager.fullscreenAd.hasAd());
		assertEquals("0", call("ADS_IsShowingFullscreenAd", ""));
		// Reached when no provider has an ad (AdEngineTest).
		assertEquals("NOTPROCESSED", manager.CallExtension(activity, "ADS_ShowFullscreenAd", ""));
		assertFalse(manager.fullscreenAd.hasAd());
		assertEquals("Yes", call("ADS_IsShowingFullscreenAd", ""));

		// A dismissed ad is requested again, and the game is told.
		manager.onDismissAd(manager.fullscreenAd);
		assertTrue(manager.fullscreenAd.hasAd());
		assertEquals("0", call("ADS_IsShowingFullscreenAd", ""));
		manager.CallExtension(activity, "ADS_ShowFullscreenAd", "");
		// HideAd ends the full-screen show too, so IsShowing answers 0.
		call("ADS_HideAd", "");
		assertEquals("0", call("ADS_IsShowingFullscreenAd", ""));

		preload("0,0,320,50");
		// A failed load clears the ready flag.
		manager.onFailedLoad(manager.bannerAd, -503);
		assertFalse(manager.bannerReady);
		assertTrue(manager.onOpenAllocationLoad(manager.bannerAd, -1006));
		assertFalse(manager.onOpenAllocationLoad(manager.bannerAd, -750));
	}

	@Test
	public void getAdSizeClasses() {
		// Sizes off the standard shapes still fall into a class: 640 by 480 is Fullscreen and 200
		// by 100 is Banner.
		assertEquals(AdSize.Fullscreen, manager.getAdSize(activity.getScreenWidth(), activity.getScreenHeight()));
		assertEquals(AdSize.Banner, manager.getAdSize(320, 50));
		assertEquals(AdSize.Rectangle, manager.getAdSize(300, 250));
		assertEquals(AdSize.Fullscreen, manager.getAdSize(640, 480));
		assertEquals(AdSize.Banner, manager.getAdSize(200, 100));
	}
}
