/*
 * Shows every idiom in one filterable list. onCreate loads 26 per-letter string-array resources,
 * merges them in A-to-Z order into one array, and backs a ListView with it. Typing in the text box
 * filters the list; tapping an entry selects it in Model, reloads the shared card WebView and
 * switches to the card tab.
 */
package com.velvivik.englishidioms;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

public class MainActivity extends Activity {


    private ListView lv;
    private EditText et;


    ArrayAdapter<String> adapter;

    /**
     * The merge buffer: the sum of all 26 letter arrays must not exceed its size, or the merge
     * throws ArrayIndexOutOfBoundsException. onCreate cuts it to the merged count, so no null
     * entry reaches the adapter, which can neither display nor filter one.
     */
    public String[] mName_General_List = new String[3472];

    /**
     * Each letter's array is filled from resources in onCreate; the merge loop below copies them
     * in turn into the merge buffer.
     */
    public String[] mName_A_List;
    public String[] mName_B_List;
    public String[] mName_C_List;
    public String[] mName_D_List;
    public String[] mName_E_List;
    public String[] mName_F_List;
    public String[] mName_G_List;
    public String[] mName_H_List;
    public String[] mName_I_List;
    public String[] mName_J_List;
    public String[] mName_K_List;
    public String[] mName_L_List;
    public String[] mName_M_List;
    public String[] mName_N_List;
    public String[] mName_O_List;
    public String[] mName_P_List;
    public String[] mName_Q_List;
    public String[] mName_R_List;
    public String[] mName_S_List;
    public String[] mName_T_List;
    public String[] mName_U_List;
    public String[] mName_V_List;
    public String[] mName_W_List;
    public String[] mName_X_List;
    public String[] mName_Y_List;
    public String[] mName_Z_List;







    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        Resources res = getResources();

        mName_A_List = res.getStringArray(R.array.a_list);
        mName_B_List = res.getStringArray(R.array.b_list);
        mName_C_List = res.getStringArray(R.array.c_list);
        mName_D_List = res.getStringArray(R.array.d_list);
        mName_E_List = res.getStringArray(R.array.e_list);
        mName_F_List = res.getStringArray(R.array.f_list);
        mName_G_List = res.getStringArray(R.array.g_list);
        mName_H_List = res.getStringArray(R.array.h_list);
        mName_I_List = res.getStringArray(R.array.i_list);
        mName_J_List = res.getStringArray(R.array.j_list);
        mName_K_List = res.getStringArray(R.array.k_list);
        mName_L_List = res.getStringArray(R.array.l_list);
        mName_M_List = res.getStringArray(R.array.m_list);
        mName_N_List = res.getStringArray(R.array.n_list);
        mName_O_List = res.getStringArray(R.array.o_list);
        mName_P_List = res.getStringArray(R.array.p_list);
        mName_Q_List = res.getStringArray(R.array.q_list);
        mName_R_List = res.getStringArray(R.array.r_list);
        mName_S_List = res.getStringArray(R.array.s_list);
        mName_T_List = res.getStringArray(R.array.t_list);
        mName_U_List = res.getStringArray(R.array.u_list);
        mName_V_List = res.getStringArray(R.array.v_list);
        mName_W_List = res.getStringArray(R.array.w_list);
        mName_X_List = res.getStringArray(R.array.x_list);
        mName_Y_List = res.getStringArray(R.array.y_list);
        mName_Z_List = res.getStringArray(R.array.z_list);


