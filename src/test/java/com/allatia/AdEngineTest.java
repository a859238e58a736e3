/*
 * Robolectric tests that start the real activity, take AdEngine from the first listener slot, and
 * drive it through activity.CallExtension the way the game does, with the SDK classes under stubs
 * behind the providers. Results are read from the providers' hasAd and isShowingFullScreenAd and
 * from log lines under the JNexusInterface tag. The frame counter is static and carries over
 * between tests; only neverShownProviderIsNotShowing sets it outright.
 */
package com.allatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.allatia.adproviders.AdChartboost;
import com.allatia.adproviders.AdFlurry;
import com.allatia.adproviders.AdInnerActive;
import com.allatia.adproviders.AdMillennial;
import com.allatia.adproviders.AdMobclix;
import com.allatia.adproviders.AdPlayHaven;
import com.allatia.adproviders.AdVdopia;

@RunWith(RobolectricTestRunner.class)
public class AdEngineTest
{
  ActivityController<JNexusInterface> controller;
  JNexusInterface activity;
  AdEngine engine;

  @Before
  public void start()
  {
    controller = Robolectric.buildActivity(JNexusInterface.class).setup();
    activity = controller.get();
    // Index 0 relies on JNexusInterface adding AdEngine first.
    engine = (AdEngine) activity.listeners.get(0);
  }

  String call(String command)
  {
    // One frame per call, as in the game, so AdProvider's 5-frame grace passes over calls.
    JNexusInterface.current_frame++;
    String answer = activity.CallExtension(command, "");
    // Runs whatever the command posted to the main looper before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
    return answer;
  }

  <T extends AdProvider> T provider(Class<T> type)
  {
    for (AdProvider provider : engine.providers)
      if (type.isInstance(provider))
        return type.cast(provider);
    throw new AssertionError(type + " not registered");
  }

  // The tier 1 providers that start with an ad report failed loads, as their SDKs would.
  void failTierOne()
  {
    // Afterwards neither of them has an ad, so shows fall to the providers after them.
    provider(AdInnerActive.class).onIaAdFailed();
    provider(AdMillennial.class).MMAdFailed(null);
  }

  boolean logged(String line)
  {
    // The whole message must match exactly, including the provider_id prefix.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JNexusInterface"))
      if (item.msg.equals(line))
        return true;
    return false;
  }

  @Test
  public void showsByTierThenHandsOnToMobclixManager()
  {
    // Each show takes the shown provider's ad, so successive calls move on: Mobclix, then
    // Chartboost, then Flurry.
    failTierOne();
    assertEquals("OK", call("ADS_ShowFullscreenAd"));
    assertTrue(provider(AdMobclix.class).isShowingFullScreenAd());
    assertFalse(provider(AdChartboost.class).isShowingFullScreenAd());
    assertEquals("OK", call("ADS_ShowFullscreenAd"));
    assertTrue(provider(AdChartboost.class).isShowingFullScreenAd());
    assertEquals("OK", call("ADS_ShowFullscreenAd"));
    assertTrue(provider(AdFlurry.class).isShowingFullScreenAd());

    MobclixManager manager = (MobclixManager) activity.listeners.get(1);
    // With no provider left holding an ad, the command falls to MobclixManager, which shows its
    // own full-screen ad and still answers NOTPROCESSED.
    assertEquals("NOTPROCESSED", call("ADS_ShowFullscreenAd"));
    assertTrue(manager.fullscreenShowing);
    assertFalse(manager.fullscreenAd.hasAd());
  }

  @Test
  public void innerActiveShowsAndStepsAsideAfterAFailure()
  {
    AdInnerActive innerActive = provider(AdInnerActive.class);
    // Nothing has failed, so InnerActive takes the show; its stub display reports a received ad at
    // once, which gives the loaded line.
    assertEquals("OK", call("ADS_ShowFullscreenAd"));
    assertTrue(logged("InnerActive: displayInterstitialAd(inneractive-app-id-placeholder)"));
    assertTrue(logged("AdEngine: InnerActive loaded an ad"));

    innerActive.onIaDismissScreen();
    assertTrue("requested again after a dismissal", innerActive.hasAd());
    // A default ad counts as no ad, so the next show passes to Millennial.
    innerActive.onIaDefaultAdReceived();
    assertFalse(innerActive.hasAd());
    call("ADS_ShowFullscreenAd");
    assertTrue("Millennial, next in tier 1, shows", provider(AdMillennial.class).isShowingFullScreenAd());
  }

  @Test
  public void millennialPendingShowClosesOnReturnToForeground()
  {
    AdMillennial millennial = provider(AdMillennial.class);
    assertTrue(logged("Millennial: api_id millennial-app-id-placeholder"));
    provider(AdInnerActive.class).onIaAdFailed();
    JNexusInterface.current_frame++;
    // Called without idling the looper, to check the state before the posted display runs.
    assertEquals("OK", activity.CallExtension("ADS_ShowFullscreenAd", ""));
    assertTrue("showing while the display is pending", millennial.isShowingFullScreenAd());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(millennial.isShowingFullScreenAd());

    // Pausing and resuming makes AdEngine report a return to the foreground, which ends
    // Millennial's pending show and makes it request again.
    controller.pause().resume();
    assertTrue("requested again after the close", millennial.hasAd());
    // Moves past the 5-frame grace, so only a raised flag could still count as showing.
    JNexusInterface.current_frame += 5;
    assertFalse(millennial.isShowingFullScreenAd());
    // With no provider showing, MobclixManager answers "0".
    assertEquals("0", call("ADS_IsShowingFullscreenAd"));
  }

