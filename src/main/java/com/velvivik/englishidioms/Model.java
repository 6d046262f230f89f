/*
 * Loads every idiom from per-letter string resources into one flat list, keeps the user's favorite
 * idioms in a one-column SQLite table with an in-memory copy, and builds the HTML pages shown in
 * WebViews: an idiom card, an anagram game and a fixed page of links. Nearly all state is static
 * and shared: General_List, the favorites list, and the current letter index, item index and name
 * that setItemId sets and getText reads. The constructor must fill General_List before loading
 * favorites, because each stored name is mapped back through it. Pages call back into the app
 * through a script object named Android, for the favorite toggle and for the next game phrase.
 */
package com.velvivik.englishidioms;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.Random;

/**
 * Only mContext is per-instance; building a second Model replaces the shared dbHelper and reloads
 * General_List and the favorites for every caller.
 */
public class Model {
    
	// взаимодействие с БД
    private static final String MASTER_TABLE_NAME= "tb_favorite_list";
    private static final String DB_NAME = "english_idioms_db.sqlite3";
    /**
     * onUpgrade does nothing, so raising this version leaves the table as it is.
     */
    private static final int DB_VERSION = 1;
    
    private static final String FIELD_NAME = "f_favorite_idiom";   
    
    /**
     * Read only by init_bd, which needs a Context to open the database.
     */
    Context mContext; 
    
    /**
     * Favorites in their General_List spelling, apostrophes kept. getInfo fills it, changeFavorite
     * edits it, and getHTMLText and getFavoriteList read it.
     */
    static ArrayList<String> idiomTextArr = new ArrayList<String>();
    
    /**
     * Written as an HTML character reference and used as the text of the favorite link in
     * getHTMLText.
     */
    public static String simb_favorite= "&#9733;";

    /**
     * Letter index from 0 for a to 25 for z, set by setItemId; getText uses it to pick which four
     * resource arrays to read.
     */
    public static Integer ListGroupId= 0;
    /**
     * Position of the current idiom inside its letter list; getText reuses the same position in
     * the definition and category arrays.
     */
    public static Integer ItemGroupId= 0;
    public static Integer ItemId= 0;
    /**
     * The idiom exactly as passed to setItemId, shown as the card heading and compared against
     * favorites.
     */
    public static String ItemName= "";
    public static String Letter= "";
    
   	static ContentValues cv;
	static final String LOG_TAG ="myLogs";
	static DBHelper dbHelper;
    
    /**
     * Range 0 to 36, set by setCategoryId from a category name.
     */
    public static Integer CategoryId = 0;
    
    public static String info= "";
    
    public static String a = "a";
    public static String b = "b";
    public static String c = "c";
    public static String d = "d";
    public static String e = "e";
    public static String f = "f";
    public static String g = "g";
    public static String h = "h";
    public static String i = "i";
    public static String j = "j";
    public static String k = "k";
    public static String l = "l";
    public static String m = "m";
    public static String n = "n";
    public static String o = "o";
    public static String p = "p";
    public static String q = "q";
    public static String r = "r";
    public static String s = "s";
    public static String t = "t";
    public static String u = "u";
    public static String v = "v";
    public static String w = "w";
    public static String x = "x";
    public static String y = "y";
    public static String z = "z";
    
    /**
     * idiom_text1 holds the phrase getRandomPhrase last chose, in its resource spelling;
     * idiom_text2 holds the definition getText last produced. Both keep these defaults until those
     * methods first run.
     */
    public static String idiom_text1 = "idiom";
    public static String idiom_text2 = "idiom text";
    
    /**
     * Written and read only through setCategoryState and getCategoryState.
     */
    public static Integer CategoryState = 0;
    
    /**
     * Kept here only so other code can reach these views through the static getters and setters.
     */
    private static TabHost tabHost;
    private static WebView mWebView;
     
    /**
     * Holds all 26 letter arrays end to end, a first and z last. Their combined length must not
     * exceed 3472 or formGeneralList throws ArrayIndexOutOfBoundsException. formGeneralList cuts
     * it to the combined length, so find_correct_idiom reads no empty slot.
     */
    public static String[] General_List = new String[3472];
    
    /**
     * The order matters: formGeneralList fills General_List first, because init_bd calls getInfo,
     * which maps each stored favorite through find_correct_idiom over that list.
     */
    public Model(Context pContext, Resources res) {
        mContext = pContext;        
        formGeneralList(res);
      	init_bd(res);
      	
     }	 
    
    /**
     * Returns the shared array itself, so a caller that writes into it changes what
     * find_correct_idiom searches.
     */
    public static String[] get_General_List(){
    	return General_List;
    }
    
