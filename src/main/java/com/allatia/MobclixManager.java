/*
 * Connects a host's string commands to Mobclix ad views. CallExtension parses each command, queues
 * preload, show and hide work on the UI thread, and answers ADS_HasAd directly. requestAd creates
 * the banner and rectangle views on first use and adds them to the activity's layout. After each
 * load they stay hidden until showAd places one and fades it in. The ready flags and currentAd
 * record which view has content and which is on screen; the load callbacks, requestAd, showAd and
 * hideAd all read or change them. onCreate must run first, since it stores the activity and
 * listener that the request and show paths use.
 */
package com.allatia;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.Mobclix;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.mobclix.android.sdk.MobclixIABRectangleMAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

/**
 * Acts as its own listener for banner, rectangle and fullscreen views, so load, failure and
 * dismiss callbacks update the same fields that showAd and CallExtension read.
 */
public class MobclixManager implements MobclixAdViewListener,	MobclixFullScreenAdViewListener,		ExtensionListener {
	JNexusInterface activity;
	/**
	 * Set to this in onCreate and registered on each view requestAd creates; it is null until
	 * onCreate runs.
	 */
	MobclixManager listener;

	@Override
	public final void onCreate(JNexusInterface activity) {
		this.activity = activity;
		listener = this;

		Mobclix.onCreate(activity);
	}

	@Override
	public final void onPause(JNexusInterface activity) {
	}

	@Override
	public final void onStop(JNexusInterface activity) {
		Mobclix.onStop(activity);
	}

	/**
	 * Checks the banner and the rectangle separately, so one call can fade out both, each over 500
	 * ms; a null view is only logged. currentAd is cleared as soon as a fade starts, and the
	 * AdAnimationListener gets true here where showAd passes false.
	 */
	static void hideAd(MobclixManager manager) {
		JNexusInterface.print("MobclixManager Hide ad");
		if (manager.bannerAd != null) {
			JNexusInterface.print("adBanner.getVisibility() is " + manager.bannerAd.getVisibility());
			if (manager.bannerAd.getVisibility() != View.INVISIBLE) {
				JNexusInterface.print("Hiding banner");
				manager.currentAd = null;
				Animation fadeOut = new AlphaAnimation(1.0f, 0.01f);
				fadeOut.setDuration(500);
				fadeOut.setInterpolator(new AccelerateInterpolator());
				fadeOut.setAnimationListener(new AdAnimationListener(manager, manager.bannerAd, true));
				manager.bannerAd.startAnimation(fadeOut);
			}
		} else {
			JNexusInterface.print("adBanner is null");
		}
		if (manager.rectangleAd != null) {
			JNexusInterface.print("adRectangle.getVisibility() is " + manager.rectangleAd.getVisibility());
			if (manager.rectangleAd.getVisibility() != View.INVISIBLE) {
				JNexusInterface.print("Hiding rectangle");
				manager.currentAd = null;
				Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
				fadeOut.setDuration(500);
				fadeOut.setInterpolator(new AccelerateInterpolator());
				fadeOut.setAnimationListener(new AdAnimationListener(manager, manager.rectangleAd, true));
				manager.rectangleAd.startAnimation(fadeOut);
			}
		} else {
			JNexusInterface.print("adRectangle is null");
		}
	}

