/*
 * Builds every full-screen provider once, sorts them by tier_level, passes each activity lifecycle
 * step to all of them, and answers the four full-screen commands by walking that sorted list. For
 * every command, each provider's own CallExtension is asked first, and the shared rules below run
 * only when all of them say NOTPROCESSED. Whatever those rules do not finish ends as NOTPROCESSED,
 * so JNexusInterface asks MobclixManager next.
 */
package com.allatia;

import java.util.ArrayList;
import java.util.Comparator;

import com.allatia.adproviders.AdChartboost;
import com.allatia.adproviders.AdFlurry;
import com.allatia.adproviders.AdInnerActive;
import com.allatia.adproviders.AdMillennial;
import com.allatia.adproviders.AdMobclix;
import com.allatia.adproviders.AdPlayHaven;
import com.allatia.adproviders.AdVdopia;

/**
 * Drives the full-screen ad providers: shows the ready ad of the lowest tier_level, and hands a
 * command on to MobclixManager where no provider has an ad.
 */
public class AdEngine implements ExtensionListener
{
  final ArrayList<AdProvider> providers = new ArrayList<AdProvider>();

  public AdEngine()
  {
    AdProvider[] all = { new AdChartboost(), new AdFlurry(), new AdInnerActive(), new AdMillennial(),
        new AdMobclix(), new AdPlayHaven(), new AdVdopia() };
    for (AdProvider provider : all)
    {
      // Set before onCreate reaches the provider, so its load and dismissal reports land in this
      // engine.
      provider.engine = this;
      providers.add(provider);
    }
    // List.sort is stable, so providers with equal tier_level keep the order of the array above.
    providers.sort(Comparator.comparingInt(provider -> provider.tier_level));
  }

  public void adLoadingSuccess(AdProvider provider)
  {
    JNexusInterface.print("AdEngine: " + provider.provider_id + " loaded an ad");
  }

  public void adLoadingFailed(AdProvider provider)
  {
    JNexusInterface.print("AdEngine: " + provider.provider_id + " failed to load an ad");
  }

  public void dismissedAd(AdProvider provider)
  {
    JNexusInterface.print("AdEngine: " + provider.provider_id + " ad dismissed, requesting another");
    // A dismissal starts the next request at once, so the provider can be ready again without a
    // preload command.
    provider.requestAd();
  }

  @Override
  public void onCreate(JNexusInterface activity)
  {
    for (AdProvider provider : providers)
      provider.onCreate(activity);
  }

  @Override
  public void onStart(JNexusInterface activity)
  {
    for (AdProvider provider : providers)
      provider.onStart(activity);
  }

  @Override
  public void onResume(JNexusInterface activity)
  {
    for (AdProvider provider : providers)
    {
      provider.onResume(activity);
      // Each resume also counts as a return to the foreground for every provider.
      provider.appEnteredForeground();
    }
  }

  @Override
  public void onPause(JNexusInterface activity)
  {
    for (AdProvider provider : providers)
      provider.onPause(activity);
  }

  @Override
  public void onStop(JNexusInterface activity)
  {
    for (AdProvider provider : providers)
      provider.onStop(activity);
  }

  @Override
  public void onDestroy(JNexusInterface activity)
  {
    for (AdProvider provider : providers)
      provider.onDestroy(activity);
  }

  @Override
  public String CallExtension(Object target, String aCommand, String aData)
  {
    for (AdProvider provider : providers)
    {
      String result = provider.CallExtension(target, aCommand, aData);
      // A provider's own handling wins: the first answer other than NOTPROCESSED ends the call
      // before the shared rules.
      if (result.compareTo("NOTPROCESSED") != 0)
        return result;
    }
    if (aCommand.compareTo("ADS_PreloadFullscreenAd") == 0)
    {
      // Only providers without an ad are asked, and the command still ends NOTPROCESSED so that
      // MobclixManager preloads too.
      for (AdProvider provider : providers)
        if (!provider.hasAd())
          provider.requestAd();
    }
    else if (aCommand.compareTo("ADS_ShowFullscreenAd") == 0)
    {
      // Only the first ready provider in tier order shows; the others keep their ads for later
      // calls.
      for (AdProvider provider : providers)
        if (provider.hasAd())
        {
          provider.Log("showing its ad");
          provider.showAd();
          return "OK";
        }
    }
    else if (aCommand.compareTo("ADS_IsShowingFullscreenAd") == 0)
    {
      // Because of AdProvider's 5-frame grace, this can say Yes just after a close; when none is
      // showing, MobclixManager answers.
      for (AdProvider provider : providers)
        if (provider.isShowingFullScreenAd())
          return "Yes";
    }
    else if (aCommand.compareTo("ADS_HideAd") == 0)
    {
      // Every provider is told, whether showing or not, and MobclixManager still gets the command
      // for its own views.
      for (AdProvider provider : providers)
        provider.hideAd();
    }
    // MobclixManager answers what no provider took.
    return "NOTPROCESSED";
  }
}
