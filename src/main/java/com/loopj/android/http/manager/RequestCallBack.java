/*
 * Redeclares onStart, onSuccess and onFailure of AsyncHttpResponseHandler as abstract, so every
 * concrete subclass must implement all three callbacks.
 */
package com.loopj.android.http.manager;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class RequestCallBack extends AsyncHttpResponseHandler {
    @Override
    public abstract void onStart();


    @Override
    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    @Override
    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
