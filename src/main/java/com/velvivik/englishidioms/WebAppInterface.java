/*
 * Bridge object that a WebView exposes to page script; each annotated method forwards a call from
 * the page to static methods of Model or TestActivity, or shows a toast using the stored context.
 */
package com.velvivik.englishidioms;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {
	
  final static String LOG_TAG = "myLogs";	
	
	
    /**
     * Used only to create toasts.
     */
    Context mContext;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
        mContext = c;
    }
	    
  	@JavascriptInterface
  	public void showToast(String toast) {
  		
  		Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
  		
      }
  	
  	@JavascriptInterface
    public void goNextP() {
  		
  		Model.nextPhrase();
  		
      }
  	
  	@JavascriptInterface
	public void changeFavorite(String pId, String pNewMark) {
    
	Log.d(LOG_TAG, "myLogs--- Change favorite (webApp)--- ");
    Log.d(LOG_TAG, "myLogs--- update database ---" );
    Log.d(LOG_TAG, "myLogs--- new favorite---" + pId + " " + pNewMark);
    
	Model.changeFavorite(pId, pNewMark);
	
  }
  	
  	@JavascriptInterface
    public void goNext(String pId) {

  	// The page passes the answer number as a string; Integer.parseInt throws NumberFormatException
  	// for anything non-numeric.
  	TestActivity.goNext(Integer.parseInt(pId));
	         
    }
  	
  	@JavascriptInterface
    public void goFirst() {
  	
  	TestActivity.goFirst();
	         
    }
  	

}