    /**
     * Copies the 26 letter lists into General_List in order a to z, then trims the array. A second
     * call writes into the already-trimmed array, so it fits only while the combined length is
     * unchanged.
     */
    public static void formGeneralList(Resources res){
        
        String[] mName_A_List= res.getStringArray(R.array.a_list);
        String[] mName_B_List= res.getStringArray(R.array.b_list);
        String[] mName_C_List= res.getStringArray(R.array.c_list);
        String[] mName_D_List= res.getStringArray(R.array.d_list);
        String[] mName_E_List= res.getStringArray(R.array.e_list);
        String[] mName_F_List= res.getStringArray(R.array.f_list);
        String[] mName_G_List= res.getStringArray(R.array.g_list);
        String[] mName_H_List= res.getStringArray(R.array.h_list);
        String[] mName_I_List= res.getStringArray(R.array.i_list);
        String[] mName_J_List= res.getStringArray(R.array.j_list);
        String[] mName_K_List= res.getStringArray(R.array.k_list);
        String[] mName_L_List= res.getStringArray(R.array.l_list);
        String[] mName_M_List= res.getStringArray(R.array.m_list);
        String[] mName_N_List= res.getStringArray(R.array.n_list);
        String[] mName_O_List= res.getStringArray(R.array.o_list);
        String[] mName_P_List= res.getStringArray(R.array.p_list);
        String[] mName_Q_List= res.getStringArray(R.array.q_list);
        String[] mName_R_List= res.getStringArray(R.array.r_list);
        String[] mName_S_List= res.getStringArray(R.array.s_list);
        String[] mName_T_List= res.getStringArray(R.array.t_list);
        String[] mName_U_List= res.getStringArray(R.array.u_list);
        String[] mName_V_List= res.getStringArray(R.array.v_list);
        String[] mName_W_List= res.getStringArray(R.array.w_list);
        String[] mName_X_List= res.getStringArray(R.array.x_list);
        String[] mName_Y_List= res.getStringArray(R.array.y_list);
        String[] mName_Z_List= res.getStringArray(R.array.z_list);
        
        // добавить общий список        
        int k=0;
        int j,i;
        
        int l= mName_A_List.length;
        // i runs 1 to 26; each if-chain below picks the list for letter i, so a is 1 and z is 26.
        for (i=1; i<=26; i++){

        	if (i==1) {l= mName_A_List.length;}
        	if (i==2) {l= mName_B_List.length;}
        	if (i==3) {l= mName_C_List.length;}
        	if (i==4) {l= mName_D_List.length;}
        	if (i==5) {l= mName_E_List.length;}
        	if (i==6) {l= mName_F_List.length;}
        	if (i==7) {l= mName_G_List.length;}
        	if (i==8) {l= mName_H_List.length;}
        	if (i==9) {l= mName_I_List.length;}
        	if (i==10) {l= mName_J_List.length;}
        	if (i==11) {l= mName_K_List.length;}
        	if (i==12) {l= mName_L_List.length;}
        	if (i==13) {l= mName_M_List.length;}
        	if (i==14) {l= mName_N_List.length;}
        	if (i==15) {l= mName_O_List.length;}
        	if (i==16) {l= mName_P_List.length;}
        	if (i==17) {l= mName_Q_List.length;}
        	if (i==18) {l= mName_R_List.length;}
        	if (i==19) {l= mName_S_List.length;}
        	if (i==20) {l= mName_T_List.length;}
        	if (i==21) {l= mName_U_List.length;}
        	if (i==22) {l= mName_V_List.length;}
        	if (i==23) {l= mName_W_List.length;}
        	if (i==24) {l= mName_X_List.length;}
        	if (i==25) {l= mName_Y_List.length;}
        	if (i==26) {l= mName_Z_List.length;}

        	// The do-while copies entry 0 before testing, so an empty letter list throws
        	// ArrayIndexOutOfBoundsException here.
        	j=0;
        	do
        	  {
        		if (i==1) {General_List[j+k]= mName_A_List[j];}
        		if (i==2) {General_List[j+k]= mName_B_List[j];}
        		if (i==3) {General_List[j+k]= mName_C_List[j];}
        		if (i==4) {General_List[j+k]= mName_D_List[j];}
        		if (i==5) {General_List[j+k]= mName_E_List[j];}
        		if (i==6) {General_List[j+k]= mName_F_List[j];}
        		if (i==7) {General_List[j+k]= mName_G_List[j];}
        		if (i==8) {General_List[j+k]= mName_H_List[j];}
        		if (i==9) {General_List[j+k]= mName_I_List[j];}
        		if (i==10) {General_List[j+k]= mName_J_List[j];}
        		if (i==11) {General_List[j+k]= mName_K_List[j];}
        		if (i==12) {General_List[j+k]= mName_L_List[j];}
        		if (i==13) {General_List[j+k]= mName_M_List[j];}
        		if (i==14) {General_List[j+k]= mName_N_List[j];}
        		if (i==15) {General_List[j+k]= mName_O_List[j];}
        		if (i==16) {General_List[j+k]= mName_P_List[j];}
        		if (i==17) {General_List[j+k]= mName_Q_List[j];}
        		if (i==18) {General_List[j+k]= mName_R_List[j];}
        		if (i==19) {General_List[j+k]= mName_S_List[j];}
        		if (i==20) {General_List[j+k]= mName_T_List[j];}
        		if (i==21) {General_List[j+k]= mName_U_List[j];}
        		if (i==22) {General_List[j+k]= mName_V_List[j];}
        		if (i==23) {General_List[j+k]= mName_W_List[j];}
        		if (i==24) {General_List[j+k]= mName_X_List[j];}
        		if (i==25) {General_List[j+k]= mName_Y_List[j];}
        		if (i==26) {General_List[j+k]= mName_Z_List[j];}
       		    
     	 	  } while (++j<l);
        		// After the loop j equals the list length. For example, an a list of 3 fills slots
        		// 0 to 2 and sets k to 3; a b list of 2 then fills slots 3 and 4, and k becomes 5.
        		k=k+j;
        		
        }   
        // Trims to exactly k entries, so the unused tail of the 3472 slots disappears.
        General_List = java.util.Arrays.copyOf(General_List, k);

    }

    public static Integer getCategoryState(){
    	return CategoryState;
    }
    
	/**
	 * Returns the live list, not a copy; getInfo clears it and changeFavorite edits it in place.
	 */
	public static ArrayList<String> getFavoriteList() {
		return idiomTextArr;
	}
	
	public static void setCategoryState(Integer categoryState){
		CategoryState = categoryState;
	}
	
	/**
	 * Matching is exact and case-sensitive. A name that matches none of the 37 keeps the previous
	 * CategoryId; for example, "Weather" gives 36 and "weather" changes nothing.
	 */
	public static void setCategoryId(String v_CategoryName,Resources res){
	    if (v_CategoryName.equals("Animals"))  {CategoryId = 0;};
	    if (v_CategoryName.equals("Body and bodily functions"))  {CategoryId = 1;};
	    if (v_CategoryName.equals("Buildings and construction"))  {CategoryId = 2;};
	    if (v_CategoryName.equals("Character and appearance"))  {CategoryId = 3;};
	    if (v_CategoryName.equals("Children and babies"))  {CategoryId = 4;};
	    if (v_CategoryName.equals("Clothes"))  {CategoryId = 5;};
	    if (v_CategoryName.equals("Colours"))  {CategoryId = 6;};
	    if (v_CategoryName.equals("Death"))  {CategoryId = 7;};
	    if (v_CategoryName.equals("Drinking and pubs"))  {CategoryId = 8;};
	    if (v_CategoryName.equals("Drugs"))  {CategoryId = 9;};
	    if (v_CategoryName.equals("Food"))  {CategoryId = 10;};
	    if (v_CategoryName.equals("Furniture and household fittings"))  {CategoryId = 11;};
	    if (v_CategoryName.equals("Gambling"))  {CategoryId = 12;};
	    if (v_CategoryName.equals("General"))  {CategoryId = 13;};
	    if (v_CategoryName.equals("Health and Medicine"))  {CategoryId = 14;};
	    if (v_CategoryName.equals("Hunting"))  {CategoryId = 15;};
	    if (v_CategoryName.equals("Law"))  {CategoryId = 16;};
	    if (v_CategoryName.equals("Men and women"))  {CategoryId = 17;};
	    if (v_CategoryName.equals("Money"))  {CategoryId = 18;};
	    if (v_CategoryName.equals("Music"))  {CategoryId = 19;};
	    if (v_CategoryName.equals("Nationality or ethnicity"))  {CategoryId = 20;};
	    if (v_CategoryName.equals("Nature"))  {CategoryId = 21;};
	    if (v_CategoryName.equals("Numbers"))  {CategoryId = 22;};
	    if (v_CategoryName.equals("Person's name"))  {CategoryId = 23;};
	    if (v_CategoryName.equals("Place name"))  {CategoryId = 24;};
	    if (v_CategoryName.equals("Plants and Flowers"))  {CategoryId = 25;};
	    if (v_CategoryName.equals("Police and Crime"))  {CategoryId = 26;};
	    if (v_CategoryName.equals("Politics"))  {CategoryId = 27;};
	    if (v_CategoryName.equals("Profession or work"))  {CategoryId = 28;};
	    if (v_CategoryName.equals("Religion"))  {CategoryId = 29;};
	    if (v_CategoryName.equals("Sex and sexuality"))  {CategoryId = 30;};
	    if (v_CategoryName.equals("Sport"))  {CategoryId = 31;};
	    if (v_CategoryName.equals("Technology and science"))  {CategoryId = 32;};
	    if (v_CategoryName.equals("Time"))  {CategoryId = 33;};
	    if (v_CategoryName.equals("Transport and Travel"))  {CategoryId = 34;};
	    if (v_CategoryName.equals("War and conflict"))  {CategoryId = 35;};	
	    if (v_CategoryName.equals("Weather"))  {CategoryId = 36;};
	
	}
	
