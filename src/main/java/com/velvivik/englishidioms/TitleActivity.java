/*
 * Main menu screen: onCreate builds a Model from the activity and its resources and registers
 * itself as the click listener for all seven buttons. onClick picks the action by the clicked
 * view's id, either starting one of the app's own screens by explicit class or sending a market:
 * link to an installed store app.
 */
package com.velvivik.englishidioms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class TitleActivity extends Activity implements View.OnClickListener {

	
	/**
	 * Created in onCreate and kept for the lifetime of this activity.
	 */
	Model mModel;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	//setting layout
	setContentView(R.layout.title_ativity);
	
	//getting resources
	Resources res = this.getResources();

	
	//getting model
	mModel = new Model(this,res);
	
	// creating buttons
	Button btnIdioms = findViewById(R.id.btn_idioms);
	// Every button shares this one listener, so each id also needs a case in onClick, or its tap
	// is ignored.
	btnIdioms.setOnClickListener(this);

	Button btnAnagram = findViewById(R.id.btn_anagram);
	btnAnagram.setOnClickListener(this);
	
	Button btnMatchGame = findViewById(R.id.btn_match_game);
	btnMatchGame.setOnClickListener(this);
	
	Button btnW_idioms = findViewById(R.id.btn_widget);
	btnW_idioms.setOnClickListener(this);

	Button btnGetFullVersion = findViewById(R.id.btn_getfullversion);
	btnGetFullVersion.setOnClickListener(this);
		
	Button btnFeedBack = findViewById(R.id.btn_feedback);
	btnFeedBack.setOnClickListener(this);
		
	Button btnMoreapp = findViewById(R.id.btn_moreapp);
	btnMoreapp.setOnClickListener(this);
		
}

@Override
public void onClick(View v) {
	
	// Dispatches on resource ids; an id with no matching case leaves the switch without doing
	// anything.
	switch (v.getId()) {
	
		// Explicit intents name the target class directly, so each target must be declared in the
		// app manifest or startActivity throws ActivityNotFoundException.
		case R.id.btn_idioms:
			
			Intent intentIdioms = new Intent();
			intentIdioms.setClass(this, EPV_Main_Activity.class);
			startActivity(intentIdioms);
			
			break;
		case R.id.btn_anagram:
		
			Intent intentAnagram = new Intent();
			intentAnagram.setClass(this, Other_Activity.class);
			startActivity(intentAnagram);
			
			break;
			
		case R.id.btn_match_game:
		
			Intent intentTest = new Intent();
			intentTest.setClass(this, TestActivity.class);
			startActivity(intentTest);
		
			break;

		case R.id.btn_widget:
			
			  // A market: URI needs an installed store app to resolve it. If none does,
			  // startActivity throws ActivityNotFoundException, and the tap does nothing.
			  Uri marketUri = 
              Uri.parse("market://details?id=com.example.englishidiomswidget");
			  Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			  try { startActivity(marketIntent); } catch (ActivityNotFoundException e) { }
		
			break;
			
		case R.id.btn_getfullversion:
			
			  // Same pattern as the widget button: if no store app handles the link, the exception
			  // is swallowed and the tap has no effect.
			  Uri marketUri2 = 
              Uri.parse("market://details?id=com.example.englishidiomsp");
			  Intent marketIntent2 = new Intent(Intent.ACTION_VIEW, marketUri2);
			  try { startActivity(marketIntent2); } catch (ActivityNotFoundException e) { }
		
			break;
			
		case R.id.btn_feedback:
			
			Intent intentFeedBack = new Intent();
			intentFeedBack.setClass(this, HelpActivity.class);
			startActivity(intentFeedBack);
			
			break;
			
			
		case R.id.btn_moreapp:
			
			Intent intentMoreapp = new Intent();
			intentMoreapp.setClass(this, OtherApp_Activity.class);
			startActivity(intentMoreapp);
			
			break;

			
	}
}

	
}
