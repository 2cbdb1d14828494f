/*
 * Robolectric tests for the start-up screens: the splash, language setup, the language chooser,
 * tab switching on the main screen and the ads-mode splash. Each test builds its own screens, taps
 * views and reads the outcome from three places: the shadow's started-intent queue, activity
 * results and the lang table. A chooser's answer is handed back to the asking screen by hand with
 * receiveResult. Database rows a test needs are written with update before the screen that reads
 * them is built, and isDownload reads them back afterwards.
 */
package com.melvinor.alldict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ads2.LanguageDatabase;
import app.translate.BookmarkFragment;
import app.translate.ChatFragment;
import app.translate.TranslateFragment;

/** Start, setup, language chooser, main screen and the legacy splash. */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {

    /**
     * appStartsTrackerAndSplashCountsDown casts this to MyApplication, so the test application
     * must be that class.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /** Job 1 (what StartAppTest lacks): the application's SDK start-up and the splash labels as it counts. */
    @Test
    public void appStartsTrackerAndSplashCountsDown() {
        MyApplication app = (MyApplication) context;
        // Compared by identity: the application must hand out the very tracker the registry holds
        // for the APP target.
        assertSame(AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP), app.getDefaultTracker());

        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals("1.0", text(splash, R.id.txt_ver));
        // Each one-second idle advances the splash count by one tick, taking the label from 3 to 2
        // and then to 1.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Start in 2", text(splash, R.id.txt_count));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Start in 1", text(splash, R.id.txt_count));
        // Only two of the three seconds have passed, so no screen may have been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Job 2: choose "from" through the chooser, see "to" asked, then start with offline models. */
    @Test
    public void setupChoosesLanguagesAndDownloadsModels() {
        ActivitySetup setup = Robolectric.buildActivity(ActivitySetup.class).setup().get();
        setup.findViewById(R.id.btn_to).performClick();
        // Only the request's data extra is checked here; the intent is taken from the queue and
        // its chooser is never run.
        assertEquals("to", shadowOf(setup).getNextStartedActivity().getStringExtra("data"));

        setup.findViewById(R.id.btn_from).performClick();
        Intent ask = shadowOf(setup).getNextStartedActivity();
        assertEquals("from", ask.getStringExtra("data"));
        // The chooser runs as a real activity. Tapping the fr row makes it finish with a result,
        // which receiveResult then feeds into the setup screen as the system would.
        ActivityChoseLang chooser = (ActivityChoseLang) Screens.start(ask);
        row(chooser, "fr").performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(setup).receiveResult(ask, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("French", text(setup, R.id.txt_from));
        // The to side was never touched, so it keeps its default, Indonesian.
        assertEquals("Indonesian", text(setup, R.id.txt_to));

        setup.findViewById(R.id.offlineCheckBox).performClick();
        setup.findViewById(R.id.btn_start).performClick();
        // Idling lets the work the start button posted run before the queue and the lang table are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        // With the offline box ticked, only the chosen pair fr and id end at 2, while es stays at
        // 0.
        assertEquals("2", isDownload("fr"));
        assertEquals("2", isDownload("id"));
        assertEquals("0", isDownload("es"));
    }

    /** Job 3: names in the app language, the download mark, a "to" tap returns the choice; back closes. */
    @Test
    public void chooserListsMarksReturnsChoiceAndBackCloses() {
        // es is marked 2 before the chooser reads the table, so its row shows the download mark;
        // fr, not set here, keeps it hidden.
        update("update lang set isDownload=2 where language=?", "es");
        ActivityChoseLang chooser = chooser("to");
        assertEquals("Spanish", ((TextView) row(chooser, "es").findViewById(R.id.txt_lang_name)).getText().toString());
        assertEquals(View.VISIBLE, row(chooser, "es").findViewById(R.id.btnDownload).getVisibility());
        assertEquals(View.GONE, row(chooser, "fr").findViewById(R.id.btnDownload).getVisibility());
        // In a to chooser, one tap stores the code as the to language and returns it as the result
        // extra with RESULT_OK.
        row(chooser, "de").performClick();
        assertEquals("de", chooser.util.getToLang());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("de", shadowOf(chooser).getResultIntent().getStringExtra("result"));
        assertTrue(chooser.isFinishing());

        Locale before = Locale.getDefault();
        // Indonesian becomes the default locale for the second chooser only. The finally block
        // restores it, so later tests keep the original locale even if the assertion fails.
        Locale.setDefault(new Locale("id", "ID"));
        try {
            chooser = chooser("from");
            assertEquals("Spanyol", ((TextView) row(chooser, "es").findViewById(R.id.txt_lang_name)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
        Toolbar bar = chooser.findViewById(R.id.toolbar);
        ArrayList<View> nav = new ArrayList<>();
        // The toolbar's up arrow has no id, so it is found by its content description and the
        // first match is clicked.
        bar.findViewsWithText(nav, bar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        nav.get(0).performClick();
        assertTrue(chooser.isFinishing());
    }

    /** Job 4: the navigation switches the three screens; unfinished offline downloads end at 2. */
    @Test
    public void mainSwitchesScreensAndResumesDownloads() {
        // fr and jw are both set to 1 before MainActivity starts. Start-up takes fr on to 2, while
        // jw, not offline, stays at 1.
        update("update lang set isDownload=1 where language in (?, ?)", "fr", "jw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polled rather than idled once, because the resumed download completes as background
        // work.
        Screens.waitFor(() -> "2".equals(isDownload("fr")));
        assertEquals("1", isDownload("jw")); // not an offline language
        // Each row pairs a navigation id with the fragment class expected in fragment_container
        // after the tap. Translate comes last, so switching back is checked too.
        Object[][] tabs = {{R.id.nav_chat, ChatFragment.class}, {R.id.nav_bookmark, BookmarkFragment.class},
                {R.id.nav_translate, TranslateFragment.class}};
        for (Object[] tab : tabs) {
            main.findViewById((Integer) tab[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // assertSame on Class objects demands the exact class, not a subclass.
            assertSame(tab[1], main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        }
    }

    /** Job 5: the legacy splash under each ads mode, and its first-start defaults. */
    @Test
    public void legacySplashFollowsAdsMode() {
        SharedPreferences ads = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
        Activity splash = Robolectric.buildActivity(SplashActivityMediation.class).setup().get();
        // The first splash writes these defaults on first start: adsMode and appState both "1".
        assertEquals("1", ads.getString("adsMode", null));
        assertEquals("1", ads.getString("appState", null));
        assertEquals("1.0", text(splash, R.id.txt_ver));
        assertTrue(opensMain(splash)); // the stand-in interstitial fails
        // Ten idle seconds outlast any countdown, so a further start from this splash would show
        // up in the queue.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity()); // the countdown was cancelled

        ads.edit().putString("adsMode", "0").commit();
        // With adsMode 0, only create runs, and the main screen is already opened from there.
        assertTrue(opensMain(Robolectric.buildActivity(SplashActivityMediation.class).create().get()));

        ads.edit().putString("adsMode", "2").commit();
        splash = Robolectric.buildActivity(SplashActivityMediation.class).setup().get();
        // In mode 2 the count starts at 10 and the main screen opens only when it ends. After 9 s
        // the label shows 1 and nothing is started; one more second and opensMain holds.
        assertEquals("Start in 10", text(splash, R.id.txt_count));
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals("Start in 1", text(splash, R.id.txt_count));
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(opensMain(splash));

        // Backing out before the ad answers: neither the countdown nor the late failure opens the main screen.
        ads.edit().putString("adsMode", "1").commit();
        // Only create runs; then the screen is finished and destroyed before any time passes.
        ActivityController<SplashActivityMediation> left = Robolectric.buildActivity(SplashActivityMediation.class).create();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        left.get().finish();
        left.destroy();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The count label is still empty, so no countdown tick ran after destroy.
        assertEquals("", text(left.get(), R.id.txt_count));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    /**
     * True only when the one queued intent names MainActivity, the splash is finishing and no
     * second intent follows. The second poll also leaves the queue empty.
     */
    private static boolean opensMain(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())
                && splash.isFinishing() && shadowOf(splash).getNextStartedActivity() == null;
    }

    /**
     * data tells the chooser which side it serves, from or to; setup runs the full lifecycle so
     * the list is bound.
     */
    private static ActivityChoseLang chooser(String data) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ActivityChoseLang.class).putExtra("data", data);
        return Robolectric.buildActivity(ActivityChoseLang.class, intent).setup().get();
    }

    /**
     * Finds a row's position by the code held in langList's text field, then takes that row's view
     * holder. Only rows the list has laid out have a holder, so codes far down the list get none.
     */
    private static View row(ActivityChoseLang chooser, String code) {
        for (int i = 0; i < chooser.langList.size(); i++) {
            if (code.equals(chooser.langList.get(i).text)) {
                RecyclerView list = chooser.findViewById(R.id.list_lang);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + code);
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A bare Activity serves as the context for LanguageDatabase. Each caller closes the database
     * it gets.
     */
    private static SQLiteDatabase langDb() {
        return new LanguageDatabase(Robolectric.buildActivity(Activity.class).get()).openLangDatabase();
    }

    private static void update(String sql, String... codes) {
        try (SQLiteDatabase db = langDb()) {
            db.execSQL(sql, codes);
        }
    }

    private static String isDownload(String code) {
        // Database and cursor both close through try-with-resources. The code must exist in lang,
        // because getString needs the row that moveToFirst found.
        try (SQLiteDatabase db = langDb(); Cursor c = db.rawQuery("select isDownload from lang where language=?", new String[]{code})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
