/*
 * Robolectric tests for the settings screen, the font-size screen, the web page screen and the ad
 * area of the main screen. Taps go through three helpers: click returns the intent the tap queued,
 * rate opens the rate dialog and presses one button, and back presses the toolbar's up arrow.
 * Stored choices are read from the "settings" preferences, which the tests share with the screens
 * they drive.
 */
package com.melvinor.alldict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Settings, font size, web pages and ads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The store link several screens must open, compared as a Uri with the data of the started
     * intent.
     */
    private static final String STORE = "market://details?id=com.melvinor.alldict";
    private final SharedPreferences settings =
            ApplicationProvider.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);

    /** Job 1: each settings row opens its screen or runs its action; rate now stores 2 and opens the store. */
    @Test
    public void settingsRowsOpenScreensRateAndShare() {
        ActivitySettings screen = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // click both taps and takes the queued intent, so the rows are checked one after another
        // with no leftover intents.
        assertEquals(ActivityOfflineData.class.getName(), click(screen, R.id.row_offline).getComponent().getClassName());
        assertEquals(ActivitySettingsFontSize.class.getName(), click(screen, R.id.row_font_size).getComponent().getClassName());
        Intent privacy = click(screen, R.id.row_privacy);
        assertEquals(ActivityWeb.class.getName(), privacy.getComponent().getClassName());
        assertEquals("Privacy policy", privacy.getStringExtra("title"));
        assertEquals("file:///android_asset/privacy.html", privacy.getStringExtra("url"));

        Intent share = click(screen, R.id.row_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share row wraps an ACTION_SEND intent inside a chooser; the inner intent carries the
        // link as its text.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.melvinor.alldict", send.getStringExtra(Intent.EXTRA_TEXT));

        // The positive answer stores rate 2 and starts an intent on STORE. The -1 default would
        // show a missing write.
        rate(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, settings.getInt("rate", -1));
        assertEquals(Uri.parse(STORE), shadowOf(screen).getNextStartedActivity().getData());
    }

    /** Job 1's other rate answers: later stores 1, never stores 0 and closes the dialog. */
    @Test
    public void rateLaterAndNever() {
        ActivitySettings screen = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // The neutral and negative answers are pressed on two separate dialogs, each freshly
        // opened by rate, and each must close the dialog it was pressed on.
        assertFalse(rate(screen, DialogInterface.BUTTON_NEUTRAL).isShowing());
        assertEquals(1, settings.getInt("rate", -1));
        assertFalse(rate(screen, DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertEquals(0, settings.getInt("rate", -1));
    }

    /** Job 2: the slider sets label, stored size and sample size; the choice is kept; back closes. */
    @Test
    public void fontSizeSliderSetsLabelSizeAndBackCloses() {
        ActivitySettingsFontSize screen = Robolectric.buildActivity(ActivitySettingsFontSize.class).setup().get();
        TextView label = screen.findViewById(R.id.size_label);
        TextView sample = screen.findViewById(R.id.sample_text);
        assertEquals("Default", label.getText().toString());
        String[] labels = {"Small", "Default", "Bigger", "Biggest"};
        // Steps 0 to 3 map to 14, 16, 18 and 20 sp. For example, step 2 gives 14 + 2*2 = 18 sp:
        // the label reads Bigger, 18f is stored, and the sample's pixel size matches 18 sp under
        // the display metrics to within 0.01.
        for (int step = 0; step < 4; step++) {
            ((Slider) screen.findViewById(R.id.slider)).setValue(step);
            float sp = 14 + 2 * step;
            assertEquals(labels[step], label.getText().toString());
            assertEquals(sp, settings.getFloat("textSize", 0), 0);
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, screen.getResources().getDisplayMetrics());
            assertEquals(px, sample.getTextSize(), 0.01);
        }
        // A fresh screen reads the stored 20 sp back as step 3 with the label Biggest, so the
        // loop's last choice is kept.
        screen = Robolectric.buildActivity(ActivitySettingsFontSize.class).setup().get();
        assertEquals("Biggest", ((TextView) screen.findViewById(R.id.size_label)).getText().toString());
        assertEquals(3f, ((Slider) screen.findViewById(R.id.slider)).getValue(), 0);
        back(screen);
        assertTrue(screen.isFinishing());
    }

    /** Job 3: the terms row opens the web screen with its title and bundled page; back closes it. */
    @Test
    public void webPageShowsTitleAndAssetAndBackCloses() throws Exception {
        ActivitySettings settingsScreen = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settingsScreen.findViewById(R.id.row_terms).performClick();
        ActivityWeb web = (ActivityWeb) Screens.next(settingsScreen);
        assertEquals("Terms & conditions", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        // The WebView shadow records the last URL it loaded.
        assertEquals("file:///android_asset/term.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Reading one byte checks that term.html ships in the assets and is not empty.
        assertTrue(web.getAssets().open("term.html").read() >= 0);
        back(web);
        assertTrue(web.isFinishing());
    }

    /** Job 4: on each screen the banner and native ad fail, the offline card stays and opens the store. */
    @Test
    public void failedAdsLeaveOfflineCardThatOpensStore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each tab is tapped and the looper idled before its ad frame and offline card are
        // checked.
        for (int nav : new int[]{R.id.nav_translate, R.id.nav_chat, R.id.nav_bookmark}) {
            main.findViewById(nav).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Even after failing, the banner stays the frame's first child.
            assertTrue(((ViewGroup) main.findViewById(R.id.ad_frame)).getChildAt(0) instanceof AdView);
            View card = main.findViewById(R.id.txt_offline);
            assertTrue(card.isShown());
            // The download button and the card itself must each queue a store intent. click takes
            // the first one, and the card's intent is polled separately.
            assertEquals(Uri.parse(STORE), click(main, R.id.btn_ads_download).getData());
            card.performClick();
            assertEquals(Uri.parse(STORE), shadowOf(main).getNextStartedActivity().getData());
        }
    }

    /**
     * Taps the view and removes the intent it queued, or returns null if none was queued.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog rate(ActivitySettings screen, int button) {
        screen.findViewById(R.id.row_rate).performClick();
        // getLatestDialog is the dialog the rate row just showed. Idling afterwards lets the
        // button's handler finish before the caller reads settings.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The navigation button carries no id, so it is found by content description. A toolbar
     * without one leaves nav empty, and get(0) throws.
     */
    private static void back(Activity activity) {
        Toolbar bar = activity.findViewById(R.id.toolbar);
        ArrayList<View> nav = new ArrayList<>();
        bar.findViewsWithText(nav, bar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        nav.get(0).performClick();
    }
}
