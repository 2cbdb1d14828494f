/*
 * Robolectric tests for both chat screens. Each test taps a speak button, answers the speech
 * recogniser intent with fixed words, and waits for the translated bubble. It then checks the
 * text-to-speech audio through shadow media players whose sources are registered beforehand. A
 * translate server runs around every test, so translations come back as the language code in
 * brackets followed by the words. Shared helpers drive the looper, the recogniser round trip, the
 * language chooser and the played-audio count.
 */
package com.melvinor.alldict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import server.TranslateServer;

/** The chat screens: MainActivity's chat tab (ChatFragment) and the older ChatActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Every MediaPlayer the app creates, in creation order, collected by the shadow's create
     * listener so played() can find the ones that started.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server is started before and stopped after each test, so no test depends on
        // another's server state.
        TranslateServer.startAndRoute();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        TranslateServer.stop();
    }

    /** Job 1: left button, recogniser in the source language, left bubble scrolled to, translation played. */
    @Test
    public void leftSpeechShowsBubbleScrollsAndPlays() throws Exception {
        Activity main = openChat();
        // The audio source must be registered before the phrase is spoken, because the app starts
        // playback as soon as the translation arrives.
        audio("[id] good night", "id");
        speak(main, R.id.btn_speak_left, "en", "good night");
        bubble(main, R.id.layout_chat, 0, true, "good night", "[id] good night");
        DataSource audio = audio("[id] good morning", "id");
        speak(main, R.id.btn_speak_left, "en", "good morning");
        View bubble = bubble(main, R.id.layout_chat, 1, true, "good morning", "[id] good morning");
        // played(2) waits for two started players and returns the second one's source, which shows
        // that the newest bubble is the one being spoken.
        assertEquals(audio, played(2));
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.btn_chat_left_tts).getVisibility());
        View scroll = main.findViewById(R.id.scrool_chat);
        // The chat must have scrolled down far enough that the bottom of the new bubble's
        // translation line lies inside the visible area.
        assertTrue(scroll.getScrollY() > 0);
        assertTrue(scroll.getScrollY() + scroll.getHeight() >= bubble.getTop() + bubble.findViewById(R.id.txt_chat_left_2).getBottom());
    }

    /** Job 2: right button -> recogniser in the target language -> reverse page -> right bubble, played. */
    @Test
    public void rightSpeechShowsBubbleAndPlays() throws Exception {
        Activity main = openChat();
        DataSource audio = audio("[en] selamat pagi", "en");
        speak(main, R.id.btn_speak_right, "id", "selamat pagi");
        View bubble = bubble(main, R.id.layout_chat, 0, false, "selamat pagi", "[en] selamat pagi");
        assertEquals(audio, played(1));
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.btn_chat_right_tts).getVisibility());
    }

    /** Job 3: a left bubble's speak button replays its own translation, in its language, after a right bubble. */
    @Test
    public void bubbleSpeakButtonReplaysItsTranslation() throws Exception {
        Activity main = openChat();
        DataSource left = audio("[id] hello", "id");
        speak(main, R.id.btn_speak_left, "en", "hello");
        View bubble = bubble(main, R.id.layout_chat, 0, true, "hello", "[id] hello");
        // Waits for the first playback, so the bubble-button replay below is counted as the second
        // started player.
        played(1);
        speak(main, R.id.btn_speak_right, "id", "halo");
        bubble(main, R.id.layout_chat, 1, false, "halo", "[en] halo");
        bubble.findViewById(R.id.btn_chat_left_tts).performClick();
        assertEquals(left, played(2));
    }

    /** Job 4: the language buttons open the chooser and the labels and flags follow; swap exchanges them. */
    @Test
    public void languageButtonsChooseAndSwap() {
        Activity main = openChat();
        // Chooser row 3 for the source side and row 5 for the target side; the assertion below
        // expects French and Japanese.
        choose(main, R.id.btnLangFrom, "from", 3);
        choose(main, R.id.btnLangTo, "to", 5);
        // The order is: source label, left input button label, source flag, target label, right
        // button label, target flag.
        assertLanguages(main, "French", "French", R.drawable.flag_fr, "Japanese", "Japanese", R.drawable.flag_ja);
        main.findViewById(R.id.btn_swipe).performClick();
        assertLanguages(main, "Japanese", "Japanese", R.drawable.flag_ja, "French", "French", R.drawable.flag_fr);
    }

    /** Job 5: the chat tab's settings menu item opens ActivitySettings. */
    @Test
    public void settingsMenuOpensSettings() {
        Activity main = openChat();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_setting, 0);
        assertEquals(ActivitySettings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 6: ChatActivity: lang.json spinners, welcome bubble, both speak sides with audio, swap, consent, interstitial. */
    @Test
    public void olderChatActivityTranslatesBothWays() throws Exception {
        // setup() takes the activity through create, start and resume, so its lists and listeners
        // exist before any tap.
        Activity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        idle();
        // The output spinner is expected to hold 10 languages.
        assertEquals(10, ((Spinner) chat.findViewById(R.id.spin_out)).getAdapter().getCount());
        bubble(chat, R.id.chat_list, 0, true, "Hello! Tap the microphone and speak.", "Halo! Ketuk mikrofon dan mulailah berbicara.");
        assertEquals("MOPUB FULL FAIL", ShadowLog.getLogsForTag("IKLAN").get(0).msg);

        DataSource left = audio("[id] good morning", "id");
        // The left input button's recogniser request uses request code 100.
        assertEquals(100, speak(chat, R.id.btn_chat_input, "en", "good morning"));
        bubble(chat, R.id.chat_list, 1, true, "good morning", "[id] good morning");
        assertEquals(left, played(1));
        DataSource right = audio("[en] selamat pagi", "en");
        speak(chat, R.id.btn_chat_out, "id", "selamat pagi");
        View bubble = bubble(chat, R.id.chat_list, 2, false, "selamat pagi", "[en] selamat pagi");
        assertEquals(right, played(2));
        // The right bubble's speak button appears only after its audio is ready, so the test waits
        // for it to be shown.
        Screens.waitFor(() -> bubble.findViewById(R.id.btn_chat_right_tts).isShown());

        // Swapping exchanges the sides: the input button now reads Indonesian, and the chat list
        // drops back to a single bubble.
        chat.findViewById(R.id.img_swap).performClick();
        idle();
        assertEquals("Indonesian", shows(chat, R.id.txt_chat_btn_input));
        assertEquals(1, ((ViewGroup) chat.findViewById(R.id.chat_list)).getChildCount());

        chat.findViewById(R.id.btn_consent).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the dialog stores true under "consent" in the "chat" preferences.
        assertTrue(chat.getSharedPreferences("chat", 0).getBoolean("consent", false));

        // A failed fetch adds no bubble: the next bubble is the next phrase's own translation.
        TranslateServer.stop();
        // After the swap the input side listens in "id"; with the server down, this fetch fails
        // and only logs under "log_tag".
        speak(chat, R.id.btn_chat_input, "id", "terima kasih");
        Screens.waitFor(() -> !ShadowLog.getLogsForTag("log_tag").isEmpty());
        TranslateServer.startAndRoute();
        speak(chat, R.id.btn_chat_input, "id", "selamat malam");
        // Index 1 directly after the remaining bubble proves the failed phrase added nothing.
        bubble(chat, R.id.chat_list, 1, true, "selamat malam", "[en] selamat malam");
    }

    /** Without a recogniser installed both chat screens tell the user instead of failing. */
    @Test
    public void noRecogniserShowsToast() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for the
        // recogniser intent, because nothing resolves it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openChat().findViewById(R.id.btn_speak_right).performClick();
        // The chat tab toasts the exception's own text, while ChatActivity shows a fixed message
        // instead.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("android.content.ActivityNotFoundException"));
        Activity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        chat.findViewById(R.id.btn_chat_out).performClick();
        assertEquals("Sorry. Your device does not support voice to text", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds MainActivity, taps the chat tab and drains the main looper so the fragment switch has
     * finished before the caller looks up chat views.
     */
    private static Activity openChat() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_chat).performClick();
        idle();
        return main;
    }

    /** Taps a speak button a user can reach, answers the recogniser request with the words; returns its request code. */
    private static int speak(Activity activity, int button, String language, String words) {
        View view = activity.findViewById(button);
        // Asserting that the button is shown and laid out with a height catches buttons that exist
        // but are hidden or collapsed.
        assertTrue(view.isShown() && view.getHeight() > 0);
        view.performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        // The recogniser must be asked for the side's language, so this checks which language each
        // button listens in.
        assertEquals(language, started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> results = new ArrayList<>(List.of(words));
        // The answer is a single-result list under EXTRA_RESULTS with RESULT_OK, delivered to the
        // activity as if the system recogniser had returned.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        return started.requestCode;
    }

    /** Waits for bubble `index` of a chat list and checks the words and translation it shows. */
    private static View bubble(Activity activity, int list, int index, boolean left, String said, String shown) {
        ViewGroup group = activity.findViewById(list);
        // Translations arrive asynchronously, so the test waits until the list has more than index
        // children.
        Screens.waitFor(() -> group.getChildCount() > index);
        View bubble = group.getChildAt(index);
        TextView first = bubble.findViewById(left ? R.id.txt_chat_left_1 : R.id.txt_chat_right_1);
        TextView second = bubble.findViewById(left ? R.id.txt_chat_left_2 : R.id.txt_chat_right_2);
        // Both lines are joined with "|" so a mismatch shows the spoken and translated text
        // together, for example "hello|[id] hello".
        assertEquals(said + "|" + shown, first.getText() + "|" + second.getText());
        return bubble;
    }

    /** The translate_tts audio the app should play for a translation in a language, made playable. */
    private static DataSource audio(String translation, String language) throws Exception {
        // The URL must equal the app's request exactly: textlen is always 32 and q is URLEncoder
        // output, so "[id] hello" becomes "%5Bid%5D+hello".
        DataSource source = DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0"
                + "&textlen=32&client=tw-ob&q=" + URLEncoder.encode(translation, "UTF-8") + "&tl=" + language);
        // Registers a 1000 ms clip with no preparation delay, so a shadow player given this source
        // can prepare and start.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        return source;
    }

    /** Waits until `count` players play; returns what the last one plays. */
    private DataSource played(int count) {
        List<MediaPlayer> started = new ArrayList<>();
        Screens.waitFor(() -> {
            started.clear();
            // players is copied first because the create listener can add to it while this filter
            // runs.
            new ArrayList<>(players).stream().filter(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED).forEach(started::add);
            return started.size() >= count;
        });
        // The count-th started player in creation order; for count 2 that is index 1, not
        // necessarily the most recently created player.
        return shadowOf(started.get(count - 1)).getDataSource();
    }

    /** Taps a language button, picks chooser row `row` and hands the chooser's result back. */
    private static void choose(Activity main, int button, String side, int row) {
        main.findViewById(button).performClick();
        idle();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The chooser is told which side it serves through the "data" extra, which is "from" or
        // "to".
        assertEquals(side, request.getStringExtra("data"));
        Activity chooser = Screens.start(request);
        RecyclerView list = chooser.findViewById(R.id.list_lang);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cardLang).performClick();
        // Tapping a row must finish the chooser; its result code and intent are then handed back
        // to MainActivity, as the system would.
        assertTrue(chooser.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
    }

    private static void assertLanguages(Activity main, Object... expected) {
        assertEquals(List.of(expected), List.of(shows(main, R.id.txt_lang_from), shows(main, R.id.txt_chat_btn_input),
                flag(main, R.id.flag_from), shows(main, R.id.txt_lang_to), shows(main, R.id.txt_chat_btn_out), flag(main, R.id.flag_to)));
    }

    private static String shows(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int flag(Activity activity, int id) {
        // Compares flags by the resource id the drawable was inflated from, such as
        // R.drawable.flag_fr.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so clicks' posted work completes
        // before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
