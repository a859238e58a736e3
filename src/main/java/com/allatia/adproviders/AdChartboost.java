package com.allatia.adproviders;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.allatia.AdProvider;
import com.allatia.JNexusInterface;

/**
 * Chartboost interstitial provider that is also its own SDK delegate, so the cache, fail and
 * dismiss callbacks below reach the engine. More-apps is turned off throughout.
 */
public class AdChartboost extends AdProvider implements ChartboostDelegate {

  private Chartboost cb;
  JNexusInterface m_parent;

  boolean interstitial_ready;
  private int adcolony_initlevel;

  public AdChartboost()
  {
    this.tier_level = 3;
    this.interstitial_ready = false;
    this.adcolony_initlevel = 1;
    this.provider_id = "Chartboost";
  }

  @Override
  public void requestAd() {
//    Cache an interstitial so it is ready to be shown later
    cb.cacheInterstitial();
  }

  @Override
  public boolean hasAd() {
//    This synchronous method returns whether or not Chartboost has cached an interstitial for the user.
    return cb.hasCachedInterstitial();
  }

  @Override
  public void showAd() {
    // Only logs when nothing is cached. The show call still goes ahead.
    if (!hasAd())
      Log("Tried to show ad but no interstitial ready");
    // The flag is raised before the SDK call so the game sees a full-screen ad at once.
    // didShowInterstitial raises it again, and dismiss or close clears it.
    SetIsShowingFullScreenAd(true);
    cb.showInterstitial();
  }

  @Override
  public void hideAd() {
    // Closes the interstitial through the SDK's back-press handling on the UI thread. The null
    // check covers a call made before onCreate assigned cb.
    m_parent.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        if (cb != null) {
          cb.onBackPressed();
        }
      }

    });
  }

  @Override
  public void appEnteredForeground() {
  }

  @Override
  public void onCreate(JNexusInterface parent) {
    m_parent = parent;

    // Order matters: cb is obtained, set up with credentials and this delegate, and the session
    // started, all before requestAd uses cb.
    cb = Chartboost.sharedChartboost();

    String appId = parent.ReadMetaDataString("adproviders.chartboost.appid");
    String appSignature = parent.ReadMetaDataString("adproviders.chartboost.appsignature");
    // Passing this registers the delegate, so the callbacks in this class are what report to the
    // engine.
    cb.onCreate(parent, appId, appSignature, this);

    cb.startSession();

//    Cache an interstitial when the app launches so it's ready to display later in the game
    requestAd();
  }

  @Override
  public void onStart(JNexusInterface parent) {
    cb.onStart(parent);
  }

  @Override
  public void onResume(JNexusInterface parent) {
  }

  @Override
  public void onPause(JNexusInterface parent) {
  }

  @Override
  public void onStop(JNexusInterface parent) {
    cb.onStop(parent);
  }

  @Override
  public void onDestroy(JNexusInterface parent) {
    cb.onDestroy(parent);
  }

  @Override
  public String CallExtension(Object context, String extension, String parameters) {
    // NOTPROCESSED tells the caller that no extension was handled here.
    return "NOTPROCESSED";
  }

  @Override
  public boolean shouldRequestInterstitialsInFirstSession()
  {
    // Interstitials may be requested from the very first session.
    return true;
  }

  @Override
  public boolean shouldRequestInterstitial(String location) {
      // Return true if you would like this interstitial to be sent to your delegate.
      return true;
  }

  @Override
  public boolean shouldDisplayInterstitial(String location) {
      // Return true if you would like this interstitial to be displayed automatically.
      return true;
  }

  @Override
  public void didCacheInterstitial(String location) {
      // An interstitial has been loaded by the Chartboost SDK and is ready to be displayed.
    Log("didCacheInterstitial(" + location + ")");
    engine.adLoadingSuccess(this);
  }

  @Override
  public void didFailToLoadInterstitial(String location) {
      // An interstitial has failed to load.
    Log("didFailToLoadInterstitial(" + location + ")");
    engine.adLoadingFailed(this);
  }

  @Override
  public void didDismissInterstitial(String location) {
      // An interstitial has been dismissed by the user.
    Log("didDismissInterstitial(" + location + ")");
    // Same handling as didCloseInterstitial. Both clear the flag and report dismissedAd, so keep
    // the two in step.
    SetIsShowingFullScreenAd(false);
    engine.dismissedAd(this);
  }

  @Override
  public void didCloseInterstitial(String location) {
      // An interstitial has been closed.
    Log("didCloseInterstitial(" + location + ")");
    SetIsShowingFullScreenAd(false);
    engine.dismissedAd(this);
  }

  @Override
  public void didClickInterstitial(String location) {
      // An interstitial has received a click event
    Log("didClickInterstitial(" + location + ")");
  }

  @Override
  public void didShowInterstitial(String location) {
      // An interstitial has been shown.
    Log("didShowInterstitial(" + location + ")");
    SetIsShowingFullScreenAd(true);
  }

  @Override
  public boolean shouldDisplayLoadingViewForMoreApps() {
    // More-apps is never requested or displayed, so its callbacks below stay empty.
    return false;
  }

  @Override
  public boolean shouldRequestMoreApps() {
    return false;
  }

  @Override
  public void didCacheMoreApps() {
  }

  @Override
  public boolean shouldDisplayMoreApps() {
    return false;
  }

  @Override
  public void didFailToLoadMoreApps() {
  }

  @Override
  public void didDismissMoreApps() {
  }

  @Override
  public void didCloseMoreApps() {
  }

  @Override
  public void didClickMoreApps() {
  }

  @Override
  public void didShowMoreApps() {
  }

}
