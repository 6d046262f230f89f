/*
 * Displays the selected idiom's card in a WebView, built from Model.getHTMLText, with a
 * WebAppInterface that page scripts reach as "Android". The WebView and Resources are kept in
 * static fields and the WebView is handed to Model, so refresh can rebuild the page later; refresh
 * needs onCreate to have run first.
 */
package com.velvivik.englishidioms;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class Card_Activity extends Activity {
    final static String LOG_TAG = "myLogs";
    static WebView mWebView;
    static Resources res;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_activity);

        res = getResources();
        String  html_text = Model.getHTMLText(res);

        mWebView = findViewById(R.id.webview);
        Model.setWeb(mWebView);


        // Registered before the page loads so its scripts can call it from the start.
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.loadDataWithBaseURL(null, html_text, "text/html", "UTF-8", null);
    }





    public static void refresh() {
        Log.d(LOG_TAG, "myLogs--- CardActivity refresh start ---" );
        String  html_text = Model.getHTMLText(res);

        mWebView.loadDataWithBaseURL(null, html_text, "text/html", "UTF-8", null);



        Log.d(LOG_TAG, "myLogs--- CardActivity refresh finish ---" );
    }
}
