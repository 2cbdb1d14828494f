/*
 * Robolectric tests for the translate screen inside MainActivity. open builds MainActivity through
 * setup, idles the main looper so the fragment shows, and takes the TranslateFragment from
 * fragment_container. Each test calls open after any step that must come first, such as granting
 * camera permission or stopping the server. The translate server runs around each test, and
 * results of the form "[id] text" are what the tests expect back. history reads tb_history
 * directly from the database.
 */
package com.melvinor.alldict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads2.LanguageDatabase;
import app.translate.TranslateFragment;
import server.TranslateRouter;
import server.TranslateServer;

/** The translate screen's jobs, run by tapping MainActivity's translate screen. */
@RunWith(RobolectricTestRunner.class)
public class TranslateScreenTest {
    /**
     * Kept so a test can drive MainActivity's lifecycle, as the text size test does with pause and
     * resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private TranslateFragment screen;

    @Before
    public void startServer() throws Exception {
        TranslateServer.startAndRoute();
    }

    @After
    public void stopServer() {
        TranslateServer.stop();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        // The cast assumes the translate screen is the one shown at start.
        screen = (TranslateFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private String translate(String input) {
        screen.binding.txtInput.setText(input);
        screen.binding.btnTranslate.performClick();
        // The result arrives through background work, so the result field is polled until it is
        // non-empty. The field must be empty beforehand, or the wait returns at once.
        Screens.waitFor(() -> screen.binding.txtTransHasil.length() > 0);
        return text(screen.binding.txtTransHasil);
    }

    /** tb_history rows, newest first, as "Asal|Arti|lng|sts". */
    static List<String> history(Activity activity) {
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = new LanguageDatabase(activity).openHistoryDatabase();
        // Ordered by id_ descending, so get(0) is the row written last.
        try (Cursor c = db.rawQuery("SELECT Asal, Arti, lng, sts FROM tb_history ORDER BY id_ DESC", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
            }
        }
        db.close();
        return rows;
    }

    /** Lets the chooser the screen started pick the row at position, and hands its answer back. */
    private void choose(Intent asked, int position) {
        ActivityChoseLang chooser = (ActivityChoseLang) Screens.start(asked);
        RecyclerView list = chooser.findViewById(R.id.list_lang);
        // Scrolling first lays out the row at position so it has a view holder; the idle lets that
        // layout run.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(chooser.isFinishing());
        // The asked intent goes back to main with the chooser's code and data, as the system would
        // return it.
        shadowOf(main).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
    }

    @Test
    public void translateOnlineShowsAndSavesResult() {
        open();
        screen.binding.btnTranslate.performClick(); // empty input: nothing happens
        idle();
        // The empty tap shows no progress indicator and writes no history row.
        assertEquals(View.GONE, screen.binding.indicator.getVisibility());
        assertTrue(history(main).isEmpty());

        assertEquals("[id] good morning", translate("good morning"));
        assertEquals(View.GONE, screen.binding.indicator.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.layoutResult.getVisibility());
        System.out.println("online: " + history(main));
        // sts 0 marks a plain history row; the bookmark test expects 1 after the star.
        assertEquals(List.of("good morning|[id] good morning|English - Indonesian|0"), history(main));
    }

    @Test
    public void translateOfflineWithoutModelsOffersDownload() throws Exception {
        // With the server stopped and the router installed, translation has to take the offline
        // path, and with no models present it ends in the missing-model dialog.
        TranslateServer.stop();
        TranslateRouter.install();
        open();
        screen.binding.txtInput.setText("hello");
        screen.binding.btnTranslate.performClick();
        // The dialog shows up after background work, so it is polled for.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = text(dialog.findViewById(android.R.id.message));
        System.out.println("offline, no models: " + message);
        assertEquals(main.getString(R.string.alertModelNotFound), message);
        assertEquals(View.GONE, screen.binding.indicator.getVisibility());

        // The positive button leads to the offline data screen, which next takes from the queue.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(Screens.next(main) instanceof ActivityOfflineData);
    }

    @Test
    public void listenPlaysTranslationInTargetLanguage() {
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener collects every MediaPlayer the screen builds, so the test can
        // inspect the one that plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataSource audio = DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&total=1"
                + "&idx=0&textlen=32&client=tw-ob&q=%5Bid%5D+hi&tl=id");
        // Registers the expected source with a 1000 ms duration and no preparation delay, so
        // preparing that source succeeds. Its q parameter holds the translated text "[id] hi",
        // URL-encoded, and tl holds the target language id.
        ShadowMediaPlayer.addMediaInfo(audio, new ShadowMediaPlayer.MediaInfo(1000, 0));
        open();
        translate("hi");
        // The speak button appears only once the translation has arrived.
        Screens.waitFor(() -> screen.binding.btnTts.getVisibility() == View.VISIBLE);

