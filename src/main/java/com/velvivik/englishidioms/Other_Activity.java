package com.velvivik.englishidioms;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Other_Activity  extends Activity {
	final static String LOG_TAG = "myLogs";
	/**
	 * Static so refresh() can reach them without an instance; both stay null until onCreate runs,
	 * so calling refresh() earlier throws.
	 */
	public static Resources res;
	static WebView mWebView_0;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_activity);

		 res = getResources();
		 
		    // Create the adView
		    AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		    LinearLayout layout = findViewById(R.id.layout_admob3);
		    layout.addView(adView);
		    // Initiate a generic request to load it with an ad
		    adView.loadAd(new AdRequest());   
		    
			
		 
			String html_text_0 = Model.getHTMLText_Game(res);

			 mWebView_0 = findViewById(R.id.webview_0);
			 
			 // Page scripts reach WebAppInterface as window.Android, so renaming it breaks those
			 // calls.
			 mWebView_0.addJavascriptInterface(new WebAppInterface(this), "Android");
			 
			 // Without JavaScript the page script never runs and the interface above goes unused.
			 mWebView_0.getSettings().setJavaScriptEnabled(true);

			 mWebView_0.loadDataWithBaseURL(null, html_text_0, "text/html", "UTF-8", null);
			 
			 // параметры:
			 // - адрес, который становится base uri, к нему будет прибавлятся адрес src=xxx
			 // - сам текст нашего файла
			 // - mime type
			 // - кодировка
			 // - адрес для истории, не задаём = null
			 
			 
	}

	
	
	/**
	 * Rebuilds the page from Model and reloads it into the WebView set by the most recent
	 * onCreate.
	 */
	public static void refresh(){
		String html_text_0 = Model.getHTMLText_Game(res);
			 // параметры:
			 // - адрес, который становится base uri, к нему будет прибавлятся адрес src=xxx
			 // - сам текст нашего файла
			 // - mime type
			 // - кодировка
			 // - адрес для истории, не задаём = null
		 mWebView_0.loadDataWithBaseURL(null, html_text_0, "text/html", "UTF-8", null);
		
	}
	
	
	
}
