/*
 * Clicks through the help screen, the problem-report form, the more-apps screen and the dialogs
 * from DialogScreen. Robolectric records started activities instead of launching them, so each
 * check pops the next recorded intent from the activity shadow and inspects its action, data or
 * extras. Because getNextStartedActivity consumes the oldest record, each click is checked before
 * the next one is made.
 */
package com.velvivik.englishidioms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help, the problem report, more apps and the dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void helpOpensTheStoreLinkAndTheProblemReport() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.LikeButton).performClick();
        Intent like = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("market://details?id=com.velvivik.englishidioms", like.getDataString());
        // From here on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the second Like click passes only if the click handler
        // survives that failure.
        shadowOf(help.getApplication()).checkActivities(true);
        help.findViewById(R.id.LikeButton).performClick();

        help.findViewById(R.id.ProblemButton).performClick();
        assertEquals(Problem_Activity.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void problemReportSendsTheTypedMailThroughAChooser() {
        Problem_Activity problem = Robolectric.buildActivity(Problem_Activity.class).setup().get();
        ((EditText) problem.findViewById(R.id.editText_subject)).setText("Crash");
        ((EditText) problem.findViewById(R.id.editText_main)).setText("The list closes.");
        ((EditText) problem.findViewById(R.id.editText_add)).setText("Fix it");
        problem.findViewById(R.id.SubmitButton).performClick();

        // The chooser wraps the real send intent in its EXTRA_INTENT extra, which is unpacked on
        // the next lines.
        Intent chooser = shadowOf(problem).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@mail.example"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is a fixed prefix, including its leading space, followed by the typed
        // subject "Crash".
        assertEquals(" English Idioms Free Problem Crash", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the main text, then a "Desired Resolution:" label, then the third field.
        assertEquals("The list closes. Desired Resolution: Fix it",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsShowsTheBannerSlotAndThreeStoreLinks() throws Exception {
        OtherApp_Activity more = Robolectric.buildActivity(OtherApp_Activity.class).setup().get();
        // The banner slot must hold an AdView as its first child.
        assertTrue(((LinearLayout) more.findViewById(R.id.layout_admob2)).getChildAt(0) instanceof AdView);
        String html = shadowOf((WebView) more.findViewById(R.id.webview_otherapp))
                .getLastLoadDataWithBaseURL().data;
        // Each of the three other apps must appear as a store link in the page.
        for (String app : new String[] {"englishcollocations", "englishphrasalverbs", "enginpic"}) {
            assertTrue(html.contains("market://details?id=com.example." + app));
        }
        for (String icon : new String[] {"icon_m.png", "icon_pv_512.png", "icon_pic.png"}) {
            assertTrue(html.contains("file:///android_asset/" + icon));
            // Opening and closing each icon proves that the asset the page points to exists; open
            // throws IOException otherwise, which is why the method declares Exception.
            more.getAssets().open(icon).close();
        }
    }

    @Test
    public void dialogsShowTheirTextsAndRateButtonsOpenTheStore() {
        Activity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // These arrays are parallel: entry i of each describes the same dialog.
        int[] ids = {DialogScreen.IDD_ABOUT, DialogScreen.IDD_RATE, DialogScreen.IDD_RATE2};
        int[] titles = {R.string.dialog_about_title, R.string.dialog_rate_title, R.string.dialog_rate_title2};
        int[] messages = {R.string.dialog_about_message, R.string.dialog_rate_message,
                R.string.dialog_rate_message2};
        // null means the About dialog's positive button starts nothing.
        String[] links = {null, "market://details?id=com.velvivik.englishidiomsp",
                "market://details?id=com.velvivik.englishidioms"};
        for (int i = 0; i < ids.length; i++) {
            AlertDialog dialog = DialogScreen.getDialog(activity, ids[i]);
            dialog.show();
            assertEquals(activity.getString(titles[i]), shadowOf(dialog).getTitle().toString());
            assertEquals(activity.getString(messages[i]), shadowOf(dialog).getMessage().toString());
            // The dialog delivers button clicks through a main-looper message, so the looper is
            // idled before the started intent is read.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(activity).getNextStartedActivity();
            // A missing intent maps to null so the About case compares against null.
            assertEquals(links[i], store == null ? null : store.getDataString());
        }
        // Ids with no dialog case return null instead of a dialog.
        assertNull(DialogScreen.getDialog(activity, DialogScreen.IDD_SETTINGS));
    }
}
