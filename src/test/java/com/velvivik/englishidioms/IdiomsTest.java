/*
 * Tests the Idioms section: the tab host, the alphabetical list, the card page, its star, and the
 * favorites list. Setup builds TitleActivity, which serves as the Context for resources, the
 * database and Model, then the host and its three tab activities. Tests act the way a user would
 * by tapping list rows, typing filters or calling the card page's bridge. They observe the results
 * through the card's last-loaded HTML, the list adapters and Model's static fields. List filtering
 * finishes asynchronously, so waitFor polls until the adapter reaches the expected count.
 */
package com.velvivik.englishidioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.webkit.WebView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Idioms tabs, the list, the card, its star and the favorites. Robolectric records the tabs
 * but does not launch their activities, so the test starts them from the tab intents in the
 * order EPV_Main_Activity shows them (word, favorite, list).
 */
@RunWith(RobolectricTestRunner.class)
public class IdiomsTest {

    /**
     * These fields are rebuilt before every test by openIdiomsTabs.
     */
    private TitleActivity title;
    private EPV_Main_Activity host;
    private TabHost tabs;
    private Card_Activity card;
    private FavoriteActivity favorites;
    private MainActivity list;
    private Resources res;

    @Before
    public void openIdiomsTabs() {
        title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        res = title.getResources();
        host = Robolectric.buildActivity(EPV_Main_Activity.class).setup().get();
        tabs = host.getTabHost();
        card = startTab("word", Card_Activity.class);
        favorites = startTab("favorite", FavoriteActivity.class);
        list = startTab("list", MainActivity.class);
    }

    /**
     * Takes the content intent from the tab's spec through the TabHost shadow, so the activity
     * gets the same component and extras the tab would pass.
     */
    private <T extends Activity> T startTab(String tag, Class<T> type) {
        return Robolectric.buildActivity(type,
                shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent()).setup().get();
    }

