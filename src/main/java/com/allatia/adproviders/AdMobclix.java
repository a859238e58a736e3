/*
 * Connects a single Mobclix full-screen ad view to the AdProvider interface. onCreate starts
 * Mobclix for the parent, builds the view, registers this object as its listener and requests the
 * first ad. After that, requestAd, hasAd and showAd pass straight through to that view. Load
 * results go to engine, while onPresentAd and onDismissAd raise and lower the inherited
 * full-screen flag. keywords and query supply targeting text to the view.
 */
package com.allatia.adproviders;

import com.mobclix.android.sdk.Mobclix;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.allatia.AdProvider;
import com.allatia.JNexusInterface;

public class AdMobclix extends AdProvider implements MobclixFullScreenAdViewListener {

  private JNexusInterface  m_parent;
  private MobclixFullScreenAdView adFullscreen;

  public AdMobclix()
  {
    tier_level = 2;
    SetIsShowingFullScreenAd(false);
    provider_id = "Mobclix";
  }


  @Override
  public void appEnteredForeground() {
  }

  @Override
  public void hideAd() {
  }


  @Override
  public void onCreate(JNexusInterface parent) {
    String appid = parent.ReadMetaDataString("adproviders.mobclix.appid");
    Log("onCreateWithApplicationId(" + appid + ")");
    // Mobclix is started before the view is built; onStop pairs this with Mobclix.onStop.
    Mobclix.onCreate(parent);

    adFullscreen = new MobclixFullScreenAdView(parent);
    // The listener is added before the first request, so that request's result reaches
    // onFinishLoad or onFailedLoad.
    adFullscreen.addMobclixAdViewListener(this);
    adFullscreen.requestAd();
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
    Mobclix.onStop(parent);
  }

  @Override
  public void onDestroy(JNexusInterface parent) {
  }

  @Override
  public String CallExtension(Object context, String extension, String parameters) {
    return "NOTPROCESSED";
  }


  @Override
  public void requestAd() {
    adFullscreen.requestAd();
  }

  @Override
  public boolean hasAd() {
    return adFullscreen.hasAd();
  }

  @Override
  public void showAd() {
    // Shows the ad fetched by requestAd; the full-screen flag is raised only when onPresentAd
    // fires, not here.
    adFullscreen.displayRequestedAd();
  }

  @Override
  public void onFinishLoad(MobclixFullScreenAdView view) {
    Log("onFinishLoad");
    engine.adLoadingSuccess(this);
  }

  @Override
  public void onFailedLoad(MobclixFullScreenAdView view, int errorCode) {
    // Each listed code gets its own log line and any other code logs nothing; every failure,
    // listed or not, is still reported to engine below.
    if (errorCode == 0)
    {
      Log("onFailedLoad unknown error.");
    }

    if (errorCode == -503)
    {
      Log("onFailedLoad advertisement is not available at this time.");
    }

    if (errorCode == -999999)
    {
      Log("onFailedLoad ad size has been disabled.");
    }

    if (errorCode == -999998)
    {
      Log("onFailedLoad ad request was cancelled.");
    }

    if (errorCode == -888888)
    {
      Log("onFailedLoad ads are not started.");
    }

    if (errorCode == -777777)
    {
      Log("onFailedLoad app is not in foreground.");
    }

    engine.adLoadingFailed(this);
  }


  @Override
  public void onPresentAd(MobclixFullScreenAdView adView) {
    Log("onPresentAd");
    SetIsShowingFullScreenAd(true);
  }


  @Override
  public void onDismissAd(MobclixFullScreenAdView adView) {
    Log("onDismissAd");
    SetIsShowingFullScreenAd(false);
    engine.dismissedAd(this);
  }

  @Override
  public String keywords() {
    // A fixed, comma-separated keyword list handed to the SDK for targeting.
    return "Games,Video games,Mobile games,Mobile";
  }

  @Override
  public String query() {
    // No query text is supplied.
    return null;
  }


}