	static void showAd(MobclixManager manager, int left, int top, AdSize adSize) {
		JNexusInterface.print("MobclixManager Show ad");
		MobclixAdView anAd = null;
		// A loaded fullscreen view is displayed and nothing else happens. Otherwise a ready
		// rectangle, then a ready banner, is centered in the layout and a new fullscreen load
		// starts: for an 800x480 layout and a 300x250 rectangle, top = 240 - 125 = 115 and left =
		// 400 - 150 = 250. If neither is ready, adSize stays Fullscreen and no view is picked
		// below.
		if (adSize == AdSize.Fullscreen) {
			if (manager.fullscreenAd == null) {
				// requestAd creates the view and starts its first load, so the field is set before
				// hasAd unless creation threw.
				manager.requestAd(AdSize.Fullscreen);
			}
			if (manager.fullscreenAd.hasAd()) {
				JNexusInterface.print("Has FullScreen, showing it");
				manager.fullscreenAd.displayRequestedAd();
				return;
			}
			// no fullscreen ad loaded yet: center a ready rectangle or banner instead
			if (manager.rectangleAd != null && manager.rectangleReady) {
				adSize = AdSize.Rectangle;
				int width = manager.rectangleAd.getWidth();
				int height = manager.rectangleAd.getHeight();
				float halfWidth = width / 2;
				float halfHeight = height / 2;
				top = (int) (manager.activity.layout.getHeight() / 2.0f - halfHeight);
				left = (int) (manager.activity.layout.getWidth() / 2.0f - halfWidth);
				manager.fullscreenAd.requestAd();
				JNexusInterface.print("Fullscreen not found, requesting it and showing some other ad.");
			} else if (manager.bannerAd != null && manager.bannerReady) {
				adSize = AdSize.Banner;
				int width = manager.bannerAd.getWidth();
				int height = manager.bannerAd.getHeight();
				float halfWidth = width / 2;
				float halfHeight = height / 2;
				top = (int) (manager.activity.layout.getHeight() / 2.0f - halfHeight);
				left = (int) (manager.activity.layout.getWidth() / 2.0f - halfWidth);
				manager.fullscreenAd.requestAd();
				JNexusInterface.print("Fullscreen not found, requesting it and showing some other ad.");
			}
		}
		// A size is used only when its ready flag is set; onSuccessfulLoad sets the flag, and
		// onFailedLoad and requestAd clear it.
		if (adSize == AdSize.Banner && manager.bannerReady) {
			anAd = manager.bannerAd;
		}
		if (adSize == AdSize.Rectangle && manager.rectangleReady) {
			anAd = manager.rectangleAd;
		}
		// A missing or unready size triggers a fetch and nothing is shown this call; the view
		// stays hidden when it loads, so the caller must ask again.
		if (anAd == null) {
			JNexusInterface.print("Ad Size " + adSize + " not found, creating ad.");
			manager.requestAd(adSize);
		}
		if (anAd != null) {
			JNexusInterface.print("Showing ad of size " + adSize);
			// The view keeps its own size and is placed by its top and left margins.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(left, top, 0, 0);
			anAd.setLayoutParams(params);
			Animation fadeIn = new AlphaAnimation(0.01f, 1.0f);
			fadeIn.setInterpolator(new DecelerateInterpolator());
			fadeIn.setDuration(750);
			fadeIn.setAnimationListener(new AdAnimationListener(manager, anAd, false));
			// The view must be made VISIBLE before the fade, because onSuccessfulLoad left it
			// INVISIBLE.
			anAd.setVisibility(View.VISIBLE);
			anAd.startAnimation(fadeIn);
			// Recording the view here keeps later load callbacks from hiding it and lets requestAd
			// clear it on a refetch.
			manager.currentAd = anAd;
		} else {
			JNexusInterface.print("Ad Size " + adSize + " still not found, show nothing.");
		}
	}

	/**
	 * Only starts a fetch; showAd displays the result later.
	 */
	static void preloadAd(MobclixManager manager, AdSize adSize) {
		manager.requestAd(adSize);
	}

	//////// MobclixAdViewListener overrides //////////////

	@Override
	public boolean onOpenAllocationLoad(MobclixAdView ad, int allocId) {
		// Returns true only for -1006; the two other logged ids and any unknown id return false.
		boolean useAllocation = false;

		if(allocId == -750) {
			JNexusInterface.print("OpenAllocation! from ADMOB/GOOGLE");
		}
		else if(allocId == -1006) {
			useAllocation = true;
			JNexusInterface.print("OpenAllocation! from OTHER");
		}
		else if(allocId == -10100) {
			JNexusInterface.print("OpenAllocation! from ADMOB/GOOGLE");
		}
		return useAllocation;
	}


