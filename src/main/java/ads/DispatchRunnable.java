/*
 * Runs one SDK maintenance step chosen by an integer code. The steps include reporting an unfilled
 * request, pushing options once the controller is ready, destroying ad views and web views,
 * flushing batched JSON, sending custom messages and rescheduling heartbeats. Each branch casts
 * the payload without checking, so the payload's runtime class must match the code. Some branches
 * queue further work: the code 7 teardown posts code 5 web view cleanup to the main thread, and
 * the heartbeat branch schedules the next heartbeat.
 */
package ads;

import android.content.Context;

import com.adcolony.sdk.AdColonyAdViewActivity;
import com.adcolony.sdk.AdColonyInterstitialActivity;

import host.AdHost;
import listeners.AdListener2;
import tasks.TaskQueue;
import batching.ListHolder;
import functions.Action;
import json.JsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;

/**
 * Runs one of several SDK tasks, selected by {@code type}, on the given payload.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Argument for the selected step; its expected class depends on type, for example a ListHolder
     * for 10 or a String for 11.
     */
    public final Object payload;
    /**
     * Selects the branch in run: codes 0 through 11 each have their own branch, and any other
     * value runs the heartbeat branch.
     */
    public final int type;

    @Override
    public final void run() {
        // The nested inequality tests act as a switch; the else of each test holds the branch for
        // that value, so code 4, for instance, reaches the Action call.
        int type2 = type;
        if (type2 != 0) {
            int i = 0;
            if (type2 != 1) {
                if (type2 != 2) {
                    if (type2 != 3) {
                        if (type2 != 4) {
                            if (type2 == 5) {
                                // Code 5 detaches the clients, clears the cache and child views,
                                // then loads a blank page so the web view stops showing ad
                                // content.
                                ModuleView webView = (ModuleView)payload;
                                webView.setWebChromeClient(null);
                                webView.setWebViewClient(new ClearWebViewClient(webView, 1));
                                webView.clearCache(true);
                                webView.removeAllViews();
                                webView.loadUrl("about:blank");
                            } else if (type2 != 6) {
                                if (type2 != 7) {
                                    if (type2 == 8) {
                                        AdModule.teardown((AdModule)payload);
                                    } else if (type2 != 9) {
                                        if (type2 == 10) {
                                            ListHolder writep = (ListHolder)payload;
                                            synchronized (writep) {
                                                try {
                                                    // Code 10 flushes batched entries under the holder's
                                                    // lock, and only when there are some. The pending
                                                    // list is cleared after a successful post and also
                                                    // on IO or JSON failure, so a failed batch is
                                                    // dropped rather than retried.
                                                    if (((List)writep.pending).size() > 0) {
                                                        String str = writep.serialize((TaskQueue)writep.queue, (List)writep.pending);
                                                        PayloadWrapper writer = (PayloadWrapper)writep.writer;
                                                        writer.postJson(str);
                                                        ((List)writep.pending).clear();
                                                    }
                                                } catch (IOException ioException) {
                                                    ((List)writep.pending).clear();
                                                } catch (JSONException jsonException) {
                                                    ((List)writep.pending).clear();
                                                }
                                            }
                                        } else if (type2 != 11) {
                                            // Any code outside 0 to 11 sends a heartbeat event.
                                            // Only when the host is configured does it then store
                                            // and schedule the next heartbeat task, using an
                                            // interval taken from the controller's heartbeat
                                            // config, so each run sets up the following one.
                                            new AdEvent("AdColony.heartbeat", 1).send();
                                            HeartbeatMonitor monitor = (HeartbeatMonitor) payload;
                                            if (AdHost.isConfigured()) {
                                                androidx.emoji2.text.w_2 intervalSource = new androidx.emoji2.text.w_2(AdHost.controller().heartbeatConfig);
                                                monitor.heartbeatTask = new ControllerTask(monitor, 28, intervalSource);
                                                OrientationUtils.schedule(monitor.heartbeatTask, intervalSource.a());
                                            }
                                        } else {
                                            // Code 11 forwards the payload string to the
                                            // controller as an open_hook custom message.
                                            JsonObject message = new JsonObject();
                                            JsonHelper.putString(message, "type", "open_hook");
                                            JsonHelper.putString(message, "message", (String)payload);
                                            new AdEvent(0, message, "CustomMessage.controller_send").send();
                                        }
                                    } else {
                                        ((TaskQueue)payload).processPending();
                                    }
                                } else {
                                    // Code 7 tears down an AdView3. handlerTypes and handlers are
                                    // parallel lists: entry i of each gives the type key and the
                                    // handler to remove from the registry's list for that key. The
                                    // registry map stays locked while each handler is removed.
                                    while (i < ((AdView3)payload).handlers.size()) {
                                        String adSessionId = (String)((AdView3)payload).handlerTypes.get(i);
                                        MessageHandler moduleHandler = (MessageHandler)((AdView3)payload).handlers.get(i);
                                        ModuleRegistry moduleRegistry = AdHost.controller().moduleRegistry();
                                        synchronized (moduleRegistry.handlersByType) {
                                            ArrayList handlerList = (ArrayList)moduleRegistry.handlersByType.get(adSessionId);
                                            if (handlerList != null) {
                                                handlerList.remove(moduleHandler);
                                            }
                                        }

                                        ++i;
                                    }

                                    ((AdView3)payload).handlerTypes.clear();
                                    ((AdView3)payload).handlers.clear();
                                    ((AdView3)payload).removeAllViews();
                                    ((AdView3)payload).primaryRef = null;
                                    ((AdView3)payload).secondaryRef = null;

                                    // AdModule views are skipped here. ModuleHost views are
                                    // dropped from the controller's module map and unregistered.
                                    // Other web views are flagged destroyed before their cleanup
                                    // is queued, so a second teardown does not queue it again.
                                    for (ModuleView host : (Collection<ModuleView>) ((AdView3)payload).webViews.values()) {
                                        if (!(host instanceof AdModule)) {
                                            if (host instanceof ModuleHost) {
                                                AdController controller = AdHost.controller();
                                                ModuleHost moduleHost = (ModuleHost)host;
                                                controller.moduleViews.remove(Integer.valueOf(moduleHost.getModuleId()));
                                                ModuleRegistry registry = controller.registry;
                                                registry.unregisterModule(moduleHost.getAdcModuleId());
                                            } else if (!host.destroyed) {
                                                host.destroyed = true;
                                                OrientationUtils.runOnMain(new DispatchRunnable(host, 5));
                                            }
                                        }
                                    }

                                    // Each container is released and flagged as released before
                                    // every view map is cleared and the view is marked destroyed.
                                    for (AdContainer adContainer : (Collection<AdContainer>) ((AdView3)payload).containers.values()) {
                                        adContainer.release();
                                        adContainer.released = true;
                                    }

                                    ((AdView3)payload).containers.clear();
                                    ((AdView3)payload).textViews.clear();
                                    ((AdView3)payload).webViews.clear();
                                    ((AdView3)payload).imageViews.clear();
                                    ((AdView3)payload).videoViews.clear();
                                    ((AdView3)payload).layoutViews.clear();
                                    ((AdView3)payload).extraViews.clear();
                                    ((AdView3)payload).destroyed = true;
                                }
                            } else {
                                // Code 6 removes the NativeLayer JavaScript bridge from the host.
                                ModuleHost host = (ModuleHost)payload;
                                host.removeJavascriptInterface("NativeLayer");
                            }
                        } else {
                            ((Action)payload).invoke();
                        }
                    } else if (!(AdHost.context instanceof AdColonyInterstitialActivity)) {
                        // Code 3 hands the holder to its listener; nothing happens when no
                        // listener is set or when the current context is an interstitial activity.
                        AdHolder holder = (AdHolder)payload;
                        AdListener2 adListener = holder.listener;
                        if (adListener != null) {
                            adListener.handle(holder);
                        }
                    }
                } else {
                    // Code 2 destroys an ad view and first notifies the hosting ad view activity,
                    // if that is the current context.
                    Context currentContext = AdHost.context;
                    if (currentContext instanceof AdColonyAdViewActivity) {
                        ((AdColonyAdViewActivity)currentContext).e();
                    }

                    AdController controller = AdHost.controller();
                    AdSessionRegistry sessionRegistry = controller.sessionRegistry();
                    String idString = ((AdViewInfo)payload).id;
                    // The entry is removed from the adViews map under the registry lock. The
                    // container is then released and the destroyed event is sent with the view id.
                    // The result listener, if set, is notified last.
                    synchronized (sessionRegistry.lock) {
                        AdViewInfo removed = (AdViewInfo)((Map)sessionRegistry.adViews).remove(idString);
                    }

                    sessionRegistry.release(((AdViewInfo)payload).container);
                    JsonObject adSessionId = new JsonObject();
                    JsonHelper.putString(adSessionId, "id", ((AdViewInfo)payload).id);
                    new AdEvent(1, adSessionId, "AdSession.on_ad_view_destroyed").send();
                    ResultListener adSessionResultListener = ((AdViewInfo)payload).resultListener;
                    if (adSessionResultListener != null) {
                        ((ResultCallback)adSessionResultListener).onDestroyed();
                    }
                }
            } else {
                ExecutorService executor = JsonCodec.executor;
                AdController controller = AdHost.controller();
                // Code 1 blocks the running thread for as long as the wait below lasts.
                ReadySignal signal = controller.readySignal;
                // Wait up to 15 seconds for the controller to become ready.
                synchronized (signal) {
                    if (!signal.ready) {
                        try {
                            signal.wait(15000L);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }

                boolean ready = controller.readySignal.ready;
                // The options are sent whether readiness arrived, the wait timed out or the wait
                // was interrupted.
                JsonObject options = new JsonObject();
                JsonHelper.putObject(options, "options", ((OptionsPayload)payload).options);
                new AdEvent(1, options, "Options.set_options").send();
            }
        } else {
            // Code 0 reports the session's request as not filled, passing the value looked up by
            // its request key. It also logs an error when the host has no context.
            AdSession session = (AdSession)payload;
            session.notifyRequestNotFilled(JsonCodec.lookup(session.requestKey));
            if (!AdHost.hasContext()) {
                StringBuilder errorMsg = (StringBuilder) com.google.android.gms.internal.clearcut.a_2.m(2, "RequestNotFilled called for AdView due to a missing context. ").d;
                com.google.android.gms.internal.clearcut.a_2.w(true, errorMsg.toString(), 0, 0);
            }
        }

    }

    /**
     * Both constructors store the same two values; only the argument order differs.
     */
    public DispatchRunnable(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public DispatchRunnable(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }
}
