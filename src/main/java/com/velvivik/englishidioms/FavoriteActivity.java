/*
 * Lists favourite idioms with a text filter. Tapping an entry selects it in Model, rebuilds the
 * card page in the shared WebView and switches to the card tab. The list is a copy of Model's
 * favourites. Static list view, adapter and context let refresh rebuild it after the favourites
 * change, so refresh depends on onCreate having run.
 */
package com.velvivik.englishidioms;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

public class FavoriteActivity extends Activity {


    private static ListView lv;
    private static EditText et;

    static ArrayAdapter<String> adapter;



    public static ArrayList<String> mName_General_List;
    final static String LOG_TAG = "myLogs";

    static Context mContext;
    static Context mContext2;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        mContext = getApplicationContext();
        mContext2 = this;

        // A shallow ArrayList copy, so the adapter works on its own list rather than on Model's.
        mName_General_List = (ArrayList)Model.getFavoriteList().clone();









        lv = findViewById(R.id.ListView_f);
        et = findViewById(R.id.EditText_f);


        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mName_General_List);
        lv.setAdapter(adapter);


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


                Resources res = getResources();

                // The row's own text is used, not the position, because after filtering the
                // position counts within the filtered rows.
                TextView textView = (TextView) v;
                String mStringTemp = textView.getText().toString();

                Model.setItemId(mStringTemp, res);

                String html_text = Model.getHTMLText(res);
                WebView mWebView = Model.getWeb();
                // The asset card.html is the base URL, so relative references in the HTML resolve
                // against the app's assets.
                mWebView.loadDataWithBaseURL("file:///android_asset/card.html", html_text, null, null, null);

                TabHost tabHost = Model.getTab();
                // Without a TabHost in Model the card still reloads but the visible tab stays the
                // same.
                if (tabHost != null)
                {
                    tabHost.setCurrentTab(2);
                }


            }
        });


        et.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the static adapter field, so after refresh replaces the adapter, later
                // typing filters the new one; text already in the box is not reapplied until it
                // changes.
                adapter.getFilter().filter(s);
            }
        });
    }



    /**
     * Must be called after onCreate, because it uses the static context and list view set there.
     */
    public static void refresh() {
        Log.d(LOG_TAG, "myLogs--- FavoriteActivity refresh start ---" );
        ArrayList<String> m_List  = (ArrayList)Model.getFavoriteList().clone();

        // A fresh copy of Model's favourites, wrapped in a new adapter instead of changing the old
        // list in place.
        adapter = new ArrayAdapter<String>(mContext2, android.R.layout.simple_list_item_1, m_List);


        Log.d(LOG_TAG, "myLogs--- FavoriteActivity refresh middle ---" );

        lv.setAdapter(adapter);

        Log.d(LOG_TAG, "myLogs--- FavoriteActivity refresh finish ---" );

    }
}
