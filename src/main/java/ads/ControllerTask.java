/*
 * Runs one deferred job picked by an integer type code, so callers can post a single Runnable
 * class to a handler or executor for many different jobs. Each case casts target and argument to
 * the types it expects and then acts. The jobs route JSON messages to listeners, sessions and
 * script modules, build and tear down ad layouts and their views, pay out rewards, and serve
 * file-system requests by replying to the requesting event. Any unlisted code runs a controller
 * heartbeat check. The casts are the contract: a task built with a type code and objects that do
 * not match throws ClassCastException when run, and every file case prepares storage first and
 * releases the handler's file set last.
 */
package ads;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

import adhost.AdHost;
import adlistener.AdListener2;
import filestore.FileUtils;
import holders.ListHolder;
import jsonutil.JsonHelper;
import mediation.RewardItemImpl;
import mediation.RewardedAdManager;
import mediation.RewardedAdSlot;
import signals.SignalHolder;

/**
 * The fields are final, so running the same task twice repeats the same case with the same
 * objects, including side effects such as consuming another module id.
 */
public final class ControllerTask implements Runnable {
    /**
     * Selects the case in run; any value outside 0 to 27 falls through to the heartbeat check.
     */
    public final int type;
    /**
     * The object the work acts on, such as a session registry, layout handler, file handler or
     * heartbeat monitor; its required type depends on type.
     */
    public final Object target;
    /**
     * The input for the work, usually an AdEvent or a JSON string; its required type also depends
     * on type.
     */
    public final Object argument;

    /**
     * Takes the argument first and the target second; confusing this with the other constructor
     * swaps the two, and run then fails its casts.
     */
    public ControllerTask(Object obj, Object obj2, int i) {
        this.type = i;
        this.argument = obj;
        this.target = obj2;
    }

