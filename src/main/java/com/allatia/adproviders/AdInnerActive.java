package com.allatia.adproviders;

import com.inneractive.api.ads.InneractiveAd;
import com.inneractive.api.ads.InneractiveAdListener;
import com.allatia.AdProvider;
import com.allatia.JNexusInterface;

/**
 * InnerActive provider with no preload. has_ad starts true and stays true until a failure or
 * dismissal callback clears it.
 */
public class AdInnerActive extends AdProvider implements InneractiveAdListener {

  JNexusInterface m_parent;
  boolean has_ad;
  String appid;

  public AdInnerActive()
  {
    tier_level = 1;
    SetIsShowingFullScreenAd(false);
    provider_id = "InnerActive";
    has_ad = true; // Assume yes until proven otherwise
  }

  @Override
  public void requestAd() {
    // Makes no SDK call. It only re-arms the optimistic flag.
    has_ad = true;
  }

  @Override
  public boolean hasAd() {
    return has_ad;
  }

  @Override
  public void showAd() {
    Log("displayInterstitialAd(" + appid + ")");
    // Captured because inside the Runnable, this would refer to the Runnable rather than the
    // provider.
    final AdInnerActive active = this;
    Runnable r = new Runnable()
    {
      @Override
      public void run()
      {
        InneractiveAd.displayInterstitialAd(m_parent, m_parent.layout, appid, active);
      }
    };
    // The SDK display call is posted to the UI thread.
    m_parent.runOnUiThread(r);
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
    appid = parent.ReadMetaDataString("adproviders.inneractive.appid");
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
  public void onIaAdReceived() {
    Log("onIaAdReceived");
    engine.adLoadingSuccess(this);
    has_ad = true;
  }

  @Override
  public void onIaDefaultAdReceived() {
    // Ad has not been received.
    Log("onIaDefaultAdReceived");
    // A default ad counts as a failure: the engine is told loading failed and has_ad is cleared.
    engine.adLoadingFailed(this);
    has_ad = false;
  }

  @Override
  public void onIaAdFailed() {
    // Ad has not been received.
    Log("onIaAdFailed");
    engine.adLoadingFailed(this);
    has_ad = false;
  }

  @Override
  public void onIaAdClicked() {
    // The user has touched one of the ad objects on the screen just before it opens additional layer to
    // initiate the action of that ad object.
    Log("onIaAdClicked");
  }

  @Override
  public void onIaAdResize() {
    Log("onIaAdResize");
  }

  @Override
  public void onIaAdResizeClosed() {
    Log("onIaAdResizeClosed");
  }

  @Override
  public void onIaAdExpand() {
    Log("onIaAdExpand");
  }

  @Override
  public void onIaAdExpandClosed() {
    Log("onIaAdExpandClosed");
    // The ad has been expanded and finished its action.
  }

  @Override
  public void onIaDismissScreen() {
    // The ad has been dismissed.
    Log("onIaDismissScreen");
    // After dismissal hasAd stays false until requestAd sets has_ad again.
    has_ad = false;
    hideAd();
    engine.dismissedAd(this);
  }

}
