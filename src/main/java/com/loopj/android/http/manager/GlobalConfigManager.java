/*
 * Keeps one instance backed by SharedPreferences, created by initialize. initialize must run once
 * with the application context before getInstance is used; otherwise getInstance only logs an
 * error and returns null. The server host is the only setting: getServerHost returns the built-in
 * default until setServerHost saves another value.
 */
package com.loopj.android.http.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Manages the configuration preferences shared by the whole application, such as the back-end
 * server host.
 */
public class GlobalConfigManager {

	private static final String TAG = GlobalConfigManager.class.getSimpleName();

	/**
	 * The singleton instance.
	 */
	private static GlobalConfigManager sInstance;

	/**
	 * The Android preferences.
	 */
	private SharedPreferences mPreferences;

	/**
	 * The preferences file name.
	 */
	private static final String PREF_FILE_NAME = "global_settings";

	private static final String PREF_NAME_SERVER_HOST = "server_host";

	/**
	 * The server host used until another one is saved.
	 */
	private static final String DEFAULT_SERVER_HOST = "http://203.0.113.10:9090";

	/**
	 * Returns the singleton instance.
	 * If you get to this method, it means you forget to call {@link #initialize(Context)}.
	 */
	public static GlobalConfigManager getInstance() {
		if (sInstance == null) Log.e(TAG, "ConfigManager.initiate method not called in the application.");
		return sInstance;
	}

	/**
	 * Initiates this ConfigManager, using information from the passed-in context.
	 *
	 * @param aApplicationContext The Android application context.
	 */
	public static void initialize(Context aApplicationContext) {
		// Calling initialize again replaces the instance. Both instances read the same preferences
		// file, so values saved earlier carry over.
		sInstance = new GlobalConfigManager(aApplicationContext);
	}

	private GlobalConfigManager(Context aApplicationContext) {
		mPreferences = aApplicationContext.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	}

	public void setServerHost(String serverHost){
		// commit writes synchronously, so a getServerHost that follows sees the new value at once.
		mPreferences.edit().putString(PREF_NAME_SERVER_HOST, serverHost).commit();
	}

	public String getServerHost(){
		return mPreferences.getString(PREF_NAME_SERVER_HOST, DEFAULT_SERVER_HOST);
	}
}
