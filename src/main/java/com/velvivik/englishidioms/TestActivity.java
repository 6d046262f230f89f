/*
 * Runs a fixed-length multiple-choice idiom quiz inside a WebView. onCreate loads five parallel
 * string arrays from resources, renders the page for the current position and registers
 * WebAppInterface under the name "Android". That lets the page's goNext and goFirst script
 * functions call back into the static goNext and goFirst here. Those callbacks update the shared
 * static position and score, rebuild the whole page as an HTML string and reload it into the same
 * WebView. Because all state is static, reopening the screen in the same process resumes at the
 * stored position instead of the first question.
 */
package com.velvivik.englishidioms;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class TestActivity extends Activity {

	/**
	 * Held statically so the static callbacks can reload it; it is set only in onCreate, so goNext
	 * and goFirst rely on onCreate having run first.
	 */
	static WebView mWebView;
	/**
	 * Zero-based index into the question arrays; values 0 to 15 show a question and 16 shows the
	 * result page.
	 */
	static int CurrentPosition = 0;
	/**
	 * Count of correct answers since the last reset by goFirst or the wrap-around in goNext.
	 */
	static int rAnsAmount = 0;
	/**
	 * Number of questions per round; each array below needs at least this many entries.
	 */
	static int amountQ = 16;
	
	/**
	 * Parallel arrays indexed by CurrentPosition: the idiom text, its three candidate answers, and
	 * the number (1 to 3) of the correct one, stored as text.
	 */
	public static String[] aQW_List;
	public static String[] aA1_List;
	public static String[] aA2_List;
	public static String[] aA3_List;
	public static String[] rAns_List;


@Override
public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
	
	//setting layout
	setContentView(R.layout.match_game_activity);
	
	// Create the adView
	  AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

	  // Lookup the LinearLayout that holds the ad
	  LinearLayout layout = findViewById(R.id.layout_admob5);

	  // Add the adView to it
	  layout.addView(adView);

	  // Initiate a generic request to load it with an ad
	  adView.loadAd(new AdRequest());

	
	Resources res = this.getResources();

	aQW_List = res.getStringArray(R.array.qw);
	aA1_List = res.getStringArray(R.array.a1);
	aA2_List = res.getStringArray(R.array.a2);
	aA3_List = res.getStringArray(R.array.a3);
	rAns_List = res.getStringArray(R.array.rAns);
	
	String htmlText  = getHtmlText(CurrentPosition);
	
	mWebView = findViewById(R.id.match_game_webview);
	WebSettings webSettings = mWebView.getSettings();
	// The name "Android" must match the object used by the script from getHtmlText_js, or answer
	// taps reach no Java code.
	mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");

	// Script is required because every answer and restart cell triggers its action through an
	// onClick handler.
	webSettings.setJavaScriptEnabled(true);
	webSettings.setDefaultTextEncodingName("utf-8");
	webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
	mWebView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);


}		


/**
 * Ignores its argument and reads CurrentPosition instead, converting it to a one-based number.
 * Values 0 to 15 give 1 to 16 and a question page, 16 gives 17 and the result page, and anything
 * larger matches neither test and returns an empty string. For example, after the sixteenth answer
 * CurrentPosition is 16, pos_n is 17, and the score page is built.
 */
public static String getHtmlText(int position) {
	
	int pos_n = CurrentPosition + 1;
	String htmlText = "";
	
	if (pos_n < amountQ + 1) {
		
		htmlText = getHtmlText_q(pos_n);
	}
	
	if (pos_n == amountQ + 1) {
		
		htmlText = getHtmlText_r(pos_n);
	}
	
	
	return htmlText;
	
}

/**
 * Ignores position and takes the idiom and its three answers from CurrentPosition; each answer
 * cell passes its number 1, 2 or 3 to goNext, which compares it with rAns_List.
 */
public static String getHtmlText_q(int position) {

	String htmlText = "<html>";
	htmlText += "<head>"; 
	htmlText += getHtmlText_js();
	htmlText += "<link rel=\"stylesheet\" " +
			"href=\"file:///android_asset/styles_test.css\"/>"; 
	htmlText += "</head>";
	
	htmlText += "<body>";
	htmlText += "<article>";
	
	htmlText += "<p " +
			"class=\"q2\">"+
			"<br>What does it mean?<br>"+
			"</p>";
	
	//text description 1 
	htmlText += "<p " +
			"class=\"q\">"+
			aQW_List[CurrentPosition]+
			"</p>";
	
	//line
	htmlText += "<hr>";
	
	// line 1 - 3
	htmlText += "<div class=\"table\">";
		htmlText += "<div class=\"cell\" onClick=\"javascript:goNext(1)\">";
			htmlText += aA1_List[CurrentPosition];
		htmlText += "</div>";
	htmlText += "</div>";
	
	htmlText += "<div class=\"table\">";
		htmlText += "<div class=\"cell\" onClick=\"javascript:goNext(2)\">";
			htmlText += aA2_List[CurrentPosition];
		htmlText += "</div>";
	htmlText += "</div>";
	
	htmlText += "<div class=\"table\">";
		htmlText += "<div class=\"cell\" onClick=\"javascript:goNext(3)\">";
			htmlText += aA3_List[CurrentPosition];
		htmlText += "</div>";
	htmlText += "</div>";
	
	//line
	htmlText += "<hr>";
	
	//line - Start Again 
	htmlText += "<div class=\"table2\">";
		// The restart cell resets score and position through goFirst at any point in the round.
		htmlText += "<div class=\"cell\" onClick=\"javascript:goFirst()\">";
			htmlText += "Start again";
		htmlText += "</div>";
	htmlText += "</div>";
	
	//line
	htmlText += "<hr>";
	
	htmlText += "</article>";
	
	htmlText += "</body>";
	htmlText += "</html>";
	
	return htmlText;
	
}