	@Override
	public void onFailedLoad(MobclixAdView ad, int errorCode) {
		// Views are compared by reference, so only the two managed views clear a flag; the error
		// code is logged whichever view failed.
		if(ad == bannerAd) {
			JNexusInterface.print("Banner Ad failed because of ");
			bannerReady = false;
		}
		if(ad == rectangleAd) {
			JNexusInterface.print("Rectangle Ad failed because of ");
			rectangleReady = false;
		}
		// The codes are tested one by one with no else, so an unlisted code prints only the
		// failure prefix.
		if (errorCode == 0) {
			JNexusInterface.print("unknown error.");
		}
		if (errorCode == -503) {
			JNexusInterface.print("advertisement is not available at this time.");
		}
		if (errorCode == -999999) {
			JNexusInterface.print("ad size has been disabled.");
		}
		if (errorCode == -999998) {
			JNexusInterface.print("ad request was cancelled.");
		}
		if (errorCode == -888888) {
			JNexusInterface.print("ads are not started.");
		}
		if (errorCode == -777777) {
			JNexusInterface.print("app is not in foreground.");
		}
	}

	@Override
	public void onSuccessfulLoad(MobclixAdView view) {
		// Any view that finishes loading while it is not the displayed ad is paused and hidden, so
		// preloads stay invisible until showAd. Because requestAd clears currentAd when it
		// re-fetches that view, a re-requested ad also loads hidden.
		if (currentAd != view) {
			// get rid of any other ad
			view.pause();
			view.setAllowAutoplay(false);
			view.setVisibility(View.INVISIBLE);
		}
		
		// The ready flag is set whether or not the view was hidden above; showAd and ADS_HasAd
		// check only this flag.
		if (view == bannerAd) {
			JNexusInterface.print("MobclixManager: onSuccessfulLoad - Ad Banner");
			bannerReady = true;
		}
		if (view == rectangleAd) {
			JNexusInterface.print("MobclixManager: onSuccessfulLoad - Ad Rectangle");
			rectangleReady = true;
		}
	}

	@Override
	public void onCustomAdTouchThrough(MobclixAdView ad, String str) {
		JNexusInterface.print("MobclixManager: onCustomAdTouchThrough");
		  }

	@Override
	public String keywords() {
		// The same fixed keywords are returned on every call, and query supplies none.
		return "games,android";
	}

	@Override
	public String query() {
		return null;
	}

	@Override
	public void onAdClick(MobclixAdView view) {
		JNexusInterface.print("MobclixManager: onAdClick");
	}

	/**
	 * Each view is null until requestAd first creates it for its size.
	 */
	MobclixFullScreenAdView fullscreenAd;
	MobclixIABRectangleMAdView rectangleAd;
	MobclixMMABannerXLAdView bannerAd;

	boolean rectangleReady;
	boolean bannerReady;
	/**
	 * Set when a fullscreen show is requested, not when one is presented; cleared by ADS_HideAd or
	 * a dismissal.
	 */
	boolean fullscreenShowing = false;

	@Override
	public void onDismissAd(MobclixFullScreenAdView ad) {
		JNexusInterface.print("MobclixManager: onDismissAd");
		// Starts the next fullscreen load at once so a later show can use it, then notifies native
		// code through fullscreenadclosed.
		fullscreenShowing = false;
		ad.requestAd();
		fullscreenadclosed();
	}

	@Override
	public void onFailedLoad(MobclixFullScreenAdView ad, int errorCode) {
		// called when a fullscreen ad fails to load
		JNexusInterface.print("MobclixManager: onFullscreenFailedLoad");
		// Logs the same codes as the banner handler but changes no flag; hasAd remains the only
		// fullscreen readiness check.
		if (errorCode == 0) {
			JNexusInterface.print("unknown error.");
		}

		if (errorCode == -503) {
			JNexusInterface.print("advertisement is not available at this time.");
		}
		if (errorCode == -999999) {
			JNexusInterface.print("ad size has been disabled.");
		}
		if (errorCode == -999998) {
			JNexusInterface.print("ad request was cancelled.");
		}
		if (errorCode == -888888) {
			JNexusInterface.print("ads are not started.");
		}
		if (errorCode == -777777) {
			JNexusInterface.print("app is not in foreground.");
		}
	}

	/**
	 * Implemented in native code and called after each fullscreen dismissal.
	 */
	static native int fullscreenadclosed();

	@Override
	public void onFinishLoad(MobclixFullScreenAdView ad) {
		JNexusInterface.print("MobclixManager: onFinishLoad");
		// called when a fullscreen ad successfully loads
	}

