/*
 * Shows a page about other apps: it adds an ad banner to layout_admob2, then loads the HTML from
 * Model.getHTMLText_OtherApp into a WebView with JavaScript enabled.
 */
package com.velvivik.englishidioms;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class OtherApp_Activity  extends Activity {
    WebView mWebView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherapp_activity);
        Resources res = getResources();

        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

        LinearLayout layout = findViewById(R.id.layout_admob2);
        layout.addView(adView);



        adView.loadAd(new AdRequest());


        String html_text = Model.getHTMLText_OtherApp(res);
        mWebView = findViewById(R.id.webview_otherapp);
        mWebView.getSettings().setJavaScriptEnabled(true);

        // With a null base URL the page gets an about:blank origin, so relative references in the
        // HTML do not resolve against the app's assets.
        mWebView.loadDataWithBaseURL(null, html_text, "text/html", "UTF-8", null);






    }



}
