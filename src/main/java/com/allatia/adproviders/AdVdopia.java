/*
 * Drives a Vdopia in-app ad object through the AdProvider interface. onCreate initialises VDO with
 * the metadata app id and the parent. It then obtains the in-app object from the application
 * context and registers this object as the VDO listener. Loading, readiness and display go through
 * that object, while closing goes through VDO.closeAd. Only the in-app and dismissal callbacks
 * act, and the banner and pre-app callbacks do nothing.
 */
package com.allatia.adproviders;

import com.allatia.AdProvider;
import com.allatia.JNexusInterface;
import com.vdopia.client.android.VDO;
import com.vdopia.client.android.VDOAdObject;
import com.vdopia.client.android.VDOBannerView;

public class AdVdopia extends AdProvider implements VDO.AdEventListener {

  JNexusInterface m_parent;
  VDOAdObject inAppObject;

  public AdVdopia()
  {
    tier_level = 1;
    SetIsShowingFullScreenAd(false);
    provider_id = "Vdopia";
  }

  @Override
  public void requestAd() {
    // Requires onCreate first, since inAppObject is null until then.
    inAppObject.loadAd(4.0);
  }

  @Override
  public boolean hasAd() {
    return inAppObject.isAdReady();
  }

  @Override
  public void showAd() {
    // The flag goes up before display and comes down only in interstitialDidDismiss.
    SetIsShowingFullScreenAd(true);
    inAppObject.displayAd();
  }

  @Override
  public void hideAd() {
    // Closing goes through the VDO class rather than through inAppObject.
    VDO.closeAd();
  }

  @Override
  public void appEnteredForeground() {
  }

  @Override
  public void onCreate(JNexusInterface parent) {
    m_parent = parent;

    String appid = parent.ReadMetaDataString("adproviders.vdopia.appid");
    VDO.initialize(appid, m_parent);

    // Obtain the In-App ad object; this must happen after VDO.initialize()
    inAppObject = VDO.requestInApp(m_parent.getApplicationContext());

    VDO.setListener(this);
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
  public void displayedBanner(VDOBannerView bannerObj) {
  }

  @Override
  public void noBanner(VDOBannerView bannerObj) {
  }

  @Override
  public void playedInApp(VDOAdObject adObject)
  {
    // A played in-app ad is reported to engine as a successful load.
    engine.adLoadingSuccess(this);
  }

  @Override
  public void playedPreApp(VDOAdObject adObject) {
  }

  @Override
  public void noInApp(VDOAdObject adObject)
  {
    // No in-app ad available is reported to engine as a failed load.
    engine.adLoadingFailed(this);
  }

  @Override
  public void noPreApp(VDOAdObject adObject) {
  }

  @Override
  public void bannerTapStarted(VDOBannerView bannerObj) {
  }

  @Override
  public void bannerTapEnded(VDOBannerView bannerObj) {
  }

  @Override
  public void interstitialWillShow(VDOAdObject interstitialObj) {
  }

  @Override
  public void interstitialDidDismiss(VDOAdObject interstitialObj)
  {
    SetIsShowingFullScreenAd(false);
    engine.dismissedAd(this);
  }

}