	@Override
	public void onPresentAd(MobclixFullScreenAdView ad) {
		JNexusInterface.print("MobclixManager: onPresentAd");
		// called when a fullscreen ad is displayed onscreen
	}

	@Override
	public String CallExtension(Object target, String aCommand, String aData) {
		// Commands match only on exact, case-sensitive equality, and unknown commands return
		// NOTPROCESSED. Preload, show and hide are queued on the UI thread and return OK before
		// they run, while ADS_HasAd runs on the caller's thread.
		String result = "NOTPROCESSED";
		if (aCommand.compareTo("ADS_PreloadAd") == 0) {
			JNexusInterface.print("MobclixManager CallExtension " + aCommand + "("	+ aData + ")");
			String[] arr = aData.split(",");
			PreloadAdTask task = new PreloadAdTask(this,arr);
			activity.runOnUiThread(task);
			result = "OK";
		} else if (aCommand.compareTo("ADS_ShowAd") == 0) {
			JNexusInterface.print("MobclixManager CallExtension " + aCommand + "("	+ aData + ")");
			ShowAdTask task = new ShowAdTask(this,aData);
			activity.runOnUiThread(task);
			result = "OK";
		} else if (aCommand.compareTo("ADS_HasAd") == 0) {
			// aData is "left,top,right,bottom", so "10,20,330,70" gives a 320x50 box that
			// getAdSize maps to Banner. Any parse failure or missing field reaches the catch and
			// answers NO.
			result = "YES";
			try {
				String[] arr = aData.split(",");

				MobclixAdView anAd = null;
				AdSize adSize = AdSize.Banner;
				int left = Integer.parseInt(arr[0]);
				int top = Integer.parseInt(arr[1]);
				//the width and height of the ad
				int width = Integer.parseInt(arr[2]) - left;
				int height = Integer.parseInt(arr[3]) - top;
				adSize = getAdSize(width, height);

				// A loaded fullscreen answers YES at once. Otherwise a ready rectangle stands in,
				// or a rectangle fetch starts and the banner is checked; a fullscreen fetch starts
				// either way, as in showAd's fallback.
				if (adSize == AdSize.Fullscreen) {
					if (fullscreenAd != null && fullscreenAd.hasAd()) {
						return result;
					}
					if(rectangleReady)
						adSize = AdSize.Rectangle;
					else {
						requestAd(AdSize.Rectangle);
						adSize = AdSize.Banner;						
					}
					requestAd(AdSize.Fullscreen);
				}
				
				
				JNexusInterface.print("ADS_HasAd, size is " + adSize + " and adRectangle_ready is "
						+ rectangleReady + " and adBanner_ready is "
						+ bannerReady);
				// A size that is not ready is fetched and the answer is NO for now, so the caller
				// has to ask again later.
				if (adSize == AdSize.Banner) {
					if (bannerReady) {
						anAd = bannerAd;
					} else {
						requestAd(adSize);
					}
				}
				if (adSize == AdSize.Rectangle) {
					if (rectangleReady) {
						anAd = rectangleAd;
					} else {
						requestAd(adSize);
					}
				}
				if (anAd == null) {
					result = "NO";
				}
			} catch (Exception e) {
				JNexusInterface.print("mobclix failure: " + e.getMessage());
				result = "NO";
			}
		} else if (aCommand.compareTo("ADS_PreloadFullscreenAd") == 0) {
			// Builds a box the size of the screen, which getAdSize maps to Fullscreen, and answers
			// NOTPROCESSED although the preload was queued.
			this.CallExtension(target, "ADS_PreloadAd", "0,0,"+activity.getScreenWidth()+","+activity.getScreenHeight());
			result = "NOTPROCESSED";
		} else if (aCommand.compareTo("ADS_ShowFullscreenAd") == 0) {
			// The flag is set before the show task runs, whether or not a fullscreen ad is then
			// displayed.
			fullscreenShowing = true;
			this.CallExtension(target, "ADS_ShowAd", "0,0,"+activity.getScreenWidth()+","+activity.getScreenHeight());
			result = "NOTPROCESSED";
		} else if (aCommand.compareTo("ADS_HideAd") == 0) {
			fullscreenShowing = false;
			JNexusInterface.print("MobclixManager CallExtension " + aCommand + "("	+ aData + ")");
			HideAdTask task = new HideAdTask(this);
			activity.runOnUiThread(task);
			result = "OK";
		} else if (aCommand.compareTo("ADS_IsShowingFullscreenAd") == 0) {
			// Answers "Yes" or "0"; callers compare against these exact strings.
			if (fullscreenShowing)
				return "Yes";
			return "0";
		}
		return result;
	}

