/*
 * Adapts Flurry full-screen ads to the AdProvider interface, using the ad space named
 * default_interstitial. onCreate stores the parent and starts the Flurry session only if the
 * shared FlurryManager.FlurryStarted flag is not yet set. It then registers this object as
 * listener and fetches a first ad. The listener callbacks report load results to engine and keep
 * the inherited full-screen flag in step with opening, closing and failures.
 */
package com.allatia.adproviders;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAgent;
import com.allatia.AdProvider;
import com.allatia.FlurryManager;
import com.allatia.JNexusInterface;

public class AdFlurry extends AdProvider implements FlurryAdListener  {

  JNexusInterface m_parent;

  public AdFlurry()
  {
    tier_level = 3;
    SetIsShowingFullScreenAd(false);
    provider_id = "Flurry";
  }

  @Override
  public void requestAd() {
    // Needs onCreate to have run first, since m_parent stays null until then.
    FlurryAgent.fetchAd(m_parent, "default_interstitial", m_parent.layout, FlurryAdSize.FULLSCREEN);
  }

  @Override
  public boolean hasAd() {
    return FlurryAgent.isAdAvailable(m_parent, "default_interstitial", FlurryAdSize.FULLSCREEN, 10L);
  }

  @Override
  public void showAd() {
    // The flag goes up before display; onAdClosed, onRenderFailed and onApplicationExit bring it
    // down.
    SetIsShowingFullScreenAd(true);
    FlurryAgent.displayAd(m_parent, "default_interstitial", m_parent.layout);
  }

  @Override
  public void hideAd() {
  }

  @Override
  public void appEnteredForeground() {
  }

  @Override
  public void onCreate(JNexusInterface parent) {
    m_parent = parent;
    String appid = parent.ReadConfig("flurry.appid");
    // The shared flag keeps a session started elsewhere from being started twice; it ends up true
    // either way.
    if (!FlurryManager.FlurryStarted)
      FlurryAgent.onStartSession(parent, appid);

    FlurryManager.FlurryStarted = true;

    FlurryAgent.initializeAds(m_parent);
    // The listener is registered before the first fetch, so that fetch's result reaches
    // spaceDidReceiveAd or spaceDidFailToReceiveAd.
    FlurryAgent.setAdListener(this);

    requestAd();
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
  public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
    return true;
  }

  @Override
  public void spaceDidReceiveAd(String adSpace) {
    Log("spaceDidReceiveAd");
    engine.adLoadingSuccess(this);
  }

  @Override
  public void spaceDidFailToReceiveAd(String adSpace) {
    Log("spaceDidFailToReceiveAd");
    engine.adLoadingFailed(this);
  }

  @Override
  public void onRenderFailed(String adSpace) {
    Log("onRenderFailed");
    // A render failure lowers the flag but, unlike onAdClosed, reports nothing to engine.
    SetIsShowingFullScreenAd(false);
  }

  @Override
  public void onAdClicked(String adSpace) {
    Log("onAdClicked");
  }

  @Override
  public void onAdClosed(String adSpace) {
    Log("onAdClosed");
    SetIsShowingFullScreenAd(false);
    engine.dismissedAd(this);
  }

  @Override
  public void onApplicationExit(String adSpace) {
    Log("onApplicationExit");
    SetIsShowingFullScreenAd(false);
  }

  @Override
  public void onAdOpened(String adSpace) {
    Log("onAdOpened");
  }

}
