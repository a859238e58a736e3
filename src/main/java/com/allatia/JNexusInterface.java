/*
 * Hosts the native game library, gives the screen a RelativeLayout for ad views, and passes every
 * lifecycle step and game command to its listeners in list order. That order decides who answers:
 * AdEngine's providers see each command before MobclixManager does. Listeners also share helpers
 * from here: logging, manifest meta-data, the asset config file, screen size, and a static frame
 * counter that times full-screen ads.
 */
package com.allatia;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

/**
 * The activity that the game's native code runs in. The game asks it for ads through
 * CallExtension, and each registered ExtensionListener may answer.
 */
public class JNexusInterface extends Activity {
	public static boolean DebugMode;
	// The game's frame counter, advanced by the game.
	public static int current_frame;
	public RelativeLayout layout;
	ArrayList<ExtensionListener> listeners = new ArrayList<ExtensionListener>();

	static {
		System.loadLibrary("game");
	}

	public static void print(String line) {
		Log.i("JNexusInterface", line);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any listener's onCreate, so listeners can read it there.
		DebugMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		layout = new RelativeLayout(this);
		// The layout exists before the listeners are created, so they can add ad views to it from
		// onCreate.
		setContentView(layout);
		// AdEngine must stay first, so that its providers get the first try at every full-screen
		// command.
		listeners.add(new AdEngine());
		listeners.add(new MobclixManager());
		for (ExtensionListener listener : listeners)
			listener.onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (ExtensionListener listener : listeners)
			listener.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (ExtensionListener listener : listeners)
			listener.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (ExtensionListener listener : listeners)
			listener.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (ExtensionListener listener : listeners)
			listener.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (ExtensionListener listener : listeners)
			listener.onDestroy(this);
	}

	/** The game's entry: the first answer that is not "NOTPROCESSED" wins. */
	public String CallExtension(String aCommand, String aData) {
		for (ExtensionListener listener : listeners) {
			// A listener must never return null: compareTo on a null result throws
			// NullPointerException.
			String result = listener.CallExtension(this, aCommand, aData);
			if (result.compareTo("NOTPROCESSED") != 0)
				return result;
		}
		return "NOTPROCESSED";
	}

	/** A string meta-data of the manifest's application, or null when absent. */
	public String ReadMetaDataString(String key) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none; a key that holds a non-string
			// value also gives null.
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			print("no application info: " + e.getMessage());
			return null;
		}
	}

	/** A key of the config file in the assets, or null when absent. */
	public String ReadConfig(String key) {
		// Read afresh on every call; a missing or unreadable file is logged and leaves the
		// Properties empty, so every key gives null.
		Properties config = new Properties();
		try (InputStream in = getAssets().open("config.properties")) {
			config.load(in);
		} catch (IOException e) {
			print("config.properties unreadable: " + e.getMessage());
		}
		return config.getProperty(key);
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