    /**
     * The HTML most recently loaded into the card's WebView; after a tap or a star change, this is
     * the reloaded page.
     */
    private String cardPage() {
        return shadowOf((WebView) card.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    private WebAppInterface cardPageBridge() {
        return (WebAppInterface) shadowOf((WebView) card.findViewById(R.id.webview))
                .getJavascriptInterface("Android");
    }

    /**
     * Copies the adapter's current items; the cast throws ClassCastException if the adapter holds
     * anything but strings.
     */
    private static List<String> items(ListView view) {
        ListAdapter adapter = view.getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((String) adapter.getItem(i));
        }
        return items;
    }

    /**
     * Polls for up to five seconds, idling the main looper each round so results posted from
     * background work get delivered, and sleeping 10 ms between rounds. The final assertion fails
     * the test on timeout, and an interrupt is turned into an AssertionError rather than ignored.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tap(ListView view, int position) {
        // Builds the row view the adapter would show and fires the list's item-click listener with
        // position used as both position and id, as a real tap would.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /** Every idiom of the letter arrays a_list to z_list, in resource order. */
    static List<String> allIdioms(Context context) {
        Resources res = context.getResources();
        List<String> all = new ArrayList<>();
        // Visits all 26 letters; getIdentifier returns 0 for a missing name, and getStringArray(0)
        // then throws Resources.NotFoundException, so every letter needs an array.
        for (char letter = 'a'; letter <= 'z'; letter++) {
            int id = res.getIdentifier(letter + "_list", "array", context.getPackageName());
            all.addAll(Arrays.asList(res.getStringArray(id)));
        }
        return all;
    }

    @Test
    public void idiomsTabsHoldTheirActivitiesAndOpenOnTheList() {
        // Tags and expected activity classes pair by index.
        String[] tags = {"list", "favorite", "word"};
        Class<?>[] screens = {MainActivity.class, FavoriteActivity.class, Card_Activity.class};
        for (int i = 0; i < tags.length; i++) {
            assertEquals(screens[i].getName(), shadowOf(shadowOf(tabs).getSpecByTag(tags[i]))
                    .getContentAsIntent().getComponent().getClassName());
        }
        // Before any tap, the card shows the first idiom.
        assertTrue(cardPage().contains(">A bit much<"));
        assertTrue(((LinearLayout) host.findViewById(R.id.layout_admob)).getChildAt(0) instanceof AdView);
        // Opening the host must also start MyService.
        assertEquals(MyService.class.getName(),
                shadowOf(host).getNextStartedService().getComponent().getClassName());
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void listHoldsEveryIdiomFiltersAndOpensATappedCard() {
        ListView view = list.findViewById(R.id.ListView01);
        assertEquals(allIdioms(title), items(view));

        // The second idiom under K, index 1, so the tap does not land on the first row by chance.
        String second = res.getStringArray(R.array.k_list)[1];
        tap(view, items(view).indexOf(second));
        assertTrue(cardPage().contains(">" + second + "<"));
        assertTrue(cardPage().contains(res.getStringArray(R.array.k_defenition)[1]));
        // The tap must switch the host to tab index 2 as well as loading the card.
        assertEquals(2, tabs.getCurrentTab());

        ((EditText) list.findViewById(R.id.EditText01)).setText("cats");
        // Filtering happens asynchronously, so the test waits until only one row is left.
        waitFor(() -> view.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("It's raining cats and dogs"), items(view));
    }

    @Test
    public void starAddsAndRemovesAFavoriteThatOutlivesARestart() {
        // The second argument "1" adds a favorite and "0" removes it; the page then reloads with
        // star class a3 or a2.
        cardPageBridge().changeFavorite("A bit much", "1");
        assertTrue(cardPage().contains("class=\"a3\""));
        assertEquals(Arrays.asList("A bit much"),
                items((ListView) favorites.findViewById(R.id.ListView_f)));

        // The page strips apostrophes from the name it sends.
        cardPageBridge().changeFavorite("A birds eye view", "1");
        // A new Model re-reads the favorites from storage, as after a restart; the name sent
        // without an apostrophe comes back as the list's spelling, in the order the favorites were
        // added.
        new Model(title, res);
        assertEquals(Arrays.asList("A bit much", "A bird's eye view"), Model.getFavoriteList());

        cardPageBridge().changeFavorite("A bit much", "0");
        assertTrue(cardPage().contains("class=\"a2\""));
        assertEquals(Arrays.asList("A bird's eye view"),
                items((ListView) favorites.findViewById(R.id.ListView_f)));
        new Model(title, res);
        assertEquals(Arrays.asList("A bird's eye view"), Model.getFavoriteList());

        cardPageBridge().changeFavorite("A birds eye view", "0");
        new Model(title, res);
        // After both removals, the stored favorites are empty.
        assertEquals(Arrays.asList(), Model.getFavoriteList());
    }

    @Test
    public void favoritesFilterAndOpenATappedCard() {
        // Two favorites are added, so the "tape" filter below must drop one of them.
        cardPageBridge().changeFavorite("Kick the bucket", "1");
        cardPageBridge().changeFavorite("Red tape", "1");
        ListView view = favorites.findViewById(R.id.ListView_f);

        ((EditText) favorites.findViewById(R.id.EditText_f)).setText("tape");
        waitFor(() -> view.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Red tape"), items(view));

        tap(view, 0);
        assertTrue(cardPage().contains(">Red tape<"));
        // "Red tape" is index 2 under R, so its definition is entry 2 of r_defenition.
        assertTrue(cardPage().contains(res.getStringArray(R.array.r_defenition)[2]));
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void setItemIdFindsAnIdiomOfALaterLetter() {
        // Groups count from a = 0, so Z is 25; "Zero tolerance" is item 2 of z_list.
        Model.setItemId("Zero tolerance", res);
        assertEquals(Integer.valueOf(25), Model.ListGroupId);
        assertEquals(Integer.valueOf(2), Model.ItemGroupId);
        assertTrue(Model.getText(res).contains(res.getStringArray(R.array.z_defenition)[2]));
    }

    @Test
    public void getInfoKeepsAStoredNameThatIsInNoList() {
        // Writes a favorite straight into the app's database, mode 0 being private, with a name
        // that appears in no letter list; getInfo must load it unchanged.
        SQLiteDatabase db = title.openOrCreateDatabase("english_idioms_db.sqlite3", 0, null);
        db.execSQL("INSERT INTO tb_favorite_list (f_favorite_idiom) VALUES (?)",
                new Object[] {"Not an idiom"});
        db.close();
        Model.getInfo(res);
        assertEquals(Arrays.asList("Not an idiom"), Model.getFavoriteList());
    }
}
