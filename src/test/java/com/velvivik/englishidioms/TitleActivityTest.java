/*
 * Clicks every button of the start menu and checks the intent the activity shadow recorded for it.
 * Five buttons open app screens and two open store pages. After checkActivities(true),
 * unresolvable intents throw, so the final taps check that the menu survives having no app to take
 * the store links.
 */
package com.velvivik.englishidioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

    @Test
    public void eachButtonOfTheStartMenuStartsItsScreenOrStoreLink() {
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(title);

        // Buttons and expected screens pair by index.
        int[] buttons = {R.id.btn_idioms, R.id.btn_anagram, R.id.btn_match_game,
                R.id.btn_feedback, R.id.btn_moreapp};
        Class<?>[] screens = {EPV_Main_Activity.class, Other_Activity.class, TestActivity.class,
                HelpActivity.class, OtherApp_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click records one intent, and getNextStartedActivity consumes it, so each
            // iteration sees only its own button's intent.
            title.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadow.getNextStartedActivity().getComponent().getClassName());
        }

        title.findViewById(R.id.btn_widget).performClick();
        Intent widget = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, widget.getAction());
        assertEquals("market://details?id=com.example.englishidiomswidget", widget.getDataString());

        title.findViewById(R.id.btn_getfullversion).performClick();
        Intent full = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, full.getAction());
        assertEquals("market://details?id=com.example.englishidiomsp", full.getDataString());

        // With no store app to take the links, both taps leave the menu open.
        shadowOf(title.getApplication()).checkActivities(true);
        title.findViewById(R.id.btn_widget).performClick();
        title.findViewById(R.id.btn_getfullversion).performClick();
        // Neither failed start leaves a recorded intent.
        assertNull(shadow.getNextStartedActivity());
    }
}
