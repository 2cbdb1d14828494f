/*
 * Holder for the chat screen's views: the root, adFrame, btnLangFrom, btnLangTo, btnSpeakLeft,
 * btnSpeakRight and btnSwipe, the two flags, layoutChat inside scroolChat, and the text labels.
 * The public constructor takes views already looked up elsewhere and keeps them as final fields
 * without any checks, so a null passed in stays null.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** Views of the fragment_chat layout; ChatFragment looks them up and builds this. */
public final class FragmentChatBinding {
    public final RelativeLayout root;
    public final FrameLayout adFrame;
    public final RelativeLayout btnLangFrom;
    public final RelativeLayout btnLangTo;
    public final RelativeLayout btnSpeakLeft;
    public final RelativeLayout btnSpeakRight;
    public final RelativeLayout btnSwipe;
    public final ImageView flagFrom;
    public final ImageView flagTo;
    public final LinearLayout layoutChat;
    public final ScrollView scroolChat;
    public final TextView txtChatBtnInput;
    public final TextView txtChatBtnOut;
    public final TextView txtLangFrom;
    public final TextView txtLangTo;

    /**
     * Arguments must come in exactly this order. Several arguments share a type, so swapped
     * RelativeLayout or TextView arguments compile without error and end up in the wrong field.
     */
    public FragmentChatBinding(RelativeLayout root, FrameLayout adFrame, RelativeLayout btnLangFrom, RelativeLayout btnLangTo,
            RelativeLayout btnSpeakLeft, RelativeLayout btnSpeakRight, RelativeLayout btnSwipe, ImageView flagFrom,
            ImageView flagTo, LinearLayout layoutChat, ScrollView scroolChat, TextView txtChatBtnInput,
            TextView txtChatBtnOut, TextView txtLangFrom, TextView txtLangTo) {
        this.root = root;
        this.adFrame = adFrame;
        this.btnLangFrom = btnLangFrom;
        this.btnLangTo = btnLangTo;
        this.btnSpeakLeft = btnSpeakLeft;
        this.btnSpeakRight = btnSpeakRight;
        this.btnSwipe = btnSwipe;
        this.flagFrom = flagFrom;
        this.flagTo = flagTo;
        this.layoutChat = layoutChat;
        this.scroolChat = scroolChat;
        this.txtChatBtnInput = txtChatBtnInput;
        this.txtChatBtnOut = txtChatBtnOut;
        this.txtLangFrom = txtLangFrom;
        this.txtLangTo = txtLangTo;
    }
}