	public static Integer getCategoryId(){
		return CategoryId;
	}

	/**
	 * Sets ItemName, Letter, ListGroupId and ItemGroupId, the state that getHTMLText and getText
	 * read next. It must run before those, or they show whatever idiom was set last.
	 */
	public static void setItemId(String v_ItemName,Resources res){
		
		ItemName = v_ItemName;
		
		// substring(0, 1) throws StringIndexOutOfBoundsException on an empty name.
		Letter = v_ItemName.toLowerCase().substring(0, 1);

		// Reset first so a name whose first character is not a to z falls back to index 0, the a
		// list, rather than keeping the last item's values.
		ListGroupId = 0;
		ItemGroupId = 0;

		if (Letter.equals("a")) {
				ListGroupId = 0;				
				}		
		if (Letter.equals("b")) {
				ListGroupId = 1;
				}
		if (Letter.equals("c")) {
				ListGroupId = 2;
				}
		if (Letter.equals("d")) {
   		    	ListGroupId = 3;
	            }
		if (Letter.equals("e")) {
			    ListGroupId = 4;
	            }
		if (Letter.equals("f")) {
	   		    ListGroupId = 5;
		        }
		if (Letter.equals("g")) {
		        ListGroupId = 6;
	            }
		if (Letter.equals("h")) {
		    	ListGroupId = 7;
	            }
		if (Letter.equals("i")) {
			    ListGroupId = 8;
	            }
		if (Letter.equals("j")) {
	            ListGroupId = 9;
	            }
		if (Letter.equals("k")) {
				ListGroupId = 10;
			    }
		if (Letter.equals("l")) {
				ListGroupId = 11;
		   }
		if (Letter.equals("m")) {
   		        ListGroupId = 12;
		   }
		if (Letter.equals("n")) {
		        ListGroupId = 13;              
	       }
		if (Letter.equals("o")) {
			    ListGroupId = 14;
	           }
		if (Letter.equals("p")) {
	   		    ListGroupId = 15;
			   }
		if (Letter.equals("q")) {
		        ListGroupId = 16;
	           }
		if (Letter.equals("r")) {
	    	    ListGroupId = 17;
	           }
		if (Letter.equals("s")) {
   			    ListGroupId = 18;
	           }
		if (Letter.equals("t")) {
			    ListGroupId = 19;	
	           }
		if (Letter.equals("u")) {
		        ListGroupId = 20;	
	           }
		if (Letter.equals("v")) {
	    	    ListGroupId = 21;
	           }
		if (Letter.equals("w")) {
	            ListGroupId = 22;
	           }
		if (Letter.equals("x")) {
			    ListGroupId = 23;
	           }
		if (Letter.equals("y")) {
	   		    ListGroupId = 24;
	           }
		if (Letter.equals("z")) {
		        ListGroupId = 25;
	           }
		
        // Reloads just the one letter list. For example, "Break a leg" has letter b, so
        // ListGroupId is 1 and b_list is searched.
        String[] mName_List= res.getStringArray(R.array.a_list);		
        if (ListGroupId  ==0) {mName_List= res.getStringArray(R.array.a_list);}
        if (ListGroupId  ==1) {mName_List= res.getStringArray(R.array.b_list);}
        if (ListGroupId  ==2) {mName_List= res.getStringArray(R.array.c_list);}
        if (ListGroupId  ==3) {mName_List= res.getStringArray(R.array.d_list);}
        if (ListGroupId  ==4) {mName_List= res.getStringArray(R.array.e_list);}
        if (ListGroupId  ==5) {mName_List= res.getStringArray(R.array.f_list);}
        if (ListGroupId  ==6) {mName_List= res.getStringArray(R.array.g_list);}
        if (ListGroupId  ==7) {mName_List= res.getStringArray(R.array.h_list);}
        if (ListGroupId  ==8) {mName_List= res.getStringArray(R.array.i_list);}
        if (ListGroupId  ==9) {mName_List= res.getStringArray(R.array.j_list);}
        if (ListGroupId  ==10){mName_List= res.getStringArray(R.array.k_list);}
        if (ListGroupId  ==11){mName_List= res.getStringArray(R.array.l_list);}
        if (ListGroupId  ==12){mName_List= res.getStringArray(R.array.m_list);}
        if (ListGroupId  ==13){mName_List= res.getStringArray(R.array.n_list);}
        if (ListGroupId  ==14){mName_List= res.getStringArray(R.array.o_list);}
        if (ListGroupId  ==15){mName_List= res.getStringArray(R.array.p_list);}
        if (ListGroupId  ==16){mName_List= res.getStringArray(R.array.q_list);}
        if (ListGroupId  ==17){mName_List= res.getStringArray(R.array.r_list);}
        if (ListGroupId  ==18){mName_List= res.getStringArray(R.array.s_list);}
        if (ListGroupId  ==19){mName_List= res.getStringArray(R.array.t_list);}
        if (ListGroupId  ==20){mName_List= res.getStringArray(R.array.u_list);}
        if (ListGroupId  ==21){mName_List= res.getStringArray(R.array.v_list);}
        if (ListGroupId  ==22){mName_List= res.getStringArray(R.array.w_list);}
        if (ListGroupId  ==23){mName_List= res.getStringArray(R.array.x_list);}
        if (ListGroupId  ==24){mName_List= res.getStringArray(R.array.y_list);}
        if (ListGroupId  ==25){mName_List= res.getStringArray(R.array.z_list);}
        // The do-while reads mName_List[0] before testing, so each letter list needs at least
        // one entry. With no match ItemGroupId stays 0, and getText then shows entry 0.
        int j=0;
        do {
					if (v_ItemName.equals(mName_List[j])){
						ItemGroupId = j;
						// Setting j to the length ends the loop after j++, so the first exact
						// match wins if a list holds the same text twice.
						j=mName_List.length;
					}
					j++;
		} while (j<mName_List.length);        

		
	}

	public static TabHost getTab() {
		return tabHost;
	}

	public static void setTab(TabHost tab) {
		tabHost = tab;
	}

	public static WebView getWeb() {
		return mWebView;
	}
	
	public static void setWeb(WebView web) {
		mWebView = web;
	}
	