/**
 * Builds a shorter question page with no heading, rules or restart cell, and only the first two
 * answer cells.
 */
public static String getHtmlText_q2(int position) {

	String htmlText = "<html>";
	htmlText += "<head>"; 
	htmlText += getHtmlText_js();
	htmlText += "<link rel=\"stylesheet\" " +
			"href=\"file:///android_asset/styles_test.css\"/>"; 
	htmlText += "</head>";
	
	htmlText += "<body>";
	htmlText += "<article>";
	
	//text description 1 
	htmlText += "<p " +
			"class=\"q\">"+
			aQW_List[CurrentPosition]+
			"</p>";
	
	
	// line 1 - 3
	htmlText += "<div class=\"table\">";
		htmlText += "<div class=\"cell\" onClick=\"javascript:goNext(1)\">";
			htmlText += aA1_List[CurrentPosition];
		htmlText += "</div>";
	htmlText += "</div>";
	
	htmlText += "<div class=\"table\">";
		htmlText += "<div class=\"cell\" onClick=\"javascript:goNext(2)\">";
			htmlText += aA2_List[CurrentPosition];
		htmlText += "</div>";
	htmlText += "</div>";
	
	
	htmlText += "</article>";
	
	htmlText += "</body>";
	htmlText += "</html>";
	
	return htmlText;
	
}

/**
 * Shows the score out of amountQ; its only action is the "Try again" cell, which calls goFirst, so
 * no goNext call is offered from this page.
 */
public static String getHtmlText_r(int position) {
	String htmlText = "<html>";
	htmlText += "<head>"; 
	htmlText += getHtmlText_js();
	htmlText += "<link rel=\"stylesheet\" " +
			"href=\"file:///android_asset/styles_test.css\"/>"; 
	htmlText += "</head>";
	
	htmlText += "<body>";
		htmlText += "<article>";
		
			htmlText += "<br><br><div class=\"table_res\">";
			htmlText += "<div class=\"cell\">";
		
			htmlText += "Your result:<br>";
			htmlText += "<font color=\"#006400\">";
			htmlText += rAnsAmount;
			htmlText += "</font>"; 
			htmlText += " correct answers from ";
			htmlText += amountQ;
			htmlText += "</div>";
			htmlText += "</div>";
	
			htmlText += "<br>";
	
			htmlText += "<div class=\"table2\">";
			htmlText += "<div class=\"cell\" onClick=\"javascript:goFirst()\">";
			htmlText += "Try again";
			htmlText += "</div>";
			htmlText += "</div>";
		
		htmlText += "</article>";
	htmlText += "</body>";
	htmlText += "</html>";
	
	return htmlText;
	
}

/**
 * Script block shared by every page; goNext and goFirst only forward to the same-named methods of
 * the object registered as "Android".
 */
public static String getHtmlText_js() {
	
	String htmlText_js = "<script type=\"text/javascript\">";
	
	htmlText_js += "function goNext(pId) {";
	htmlText_js += "Android.goNext(pId);}";
	
	htmlText_js += "function goFirst() {";
	htmlText_js += "Android.goFirst();}";
	
	htmlText_js += "</script>";
	
return htmlText_js;
}

/**
 * Scores the answer against the current question before advancing, so the check must read
 * CurrentPosition before the increment. For example, at position 3 with rAns_List[3] equal to "2",
 * answer 2 adds one point, then the position becomes 4 and the fifth question is shown.
 */
public static void goNext(int answer) {

	String correctAnswer = rAns_List[CurrentPosition];
	// Integer.parseInt throws NumberFormatException if the stored answer is not a plain integer.
	if (answer  == Integer.parseInt(correctAnswer)) {
		rAnsAmount = rAnsAmount + 1; 
	}
	
	CurrentPosition = CurrentPosition + 1;
	// Wraps around only when the position reaches amountQ + 2, that is 18; the result page at 16
	// has no answer cells, so from there a round restarts through goFirst.
	if (CurrentPosition == amountQ + 2) {
		//first
		CurrentPosition = 0;
		rAnsAmount = 0;
	}

	String htmlText  = getHtmlText(CurrentPosition);
	mWebView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
}

/**
 * Resets score and position together so the score shown at the end covers a single round.
 */
public static void goFirst() {

	//first
	CurrentPosition = 0;
	rAnsAmount = 0;

	String htmlText  = getHtmlText(CurrentPosition);
	mWebView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
}
}