    /**
     * Sets the same fields as the other constructor, but the parameters are ordered target, type,
     * argument.
     */
    public ControllerTask(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // The level passed to every logMessage call in the cases below.
        Constants constants = Constants.ERROR;
        switch (this.type) {
            case 0:
                try {
                    // Listeners are keyed by the argument string, and the message carries that key
                    // plus the target as its body. A missing listener is ignored, and any
                    // RuntimeException is swallowed so it never propagates out of run, including a
                    // failed cast or an error thrown by the listener.
                    MessageListener messageListener = (MessageListener) AdHost.getController().listeners.get((String) this.argument);
                    if (messageListener != null) {
                        messageListener.onMessage(new ListenerMessage((String) this.argument, (String) this.target));
                    }
                } catch (RuntimeException e) {
                }
                return;
            case 1: {
                String str = (String) this.argument;
                // Non-empty text is handed to the signal callbacks through h, while an empty
                // string calls C on the signals object instead.
                if (!str.isEmpty()) {
                    ((SignalCallbacks) ((com.google.android.gms.internal.measurement.AdSignals) ((SignalHolder) this.target).signals).signalCallbacks).h(str);
                    return;
                }
                ((com.google.android.gms.internal.measurement.AdSignals) ((SignalHolder) this.target).signals).C();
                return;
            }
            case 2: {
                AdSession adSession = (AdSession) this.target;
                String str2 = (String) this.argument;
                // The raw JSON string is parsed on the running thread before the session handles
                // it.
                adSession.handleMessage(JsonCodec.parse(str2));
                return;
            }
            case 3:
                ((AdListener2) this.target).onMessage(JsonCodec.parse((String) this.argument));
                return;
            case 4: {
                AdContainer adContainer = (AdContainer) this.target;
                Context context = (Context) this.argument;
                adContainer.overlay = new CircularProgressView(adContainer, context);
                // The overlay is a square of 4 density-independent pixels; at density 2.0 that is
                // 8 by 8 pixels, and the int casts truncate fractional results.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (adContainer.density * 4.0f), (int) (adContainer.density * 4.0f));
                // A top margin of the view height minus the overlay size pins the overlay to the
                // bottom edge; for a 500-pixel view at density 2.0 the margin is 492. Gravity 0
                // leaves the margins measured from the top-left corner.
                layoutParams.setMargins(0, adContainer.adView.height - ((int) (adContainer.density * 4.0f)), 0, 0);
                layoutParams.gravity = 0;
                adContainer.adView.addView(adContainer.overlay, layoutParams);
                return;
            }
            case 5: {
                AdLayout layout = ((LayoutHandler) this.target).layout;
                AdEvent event = (AdEvent) this.argument;
                JsonObject a = event.json;
                int i3 = a.getInt("id");
                // When is_module is set, the request reuses a module view the controller already
                // holds under module_id; otherwise a new view is created for this layout.
                boolean z = a.getBoolean("is_module");
                AdController controller = AdHost.getController();
                ModuleView moduleView;
                if (z) {
                    moduleView = (ModuleView) controller.modules.get(a.getInt("module_id"));
                    if (moduleView == null) {
                        PayloadWrapper message = new PayloadWrapper(2);
                        message.appendString("Module WebView created with invalid id");
                        message.logMessage(constants);
                        layout.attach(moduleView, FriendlyObstructionPurpose.OTHER);
                        return;
                    }
                    // A reused module is bound to this event, id and layout before it is started.
                    moduleView.init(event, i3, layout);
                    moduleView.start();
                } else {
                    try {
                        // Any RuntimeException while creating the WebView is logged and
                        // JsonCodec.disable is called, so the failure is not thrown out of run.
                        moduleView = ModuleView.create(layout.context, event, i3, layout);
                    } catch (RuntimeException e4) {
                        PayloadWrapper message = new PayloadWrapper(2);
                        message.appendString(e4.toString() + ": during WebView initialization.");
                        message.appendString(" Disabling AdColony.");
                        message.logMessage(constants);
                        JsonCodec.disable();
                        moduleView = null;
                        layout.attach(moduleView, FriendlyObstructionPurpose.OTHER);
                        return;
                    }
                }
                // Both maps are keyed by the request id, so the destroy case can find and remove
                // the same view from each.
                layout.moduleViews.put(i3, moduleView);
                layout.views.put(i3, moduleView);
                JsonObject jsonObject = new JsonObject();
                // The reply tells the script side which module id the view ended up with, plus the
                // mraid module id when the view is an AdView2.
                JsonHelper.putInt(moduleView.getWebViewModuleId(), jsonObject, "module_id");
                if (moduleView instanceof AdView2) {
                    JsonHelper.putInt(((AdView2) moduleView).getAdcModuleId(), jsonObject, "mraid_module_id");
                }
                event.reply(jsonObject).send();
                layout.attach(moduleView, FriendlyObstructionPurpose.OTHER);
                return;
            }
            case 6: {
                AdLayout layout2 = ((LayoutHandler) this.target).layout;
                AdEvent event = (AdEvent) this.argument;
                int i4 = event.json.getInt("id");
                AdController controller = AdHost.getController();
                // Both entries are removed before the check, so an id present in only one map is
                // still cleared from it.
                View view = (View) layout2.views.remove(Integer.valueOf(i4));
                ModuleView moduleView = (ModuleView) layout2.moduleViews.remove(Integer.valueOf(i4));
                if (moduleView == null || view == null) {
                    StringBuilder append = new StringBuilder().append("");
                    // A missing view is reported against the event's reply id, with the numeric id
                    // as text; for example, id 7 becomes "7".
                    controller.getSessionRegistry().reportMissing(event.replyId, append.append(i4).toString());
                    return;
                }
                // Views that implement RemovableModule also hold an entry in the controller's
                // module registry, which is dropped here under their module id before the view
                // leaves the layout.
                if (moduleView instanceof RemovableModule) {
                    ModuleRegistry moduleRegistry = controller.getModuleRegistry();
                    int i5 = ((ModuleHost) ((RemovableModule) moduleView)).getAdcModuleId();
                    moduleRegistry.remove(i5);
                }
                layout2.removeView(moduleView);
                return;
            }
            case 7: {
                ModuleHost moduleHost = (ModuleHost) this.target;
                // Scripts are only evaluated while the host has messages enabled; otherwise the
                // update is dropped, not queued.
                if (moduleHost.getEnableMessages()) {
                    // The argument is spliced into the script text unchanged, so it must already
                    // be a valid script expression such as a JSON string; the module id is wrapped
                    // in quotes as a string literal.
                    moduleHost.evaluate("NativeLayer.dispatch_messages(ADC3_update(" + ((String) this.argument) + "), '" + moduleHost.moduleId + "');");
                    return;
                }
                return;
            }
            case 8: {
                AdHolder adHolder = (AdHolder) ((ConcurrentHashMap) ((ControllerRef) this.target).registry.adHolders).get(((AdEvent) this.argument).json.getString("id"));
                return;
            }
            case 9: {
                AdHolder adHolder2 = (AdHolder) ((ConcurrentHashMap) ((ControllerRef) this.target).registry.adHolders).get(((AdEvent) this.argument).json.getString("id"));
                return;
            }
            case 10: {
                SessionRegistry registry = ((ControllerRef) this.target).registry;
                AdEvent event = (AdEvent) this.argument;
                // When the application context is not yet set, no layout is built and no reply is
                // sent.
                Context context2 = AdHost.context;
                if (context2 != null) {
                    JsonObject a = event.json;
                    String sessionId = a.getString("ad_session_id");
                    AdLayout layout3 = new AdLayout(context2.getApplicationContext(), sessionId);
                    // Every map and list is created before the handlers are registered; the
                    // WebView create and destroy cases in this class read moduleViews and views.
                    layout3.videoViews = new HashMap();
                    layout3.texts = new HashMap();
                    layout3.moduleViews = new HashMap();
                    layout3.flags = new HashMap();
                    layout3.counts = new HashMap();
                    layout3.tags = new HashMap();
                    layout3.views = new HashMap();
                    layout3.actions = new ArrayList();
                    layout3.actionNames = new ArrayList();
                    if (event.json.getBoolean("transparent")) {
                        // Color 0 is fully transparent, so the layout draws no background.
                        layout3.setBackgroundColor(0);
                    }
                    layout3.id = event.json.getInt("id");
                    layout3.width = event.json.getInt("width");
                    layout3.height = event.json.getInt("height");
                    layout3.moduleId = event.json.getInt("module_id");
                    layout3.viewabilityEnabled = event.json.getBoolean("viewability_enabled");
                    // Only the layout with id 1 starts as master; a request with a non-zero width
                    // clears the flag again further down.
                    layout3.master = layout3.id == 1;
                    AdController controller = AdHost.getController();
                    // Only a size of 0 by 0 means fill the screen: width and height then come from
                    // the full-screen or visible display rectangle, and no explicit layout params
                    // are set. Any other size is applied as fixed pixel layout params.
                    if (layout3.width == 0 && layout3.height == 0) {
                        Rect fullScreenRect;
                        if (layout3.fullscreen) {
                            controller.getDisplay();
                            fullScreenRect = DisplayUtils.getFullScreenRect();
                        } else {
                            controller.getDisplay();
                            fullScreenRect = DisplayUtils.getVisibleRect();
                        }
                        layout3.width = fullScreenRect.width();
                        layout3.height = fullScreenRect.height();
                    } else {
                        layout3.setLayoutParams(new FrameLayout.LayoutParams(layout3.width, layout3.height));
                    }
                    // Eight handlers are created and registered in pairs. Handler i is built with
                    // code i and registered under the i-th name, and actionNames repeats the names
                    // in the same order, so the two lists stay parallel by index.
                    layout3.actions.add(new LayoutHandler(layout3, 0));
                    AdHost.registerHandler("VideoView.create", (LayoutHandler) layout3.actions.get(0));
                    layout3.actions.add(new LayoutHandler(layout3, 1));
                    AdHost.registerHandler("VideoView.destroy", (LayoutHandler) layout3.actions.get(1));
                    layout3.actions.add(new LayoutHandler(layout3, 2));
                    AdHost.registerHandler("WebView.create", (LayoutHandler) layout3.actions.get(2));
                    layout3.actions.add(new LayoutHandler(layout3, 3));
                    AdHost.registerHandler("WebView.destroy", (LayoutHandler) layout3.actions.get(3));
                    layout3.actions.add(new LayoutHandler(layout3, 4));
                    AdHost.registerHandler("TextView.create", (LayoutHandler) layout3.actions.get(4));
                    layout3.actions.add(new LayoutHandler(layout3, 5));
                    AdHost.registerHandler("TextView.destroy", (LayoutHandler) layout3.actions.get(5));
                    layout3.actions.add(new LayoutHandler(layout3, 6));
                    AdHost.registerHandler("ImageView.create", (LayoutHandler) layout3.actions.get(6));
                    layout3.actions.add(new LayoutHandler(layout3, 7));
                    AdHost.registerHandler("ImageView.destroy", (LayoutHandler) layout3.actions.get(7));
                    layout3.actionNames.add("VideoView.create");
                    layout3.actionNames.add("VideoView.destroy");
                    layout3.actionNames.add("WebView.create");
                    layout3.actionNames.add("WebView.destroy");
                    layout3.actionNames.add("TextView.create");
                    layout3.actionNames.add("TextView.destroy");
                    layout3.actionNames.add("ImageView.create");
                    layout3.actionNames.add("ImageView.destroy");
                    // A VideoView is added hidden; visibility 8 is GONE, so it takes no space
                    // until it is shown.
                    layout3.videoView = new VideoView(layout3.context);
                    layout3.videoView.setVisibility(8);
                    layout3.addView(layout3.videoView);
                    layout3.setClipToPadding(false);
                    if (layout3.viewabilityEnabled) {
                        boolean advancedViewability = event.json.getBoolean("advanced_viewability");
                        // Viewability setup is deferred by 200 ms and receives the
                        // advanced_viewability flag from the request.
                        OrientationUtils.postDelayed(new DelayedTask(0, layout3, advancedViewability), 200L);
                    }
                    ((HashMap) registry.sessions).put(sessionId, layout3);
                    // This rereads the requested width, not the layout width that a 0 by 0 request
                    // replaced with the screen size. A zero-width request must match an existing
                    // holder for the session, which then takes the layout as its view; without a
                    // holder, the request is reported missing and gets no success reply.
                    if (a.getInt("width") == 0) {
                        AdHolder adHolder = (AdHolder) ((ConcurrentHashMap) registry.adHolders).get(sessionId);
                        if (adHolder == null) {
                            registry.reportMissing(event.replyId, sessionId);
                            return;
                        }
                        adHolder.view = layout3;
                    } else {
                        layout3.master = false;
                    }
                    JsonObject reply = new JsonObject();
                    // Success is sent only after the layout is registered and, for zero-width
                    // requests, attached to its holder.
                    JsonHelper.putBoolean(reply, "success", true);
                    event.reply(reply).send();
                    return;
                }
                return;
            }
            case 11: {
                SessionRegistry sessionRegistry = ((ControllerRef) this.target).registry;
                AdEvent event = (AdEvent) this.argument;
                String sessionId = event.json.getString("ad_session_id");
                AdLayout layout4 = (AdLayout) ((HashMap) sessionRegistry.sessions).get(sessionId);
                // An unknown session id is reported back to the requester instead of throwing.
                if (layout4 == null) {
                    sessionRegistry.reportMissing(event.replyId, sessionId);
                    return;
                } else {
                    sessionRegistry.removeSession(layout4);
                    return;
                }
            }
            case 12: {
                JsonObject a = AdHost.getController().getDeviceInfo().info;
                JsonObject b = new JsonObject();
                // os_name is written into the controller's shared device info object itself, so
                // the change outlives this request.
                JsonHelper.putString(a, "os_name", "android");
                // The controller file path is the storage root with a fixed name appended
                // directly, so the root must end with a separator.
                JsonHelper.putString(b, "filepath", (String) AdHost.getController().getStorage().root + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
                JsonHelper.putObject(b, "info", a);
                JsonHelper.putInt(0, b, "m_origin");
                // Each run consumes one id: the registry's counter is read and then incremented,
                // so two runs produce two different m_id values.
                JsonHelper.putInt(((ModuleRegistry) this.target).nextId++, b, "m_id");
                JsonHelper.putString(b, "m_type", "Controller.create");
                AdEvent createEvent = new AdEvent(b);
                try {
                    // A RuntimeException while starting the controller WebView is logged and
                    // JsonCodec.disable is called; nothing is retried.
                    new WebViewInitializer((Context) this.argument, createEvent).start();
                    return;
                } catch (RuntimeException e6) {
                    PayloadWrapper replyBody = new PayloadWrapper(2);
                    replyBody.appendString(e6.toString() + ": during WebView initialization.");
                    replyBody.appendString(" Disabling AdColony.");
                    replyBody.logMessage(constants);
                    JsonCodec.disable();
                    return;
                }
            }
            case 13: {
                JsonObject a = ((AdEvent) this.argument).json;
                int rewardAmount = a.getInt("reward_amount");
                String string = a.getString("reward_name");
                boolean z2 = a.getBoolean("success");
                String string2 = a.getString("zone_id");
                RewardedAdSlot slot = RewardedAdManager.findSlot(string2);
                if (slot != null) {
                    MediationRewardedAdCallback callback = slot.callback;
                    if (callback != null) {
                        // b is called whenever a callback exists, whether or not the reward
                        // succeeded, but the reward is granted only when success is true. A zone
                        // with no slot or no callback is ignored.
                        callback.b();
                        if (z2) {
                            // The reward carries the name and amount from the event; for example,
                            // reward_name coins and reward_amount 10 give a reward of 10 coins.
                            RewardItemImpl reward = new RewardItemImpl(string, rewardAmount, 0);
                            slot.callback.onUserEarnedReward(reward);
                        }
                    }
                }
                return;
            }
            case 14: {
                JsonObject a = new JsonObject();
                JsonObject b = new JsonObject();
                SessionInfo sessionInfo = (SessionInfo) this.target;
                // The inner object is serialized to a string and carried in the message field, so
                // the receiver gets JSON nested inside a JSON string.
                JsonHelper.putInt(sessionInfo.sessionType, b, "session_type");
                JsonHelper.putString(b, "session_id", sessionInfo.sessionId);
                JsonHelper.putString(b, "event", (String) this.argument);
                JsonHelper.putString(a, "type", "iab_hook");
                JsonHelper.putString(a, "message", b.toString());
                // The outer object is sent with 0 as the first argument under the
                // CustomMessage.controller_send type.
                new AdEvent(0, a, "CustomMessage.controller_send").send();
                return;
            }
            case 15:
                ((EventDispatcher) this.target).sender.create((JsonObject) this.argument).send();
                return;
            case 16: {
                DialogHolder dialogHolder = (DialogHolder) this.target;
                // The shown flag is set before show is called, so it is already true if show
                // throws.
                dialogHolder.shown = true;
                // The dialog returned by show is stored on the holder.
                dialogHolder.dialog = ((AlertDialog.Builder) this.argument).show();
                return;
            }
            case 17:
                ((List) ((ListHolder) this.target).items).add((ActionEntry) this.argument);
                return;
            case 18:
                ((WebViewInitializer) this.argument).release();
                ((AdController) this.target).getLogger().flush();
                return;
            case 19: {
                FileHandler fileHandler = (FileHandler) this.target;
                AdEvent event = (AdEvent) this.argument;
                JsonObject a = event.json;
                String filePath = a.getString("filepath");
                String data = a.getString("data");
                // Only the exact string utf8 selects UTF-8 writing; any other encoding value takes
                // the other path.
                boolean utf8 = a.getString("encoding").equals("utf8");
                // Each file case prepares storage first and ends with finishOperation on the
                // handler's file set. An IOException becomes a reply with success false rather
                // than an exception.
                AdHost.getController().getStorage().prepare();
                JsonObject reply = new JsonObject();
                try {
                    FileUtils.writeFile(filePath, data, utf8);
                    JsonHelper.putBoolean(reply, "success", true);
                    event.reply(reply).send();
                } catch (IOException e7) {
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                }
                // Runs after either reply, so the file set is released whether the write succeeded
                // or failed.
                FileUtils.finishOperation(fileHandler.files);
                return;
            }
            case 20: {
                AdEvent event = (AdEvent) this.argument;
                File file = new File(event.json.getString("filepath"));
                FileHandler fileHandler2 = (FileHandler) this.target;
                AdHost.getController().getStorage().prepare();
                JsonObject reply = new JsonObject();
                // The boolean result of deleteFile maps straight onto the success flag.
                if (FileUtils.deleteFile(file)) {
                    JsonHelper.putBoolean(reply, "success", true);
                    event.reply(reply).send();
                } else {
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                }
                FileUtils.finishOperation(fileHandler2.files);
                return;
            }
            case 21: {
                FileHandler fileHandler3 = (FileHandler) this.target;
                AdEvent event = (AdEvent) this.argument;
                String string3 = event.json.getString("filepath");
                AdHost.getController().getStorage().prepare();
                JsonObject reply = new JsonObject();
                // File.list returns null when the path is not a directory or cannot be read, which
                // becomes success false. An empty folder instead yields success true with an empty
                // entries array.
                String[] list = new File(string3).list();
                if (list != null) {
                    PayloadWrapper newPayload = JsonHelper.newPayload();
                    // Each entry records the bare name and whether that child is a directory, in
                    // the order File.list returned, which the platform does not guarantee to be
                    // sorted.
                    for (int i7 = 0; i7 < list.length; i7++) {
                        JsonObject object = new JsonObject();
                        JsonHelper.putString(object, "filename", list[i7]);
                        if (new File(com.google.android.gms.internal.clearcut.a_2.h(string3, list[i7])).isDirectory()) {
                            JsonHelper.putBoolean(object, "is_folder", true);
                        } else {
                            JsonHelper.putBoolean(object, "is_folder", false);
                        }
                        newPayload.addObject(object);
                    }
                    JsonHelper.putBoolean(reply, "success", true);
                    JsonHelper.putArray(reply, "entries", newPayload);
                    event.reply(reply).send();
                } else {
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                }
                FileUtils.finishOperation(fileHandler3.files);
                return;
            }
            case 22: {
                FileHandler fileHandler4 = (FileHandler) this.target;
                AdEvent event = (AdEvent) this.argument;
                JsonObject a = event.json;
                String string4 = a.getString("filepath");
                String string5 = a.getString("encoding");
                // A missing encoding is treated as non-UTF-8 instead of throwing.
                boolean equals = string5 != null ? string5.equals("utf8") : false;
                AdHost.getController().getStorage().prepare();
                JsonObject reply = new JsonObject();
                try {
                    // The whole file is read into memory and returned in the data field of a
                    // single reply.
                    StringBuilder contents = FileUtils.readFile(string4, equals);
                    JsonHelper.putBoolean(reply, "success", true);
                    JsonHelper.putString(reply, "data", contents.toString());
                    event.reply(reply).send();
                } catch (IOException e8) {
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                }
                FileUtils.finishOperation(fileHandler4.files);
                return;
            }
            case 23: {
                FileHandler fileHandler5 = (FileHandler) this.target;
                AdEvent event = (AdEvent) this.argument;
                JsonObject a = event.json;
                String string6 = a.getString("filepath");
                String string7 = a.getString("new_filepath");
                AdHost.getController().getStorage().prepare();
                JsonObject reply = new JsonObject();
                try {
                    // renameTo reports failure by returning false, and exceptions are caught
                    // below; both give success false.
                    if (new File(string6).renameTo(new File(string7))) {
                        JsonHelper.putBoolean(reply, "success", true);
                        event.reply(reply).send();
                    } else {
                        JsonHelper.putBoolean(reply, "success", false);
                        event.reply(reply).send();
                    }
                } catch (Exception e9) {
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                }
                FileUtils.finishOperation(fileHandler5.files);
                return;
            }
            case 24: {
                FileHandler fileHandler6 = (FileHandler) this.target;
                AdEvent event = (AdEvent) this.argument;
                String string8 = event.json.getString("filepath");
                AdHost.getController().getStorage().prepare();
                JsonObject reply = new JsonObject();
                try {
                    // result says whether the path exists, and success only says the check ran; a
                    // missing file replies result false with success true.
                    JsonHelper.putBoolean(reply, "result", new File(string8).exists());
                    JsonHelper.putBoolean(reply, "success", true);
                    event.reply(reply).send();
                } catch (Exception e10) {
                    JsonHelper.putBoolean(reply, "result", false);
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                    e10.printStackTrace();
                }
                FileUtils.finishOperation(fileHandler6.files);
                return;
            }
            case 25: {
                FileHandler fileHandler7 = (FileHandler) this.target;
                AdEvent event = (AdEvent) this.argument;
                JsonObject a = event.json;
                String string9 = a.getString("filepath");
                AdHost.getController().getStorage().prepare();
                JsonObject reply = new JsonObject();
                try {
                    int i8 = a.getInt("offset");
                    int i9 = a.getInt("size");
                    boolean z3 = a.getBoolean("gunzip");
                    String filePath = a.getString("output_filepath");
                    // The source is wrapped together with offset and size so reads cover that
                    // range. When gunzip is set, the range is decompressed through a 1024-byte
                    // buffer.
                    InputStream stream = new LimitedInputStream(new FileInputStream(string9), i8, i9);
                    if (z3) {
                        stream = new GZIPInputStream(stream, 1024);
                    }
                    // An empty output_filepath returns the bytes inline; any other value writes
                    // them to that file and returns only the count.
                    if (filePath.equals("")) {
                        // available only sizes the builder's initial capacity; the loop keeps
                        // reading until end of stream regardless.
                        StringBuilder stringBuilder = new StringBuilder(stream.available());
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = stream.read(buffer, 0, 1024);
                            if (read < 0) {
                                break;
                            }
                            // ISO-8859-1 maps every byte to exactly one char, so the string length
                            // equals the byte count and binary data survives. For example, 2500
                            // bytes read as 1024, 1024 and 452 give a size of 2500.
                            stringBuilder.append(new String(buffer, 0, read, "ISO-8859-1"));
                        }
                        JsonHelper.putInt(stringBuilder.length(), reply, "size");
                        JsonHelper.putString(reply, "data", stringBuilder.toString());
                    } else {
                        FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                        byte[] buffer = new byte[1024];
                        int i = 0;
                        while (true) {
                            int read2 = stream.read(buffer, 0, 1024);
                            if (read2 < 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read2);
                            // The count sums the bytes actually written, so it is the decompressed
                            // length when gunzip is set.
                            i += read2;
                        }
                        fileOutputStream.close();
                        JsonHelper.putInt(i, reply, "size");
                    }
                    stream.close();
                    JsonHelper.putBoolean(reply, "success", true);
                    event.reply(reply).send();
                } catch (IOException e11) {
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                } catch (OutOfMemoryError e12) {
                    // Running out of memory on a large read is logged, disables the controller and
                    // still sends a failure reply.
                    PayloadWrapper message = new PayloadWrapper(2);
                    message.appendString("Out of memory error - disabling AdColony.");
                    message.logMessage(constants);
                    AdHost.getController().disable();
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                }
                FileUtils.finishOperation(fileHandler7.files);
                return;
            }
            case 26: {
                FileHandler fileHandler8 = (FileHandler) this.target;
                AdEvent event = (AdEvent) this.argument;
                JsonObject a = event.json;
                String string10 = a.getString("filepath");
                String string11 = a.getString("bundle_path");
                // bundle_filenames gives each entry's output name by index; entry i is written to
                // filepath plus that name, concatenated with no separator added.
                PayloadWrapper jsonArray = JsonHelper.getPayload(a, "bundle_filenames");
                AdHost.getController().getStorage().prepare();
                JsonObject reply = new JsonObject();
                try {
                    File bundleFile = new File(string11);
                    RandomAccessFile randomAccessFile = new RandomAccessFile(bundleFile, "r");
                    byte[] fileInfo = new byte[32];
                    // The header holds two ints: the first is skipped and the second is the number
                    // of entries.
                    randomAccessFile.readInt();
                    int readInt = randomAccessFile.readInt();
                    PayloadWrapper fileSizes = new PayloadWrapper(3);
                    byte[] buffer = new byte[1024];
                    int i10 = 0;
                    while (i10 < readInt) {
                        // Each entry header is 44 bytes, after an 8-byte bundle header
                        randomAccessFile.seek(i10 * 44 + 8);
                        // Each entry is a 32-byte block that is skipped, a skipped int, then the
                        // data offset and size; 32 + 4 + 4 + 4 is 44 bytes, so entry 2 starts at
                        // byte 96.
                        randomAccessFile.read(fileInfo);
                        randomAccessFile.readInt();
                        int offset = randomAccessFile.readInt();
                        int readInt2 = randomAccessFile.readInt();
                        // Sizes are collected in entry order and returned as file_sizes.
                        fileSizes.addInt(readInt2);
                        String outputPath;
                        try {
                            outputPath = string10 + ((JSONArray) jsonArray.value).get(i10);
                        } catch (JSONException e13) {
                            // A missing name aborts the whole unpack: it closes the bundle,
                            // replies with failure and releases the file set here, because this
                            // return skips the common release at the end. Files already extracted
                            // stay in place.
                            PayloadWrapper message = new PayloadWrapper(2);
                            message.appendString("Couldn't extract file name at index ");
                            message.appendInt(i10);
                            message.appendString(" unpacking ad unit bundle at ");
                            message.appendString(string11);
                            message.logMessage(constants);
                            randomAccessFile.close();
                            JsonHelper.putBoolean(reply, "success", false);
                            event.reply(reply).send();
                            FileUtils.finishOperation(fileHandler8.files);
                            return;
                        }
                        // Each output path must resolve inside the target folder; a name whose ..
                        // segments climb out of it aborts the unpack the same way.
                        if (!isInsideFolder(string10, outputPath)) {
                            PayloadWrapper message = new PayloadWrapper(2);
                            message.appendString("Invalid file name at index ");
                            message.appendInt(i10);
                            message.appendString(" unpacking ad unit bundle at ");
                            message.appendString(string11);
                            message.logMessage(constants);
                            randomAccessFile.close();
                            JsonHelper.putBoolean(reply, "success", false);
                            event.reply(reply).send();
                            FileUtils.finishOperation(fileHandler8.files);
                            return;
                        }
                        randomAccessFile.seek(offset);
                        FileOutputStream fileOutputStream2 = new FileOutputStream(outputPath);
                        // The copy is split into whole 1024-byte chunks and one remainder. A
                        // 2500-byte entry is two full chunks and a 452-byte tail, and a 0-byte
                        // entry writes an empty file.
                        int i11 = readInt2 / 1024;
                        int remainder = readInt2 % 1024;
                        for (int i12 = 0; i12 < i11; i12++) {
                            randomAccessFile.read(buffer, 0, 1024);
                            fileOutputStream2.write(buffer, 0, 1024);
                        }
                        randomAccessFile.read(buffer, 0, remainder);
                        fileOutputStream2.write(buffer, 0, remainder);
                        fileOutputStream2.close();
                        i10++;
                    }
                    randomAccessFile.close();
                    // The bundle file is deleted only after every entry has been extracted.
                    bundleFile.delete();
                    JsonHelper.putBoolean(reply, "success", true);
                    JsonHelper.putArray(reply, "file_sizes", fileSizes);
                    event.reply(reply).send();
                } catch (IOException e14) {
                    com.google.android.gms.internal.clearcut.a_2.w(true,
                            ((StringBuilder) com.google.android.gms.internal.clearcut.a_2.n(2,
                            "Failed to find or open ad unit bundle at path: ", string11).value).toString(), 0, 0);
                    // A failure to open or read the bundle is logged and answered with success
                    // false.
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                } catch (OutOfMemoryError e15) {
                    PayloadWrapper message = new PayloadWrapper(2);
                    message.appendString("Out of memory error - disabling AdColony.");
                    message.logMessage(constants);
                    AdHost.getController().disable();
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                }
                FileUtils.finishOperation(fileHandler8.files);
                return;
            }
            case 27: {
                FileHandler fileHandler9 = (FileHandler) this.target;
                AdEvent event = (AdEvent) this.argument;
                String string12 = event.json.getString("filepath");
                AdHost.getController().getStorage().prepare();
                JsonObject reply = new JsonObject();
                try {
                    // mkdir creates a single level and returns false when the folder already
                    // exists or its parent is missing; both give success false.
                    if (new File(string12).mkdir()) {
                        JsonHelper.putBoolean(reply, "success", true);
                        event.reply(reply).send();
                    } else {
                        JsonHelper.putBoolean(reply, "success", false);
                        event.reply(reply).send();
                    }
                } catch (Exception e16) {
                    JsonHelper.putBoolean(reply, "success", false);
                    event.reply(reply).send();
                }
                FileUtils.finishOperation(fileHandler9.files);
                return;
            }
            default:
                // Every type code without its own case is treated as a heartbeat check, with the
                // target as the monitor and the argument as its timer.
                checkHeartbeat();
                return;
        }
    }

