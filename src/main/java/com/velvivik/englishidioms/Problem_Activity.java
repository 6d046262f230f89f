/*
 * Builds a plain-text email from the screen's subject, main and additional text fields when the
 * submit button is pressed, then lets the user choose an app to send it; the fields are looked up
 * once in onCreate and read only at click time.
 */
package com.velvivik.englishidioms;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Problem_Activity extends Activity implements View.OnClickListener {

	EditText emailtext;
	EditText emailtext2;
	Button submit;
	EditText subject;
	Resources res;
	
String address= "support@mail.example";
String resolution= " Desired Resolution: ";
String subjectPrefix = " English Idioms Free Problem ";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problem);
		
		// These lookups must follow setContentView, since before it the views do not exist and
		// findViewById returns null.
		submit=findViewById(R.id.SubmitButton);
		subject= findViewById(R.id.editText_subject);
		emailtext= findViewById(R.id.editText_main);
		emailtext2= findViewById(R.id.editText_add);

		
		submit.setOnClickListener(new View.OnClickListener() {
			
	
			@Override
			public void onClick(View v) {
				Intent emailIntent= new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{address});
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subjectPrefix+subject.getText().toString());
				// Body is the main text, then the resolution label, then the additional text, so
				// "Crash" and "Fix" give "Crash Desired Resolution: Fix".
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailtext.getText().toString()+resolution+emailtext2.getText().toString());
				startActivity(Intent.createChooser(emailIntent,"Отправка письма..."));
			}	
		  
		});
		
		
	}

	
	@Override
	public void onClick(View v) {
		
	}
}
