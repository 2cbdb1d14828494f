/*
 * Drives four different RecyclerView lists from one adapter class: available languages, downloaded
 * languages, the source/target language picker, and translation history or bookmarks. The
 * constructor overload that is called fixes viewType and source for the adapter's life.
 * onCreateViewHolder inflates the matching row layout and holder, and onBindViewHolder fills it
 * from items and attaches listeners. Row taps go to ItemClickListener with the same viewType, and
 * the available list's download button goes to LangDownloadListener; both reach back through
 * source to the owning activity or fragment. items must hold LangItem objects for viewType 0 to 2
 * and LangEntry objects for 3.
 */
package ui.lang;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinor.alldict.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.lang.LangItem;
import app.offline.LanguageSelection;
import app.offline.DownloadedListSource;
import app.offline.AvailableListSource;
import app.offline.HistoryListSource;
import app.lang.LangEntry;

public final class LangListAdapter extends RecyclerView.Adapter {
    /**
     * Used to resolve flag drawables by name within this app's package.
     */
    public final Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list appear once RecyclerView is
     * notified.
     */
    public final List items;
    /**
     * Set by each constructor: 0 available, 1 downloaded, 2 picker, 3 history or bookmarks.
     * getItemViewType is not overridden, so every row in one adapter uses the same layout.
     */
    public final int viewType;
    /**
     * Click listeners cast this according to viewType: AvailableListSource, DownloadedListSource,
     * LanguageSelection or HistoryListSource.
     */
    public final Object source;

    public LangListAdapter(ArrayList list, AvailableListSource wrapper, Context context) {
        // viewType == 0 = Available Language
        viewType = 0;
        // A null list or context throws here, before any row is bound; the source object is not
        // checked.
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = list;
        this.source = wrapper;
        this.context = context;
    }

    public LangListAdapter(ArrayList list, DownloadedListSource holder, Context context) {
        // viewType == 1 = Downloaded Language
        viewType = 1;
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = list;
        this.source = holder;
        this.context = context;
    }

    public LangListAdapter(ArrayList list, LanguageSelection selection, Context context) {
        // viewType == 2 = Language Select
        viewType = 2;
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = list;
        this.source = selection;
        this.context = context;
    }

