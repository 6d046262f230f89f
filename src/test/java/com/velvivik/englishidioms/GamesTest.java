/*
 * Drives the anagram screen and the quiz through the object registered as the page's "Android"
 * bridge, calling its methods directly instead of running page script. Each check reads the HTML
 * the WebView shadow recorded as last loaded, so a bridge call that reloads the page shows up as a
 * new record. The quiz test resets TestActivity's static score and position first, because statics
 * can keep values from an earlier test.
 */
package com.velvivik.englishidioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The anagram game, the quiz and the page bridge. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Sorting the characters gives a canonical form, so two strings sort equal exactly when one is
     * a permutation of the other; "BCA" and "CAB" both become "ABC".
     */
    private static String sorted(String letters) {
        char[] chars = letters.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    @Test
    public void anagramShufflesTheLettersOfAnIdiomAndLoadsTheNextPhrase() {
        Other_Activity game = Robolectric.buildActivity(Other_Activity.class).setup().get();
        ShadowWebView page = shadowOf((WebView) game.findViewById(R.id.webview_0));
        String html = page.getLastLoadDataWithBaseURL().data;

        String idiom = Model.idiom_text1;
        assertTrue(idiom, IdiomsTest.allIdioms(game).contains(idiom));
        // The game's letter form: for example, "Red tape" becomes "RED_TAPE", eight tiles counting
        // the underscore.
        String phrase = idiom.replace(" ", "_").toUpperCase();
        // Each tile gets one div whose id starts with div_r_, so splitting on that marker yields
        // tiles plus one pieces; "RED_TAPE" should split into 9.
        assertEquals(phrase.length(), html.split("<div id=\"div_r_").length - 1);
        // The lazy group captures the array body only up to the first "];", not a later one on the
        // page.
        Matcher shuffled = Pattern.compile("window\\.word_array = \\[ (.*?)\\];").matcher(html);
        assertTrue(shuffled.find());
        // Each quoted one-character entry and its trailing comma collapse to that character, e.g.
        // "E","R" becomes ER, then both sides are compared sorted.
        assertEquals(sorted(phrase), sorted(shuffled.group(1).replaceAll("\"(.)\",?", "$1")));

        ShadowWebView.LoadDataWithBaseURL first = page.getLastLoadDataWithBaseURL();
        ((WebAppInterface) page.getJavascriptInterface("Android")).goNextP();
        // assertNotSame checks for a new load record rather than equal data, proving goNextP
        // reloaded the page.
        assertNotSame(first, page.getLastLoadDataWithBaseURL());
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("Next phrase"));
    }

    @Test
    public void quizScoresEachAnswerShowsTheResultAndStartsAgain() {
        TestActivity.CurrentPosition = 0;
        TestActivity.rAnsAmount = 0;
        TestActivity quiz = Robolectric.buildActivity(TestActivity.class).setup().get();
        ShadowWebView page = shadowOf((WebView) quiz.findViewById(R.id.match_game_webview));
        WebAppInterface bridge = (WebAppInterface) page.getJavascriptInterface("Android");
        Resources res = quiz.getResources();
        // qw holds the questions and rAns the number of the right answer, as strings from "1" to
        // "3"; a1 to a3 hold the three choices for each question.
        String[] questions = res.getStringArray(R.array.qw);
        String[] right = res.getStringArray(R.array.rAns);

        String html = page.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(questions[0]));
        assertTrue(html.contains(res.getStringArray(R.array.a1)[0]));
        assertTrue(html.contains(res.getStringArray(R.array.a2)[0]));
        assertTrue(html.contains(res.getStringArray(R.array.a3)[0]));

        // A right answer raises the score to 1 and loads question two.
        bridge.goNext(right[0]);
        assertEquals(1, TestActivity.rAnsAmount);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains(questions[1]));
        // Turns the right answer n into another valid choice: n % 3 + 1 maps 1 to 2, 2 to 3 and 3
        // to 1, so the score stays at 1.
        bridge.goNext(String.valueOf(Integer.parseInt(right[1]) % 3 + 1));
        assertEquals(1, TestActivity.rAnsAmount);
        // Answers questions three to sixteen correctly: 1 + 14 = 15 of 16, the figure the result
        // page must show.
        for (int i = 2; i < 16; i++) {
            bridge.goNext(right[i]);
        }
        assertTrue(page.getLastLoadDataWithBaseURL().data
                .contains("15</font> correct answers from 16"));

        // goFirst resets the score to zero and reloads question one.
        bridge.goFirst();
        assertEquals(0, TestActivity.rAnsAmount);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains(questions[0]));
    }

    @Test
    public void pageBridgeShowsAToast() {
        Other_Activity game = Robolectric.buildActivity(Other_Activity.class).setup().get();
        ((WebAppInterface) shadowOf((WebView) game.findViewById(R.id.webview_0))
                .getJavascriptInterface("Android")).showToast("Well done");
        assertEquals("Well done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void randomLettersArePermutationsOfTheirInput() {
        // The shuffle is random, so fifty runs give more chances to catch a run that drops or
        // repeats a letter.
        for (int i = 0; i < 50; i++) {
            assertEquals(sorted("A_BIT_MUCH"), sorted(Model.getRandomLetters("A_BIT_MUCH")));
        }
        assertEquals("", Model.getRandomLetters(""));
    }
}