	/**
	 * Builds the card page for the idiom set by setItemId: a favorite link, the name as a heading,
	 * then the definition and category from getText.
	 */
	public static String getHTMLText(Resources res){
		String new_favorite= "1";
		String favorite_style= "class=\"a2\"";
        // Apostrophes are removed so the name can sit inside the single-quoted JavaScript string
        // argument of changeFavorite below.
        String txt_ItemName = ItemName.replace("'", "");
    	String star_html_text="";
        int favorite_flag=0;

    
        // Favorites are compared with apostrophes removed on both sides, so a stored name and a
        // display name that differ only there still count as equal.
        for (int i=0; i<idiomTextArr.size(); i++){
        	String tmp_str= idiomTextArr.get(i).replace("'", "");	
			if (tmp_str.equals(txt_ItemName)) {
				favorite_flag=1;
			};
		} 
 
        // A favorite gets mark "0", so the next tap removes it, and class a3, which is red. Any
        // other idiom gets mark "1", so the tap adds it, and class a2, which is black.
        if (favorite_flag==1)
        {
        	new_favorite= "0";
        	favorite_style= "class=\"a3\"";
        }
        else
        {
        	new_favorite= "1";
        	favorite_style= "class=\"a2\"";        	
        };
        	
        // The link runs the page's changeFavorite with the stripped name and the new mark;
        // Model.changeFavorite later receives these same two strings.
        star_html_text="<a "+favorite_style+" href=\"javascript:changeFavorite('"+txt_ItemName+"', '"+new_favorite+"')\">"+simb_favorite+"</a></td>";
        
        // Classes a2 and a3 below give the link its 40px size and its black or red colour; the
        // other rules keep every link black and without underline.
        String head_style= "<style>";
        
        // описать стиль a
        head_style= head_style+"a {text-decoration: none;  color: #000000; } ";
        
        head_style=head_style+"a:active {"+
        		"color: #000000;"+ 
        		"text-decoration: none;"+
        		"}";

		head_style=head_style+"article a:visited {color: #000000;"+
                               "\ttext-decoration: none;"+
		                       "\t}";

		head_style=head_style+"a:hover {"+
		                        "\tcolor: #000000;"+
		                        "\ttext-decoration: none;"+
		                        "\t}";

		head_style=head_style+"a.a2 {font-size: 40px; color: #000000;} ";

		head_style=head_style+"a.a3 {font-size: 40px; color: #FF0000;} ";
		
		
        head_style=head_style+"</style>";
        
        // The page function only forwards to Android.changeFavorite, so the tap does nothing
        // unless an object of that name is registered on the WebView.
        String script_text="<script type=\"text/javascript\">function changeFavorite(pId, pNewMark) {Android.changeFavorite(pId, pNewMark);}</script>";
        
        String html_text2 = "<html><head><meta charset='utf-8'>"+script_text+head_style+"</head><body bgcolor=\"#FAF0E6\" >"; 
        // getText reads the same ListGroupId and ItemGroupId as the heading, and as a side effect
        // it sets idiom_text2.
        html_text2=html_text2+"<br>"+star_html_text+"<H3><b><font color=\"#B22222\">"+ItemName+"</font></b></H3>"+getText(res)+""
 
         +   "<br><br><br>"
         
         +  "</body></html>";

        // Logs the whole page at debug level on every call.
        Log.d(LOG_TAG, "myLogs html_text: " +html_text2);
        
		return html_text2;
	}
	
	/**
	 * Builds a fixed page from the stylesheet and icons in the app assets. It has three table
	 * rows, each an icon linked to a store listing beside a short description, and it reads no
	 * model state.
	 */
	public static String getHTMLText_OtherApp(Resources res){
		String html_text="<!DOCTYPE html><html lang=\"ru\">";

		html_text=html_text+"<head>";
		html_text=html_text+"<meta charset=\"utf-8\" />";
		html_text=html_text+"<title>English Idioms</title>";
		html_text=html_text+"<link rel=\"stylesheet\" href=\"file:///android_asset/styles.css\"/>";
		html_text=html_text+"</head>";
		
		html_text=html_text+"<body>";
		
		html_text=html_text+"<table>";
		
		html_text=html_text+"<tr><td class=\"td1\">"+
								"<a href=\"market://details?id=com.example.englishcollocations\">"+
								"<img src=\"file:///android_asset/icon_m.png\" height=\"50\"> </a></td>";

		html_text=html_text+"<td class=\"td2\">English Common Mistakes is a practical guide"+ 
								" with a test to common mistakes and their correction."+
								"</td></tr>";
		
		html_text=html_text+"<tr><td class=\"td1\">"+
								"<a href=\"market://details?id=com.example.englishphrasalverbs\" >"+
								"<img src=\"file:///android_asset/icon_pv_512.png\" height=\"50\"> </a></td>";
		
		html_text=html_text+"<td class=\"td2\">English Phrasal Verbs. <br>Application \u0441ontains about 3000 English "+ 
				 			 " phrasal verbs with definitions."+
								"</td></tr>";

		html_text=html_text+"<tr><td class=\"td1\">"+
								"<a href=\"market://details?id=com.example.enginpic\">"+
		                        "<img src=\"file:///android_asset/icon_pic.png\" height=\"50\"> </a></td>";
		
		html_text=html_text+"<td class=\"td2\">English in Pictures is the game for learners of English."+ 
							 " This application helps you learn new English words in a playful way."+
		                        "</td></tr>";
		
		html_text=html_text+"</table>"; 
		
		
		html_text=html_text+"</body></html>";
		return html_text;
	}