	/**
	 * The view showAd last faded in; onSuccessfulLoad hides any other view that loads, and hideAd
	 * and requestAd clear this field.
	 */
	MobclixAdView currentAd = null;

	/**
	 * The first call for a size only creates the view and adds it to the layout. Later calls clear
	 * its ready flag, and currentAd when that is this view, then fetch again. Exceptions are
	 * logged and swallowed.
	 */
	private void requestAd(AdSize adSize) {
		try {
			if (adSize == AdSize.Banner) {
				if (bannerAd == null) {// not initialized yet
					JNexusInterface.print("Creating banner");
					bannerAd = new MobclixMMABannerXLAdView(activity);
					// Autoplay, refresh time and autostart are set before the listener is
					// registered and the view is added; this creation path makes no getAd call,
					// only later requests do.
					bannerAd.setAllowAutoplay(false);
					bannerAd.setRefreshTime(15000);
					bannerAd.addMobclixAdViewListener(listener);
					bannerAd.setAutoStart(false);
					bannerAd.setVisibility(View.VISIBLE);
					// The layout is where showAd later positions the view through RelativeLayout
					// margins.
					activity.layout.addView(bannerAd);
				} else {
					// Clearing the flag first makes ADS_HasAd and showAd treat the view as unready
					// until the refetch succeeds.
					bannerReady = false;
					if (currentAd == bannerAd) currentAd = null;
					bannerAd.getAd();
				}
			} else if (adSize == AdSize.Rectangle) {
				if (rectangleAd == null) {
					JNexusInterface.print("Creating rectangle");

					rectangleAd = new MobclixIABRectangleMAdView(activity);
					rectangleAd.setAllowAutoplay(false);
					rectangleAd.setRefreshTime(15000);
					rectangleAd.addMobclixAdViewListener(listener);
					rectangleAd.setAutoStart(false);
					rectangleAd.setVisibility(View.VISIBLE);
					activity.layout.addView(rectangleAd);
				} else {
					rectangleReady = false;
					if (currentAd == rectangleAd) currentAd = null;
					rectangleAd.getAd();
				}
			} else if (adSize == AdSize.Fullscreen) {
				// Unlike the other sizes, the fullscreen view starts loading when created, and its
				// readiness comes from hasAd rather than a flag.
				if (fullscreenAd == null) {
					JNexusInterface.print("Creating fullscreen");
					fullscreenAd = new MobclixFullScreenAdView(activity);
					fullscreenAd.addMobclixAdViewListener(listener);
					fullscreenAd.requestAd();
				} else {
					fullscreenAd.requestAd();
				}

			}
		} catch (Exception e) {
			JNexusInterface.print("error " + e.getMessage());
		}
	}

	public final AdSize getAdSize(int width, int height) {
		AdSize adSize = AdSize.Banner;

		// Only an exact match to the screen size counts here. Otherwise a box under 250 high and
		// at least 320 wide is Banner, at least 300x250 is Rectangle, and at least 600x480 is
		// Fullscreen. For example, 300x250 gives Rectangle, a 768x1024 box that is not the screen
		// gives Fullscreen, and 310x50 matches no branch and keeps the Banner default.
		if (height == activity.getScreenHeight() && width == activity.getScreenWidth()) {
			adSize = AdSize.Fullscreen;
		} else {
			if (height < 250 && width >= 320) {
				adSize = AdSize.Banner;
			} else if (width >= 300 && height >= 250) {
				if (width >= 600 && height >= 480) {
					adSize = AdSize.Fullscreen;
				} else {
					adSize = AdSize.Rectangle;
				}
			}
		}
		JNexusInterface.print(width + "x" + height + " is " + adSize);
		return adSize;
	}

}
