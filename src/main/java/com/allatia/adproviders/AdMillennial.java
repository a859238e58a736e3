/*
 * Wraps one Millennial MMAdView full-screen ad behind the AdProvider interface. has_ad mirrors the
 * view's cache: it is set from check() after each fetch and updated by the caching, failure and
 * returned callbacks. Two flags track a show. waiting_for_show runs from showAd until the overlay
 * launches or a load fails. waiting_for_close runs from the launch until the app returns to the
 * foreground, which is when dismissal reaches engine. requestAd and showAd post their view calls
 * to the UI thread through the parent.
 */
package com.allatia.adproviders;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMAdViewSDK;
import com.allatia.AdProvider;
import com.allatia.JNexusInterface;

public class AdMillennial extends AdProvider implements MMAdView.MMAdListener {

  JNexusInterface m_parent;

  MMAdView interAdView;

  boolean has_ad;
  boolean waiting_for_close = false;
  boolean waiting_for_show = false;

  public AdMillennial()
  {
    tier_level = 1;
    SetIsShowingFullScreenAd(false);
    provider_id = "Millennial";
  }

  @Override
  public void requestAd() {
    m_parent.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        interAdView.fetch();
        // check() runs right after fetch(), so has_ad can read false here and be set true later by
        // MMAdCachingCompleted or MMAdReturned.
        has_ad = interAdView.check();
      }

    });

  }

  @Override
  public boolean hasAd() {
    return has_ad;
  }

  @Override
  public void showAd() {
    // Captured in a final local so the posted Runnable displays the view held when showAd ran.
    final MMAdView view = interAdView;
    waiting_for_show = true;
    waiting_for_close = false;
    m_parent.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        view.display();
      }
    });
  }

  @Override
  public void hideAd() {
  }

  @Override
  public void appEnteredForeground() {
    // Dismissal is reported here: coming back to the foreground while MMAdOverlayLaunched has left
    // waiting_for_close set ends the show, tells engine and rechecks the cache.
    if (waiting_for_close)
    {
      Log("appEnteredForeground() and waiting_for_close == true");
      SetIsShowingFullScreenAd(false);
      waiting_for_close = false;
      engine.dismissedAd(this);
      has_ad = interAdView.check();
    }
  }

  @Override
  public boolean isShowingFullScreenAd()
  {
    // True while a show is pending, while the inherited flag is set, and for five frames after
    // time_when_shown_fs_ad; shown at frame 100, it still reads true at 104 and false at 105.
    return waiting_for_show || currently_showing_fs_ad || (JNexusInterface.current_frame < time_when_shown_fs_ad + 5);
  }

  @Override
  public void onCreate(JNexusInterface parent) {
    m_parent = parent;
    String api_id = parent.ReadMetaDataString("adproviders.millennial.appid");

    if (JNexusInterface.DebugMode)
      MMAdViewSDK.logLevel = 1;

    Log("api_id " + api_id);

    interAdView = new MMAdView(parent, api_id, "MMFullScreenAdTransition", true, null);

    interAdView.fetch();
    has_ad = interAdView.check();
    interAdView.setListener(this);
  }

  @Override
  public void onStart(JNexusInterface parent) {
  }

  @Override
  public void onResume(JNexusInterface parent) {
  }

  @Override
  public void onPause(JNexusInterface parent) {
  }

  @Override
  public void onStop(JNexusInterface parent) {
  }

  @Override
  public void onDestroy(JNexusInterface parent) {
  }

  @Override
  public String CallExtension(Object context, String extension, String parameters) {
    return "NOTPROCESSED";
  }

  @Override
  public void MMAdRequestIsCaching(MMAdView adView) {
    // A request that is still caching counts as no ad until MMAdCachingCompleted reports success.
    has_ad = false;
    Log("MMAdRequestIsCaching");
  }

  public void MMAdClickedToNewBrowser(MMAdView adView) {
    Log("MMAdClickedToNewBrowser");
  }

  @Override
  public void MMAdClickedToOverlay(MMAdView adView) {
    Log("MMAdClickedToOverlay");
  }

  @Override
  public void MMAdFailed(MMAdView adView) {
    Log("MMAdFailed");
    has_ad = false;
    // Clearing waiting_for_show lets isShowingFullScreenAd drop after a failed display attempt.
    waiting_for_show = false;
    engine.adLoadingFailed(this);
  }

  @Override
  public void MMAdOverlayLaunched(MMAdView adView) {
    SetIsShowingFullScreenAd(true);
    waiting_for_close = true;
    // From here the show is tracked by waiting_for_close until appEnteredForeground.
    waiting_for_show = false;
    Log("MMAdOverlayLaunched");
  }


  @Override
  public void MMAdCachingCompleted(MMAdView adView, boolean success) {
    has_ad = success;
    Log("MMAdCachingCompleted, " + success);
    if (success)
      engine.adLoadingSuccess(this);
    else
      engine.adLoadingFailed(this);
  }

  @Override
  public void MMAdReturned(final MMAdView adView) {
    Log("MMAdReturned");
    has_ad = true;
    engine.adLoadingSuccess(this);
  }

}
