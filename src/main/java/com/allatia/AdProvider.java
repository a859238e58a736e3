/*
 * Base for each full-screen ad network: subclasses load, show and hide, and report to engine. This
 * class keeps a showing flag plus the frame it was last raised, so a just-closed ad still counts
 * as showing for a short time.
 */
package com.allatia;

/**
 * A full-screen ad network. The AdEngine asks the providers by tier_level (1 first) and is told of
 * each load, failed load and dismissal through engine.
 */
public abstract class AdProvider implements ExtensionListener
{
  protected int tier_level;
  protected String provider_id;
  protected AdEngine engine;
  protected boolean currently_showing_fs_ad;
  // The frame when the flag was last raised; a provider that never showed is far in the past.
  protected int time_when_shown_fs_ad = Integer.MIN_VALUE;

  public abstract void requestAd();

  public abstract boolean hasAd();

  public abstract void showAd();

  public abstract void hideAd();

  public abstract void appEnteredForeground();

  protected void SetIsShowingFullScreenAd(boolean showing)
  {
    currently_showing_fs_ad = showing;
    if (showing)
      time_when_shown_fs_ad = JNexusInterface.current_frame;
  }

  /** True while the flag is up, and for 5 frames after it was raised. */
  public boolean isShowingFullScreenAd()
  {
    // E.g. raised at frame 100 and dropped at 101: true up to frame 104, false from 105. MIN_VALUE
    // + 5 does not overflow, so a provider that never showed gives false.
    return currently_showing_fs_ad || (JNexusInterface.current_frame < time_when_shown_fs_ad + 5);
  }

  protected void Log(String line)
  {
    JNexusInterface.print(provider_id + ": " + line);
  }
}