    // Whether a path built from the given prefix resolves inside the prefix's folder
    private static boolean isInsideFolder(String prefix, String path) throws IOException {
        // Appending a name and taking its parent yields the prefix itself when the prefix ends
        // with a separator, or its containing folder otherwise. Canonical resolution then removes
        // . and .. segments and follows symbolic links.
        String base = new File(prefix + "x").getAbsoluteFile().getParentFile().getCanonicalPath();
        // The trailing separator stops a sibling such as /data/bc from matching a base of /data/b.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        // For the prefix /data/b/ the base is /data/b/, so /data/b/x.js is accepted.
        // /data/b/../c.js resolves to /data/c.js and is rejected.
        return new File(path).getCanonicalPath().startsWith(base);
    }

    // Reports a heartbeat timeout, stops the monitor, or schedules the next check
    private void checkHeartbeat() {
        HeartbeatMonitor monitor = (HeartbeatMonitor) this.target;
        // The pending reference is cleared first because this check is now running.
        monitor.pending = null;
        // Before the host is ready, the check returns without rescheduling, which ends the cycle.
        if (!AdHost.isReady()) {
            return;
        }
        AdController controller = AdHost.getController();
        androidx.emoji2.text.w_2 timer = (androidx.emoji2.text.w_2) this.argument;
        // When timer.a returns 0 and heartbeats are enabled, the controller's timeout handler
        // runs. A report with the timer and interval values and the last reply is then logged, and
        // the monitor stops.
        if (timer.a() == 0L && controller.settings.heartbeatEnabled) {
            controller.handleHeartbeatTimeout();
            PayloadWrapper message = new PayloadWrapper(2);
            message.appendString("Controller heartbeat timeout occurred. ");
            message.appendString("Timeout set to: " + timer.b + " ms. ");
            message.appendString("Interval set to: " + controller.heartbeatInterval + " ms. ");
            message.appendString("Heartbeat last reply: ");
            PayloadWrapper lastReply = (PayloadWrapper) monitor.lastReply;
            Object text = message.value;
            // When the monitor never received a reply, the report says null.
            if (lastReply != null) {
                ((StringBuilder) text).append(lastReply.toString());
            } else {
                ((StringBuilder) text).append("null");
            }
            String report = ((StringBuilder) text).toString();
            AdHost.getController().getLogger().log(true, report, 0, 0);
            monitor.stop();
        } else if (controller.heartbeatStopped) {
            monitor.stop();
        } else {
            // Otherwise the monitor's runnable is posted again after the heartbeat interval, so
            // checks repeat until a timeout or a stop.
            OrientationUtils.postDelayed((Runnable) monitor.heartbeatRunnable, controller.heartbeatInterval);
        }
    }
}
