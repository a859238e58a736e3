/*
 * Brings PlayHaven content to the AdProvider interface under the placement default_interstitial.
 * onCreate writes the token and secret from metadata into the global PHConfig, turns on precaching
 * and sends an open request. requestAd then builds a fresh content request with this object as
 * both content and failure listener and preloads it; showAd sends that same request. has_ad is set
 * by requestSucceeded and cleared by every failure and dismissal, and engine hears of each load
 * result and each dismissal.
 */
package com.allatia.adproviders;

import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHContent;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.open.PHPublisherOpenRequest;
import com.allatia.AdProvider;
import com.allatia.JNexusInterface;

import org.json.JSONObject;

public class AdPlayHaven extends AdProvider implements PHPublisherContentRequest.ContentDelegate, PHPublisherContentRequest.FailureDelegate {

  PHPublisherContentRequest ad_request;
  JNexusInterface m_parent;
  boolean has_ad;

  public AdPlayHaven()
  {
    tier_level = 2;
    provider_id = "PlayHaven";
    has_ad = false;
  }

  @Override
  public void requestAd() {
    // Each call replaces the previous request, so showAd always sends the one most recently
    // preloaded.
    ad_request = new PHPublisherContentRequest(m_parent, "default_interstitial");
    ad_request.setOnContentListener(this);
    ad_request.setOnFailureListener(this);
    ad_request.preload();
  }

  @Override
  public boolean hasAd() {
    return has_ad;
  }

  @Override
  public void showAd() {
    // The flag goes up before sending; didDismissContent, didFail and contentDidFail bring it
    // down.
    SetIsShowingFullScreenAd(true);
    // Needs requestAd to have run, as ad_request is null before its first call.
    ad_request.send();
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
    String token = parent.ReadMetaDataString("adproviders.playhaven.token");
    String secret = parent.ReadMetaDataString("adproviders.playhaven.secret");

    PHConfig.token  = token;
    PHConfig.secret = secret;
    // Configuration is set before the open request is built, so it is in place when that request
    // is sent.
    PHConfig.precache = true;

    PHPublisherOpenRequest request = new PHPublisherOpenRequest(parent);
    // Only opens the session; no content is fetched until requestAd is called.
    request.send();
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
  public void didFail(PHPublisherContentRequest request, String error) {
    // A failed show or request ends the show and the ad, as requestFailed does.
    Log("didFail");
    SetIsShowingFullScreenAd(false);
    has_ad = false;
    engine.adLoadingFailed(this);
  }

  @Override
  public void contentDidFail(PHPublisherContentRequest request, Exception error) {
    Log("contentDidFail");
    // The same handling as didFail, for a failure that arrives as an exception.
    SetIsShowingFullScreenAd(false);
    has_ad = false;
    engine.adLoadingFailed(this);
  }

  @Override
  public void willGetContent(PHPublisherContentRequest request) {
    Log("willGetContent");
  }

  @Override
  public void willDisplayContent(PHPublisherContentRequest request, PHContent content) {
    Log("willDisplayContent");
  }

  @Override
  public void didDisplayContent(PHPublisherContentRequest request, PHContent content) {
    Log("didDisplayContent");
  }

  @Override
  public void didDismissContent(PHPublisherContentRequest request, PHPublisherContentRequest.PHDismissType type) {
    Log("didDismissContent");
    SetIsShowingFullScreenAd(false);
    // Dismissed content counts as used, so hasAd reports false until the next requestSucceeded.
    has_ad = false;
    engine.dismissedAd(this);
  }

  @Override
  public void requestSucceeded(PHAPIRequest request, JSONObject responseData) {
    Log("requestSucceeded");
    // A successful preload is the only thing that marks an ad as available.
    has_ad = true;
    engine.adLoadingSuccess(this);
  }

  @Override
  public void requestFailed(PHAPIRequest request, Exception e) {
    Log("requestFailed");
    has_ad = false;
    engine.adLoadingFailed(this);
  }

}
