/*
 * Runs one deferred action on the target, chosen by kind. Kinds 0 and 1 treat the target as an
 * AdSessionRegistry and fail a request that is still outstanding. They drop its pendingRequests
 * entry, remove the AdView session or interstitial holder, report the request as not filled, send
 * an AdSession.on_request_failure event and pass a timeout message to a_2.w. Any other kind
 * reports a precacheComplete map to a zzcdu target, reusing adSessionId, zoneId and timeoutMs as
 * src, cachedSrc and totalDuration.
 */
package ads;

import com.google.android.gms.internal.ads.zzcdu;

import e8.JsonHelper;
import h6.AdListener2;
import i4.AdHost;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class RequestTimeoutTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String adSessionId;
    public final String zoneId;
    /**
     * For kinds 0 and 1 this is the time the request was allowed, in ms; for other kinds it is the
     * total duration reported.
     */
    public final long timeoutMs;

    public RequestTimeoutTask(Object target, String adSessionId, String zoneId, long timeoutMs, int kind) {
        this.kind = kind;
        this.target = target;
        this.adSessionId = adSessionId;
        this.zoneId = zoneId;
        this.timeoutMs = timeoutMs;
    }

    // kind 0: AdView request timed out, kind 1: interstitial request timed out, otherwise: precache finished
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        long timeoutMs = this.timeoutMs;
        String zoneId = this.zoneId;
        String adSessionId = this.adSessionId;
        Object target = this.target;
        switch (kind) {
            case 0:
                AdSessionRegistry adSessionRegistry = (AdSessionRegistry) target;
                ((ConcurrentHashMap) adSessionRegistry.pendingRequests).remove(adSessionId);
                AdSession adSession = (AdSession) ((ConcurrentHashMap) adSessionRegistry.adViewSessions).remove(adSessionId);
                // ConcurrentHashMap.remove returns the session to only one caller; if another path
                // already removed it, this timeout reports nothing.
                if (adSession != null) {
                    adSession.onRequestNotFilled(JsonCodec.forZone(zoneId));
                    JsonObject jsonObject = new JsonObject();
                    JsonHelper.putString(jsonObject, "id", adSessionId);
                    JsonHelper.putString(jsonObject, "zone_id", zoneId);
                    // Type 1 marks an AdView failure, while the interstitial branch sends type 0;
                    // both branches send the same request_fail_reason of 26.
                    JsonHelper.putInt(1, jsonObject, "type");
                    JsonHelper.putInt(26, jsonObject, "request_fail_reason");
                    new AdEvent(1, jsonObject, "AdSession.on_request_failure").send();
                    PayloadWrapper payloadWrapper = new PayloadWrapper(2);
                    payloadWrapper.appendString("RequestNotFilled called due to a native timeout. ");
                    // The message sets the controller-wide requestTimeoutMs beside the time this
                    // task allowed, for example "Timeout set to: 30000 ms. AdView request time
                    // allowed: 5000 ms."
                    payloadWrapper.appendString("Timeout set to: " + AdHost.getController().requestTimeoutMs + " ms. ");
                    payloadWrapper.appendString("AdView request time allowed: " + timeoutMs + " ms. ");
                    payloadWrapper.appendString("AdView with adSessionId(" + adSessionId + ") - request failed.");
                    com.google.android.gms.internal.clearcut.a_2.w(true, ((StringBuilder) payloadWrapper.builder).toString(), 0, 0);
                    return;
                }
                return;
            case 1:
                AdSessionRegistry adSessionRegistry2 = (AdSessionRegistry) target;
                ((ConcurrentHashMap) adSessionRegistry2.pendingRequests).remove(adSessionId);
                AdHolder adHolder = (AdHolder) ((ConcurrentHashMap) adSessionRegistry2.interstitialHolders).remove(adSessionId);
                // A holder without a listener is still removed from the registry, but no failure
                // event or message follows.
                AdListener2 listener = adHolder == null ? null : adHolder.listener;
                if (listener != null) {
                    listener.onRequestNotFilled(JsonCodec.forZone(zoneId));
                    JsonObject jsonObject2 = new JsonObject();
                    JsonHelper.putString(jsonObject2, "id", adSessionId);
                    JsonHelper.putString(jsonObject2, "zone_id", zoneId);
                    JsonHelper.putInt(0, jsonObject2, "type");
                    JsonHelper.putInt(26, jsonObject2, "request_fail_reason");
                    new AdEvent(1, jsonObject2, "AdSession.on_request_failure").send();
                    PayloadWrapper payloadWrapper2 = new PayloadWrapper(2);
                    payloadWrapper2.appendString("RequestNotFilled called due to a native timeout. ");
                    payloadWrapper2.appendString("Timeout set to: " + AdHost.getController().requestTimeoutMs + " ms. ");
                    payloadWrapper2.appendString("Interstitial request time allowed: " + timeoutMs + " ms. ");
                    payloadWrapper2.appendString("Interstitial with adSessionId(" + adSessionId + ") - request failed.");
                    com.google.android.gms.internal.clearcut.a_2.w(true, ((StringBuilder) payloadWrapper2.builder).toString(), 0, 0);
                    return;
                }
                return;
            default:
                HashMap<String, String> map = new HashMap<>();
                map.put("event", "precacheComplete");
                map.put("src", adSessionId);
                map.put("cachedSrc", zoneId);
                // The duration is sent as decimal text, so 1500 becomes "1500".
                map.put("totalDuration", Long.toString(timeoutMs));
                zzcdu.a((zzcdu) target, map);
                return;
        }
    }
}
