/*
 * Help screen whose two buttons share one click handler: one opens the app's store listing and the
 * other opens Problem_Activity.
 */
package com.velvivik.englishidioms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class HelpActivity extends Activity implements View.OnClickListener  {

    public int CurrentMode = 0;


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_ativity);


        Button LikeButton = findViewById(R.id.LikeButton);
        LikeButton.setOnClickListener(this);


        Button ProblemButton = findViewById(R.id.ProblemButton);
        ProblemButton.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; both buttons were registered with this handler
        // in onCreate.
        switch (v.getId()) {

            case R.id.LikeButton:
                Uri market = Uri.parse("market://details?id=com.velvivik.englishidioms");
                Intent intent = new Intent(Intent.ACTION_VIEW, market);
                // With no store app to take the link, the tap does nothing.
                try { startActivity(intent); } catch (ActivityNotFoundException e) { }
                break;

            case R.id.ProblemButton:
                // Reuses the intent variable declared in the earlier case, because all case labels
                // share one switch block scope; it is assigned a new Intent here.
                intent = new Intent();
                intent.setClass(this, Problem_Activity.class);
                startActivity(intent);
                break;

        }
    }



}