    public LangListAdapter(ArrayList list,HistoryListSource holder , Context context) {
        // viewType == 3 = Translate Adapter
        viewType = 3;
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = list;
        this.source = holder ;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int item) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_lang_available, parent, false);
                Intrinsics.checkNotNullExpressionValue(v1, "from(parent.context).inf…available, parent, false)");
                return new AvailableLangHolder(v1);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_lang_downloaded, parent, false);
                Intrinsics.checkNotNullExpressionValue(v2, "from(parent.context).inf…ownloaded, parent, false)");
                return new DownloadedLangHolder(v2);
            case 2:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_lang, parent, false);
                Intrinsics.checkNotNullExpressionValue(v3, "from(parent.context).inf…list_lang, parent, false)");
                return new LangHolder(v3);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_translate, parent, false);
                Intrinsics.checkNotNullExpressionValue(v, "from(parent.context).inf…translate, parent, false)");
                return new TranslateHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int item) {
        switch (this.viewType) {
            case 0:
                AvailableLangHolder availableLangHolder = (AvailableLangHolder) holder;
                Intrinsics.checkNotNullParameter(availableLangHolder, "holder");
                // translation is the display name shown in the row, while text is what the click
                // listeners read as the language code.
                String text = ((LangItem) this.items.get(item)).translation;
                availableLangHolder.langName.setText(text);
                // notes equal to "1" shows the spinner and hides the download button whatever
                // extra holds. Otherwise the button appears only when extra is "1"; for example,
                // notes "0" with extra "1" gives no spinner and a visible button.
                if (Intrinsics.areEqual(((LangItem) this.items.get(item)).notes, "1")) {
                    availableLangHolder.loadingBar.setVisibility(View.VISIBLE);
                    availableLangHolder.downloadButton.setVisibility(View.GONE);
                } else {
                    availableLangHolder.loadingBar.setVisibility(View.GONE);
                    if (Intrinsics.areEqual(((LangItem) this.items.get(item)).extra, "1")) {
                        availableLangHolder.downloadButton.setVisibility(View.VISIBLE);
                    } else {
                        availableLangHolder.downloadButton.setVisibility(View.GONE);
                    }
                }
                try {
                    Resources resources = this.context.getResources();
                    String source = ((LangItem) this.items.get(item)).source;
                    Context context = this.context;
                    // getIdentifier returns 0 when no drawable has the name held in source, which
                    // falls back to ic_round_broken_image. An exception from the lookup or from
                    // setImageResource is swallowed, leaving whatever image the recycled view last
                    // showed.
                    int imageId = resources.getIdentifier(source, "drawable", context.getPackageName());
                    if (imageId == 0) {
                        imageId = this.context.getResources().getIdentifier("ic_round_broken_image", "drawable", this.context.getPackageName());
                    }
                    availableLangHolder.flagFrom.setImageResource(imageId);
                } catch (Exception ignored) {
                }
                break;
            case 1:
                DownloadedLangHolder downloadedLangHolder = (DownloadedLangHolder) holder;
                Intrinsics.checkNotNullParameter(downloadedLangHolder, "holder");
                String text2 = ((LangItem) this.items.get(item)).translation;
                downloadedLangHolder.langName.setText(text2);
                try {
                    Resources resources = this.context.getResources();
                    String source = ((LangItem) this.items.get(item)).source;
                    Context context = this.context;
                    // Same flag lookup, fallback and swallowed exceptions as the available list.
                    int imageId = resources.getIdentifier(source, "drawable", context.getPackageName());
                    if (imageId == 0) {
                        imageId = this.context.getResources().getIdentifier("ic_round_broken_image", "drawable", this.context.getPackageName());
                    }
                    downloadedLangHolder.flagFrom.setImageResource(imageId);
                } catch (Exception ignored) {
                }
                break;
            case 2:
                LangHolder langHolder = (LangHolder) holder;
                Intrinsics.checkNotNullParameter(langHolder, "holder");
                String text3 = ((LangItem) this.items.get(item)).translation;
                langHolder.langName.setText(text3);
                // notes "2" shows the download image and any other value hides it, so a recycled
                // row never keeps an icon from its previous item.
                if (Intrinsics.areEqual(((LangItem) this.items.get(item)).notes, "2")) {
                    langHolder.downloadButton.setVisibility(View.VISIBLE);
                } else {
                    langHolder.downloadButton.setVisibility(View.GONE);
                }
                try {
                    Resources resources2 = this.context.getResources();
                    String source2 = ((LangItem) this.items.get(item)).source;
                    Context context = this.context;
                    int imageId2 = resources2.getIdentifier(source2, "drawable", context.getPackageName());
                    if (imageId2 == 0) {
                        imageId2 = this.context.getResources().getIdentifier("ic_round_broken_image", "drawable", this.context.getPackageName());
                    }
                    langHolder.flagFrom.setImageResource(imageId2);
                    break;
                } catch (Exception ignored) {
                }
                break;
            default:
                TranslateHolder translateHolder = (TranslateHolder) holder;
                Intrinsics.checkNotNullParameter(translateHolder, "holder");
                // History rows read LangEntry, not LangItem: source goes to the input line, and
                // text and translation go to the two result lines.
                String text4 = ((LangEntry) this.items.get(item)).source;
                translateHolder.inputText.setText(text4);
                String text5 = ((LangEntry) this.items.get(item)).text;
                translateHolder.line1.setText(text5);
                String text6 = ((LangEntry) this.items.get(item)).translation;
                translateHolder.line2.setText(text6);
                // An empty notes string hides bacaText and clears it. A null notes value does not
                // equal "" and takes the visible branch.
                if (Intrinsics.areEqual(((LangEntry) this.items.get(item)).notes, "")) {
                    translateHolder.bacaText.setVisibility(View.GONE);
                    translateHolder.bacaText.setText("");
                } else {
                    translateHolder.bacaText.setVisibility(View.VISIBLE);
                    translateHolder.bacaText.setText(((LangEntry) this.items.get(item)).notes);
                }
        }
        // Listeners are rebuilt on every bind because they capture item; a listener left on a
        // recycled view would act on its old position.
        ItemClickListener itemClickListener = new ItemClickListener(this, item, holder, this.viewType);
        switch (this.viewType) {
            // Available rows get two listeners: the card click only logs through
            // ItemClickListener, while the download button starts LangDownloadListener.
            case 0:
                ((AvailableLangHolder) holder).card.setOnClickListener(itemClickListener);
                ((AvailableLangHolder) holder).downloadButton.setOnClickListener(new LangDownloadListener(this, item));
                break;
            // Downloaded rows react only to the delete button, not to the card.
            case 1:
                ((DownloadedLangHolder) holder).deleteButton.setOnClickListener(itemClickListener);
                break;
            // Picker rows select a language when the card is tapped anywhere.
            case 2:
                ((LangHolder) holder).card.setOnClickListener(itemClickListener);
                break;
            // History and bookmark rows open their menu from a tap anywhere on the card.
            default:
                ((TranslateHolder) holder).card.setOnClickListener(itemClickListener);
        }
    }
}