	/**
	 * Reads the four parallel arrays for ListGroupId and returns the HTML for entry ItemGroupId:
	 * the definition in big text, then the category in italics.
	 */
	public static String getText(Resources res){
		
        // These a arrays are also the result when ListGroupId is outside 0 to 25, since no branch
        // below then replaces them.
        String[] mName_List= res.getStringArray(R.array.a_list);
		String[] mName_Topic_List= res.getStringArray(R.array.a_country);
		String[] mName_Category_List= res.getStringArray(R.array.a_category);
    	String[] mName_DefenitionList= res.getStringArray(R.array.a_defenition);
	    
        String html_text= " ";
        
        if (ListGroupId  ==0) {
			mName_List= res.getStringArray(R.array.a_list);
			mName_Topic_List= res.getStringArray(R.array.a_country);
			mName_Category_List= res.getStringArray(R.array.a_category);
	    	mName_DefenitionList= res.getStringArray(R.array.a_defenition);
        };
		
        if (ListGroupId  ==1) {
			mName_List= res.getStringArray(R.array.b_list);
			mName_Topic_List= res.getStringArray(R.array.b_country);
			mName_Category_List= res.getStringArray(R.array.b_category);
	    	mName_DefenitionList= res.getStringArray(R.array.b_defenition);
        };

        if (ListGroupId  ==2) {
			mName_List= res.getStringArray(R.array.c_list);
			mName_Topic_List= res.getStringArray(R.array.c_country);
			mName_Category_List= res.getStringArray(R.array.c_category);
	    	mName_DefenitionList= res.getStringArray(R.array.c_defenition);
        };

        if (ListGroupId  ==3) {
			mName_List= res.getStringArray(R.array.d_list);
			mName_Topic_List= res.getStringArray(R.array.d_country);
			mName_Category_List= res.getStringArray(R.array.d_category);
	    	mName_DefenitionList= res.getStringArray(R.array.d_defenition);
        };

        if (ListGroupId  ==4) {
			mName_List= res.getStringArray(R.array.e_list);
			mName_Topic_List= res.getStringArray(R.array.e_country);
			mName_Category_List= res.getStringArray(R.array.e_category);
	    	mName_DefenitionList= res.getStringArray(R.array.e_defenition);
        };

        if (ListGroupId  ==5) {
			mName_List= res.getStringArray(R.array.f_list);
			mName_Topic_List= res.getStringArray(R.array.f_country);
			mName_Category_List= res.getStringArray(R.array.f_category);
	    	mName_DefenitionList= res.getStringArray(R.array.f_defenition);
        };

        if (ListGroupId  ==6) {
			mName_List= res.getStringArray(R.array.g_list);
			mName_Topic_List= res.getStringArray(R.array.g_country);
			mName_Category_List= res.getStringArray(R.array.g_category);
	    	mName_DefenitionList= res.getStringArray(R.array.g_defenition);
        };
        
        if (ListGroupId  ==7) {
			mName_List= res.getStringArray(R.array.h_list);
			mName_Topic_List= res.getStringArray(R.array.h_country);
			mName_Category_List= res.getStringArray(R.array.h_category);
	    	mName_DefenitionList= res.getStringArray(R.array.h_defenition);
        };
        
        if (ListGroupId  ==8) {
			mName_List= res.getStringArray(R.array.i_list);
			mName_Topic_List= res.getStringArray(R.array.i_country);
			mName_Category_List= res.getStringArray(R.array.i_category);
	    	mName_DefenitionList= res.getStringArray(R.array.i_defenition);
        };
        
        if (ListGroupId  ==9) {
			mName_List= res.getStringArray(R.array.j_list);
			mName_Topic_List= res.getStringArray(R.array.j_country);
			mName_Category_List= res.getStringArray(R.array.j_category);
	    	mName_DefenitionList= res.getStringArray(R.array.j_defenition);
        };
        
        if (ListGroupId  ==10) {
			mName_List= res.getStringArray(R.array.k_list);
			mName_Topic_List= res.getStringArray(R.array.k_country);
			mName_Category_List= res.getStringArray(R.array.k_category);
	    	mName_DefenitionList= res.getStringArray(R.array.k_defenition);
        };
        
        if (ListGroupId  ==11) {
			mName_List= res.getStringArray(R.array.l_list);
			mName_Topic_List= res.getStringArray(R.array.l_country);
			mName_Category_List= res.getStringArray(R.array.l_category);
	    	mName_DefenitionList= res.getStringArray(R.array.l_defenition);
        };
        
        if (ListGroupId  ==12) {
			mName_List= res.getStringArray(R.array.m_list);
			mName_Topic_List= res.getStringArray(R.array.m_country);
			mName_Category_List= res.getStringArray(R.array.m_category);
	    	mName_DefenitionList= res.getStringArray(R.array.m_defenition);
        };
        
        if (ListGroupId  ==13) {
			mName_List= res.getStringArray(R.array.n_list);
			mName_Topic_List= res.getStringArray(R.array.n_country);
			mName_Category_List= res.getStringArray(R.array.n_category);
	    	mName_DefenitionList= res.getStringArray(R.array.n_defenition);
        };
        
        if (ListGroupId  ==14) {
			mName_List= res.getStringArray(R.array.o_list);
			mName_Topic_List= res.getStringArray(R.array.o_country);
			mName_Category_List= res.getStringArray(R.array.o_category);
	    	mName_DefenitionList= res.getStringArray(R.array.o_defenition);
        };
        
        if (ListGroupId  ==15) {
			mName_List= res.getStringArray(R.array.p_list);
			mName_Topic_List= res.getStringArray(R.array.p_country);
			mName_Category_List= res.getStringArray(R.array.p_category);
	    	mName_DefenitionList= res.getStringArray(R.array.p_defenition);
        };
        
        if (ListGroupId  ==16) {
			mName_List= res.getStringArray(R.array.q_list);
			mName_Topic_List= res.getStringArray(R.array.q_country);
			mName_Category_List= res.getStringArray(R.array.q_category);
	    	mName_DefenitionList= res.getStringArray(R.array.q_defenition);
        };
        
        if (ListGroupId  ==17) {
			mName_List= res.getStringArray(R.array.r_list);
			mName_Topic_List= res.getStringArray(R.array.r_country);
			mName_Category_List= res.getStringArray(R.array.r_category);
	    	mName_DefenitionList= res.getStringArray(R.array.r_defenition);
        };
        
        if (ListGroupId  ==18) {
			mName_List= res.getStringArray(R.array.s_list);
			mName_Topic_List= res.getStringArray(R.array.s_country);
			mName_Category_List= res.getStringArray(R.array.s_category);
	    	mName_DefenitionList= res.getStringArray(R.array.s_defenition);
        };
        
        if (ListGroupId  ==19) {
			mName_List= res.getStringArray(R.array.t_list);
			mName_Topic_List= res.getStringArray(R.array.t_country);
			mName_Category_List= res.getStringArray(R.array.t_category);
	    	mName_DefenitionList= res.getStringArray(R.array.t_defenition);
        };
        
        if (ListGroupId  ==20) {
			mName_List= res.getStringArray(R.array.u_list);
			mName_Topic_List= res.getStringArray(R.array.u_country);
			mName_Category_List= res.getStringArray(R.array.u_category);
	    	mName_DefenitionList= res.getStringArray(R.array.u_defenition);
        };
        
        if (ListGroupId  ==21) {
			mName_List= res.getStringArray(R.array.v_list);
			mName_Topic_List= res.getStringArray(R.array.v_country);
			mName_Category_List= res.getStringArray(R.array.v_category);
	    	mName_DefenitionList= res.getStringArray(R.array.v_defenition);
        };
        
        if (ListGroupId  ==22) {
			mName_List= res.getStringArray(R.array.w_list);
			mName_Topic_List= res.getStringArray(R.array.w_country);
			mName_Category_List= res.getStringArray(R.array.w_category);
	    	mName_DefenitionList= res.getStringArray(R.array.w_defenition);
        };
        
        if (ListGroupId  ==23) {
			mName_List= res.getStringArray(R.array.x_list);
			mName_Topic_List= res.getStringArray(R.array.x_country);
			mName_Category_List= res.getStringArray(R.array.x_category);
	    	mName_DefenitionList= res.getStringArray(R.array.x_defenition);
        };
        
        
        if (ListGroupId  ==24) {
			mName_List= res.getStringArray(R.array.y_list);
			mName_Topic_List= res.getStringArray(R.array.y_country);
			mName_Category_List= res.getStringArray(R.array.y_category);
	    	mName_DefenitionList= res.getStringArray(R.array.y_defenition);
        };
        
        if (ListGroupId  ==25) {
			mName_List= res.getStringArray(R.array.z_list);
			mName_Topic_List= res.getStringArray(R.array.z_country);
			mName_Category_List= res.getStringArray(R.array.z_category);
	    	mName_DefenitionList= res.getStringArray(R.array.z_defenition);
        };
        

		
    	// The definition and category arrays must have an entry at ItemGroupId, which was found in
    	// the name list, or this throws ArrayIndexOutOfBoundsException. This line also feeds
    	// getWidgetText2.
    	idiom_text2= mName_DefenitionList[ItemGroupId];
       	
			html_text=html_text+"<br><big>"+mName_DefenitionList[ItemGroupId]+"</big><br><br>"; 
			
			html_text=html_text+"<i>* "+"Category:  "+mName_Category_List[ItemGroupId]+"</i>"; 
			
	    	
		return html_text;
	}
	