        screen.binding.btnTts.performClick();
        Screens.waitFor(() -> !players.isEmpty()
                && shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.STARTED);
        // The first player must use exactly the registered source, which proves the translation is
        // spoken in the target language.
        assertEquals(audio, shadowOf(players.get(0)).getDataSource());
    }

    @Test
    public void voiceInputFillsInputOrToastsWithoutRecogniser() {
        open();
        // With from set to zh-CN, the recogniser is expected to be asked for zh, without the
        // region.
        screen.util.setFromLang("zh-CN");
        screen.binding.btnBicara.performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("zh", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Of the returned alternatives, only the first fills the input.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("ni hao", "nihao"))));
        idle();
        assertEquals("ni hao", text(screen.binding.txtInput));

        // checkActivities(true) makes starting an intent that no activity handles throw. The
        // screen is then expected to show a toast naming the exception.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).checkActivities(true);
        screen.binding.btnBicara.performClick();
        System.out.println("no recogniser: " + ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ActivityNotFoundException"));
    }

    @Test
    public void cameraOpensRecogniserAndResultIsTranslated() {
        // Granted before open, so the camera button can go straight to CameraActivity.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        open();
        screen.binding.btnCamera.performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        CameraActivity camera = (CameraActivity) Screens.start(asked);
        // The preview comes up: the camera opens and previews, and a frame goes to the recogniser.
        SurfaceView preview = camera.findViewById(R.id.preview);
        // Calling surfaceCreated on each registered callback plays the surface coming up, which
        // opens the camera and starts its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera device = camera.cameraSource.camera;
        assertTrue(shadowOf(device).isPreviewing());
        Camera.Size size = device.getParameters().getPreviewSize();
        // One frame at 1.5 bytes per pixel, the size of a 4:2:0 preview frame; a 640x480 preview
        // would take 460800 bytes.
        shadowOf(device).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        idle();
        System.out.println("camera: frame " + size.width + "x" + size.height + ", blocks " + camera.graphicOverlay.graphics.size());
        // A tap where no block was detected returns nothing.
        camera.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        camera.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // One idle second lets any delayed finish run; the camera stays open because the tap hit
        // no block.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(camera.isFinishing());

        // The camera's answer is fed back by hand, and the screen puts it in the input and
        // translates it.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("result", "bonjour"));
        Screens.waitFor(() -> screen.binding.txtTransHasil.length() > 0);
        assertEquals("bonjour", text(screen.binding.txtInput));
        assertEquals("[id] bonjour", text(screen.binding.txtTransHasil));
    }

    @Test
    public void swapClearCopyShareBookmark() {
        open();
        translate("cat");
        screen.binding.btnCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the translation on the clipboard, not the input.
        assertEquals("[id] cat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.binding.btnShare.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("[id] cat", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        screen.binding.btnFav.performClick();
        assertEquals(main.getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast());
        // The star writes a history row for the same pair with sts 1.
        assertEquals("cat|[id] cat|English - Indonesian|1", history(main).get(0));

        // Swap exchanges both texts and both language labels.
        screen.binding.btnSwipe.performClick();
        assertEquals("[id] cat", text(screen.binding.txtInput));
        assertEquals("cat", text(screen.binding.txtTransHasil));
        assertEquals("Indonesian", text(screen.binding.txtLangFrom));
        assertEquals("English", text(screen.binding.txtLangTo));
        assertEquals("cat", screen.lastText); // what the speak button now speaks

        screen.binding.btnClear.performClick();
        // Joining the two texts lets one assertion check that both fields are empty.
        assertEquals("", text(screen.binding.txtInput) + text(screen.binding.txtTransHasil));
    }

    @Test
    public void languageButtonsChooseAndShowLabelsAndFlags() {
        open();
        screen.binding.btnLangFrom.performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals("from", asked.getStringExtra("data"));
        // Positions are adapter positions, not codes; position 3 holds French in the list's order.
        choose(asked, 3); // French
        assertEquals("French", text(screen.binding.txtLangFrom));
        assertEquals("French", text(screen.binding.labelFrom));
        assertEquals(R.drawable.flag_fr, shadowOf(screen.binding.flagFrom.getDrawable()).getCreatedFromResId());

        // A language whose flag has no drawable shows the broken-image flag.
        SQLiteDatabase db = new LanguageDatabase(main).openLangDatabase();
        // The inserted xx row names flag_xx, which matches no drawable.
        db.execSQL("INSERT INTO lang VALUES (?, ?, ?, ?, ?, ?)", new Object[] {"xx", "Xx", "Xish", "flag_xx", "0", 0});
        db.close();
        screen.binding.btnLangTo.performClick();
        asked = shadowOf(main).getNextStartedActivity();
        assertEquals("to", asked.getStringExtra("data"));
        // Position 10 is where the inserted xx row shows up in the list.
        choose(asked, 10);
        assertEquals("Xish", text(screen.binding.txtLangTo));
        assertEquals(R.drawable.ic_round_broken_image, shadowOf(screen.binding.flagTo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuOpensHistoryAndSettingsAndTextSizeApplies() {
        open();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_history));
        assertTrue(Screens.next(main) instanceof ActivityHistory);
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_setting));
        Activity settings = Screens.next(main);
        assertTrue(settings instanceof ActivitySettings);

        settings.findViewById(R.id.row_font_size).performClick();
        ((ActivitySettingsFontSize) Screens.next(settings)).binding.slider.setValue(3f);
        // The stored size is expected to be applied again on resume, so main is paused and resumed
        // before its fields are measured.
        controller.pause().resume();
        float sp = main.getResources().getDisplayMetrics().scaledDensity;
        // Dividing the pixel size by scaledDensity gives back sp. Step 3 is 20 sp, so at a
        // scaledDensity of 1.5 the field measures 30 px.
        assertEquals(20f, screen.binding.txtInput.getTextSize() / sp, 0.01f);
        assertEquals(20f, screen.binding.txtTransHasil.getTextSize() / sp, 0.01f);
    }
}
