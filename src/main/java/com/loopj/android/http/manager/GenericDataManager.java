/*
 * Wraps one shared AsyncHttpClient behind a singleton that prefixes relative URLs with a server
 * host. initialize must run before getInstance; otherwise getInstance logs an error and returns
 * null. get and most post overloads build the URL as host, then File.separator, then the relative
 * path, and pass the caller's handler straight to the client, which reports results through it.
 * The post overload that takes a String payload instead sends its URL unchanged, with that payload
 * as a single form field.
 */
package com.loopj.android.http.manager;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class GenericDataManager {

    private static final String TAG = GenericDataManager.class.getSimpleName();
    /**
     * The singleton instance.
     */
    private static GenericDataManager sInstance;

    private final String mServerHost;
    /**
     * Static and shared, so every instance, including one replaced by a later initialize call,
     * sends through the same client and timeout.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    static {
        // Runs once when the class loads, before any instance exists, so the 10000 ms timeout
        // applies to every request made here.
        client.setTimeout(10000);
    }


    /**
     * Returns the singleton instance. If you get to this method, it means you forget to call initiate.
     */
    public static GenericDataManager getInstance() {
        if (sInstance == null) Log.e(TAG, "ConfigManager.initiate method not called in the application.");
        return sInstance;
    }

    /**
     * Initiates this GenericDataManager with the server host used as URL prefix.
     *
     * @param aApplicationContext The Android application context.
     * @param serverHost The server host prepended to relative URLs.
     */
    public static void initialize(Context aApplicationContext,String serverHost) {
        // A second call replaces the instance and its host for every later getInstance caller.
        sInstance = new GenericDataManager(aApplicationContext,serverHost);
    }

    /**
     * Constructor.
     *
     * @param aApplicationContext The Android application context.
     * @param serverHost The server host prepended to relative URLs.
     */
    private GenericDataManager(Context aApplicationContext,String serverHost) {
        // Only the host is kept; the context is not stored.
        this.mServerHost = serverHost;

    }

    public void get(String urlString,RequestParams mParams,AsyncHttpResponseHandler handler){
        Log.i(TAG,"url："+"--->"+mServerHost+File.separator+urlString);
        // With host "H" and urlString "mobile/listType", the request goes to "H/mobile/listType",
        // since File.separator is "/" on Android.
        client.get(mServerHost+File.separator+urlString,mParams,handler);
    }
    // Posts to the given URL as is, without the server host prefix.
    public void post(String urlString,String mParams,AsyncHttpResponseHandler handler){
        // The payload string becomes the one form field "param", with no other fields.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("param",mParams);
        client.post(urlString, mRequestParams, handler);
    }
    public void post(String urlString,RequestParams mParams,AsyncHttpResponseHandler handler){
        Log.i(TAG,"url："+"--->"+mServerHost+File.separator+urlString);
        client.post(mServerHost+File.separator+urlString,mParams,handler);
    }
    public void post(String urlString,AsyncHttpResponseHandler handler){
        Log.i(TAG,"url："+"--->"+mServerHost+File.separator+urlString);
        // Sends a post with no body parameters.
        client.post(mServerHost+File.separator+urlString,handler);
    }


    public void post(String urlString,int posterId,int ptPicId,String filePath,AsyncHttpResponseHandler handler) {
        RequestParams mParams = new RequestParams();
        // posterId and ptPicId are sent as their int values alongside the file part.
        mParams.put("posterId",posterId);
        mParams.put("ptPicId",ptPicId);
        try {
            mParams.put("picFiles",new File(filePath));
        } catch (FileNotFoundException e) {
            // A missing file is reported through onFailure with status 0 and null headers and
            // body, and no request is sent.
            handler.onFailure(0, null, null, e);
            return;
        }
        client.post(mServerHost+File.separator+urlString,mParams,handler);
    }
}