	/**
	 * Builds the anagram page. The idiom is upper-cased with spaces as underscores, then shuffled,
	 * and each character becomes one tile that the script lets the user swap back into order.
	 */
	public static String getHTMLText_Game(Resources res){
		
		String phrase= getRandomPhrase(res);
		// phraseRL is a reordering of the same characters, so both strings have the same length,
		// which getHTMLText_Game_JS relies on.
		String phraseRL= getRandomLetters(phrase);
        
		String html_Text= getHTMLText_Game_Head();
		
		html_Text=html_Text+getHTMLText_Game_JS(phrase,phraseRL);
		
		// goIni must run on load, because it caches the tile elements and defines both letter
		// arrays that every tap reads.
		html_Text=html_Text+"<body onLoad=\"javascript:goIni();\">";
		
		html_Text=html_Text+"<header class=\"mainH\">";
		html_Text=html_Text+"<hgroup><h1>Anagram</h1></hgroup>";
		html_Text=html_Text+"<hgroup><hr></hgroup>";
		html_Text=html_Text+"<hgroup><h2>Can you move the letters to get to the original idiom for this anagram?</h2></hgroup>";
		html_Text=html_Text+"</header>";
		// The "Correct!" panel starts hidden; goCheck shows it once every letter is back in place.
		html_Text=html_Text+"<header class=\"secondH\" id=\"div_r_panel\"  style=\"display:none;\">";
		html_Text=html_Text+"<hgroup><h3><br>Correct!<br>&nbsp;&nbsp;&nbsp;</h3></hgroup>";
		html_Text=html_Text+"</header>";
		
		html_Text=html_Text+"<article>";
		
		String div_r="";
		// Tile i gets ids div_r_i, q_r_i and span_r_i, and tapping it calls goNextS(i); the script
		// builds the same ids from the same indexes.
		for(int i = 0; i < phrase.length(); i++){
			
			String s_i = Integer.toString(i);
			
			div_r=div_r+" <div id=\"div_r_"+s_i+"\" class=\"word\" "+
										 "onClick=\"javascript:goNextS("+s_i+")\">" +
			"<font id=\"q_r_"+s_i+"\" class=\"q_w\")>"+
										 "<SPAN id=\"span_r_"+s_i+"\"></SPAN></font>"+
			                   "</div> ";
			
		}
		
		html_Text=html_Text+" <hr> ";
		html_Text=html_Text+ div_r;
		html_Text=html_Text+" <hr> ";
		
		html_Text=html_Text+"<center>";
		html_Text=html_Text+"<div class=\"table_res\">";
		// Next phrase calls goNextP, which forwards to Android.goNextP in the app.
		html_Text=html_Text+"<div class=\"cell\" onClick=\"javascript:goNextP()\">";
		html_Text=html_Text+"<SPAN> Next phrase</SPAN>";
		html_Text=html_Text+"</div></div></center>";
		html_Text=html_Text+" </article> ";
		
		
		html_Text=html_Text+"</body></html>";

		return html_Text;
	}
	
	/**
	 * Returns only the doctype, opening html tag and head; the caller appends the script and body.
	 */
	public static String getHTMLText_Game_Head(){
		
		String htmlText="<!DOCTYPE html><html lang=\"ru\">";
		
		htmlText=htmlText+"<head>";
		htmlText=htmlText+"<meta charset=\"utf-8\" />";
		htmlText=htmlText+"<title>English Idioms</title>";
		htmlText=htmlText+"<link rel=\"stylesheet\" href=\"file:///android_asset/styles.css\"/>";
		htmlText=htmlText+"</head>";
		
		return htmlText;
	}

	
	/**
	 * Returns a script block with five functions. The page keeps the tapped tile in window.s_v (-1
	 * when none), the shuffled letters in word_array and the answer in word_array_i.
	 */
	public static String getHTMLText_Game_JS(String phrase,String phraseRL){
		
       String htmlText=" <script> ";
		
		// The first tap selects a tile and marks it word2; the second tap swaps the two tiles'
		// letters and clears the selection. Every tap then runs goCheck.
		htmlText=htmlText+"function goNextS(num){";
		htmlText=htmlText+" if (window.s_v > -1)";
		htmlText=htmlText+"{";
		htmlText=htmlText+"window.ss_v = num;";
		
		// Swaps the letters at the selected index and the tapped index; tapping the same tile
		// twice swaps it with itself and just deselects it.
		htmlText=htmlText+"var temp = window.word_array[window.s_v];";
		htmlText=htmlText+"window.word_array[window.s_v] = window.word_array[window.ss_v];";
		htmlText=htmlText+"window.word_array[window.ss_v] = temp;";
		htmlText=htmlText+"goRefresh();";
		htmlText=htmlText+"window.s_v = -1;";
		htmlText=htmlText+"window.ss_v = -1;";
		htmlText=htmlText+"}";
		htmlText=htmlText+"else";
		htmlText=htmlText+"{";
		// goRefresh resets every tile's class to word first, so only the newly selected tile shows
		// as word2.
		htmlText=htmlText+"window.s_v = num;";
		htmlText=htmlText+"window.ss_v = -1;";
		htmlText=htmlText+"goRefresh();";
		
		
    	htmlText=htmlText+"var wtext=document.getElementById(\"div_r_\"+window.s_v);";
    	
    	htmlText=htmlText+"wtext.className = \"word2\";";

    	
		htmlText=htmlText+"}";
	
		htmlText=htmlText+"goCheck(); ";
		htmlText=htmlText+"}";
		
		
		
        // goCheck sets j to 1 at the first position where the current letters differ from the
        // answer; only j equal to 0 counts as solved.
        htmlText=htmlText+"function goCheck(){";
 
		htmlText=htmlText+"var j = 0;";
		htmlText=htmlText+"for (var i = 0; i < word_array_i.length; i++)";
		htmlText=htmlText+"{";
		htmlText=htmlText+"if (word_array_i[i].toString()!=word_array[i].toString()) {j = 1;};";
		htmlText=htmlText+"}";
		htmlText=htmlText+"if (j==0)";
		htmlText=htmlText+"{";

        String spanText= "";
        String spanText2="";
        String divText= "";
        String divText2="";
		
		// This one pass appends the word3 class changes into goCheck right away. It also collects
		// the span and class statements that goRefresh and goIni use later, because each needs one
		// statement per tile.
		for(int i = 0; i < phrase.length(); i++){
		
			String s_i = Integer.toString(i);
			
		    htmlText=htmlText+"window.div_r_"+s_i+".className = \"word3\";";
			
		    spanText=spanText+"window.span_r_"+s_i+
		    						".innerHTML  = window.word_array["+s_i+"];";

		    spanText2=spanText2+"window.span_r_"+s_i+"=document.getElementById(\"span_r_"+s_i+"\");";
		    
		    divText=divText+"window.div_r_"+s_i+".className = \"word\";";
		    
		    divText2=divText2+"window.div_r_"+s_i+"=document.getElementById(\"div_r_"+s_i+"\");";

		}
		
		// The solved branch marks every tile word3 and then shows the hidden panel.
		htmlText=htmlText+"var v2 = document.getElementById(\"div_r_panel\");";
		htmlText=htmlText+"v2.style.display = \"block\";";
		
		htmlText=htmlText+"}";
		htmlText=htmlText+"}";

		// Writes word_array into the spans and sets every tile back to class word, which clears
		// any word2 or word3 mark.
		htmlText=htmlText+"function goRefresh(){";
		
		htmlText=htmlText+spanText;
		htmlText=htmlText+divText;

		htmlText=htmlText+"}";

		// Caches each tile and span element on window under its id, clears both selections,
		// defines the letter arrays and draws them.
		htmlText=htmlText+"function goIni(){";

		htmlText=htmlText+spanText2;
		htmlText=htmlText+divText2;

		

		htmlText=htmlText+"window.s_v = -1;";
		htmlText=htmlText+"window.ss_v = -1;";
		

        // For example, the phrase "A_B" shuffled to "BA_" gives word_array ["B","A","_"] and
        // word_array_i ["A","_","B"].
        String word_array= "window.word_array = [ ";
           
        String word_array_i= "window.word_array_i = [ ";
        
        // phraseRL is read at every index of phrase, so it must be at least as long, or substring
        // throws.
        for(int i = 0; i < phrase.length(); i++){
        	
        	String letter= phrase.substring(i, i+1);
        	String letterRL= phraseRL.substring(i, i+1);
     
        	if (i==0){
        		word_array= word_array+"\""+letterRL+"\"";
        		word_array_i=word_array_i+"\""+letter+"\"";
        	}
        	else{
        	     word_array= word_array+","+"\""+letterRL+"\"";
        	     word_array_i=word_array_i+","+"\""+letter+"\"";
        	}
        };
                
        word_array= word_array+"];";
        word_array_i= word_array_i+"];";
        
        htmlText=htmlText+word_array;
        htmlText=htmlText+word_array_i;

		
		// Draws the shuffled letters once on load; before this the spans are empty.
		htmlText=htmlText+"goRefresh()";
		htmlText=htmlText+"}";
		
		
		// Delegates to the app's Android object, which can load a new phrase.
		htmlText=htmlText+"function goNextP() {";
		htmlText=htmlText+"Android.goNextP();}";
    
		htmlText=htmlText+" </script> ";
		
		
		return htmlText;
	}
	