        // s numbers the letters 1 to 26 and picks the source array in each chain of ifs; sd is the
        // buffer offset where the current letter starts.
        int s = 1;
        int sd=0;
        // The s==1 branch replaces this on the first pass, so the starting value has no effect.
        int l = mName_A_List.length;
        do {
            if (s==1){ l = mName_A_List.length;}
            if (s==2){ l = mName_B_List.length;}
            if (s==3){ l = mName_C_List.length;}
            if (s==4){ l = mName_D_List.length;}
            if (s==5){ l = mName_E_List.length;}
            if (s==6){ l = mName_F_List.length;}
            if (s==7){ l = mName_G_List.length;}
            if (s==8){ l = mName_H_List.length;}
            if (s==9){ l = mName_I_List.length;}
            if (s==10){ l = mName_J_List.length;}
            if (s==11){ l = mName_K_List.length;}
            if (s==12){ l = mName_L_List.length;}
            if (s==13){ l = mName_M_List.length;}
            if (s==14){ l = mName_N_List.length;}
            if (s==15){ l = mName_O_List.length;}
            if (s==16){ l = mName_P_List.length;}
            if (s==17){ l = mName_Q_List.length;}
            if (s==18){ l = mName_R_List.length;}
            if (s==19){ l = mName_S_List.length;}
            if (s==20){ l = mName_T_List.length;}
            if (s==21){ l = mName_U_List.length;}
            if (s==22){ l = mName_V_List.length;}
            if (s==23){ l = mName_W_List.length;}
            if (s==24){ l = mName_X_List.length;}
            if (s==25){ l = mName_Y_List.length;}
            if (s==26){ l = mName_Z_List.length;}
            // i restarts at 0 for every letter. Because the body runs before the test, each letter
            // array needs at least one entry: an empty one still reads index 0 and throws
            // ArrayIndexOutOfBoundsException.
            int i=0;
            do {

                // Entry i of the current letter goes to slot i+sd. Example: with 3 A entries and 2
                // B entries, A fills slots 0 to 2, sd becomes 3, and B fills slots 3 and 4.
                if (s==1){ mName_General_List[i+sd] = mName_A_List[i];}
                if (s==2){ mName_General_List[i+sd] = mName_B_List[i];}
                if (s==3){ mName_General_List[i+sd] = mName_C_List[i];}
                if (s==4){ mName_General_List[i+sd] = mName_D_List[i];}
                if (s==5){ mName_General_List[i+sd] = mName_E_List[i];}
                if (s==6){ mName_General_List[i+sd] = mName_F_List[i];}
                if (s==7){ mName_General_List[i+sd] = mName_G_List[i];}
                if (s==8){ mName_General_List[i+sd] = mName_H_List[i];}
                if (s==9){ mName_General_List[i+sd] = mName_I_List[i];}
                if (s==10){ mName_General_List[i+sd] = mName_J_List[i];}
                if (s==11){ mName_General_List[i+sd] = mName_K_List[i];}
                if (s==12){ mName_General_List[i+sd] = mName_L_List[i];}
                if (s==13){ mName_General_List[i+sd] = mName_M_List[i];}
                if (s==14){ mName_General_List[i+sd] = mName_N_List[i];}
                if (s==15){ mName_General_List[i+sd] = mName_O_List[i];}
                if (s==16){ mName_General_List[i+sd] = mName_P_List[i];}
                if (s==17){ mName_General_List[i+sd] = mName_Q_List[i];}
                if (s==18){ mName_General_List[i+sd] = mName_R_List[i];}
                if (s==19){ mName_General_List[i+sd] = mName_S_List[i];}
                if (s==20){ mName_General_List[i+sd] = mName_T_List[i];}
                if (s==21){ mName_General_List[i+sd] = mName_U_List[i];}
                if (s==22){ mName_General_List[i+sd] = mName_V_List[i];}
                if (s==23){ mName_General_List[i+sd] = mName_W_List[i];}
                if (s==24){ mName_General_List[i+sd] = mName_X_List[i];}
                if (s==25){ mName_General_List[i+sd] = mName_Y_List[i];}
                if (s==26){ mName_General_List[i+sd] = mName_Z_List[i];}



            } while (++i<l);
            // The inner loop ends with i equal to l, so sd grows by the letter's count; after Z it
            // holds the total, 5 in the example.
            sd=sd+i;
        } while (++s<=26);
        mName_General_List = java.util.Arrays.copyOf(mName_General_List, sd);






        lv = findViewById(R.id.ListView01);
        et = findViewById(R.id.EditText01);


        // Given an array, ArrayAdapter wraps it in a fixed-size list, so add or remove on this
        // adapter throws UnsupportedOperationException, while filtering still works.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mName_General_List);
        lv.setAdapter(adapter);


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


                Resources res = getResources();

                // The row's text is used rather than position, because after filtering the
                // position counts within the filtered rows, not within mName_General_List.
                TextView textView = (TextView) v;
                String mStringTemp = textView.getText().toString();

                Model.setItemId(mStringTemp, res);

                String html_text = Model.getHTMLText(res);
                WebView mWebView = Model.getWeb();
                // Card_Activity hands its WebView to Model.setWeb in onCreate, and
                // EPV_Main_Activity visits the card tab at startup so that has happened before any
                // tap. The asset card.html serves as base URL for relative references.
                mWebView.loadDataWithBaseURL("file:///android_asset/card.html", html_text, null, null, null);

                TabHost tabHost = Model.getTab();
                // Index 2 is the card tab, added third in EPV_Main_Activity. With no TabHost in
                // Model, the card reloads but the tab stays put.
                if (tabHost != null) {
                    tabHost.setCurrentTab(2);
                }


            }
        });


        et.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // ArrayAdapter's filter runs off the main thread. It keeps entries whose text, or any
            // space-separated word in it, starts with the typed text, ignoring case; an empty box
            // restores the full list.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MainActivity.this.adapter.getFilter().filter(s);
            }
        });


    }
}