  @Test
  public void millennialDisplayFailureEndsThePendingShow() throws InterruptedException
  {
    AdMillennial millennial = provider(AdMillennial.class);
    provider(AdInnerActive.class).onIaAdFailed();
    // From the game's thread the display is posted to the UI thread; the SDK reports that it failed.
    Thread game = new Thread(() -> activity.CallExtension("ADS_ShowFullscreenAd", ""));
    game.start();
    // join makes sure the command has returned before the failure is reported.
    game.join();
    millennial.MMAdFailed(null);
    JNexusInterface.current_frame += 5;
    assertFalse(millennial.isShowingFullScreenAd());
  }

  @Test
  public void vdopiaLoadsOnPreloadAndHidesItsShownAd()
  {
    AdVdopia vdopia = provider(AdVdopia.class);
    assertFalse(vdopia.hasAd());
    // Preload gives Vdopia its ad, yet the command still ends NOTPROCESSED for MobclixManager.
    assertEquals("NOTPROCESSED", call("ADS_PreloadFullscreenAd"));
    assertTrue(vdopia.hasAd());
    failTierOne();
    call("ADS_ShowFullscreenAd");
    assertFalse(vdopia.hasAd());
    // The Yes comes from AdEngine, because Vdopia's flag is up.
    assertEquals("Yes", call("ADS_IsShowingFullscreenAd"));

    // AdEngine hides every provider; the OK is MobclixManager's answer.
    assertEquals("OK", call("ADS_HideAd"));
    assertTrue("dismissed and requested again", vdopia.hasAd());
  }

  @Test
  public void mobclixProviderShowsAndIsRequestedAfterDismissal()
  {
    AdMobclix mobclix = provider(AdMobclix.class);
    assertTrue(logged("Mobclix: onCreateWithApplicationId(mobclix-app-id-placeholder)"));
    failTierOne();
    call("ADS_ShowFullscreenAd");
    assertFalse(mobclix.hasAd());
    assertTrue(mobclix.isShowingFullScreenAd());
    // The dismissal leads to a new request, so hasAd is true again.
    mobclix.onDismissAd(null);
    assertTrue(mobclix.hasAd());
  }

  @Test
  public void playHavenShowsItsPreloadedContentOnce()
  {
    AdPlayHaven playHaven = provider(AdPlayHaven.class);
    assertFalse(playHaven.hasAd());
    call("ADS_PreloadFullscreenAd");
    assertTrue(playHaven.hasAd());
    failTierOne();
    call("ADS_ShowFullscreenAd");
    call("ADS_ShowFullscreenAd");
    // The third show in a row reaches PlayHaven.
    call("ADS_ShowFullscreenAd");
    assertTrue(playHaven.isShowingFullScreenAd());

    playHaven.didDismissContent(null, null);
    assertTrue("a fresh request after the dismissal", playHaven.hasAd());
    // Content that fails once shown ends the show and the ad.
    JNexusInterface.current_frame += 5;
    call("ADS_ShowFullscreenAd");
    assertTrue(playHaven.isShowingFullScreenAd());
    playHaven.contentDidFail(null, new Exception("no content"));
    JNexusInterface.current_frame += 5;
    assertFalse(playHaven.isShowingFullScreenAd());
    assertFalse(playHaven.hasAd());

    call("ADS_PreloadFullscreenAd");
    // A failed request leaves it without an ad.
    playHaven.requestFailed(null, new Exception("no fill"));
    assertFalse(playHaven.hasAd());
  }

  @Test
  public void chartboostHidesItsAdWithFiveFramesGrace()
  {
    AdChartboost chartboost = provider(AdChartboost.class);
    failTierOne();
    call("ADS_ShowFullscreenAd");
    call("ADS_ShowFullscreenAd");
    assertTrue(chartboost.isShowingFullScreenAd());
    assertFalse(chartboost.hasAd());

    // The show just above raised the flag at this frame.
    int shown = JNexusInterface.current_frame;
    call("ADS_HideAd");
    assertTrue("requested again after the dismissal", chartboost.hasAd());
    // Worked grace: frame shown+4 is below shown+5, so it still counts as showing; at shown+5 it
    // does not.
    JNexusInterface.current_frame = shown + 4;
    assertTrue(chartboost.isShowingFullScreenAd());
    JNexusInterface.current_frame = shown + 5;
    assertFalse(chartboost.isShowingFullScreenAd());
  }

  @Test
  public void flurryShowsItsFetchedAdAndFetchesAgainAfterClose()
  {
    AdFlurry flurry = provider(AdFlurry.class);
    failTierOne();
    call("ADS_ShowFullscreenAd");
    call("ADS_ShowFullscreenAd");
    call("ADS_ShowFullscreenAd");
    assertTrue(flurry.isShowingFullScreenAd());
    assertFalse(flurry.hasAd());
    // Closing the ad space starts a new fetch, which the Flurry stub fills at once.
    flurry.onAdClosed("default_interstitial");
    assertTrue(flurry.hasAd());
  }

  @Test
  public void neverShownProviderIsNotShowing()
  {
    // 0 < Integer.MIN_VALUE + 5 is false and the flag was never raised, so nothing counts as
    // showing.
    JNexusInterface.current_frame = 0;
    assertFalse(provider(AdVdopia.class).isShowingFullScreenAd());
    assertEquals("0", call("ADS_IsShowingFullscreenAd"));
  }
}