	/**
	 * Calls getRandomPhrase only for its side effect on idiom_text1, and returns the chosen idiom
	 * in its resource spelling, not upper-cased.
	 */
	public static String getWidgetText(Resources res){
		
		getRandomPhrase(res);
		
		
		return idiom_text1;
	}

	/**
	 * Returns the definition from the last getText call, which belongs to the card last shown, not
	 * necessarily to the phrase getWidgetText just chose.
	 */
	public static String getWidgetText2(){
		
		return idiom_text2;
	}

	/**
	 * Picks a letter uniformly, then an entry within that letter, so idioms in short lists come up
	 * more often. For example, with 2 x idioms and 200 s idioms, each x idiom has chance 1/52 and
	 * each s idiom 1/5200.
	 */
	public static String getRandomPhrase(Resources res){

        int QAmount= 26;
        Random random = new Random();
        // nextInt(26) gives 0..25, a to z.
        int RTopicIdx = random.nextInt(QAmount);
	
		String[] mList = res.getStringArray(R.array.a_list);
	
		if (RTopicIdx== 0) {mList = res.getStringArray(R.array.a_list);}
		if (RTopicIdx== 1) {mList = res.getStringArray(R.array.b_list);}
		if (RTopicIdx== 2) {mList = res.getStringArray(R.array.c_list);}
		if (RTopicIdx== 3) {mList = res.getStringArray(R.array.d_list);}
		if (RTopicIdx== 4) {mList = res.getStringArray(R.array.e_list);}
		if (RTopicIdx== 5) {mList = res.getStringArray(R.array.f_list);}
		if (RTopicIdx== 6) {mList = res.getStringArray(R.array.g_list);}
		if (RTopicIdx== 7) {mList = res.getStringArray(R.array.h_list);}
		if (RTopicIdx== 8) {mList = res.getStringArray(R.array.i_list);}
		if (RTopicIdx== 9) {mList = res.getStringArray(R.array.j_list);}
		if (RTopicIdx== 10) {mList = res.getStringArray(R.array.k_list);}
		if (RTopicIdx== 11) {mList = res.getStringArray(R.array.l_list);}
		if (RTopicIdx== 12) {mList = res.getStringArray(R.array.m_list);}
		if (RTopicIdx== 13) {mList = res.getStringArray(R.array.n_list);}
		if (RTopicIdx== 14) {mList = res.getStringArray(R.array.o_list);}
		if (RTopicIdx== 15) {mList = res.getStringArray(R.array.p_list);}
		if (RTopicIdx== 16) {mList = res.getStringArray(R.array.q_list);}
		if (RTopicIdx== 17) {mList = res.getStringArray(R.array.r_list);}
		if (RTopicIdx== 18) {mList = res.getStringArray(R.array.s_list);}
		if (RTopicIdx== 19) {mList = res.getStringArray(R.array.t_list);}
		if (RTopicIdx== 20) {mList = res.getStringArray(R.array.u_list);}
		if (RTopicIdx== 21) {mList = res.getStringArray(R.array.v_list);}
		if (RTopicIdx== 22) {mList = res.getStringArray(R.array.w_list);}
		if (RTopicIdx== 23) {mList = res.getStringArray(R.array.x_list);}
		if (RTopicIdx== 24) {mList = res.getStringArray(R.array.y_list);}
		if (RTopicIdx== 25) {mList = res.getStringArray(R.array.z_list);}
		
		int QAmountW = mList.length;
		Random randomW = new Random();
		// WordIdx is 0..QAmountW-1. The list needs at least one entry, because nextInt throws
		// IllegalArgumentException for a bound of 0 or less.
		int WordIdx = randomW.nextInt(QAmountW);
		String RandomPhrase = mList[WordIdx];

		// Keeps the unmodified text for getWidgetText before it is reformatted for the game.
		idiom_text1= RandomPhrase;
		
		// For example, "break a leg" becomes "BREAK_A_LEG", so spaces become visible tiles in the
		// game.
		RandomPhrase= RandomPhrase.replace(" ", "_").toUpperCase();

		return RandomPhrase;
	}
	
	/**
	 * Returns a reordering of p_phrase in which each position is used exactly once: a random index
	 * that is already taken is moved forward, wrapping to 0, until a free one is found. An empty
	 * phrase returns an empty string.
	 */
	public static String getRandomLetters (String p_phrase){
		
		String new_phrase= "";
		
		int len= p_phrase.length();
        int[] new_arr = new int[len];
        
        Random randomL = new Random();

        
		for(int i = 0; i < len; i++){
			
			// For example, with "ABC": 2 gives C. Then 2 again is taken, moves to 3, wraps to 0,
			// and gives A. Then 0 is taken, moves to 1, and gives B, so the result is "CAB".
			int LetterIdx = randomL.nextInt(len);


			if (i>0){
                // проверка на уникальность LetterIdx
				int unic= 1;
				for(int j = 0; j < i; j++) { 
					if (LetterIdx== new_arr[j]) {
						unic= 0;
					};
				};
				// если не уникальный! несуществующий idx, то увеличиваем его на 1!
				if (unic==0){
					LetterIdx++;
					// Wraps past the end back to 0, so the step stays inside 0 to len-1.
					if (LetterIdx>=len) {LetterIdx= LetterIdx-len;};
					/// еще раз проверка
				    LetterIdx= checkIdx(LetterIdx,new_arr,i,len);
				};

			};
		    
            // Records the used index so later positions skip it.
            new_arr[i]= LetterIdx;
			
			String letter= p_phrase.substring(LetterIdx, LetterIdx+1);

			new_phrase= new_phrase + letter;
                        
		 };
		
		return new_phrase;
	}
	
	/**
	 * Returns p_Idx if it is not among new_arr[0..i-1]; otherwise it recurses on the next index,
	 * wrapping past len to 0. Only i of the len indexes are taken and i is less than len, so a
	 * free one is reached within len-1 steps, and the recursion depth is bounded by that.
	 */
	static int checkIdx(int p_Idx, int[] new_arr,int i,int len){
		
		int idx=p_Idx;
	
	    // проверка на уникальность idx
		int unic= 1;
		for(int j = 0; j < i; j++) { 
			if (idx== new_arr[j]) {
				unic= 0;
			};
		};
		// если не уникальный! несуществующий idx, то увеличиваем его на 1!
		if (unic==0){
			idx++;
			if (idx>=len) {idx= idx-len;};
			/// еще раз проверка если рекурсивно!
			idx= checkIdx(idx,new_arr,i,len);
		};
		return idx;
	}

	/**
	 * Forwards the game's Next phrase request to Other_Activity.refresh.
	 */
	public static void nextPhrase(){
		
		Other_Activity.refresh();
		
	}
	
	/**
	 * Handles the card page's favorite tap. It first removes every in-memory entry and table row
	 * for the idiom, then adds one back when the mark is 1. So mark 1 on an existing favorite
	 * leaves exactly one entry, and any other number only removes it.
	 */
	public static void changeFavorite(String pId, String pNewMark) {

		Log.d(LOG_TAG, "myLogs--- Change favorite (model)--- ");
		
		// dbHelper is created by the Model constructor, so this needs a Model to exist first, or
		// it throws NullPointerException.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		// A mark that is not an integer string throws NumberFormatException before anything
		// changes.
		int v_newMark = Integer.valueOf(pNewMark);
		
		// поиск правильной идиомы
		String correct_idiom= find_correct_idiom(pId);
		
		// remove shifts later items left, and i-- makes the next pass read the item that moved
		// into slot i, so adjacent duplicates are all removed.
		for (int i=0; i<idiomTextArr.size(); i++){
			
		// если такая идиома уже есть - то ее удаляем либо удаляем из массива, либо добавляем!
			
			if (idiomTextArr.get(i).equals(correct_idiom)) {
				
				idiomTextArr.remove(i);
				i--;

				// Rows hold the name as the page sent it, as the insert below stores it.
				db.delete(MASTER_TABLE_NAME, FIELD_NAME+"=?", new String[] { pId });
				
				Log.d(LOG_TAG, "myLogs--- delete favorite ---");
			}
		} 

		      if (v_newMark == 1) {

		      // The list gets the General_List spelling, while the row below keeps the stripped
		      // pId, which getInfo maps back the same way when it reloads.
		      idiomTextArr.add(correct_idiom);		
		

		        
				    String sql_text= "INSERT INTO "+MASTER_TABLE_NAME+" "+
					"("+FIELD_NAME+")"+
					"VALUES (?);"; 
		        
		        Log.d(LOG_TAG, "myLogs--- SQL TEXT:--- ");
		        Log.d(LOG_TAG, "myLogs--- " + sql_text + "--- ");

		        // The name is passed as a bound argument for the single ? placeholder, not joined
		        // into the SQL text.
		        db.execSQL(sql_text, new Object[] { pId });	    	
		    }  

		// The activities refresh after both the list and the table are updated. The helper is then
		// closed, and the next getWritableDatabase call reopens it.
		Card_Activity.refresh();
		FavoriteActivity.refresh();
		
 		dbHelper.close();		
		
	}

	
    /**
     * An inner class, so it can only be created through a Model instance, as init_bd does.
     */
    class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context) {
            // конструктор суперкласса
            super(context, DB_NAME, null, DB_VERSION);
        }

        /**
         * SQLiteOpenHelper calls this only when the database file does not exist yet, on the first
         * getWritableDatabase call.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // создаем таблицу с полями

                String sql_text= "CREATE TABLE "+MASTER_TABLE_NAME+
						" "+
						"("+
						FIELD_NAME+" TEXT); ";

            
            db.execSQL(sql_text);	    	

            Log.d(LOG_TAG, "myLogs--- database created ---");
        }

        /**
         * Does nothing, so raising DB_VERSION keeps the existing table and rows as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	
            Log.d(LOG_TAG, "myLogs--- update database ---");        	
        	
        }
    }	
    
    
	/**
	 * Creates the shared helper and then loads the favorites, so it must run after formGeneralList
	 * has filled General_List.
	 */
	public void init_bd(Resources res)  {
		
		dbHelper = new DBHelper(mContext);
		
    	
    	getInfo(res);

	}
	

	/**
	 * Rebuilds the favorites from the table, mapping each stored name through find_correct_idiom
	 * back to its General_List spelling. It requests no ordering, and duplicate rows become
	 * duplicate entries.
	 */
	public static void getInfo(Resources res) {
		
		// Clearing first means a reload replaces the list rather than appending to it.
		idiomTextArr.clear();

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		
		// master list
				
			Cursor cmt = db.query(MASTER_TABLE_NAME, null, null, null, null, null, null);
		    

			// moveToFirst is false for an empty table, so the list stays empty.
			if (cmt.moveToFirst()) {
		      int mt_ColIndex = cmt.getColumnIndex(FIELD_NAME);
		      	      
		      do {

		        String tmp = cmt.getString(mt_ColIndex);
		        
		        // поиск правильной идиомы
		        tmp= find_correct_idiom(tmp);
		        
		        idiomTextArr.add(tmp);
		        
		        
		      } while (cmt.moveToNext());
		 
		    }
		      // The cursor is closed before the helper, because closing the helper closes the
		      // database that the cursor reads.
		      cmt.close();		
			
			dbHelper.close();	    
			
		    Log.d(LOG_TAG, "myLogs end read db");
		  
	}

	/**
	 * Maps an idiom whose apostrophes were stripped back to its exact text in General_List. The
	 * first match wins, and the input comes back unchanged when nothing matches. The scan reads
	 * every loaded idiom from index 0.
	 */
	private static String find_correct_idiom(String v_correct_idiom) {
		
		String correct_idiom= v_correct_idiom;
		
      for (int j=0; j<General_List.length; j++){
  			// Only the list side is stripped here, so the input is expected to arrive already
  			// without apostrophes.
  			String txt_ItemName = General_List[j].replace("'", "");
  			
  			if (correct_idiom.equals(txt_ItemName)){
  				correct_idiom= General_List[j];
  				// Setting j to the length ends the loop at the first match.
  				j= General_List.length;
  			};	
      };
		
      return correct_idiom;
  }	
            
     
}
