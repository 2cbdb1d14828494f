/*
 * Wraps one object in `data` and uses the `kind` number to choose how to read it. Kind 3 is a
 * JSONArray guarded by its own lock, kind 10 is a JSON payload, kind 4 is an ActionEntry and kind
 * 6 is an AdEvent; most other kinds built from an int are StringBuilders for log text. `dispatch`
 * branches on kind 5, 8 or any other value to fill in module or view info. The launch-response
 * callback, `postJson` and the array and string helpers cast `data` without checking `kind`, so
 * each caller must pair the object type with the methods it calls.
 */
package ads;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.AdHost;
import util.JsonHelper;

public final class PayloadWrapper implements MessageHandler2, Callback {

	/**
	 * Chooses the `toString` and `dispatch` branch; only the constructors set it.
	 */
	public int kind;
	public final Object data;

	public PayloadWrapper(Object data, int kind) {
		this.kind = kind;
		this.data = data;
	}

	public PayloadWrapper(JsonObject jsonObject, int i) {
		this(jsonObject);
	}

	public PayloadWrapper(AdEvent adEvent) {
		kind = 6;
		data = adEvent;
	}

	/**
	 * Kind 3 starts an empty JSONArray and kind 4 an empty ActionEntry; every other value, such as
	 * 2 for log text, starts an empty StringBuilder.
	 */
	public PayloadWrapper(int i) {
		kind = i;
		if(i == 3) {
			data = new JSONArray();
		} else if(i == 4) {
			data = new ActionEntry();
		} else {
			data = new StringBuilder();
		}
	}

	public PayloadWrapper(JSONArray JSONarray) {
		kind = 3;
		data = JSONarray;
	}

	/**
	 * Throws JSONException when the text is not a valid JSON array.
	 */
	public PayloadWrapper(String s) throws JSONException {
		this(new JSONArray(s));
	}

	/**
	 * A null argument gives an empty object; otherwise the nested "payload" object is used and
	 * stamped with the current time under heartbeatLastTimestamp.
	 */
	public PayloadWrapper(JsonObject jsonObject) {
		kind = 10;
		data = jsonObject != null ? jsonObject.getJSONObject("payload") : new JsonObject();
		JsonHelper.put((JsonObject) data, "heartbeatLastTimestamp", ActionEntry.timestampFormat.format(new Date()));
	}

	@Override
	public final String toString() {
		// Kind 3 is serialized under the array lock so concurrent `add*` calls cannot interleave;
		// other kinds except 10 fall back to the default object string.
		switch(kind) {
			case 3:
				synchronized(((JSONArray) data)) {
					return ((JSONArray) data).toString();
				}
			case 10:
				return ((JsonObject) data).toString();
			default:
				return super.toString();
		}
	}

	@Override
	public final void handleLaunchResponse(Message message, AdEvent event, Map map) {
		// Here `data` must hold the controller; success and failure both go to it.
		AdController controller = ((AdControllerHolder) data).controller;

		if (!message.success) {
			controller.onLaunchFailed();
		} else {

			JsonObject launchResponse = JsonHelper.createJsonObject(message.response, "Parsing launch response");
			controller.getDeviceInfo();
			JsonHelper.put(launchResponse, "sdkVersion", "4.8.0");
			// If reading the controller fields below throws, the same file path is deleted.
			JsonHelper.putFilePath(launchResponse, (String) controller.storage.path + "026ae9c9824b3e483fa6c71fa88f57ae27816141");

			try {
				JsonObject controllerInfo = launchResponse.getJSONObject("controller");
				controller.controllerUrl = controllerInfo.getString("url");
				controller.controllerSha1 = controllerInfo.getString("sha1");
				controller.launchStatus = launchResponse.getString("status");
				controller.applyLaunchResponse(launchResponse);
				// The pending list is checked under its own lock, and a flush runs only when it
				// holds at least one report.
				List list = Reporter.pending;
				boolean hasPending;
				synchronized (list) {
					hasPending = list.size() != 0;
				}
				if (hasPending) {
					Reporter.flush();
				}
			} catch (Exception e1) {
				try {
					new File((String) controller.storage.path + "026ae9c9824b3e483fa6c71fa88f57ae27816141").delete();
				} catch (Exception e) {
				}
			}

			// A "disable" status, or an empty URL or status, turns off the controller download;
			// any other response requests it.
			boolean requestJsFetch = true;
			if (controller.launchStatus.equals("disable") && !AdModule.disabled) {
				try {
					new File((String) controller.storage.path + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5").delete();
				} catch (Exception e1) {
				}
				String str = ((StringBuilder) com.google.android.gms.internal.clearcut.a_2.n(2,
						"Launch server response with disabled status. Disabling AdColony ", "until next launch.").data).toString();
				AdHost.getInstance().getLogger().log(true, str, 0, 1);
				JsonCodec.disable();
				requestJsFetch = false;
			} else if (controller.controllerUrl.equals("") || controller.launchStatus.equals("")) {
				if (!AdModule.disabled) {
					String str = ((StringBuilder) com.google.android.gms.internal.clearcut.a_2.n(2,
							"Missing controller status or URL. Disabling AdColony until next ", "launch.").data).toString();
					com.google.android.gms.internal.clearcut.a_2.w(true, str, 0, 0);
					requestJsFetch = false;
				}
			} else {
				requestJsFetch = true;
			}

			// When no download is requested, launch is aborted only if the controller was not
			// already ready; a ready controller keeps running.
			if (!requestJsFetch) {
				if (!controller.ready) {
					String str = ((StringBuilder) com.google.android.gms.internal.clearcut.a_2.n(2,
							"Incomplete or disabled launch server response. ", "Disabling AdColony until next launch.").data).toString();
					AdHost.getInstance().getLogger().log(false, str, 0, 0);
					controller.abortLaunch();
				}
			} else {
				boolean js_should_reload = true;
				if (controller.ready) {
					JsonObject jsonObject = controller.lastLaunchResponse;
					// A missing previous response or a differing sha1 forces a reload; equal sha1
					// values reuse the loaded controller.
					if (jsonObject == null || !jsonObject.getJSONObject("controller").getString("sha1").equals((launchResponse.getJSONObject("controller")).getString("sha1"))) {
						String s1 = "Controller sha1 does not match, downloading new controller.";
						com.google.android.gms.internal.clearcut.a_2.w(
								true, ((StringBuilder) com.google.android.gms.internal.clearcut.a_2.m(2, s1).data).toString(), 0, 1);
					} else {
						js_should_reload = false;
					}
				}

				if(js_should_reload) {
					JsonObject jsonObject = new JsonObject();
					JsonHelper.put(jsonObject, "url", controller.controllerUrl);
					JsonHelper.put(jsonObject, "filepath", (String) controller.storage.path + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
					AdEvent event_x = new AdEvent(0, jsonObject, "WebServices.download");
					controller.messageQueue.send(new Message(event_x, new ResultListener(controller, 0)));
				}

				// Stored after the comparison, so the next launch compares against this response.
				controller.lastLaunchResponse = launchResponse;
			}
		}
	}

	/**
	 * Sets the timestamp lazily on first call; later calls return the entry with that timestamp
	 * unchanged.
	 */
	public final ActionEntry ensureTimestamp() {
		if (((ActionEntry) data).timestamp == null) {
			ActionEntry entry = ((ActionEntry) data);
			entry.timestamp = new Date(System.currentTimeMillis());
		}
		return (ActionEntry) data;
	}

	@Override
	public final void submitEvent(Object event) {
		SessionEvent sessionEvent = (SessionEvent) event;
		JsonObject jsonObject = new JsonObject();
		// A null session yields a reply with an empty object and no "odt" descriptor.
		if(sessionEvent != null) {
			JsonHelper.putObject(jsonObject, "odt", sessionEvent.getDescriptor());
		}
		((AdEvent) data).createReply(jsonObject).send();
	}

	public final void dispatch() {
		switch(kind) {
			case 5: {
				Module module = (Module) data;
				// Only modules other than AdModule get a success reply, and only when they carry a
				// pending message to reply to.
				if(!(module instanceof AdModule)) {
					JsonObject jsonObject = new JsonObject();
					JsonHelper.putBoolean(jsonObject, "success", true);
					JsonHelper.putInt(module.getModuleId(), jsonObject, "id");
					AdEvent adEvent = module.getMessage();
					if(adEvent != null) {
						adEvent.createReply(jsonObject).send();
					}
				}
				break;
			}
			case 8: {
				AdModule adModule = (AdModule) data;
				// Runs only before module initialization, collecting every registered session
				// whose state is not 4, 5 or 6; a session in state 2 is listed, one in state 5 is
				// skipped.
				if(!adModule.getModuleInitialized()) {
					PayloadWrapper payloadWrapper = new PayloadWrapper(3);
					AdSessionRegistry sessionRegistry = AdHost.getInstance().getSessionRegistry();
					ArrayList adsToRestore = new ArrayList();
					Iterator iterator = ((ConcurrentHashMap) sessionRegistry.sessions).values().iterator();
					do {
						if(!iterator.hasNext()) {
							break;
						}
						AdHolder adHolder = (AdHolder) iterator.next();
						int i = adHolder.state;
						int j;
						if(i == 4 || i == 5 || i == 6) {
							j = 1;
						} else {
							j = 0;
						}
						if(j == 0) {
							adsToRestore.add(adHolder);
						}
					} while(true);
					for(Iterator iterator1 = adsToRestore.iterator(); iterator1.hasNext();) {
						AdHolder adHolder = (AdHolder) iterator1.next();
						JsonObject entry = new JsonObject();
						JsonHelper.put(entry, "ad_session_id", adHolder.sessionId);
						String s = adHolder.adId;
						// A missing ad id is sent as an empty string, so every entry has all four
						// keys.
						if(s == null) {
							s = "";
						}
						JsonHelper.put(entry, "ad_id", s);
						JsonHelper.put(entry, "zone_id", adHolder.zoneId);
						JsonHelper.put(entry, "ad_request_id", adHolder.requestId);
						payloadWrapper.addObject(entry);
					}

					JsonHelper.putArray(adModule.getInfo(), "ads_to_restore", payloadWrapper);
				}
				break;
			}
			default: {
				AdView2 adView = (AdView2) data;
				// Fills view geometry only before initialization; pixel sizes are divided by
				// density and truncated, so a width of 1080 at density 3.0 is sent as 360.
				if(!adView.getModuleInitialized()) {
					AdHost.getInstance().getDeviceInfo();
					float density = DeviceInfo.getDensity();
					JsonObject jsonObject = adView.getInfo();
					JsonHelper.putInt(
							OrientationUtils.toAppOrientation(
									OrientationUtils.getCurrentOrientation()), jsonObject, "app_orientation");
					JsonHelper.putInt(OrientationUtils.getViewX(adView), jsonObject, "x");
					JsonHelper.putInt(OrientationUtils.getViewY(adView), jsonObject, "y");
					JsonHelper.putInt((int)((float) adView.getCurrentWidth() / density), jsonObject, "width");
					JsonHelper.putInt((int)((float) adView.getCurrentHeight() / density), jsonObject, "height");
					JsonHelper.put(jsonObject, "ad_session_id", adView.getAdSessionId());
				}
				break;
			}
		}
	}

	/**
	 * Sends the string as gzip-compressed JSON in a POST to the URL held in `data`; reading the
	 * response code completes the request, and the body is not read.
	 */
	public final void postJson(String s) throws IOException {
		boolean wasSuccess = false;
		URLConnection urlConnection;
		Object dataOutputStream;
		Object gzipOutputStream;
		GZIPOutputStream gzipout;

		urlConnection = null;
		dataOutputStream = null;
		gzipOutputStream = null;
		try {

			HttpURLConnection httpUrlConnection;
			httpUrlConnection = (HttpURLConnection) ((URL) data).openConnection();
			urlConnection = httpUrlConnection;

			httpUrlConnection.setRequestMethod("POST");
			httpUrlConnection.setRequestProperty("Content-Encoding", "gzip");
			httpUrlConnection.setRequestProperty("Content-Type", "application/json");
			httpUrlConnection.setDoInput(true);

			gzipout = new GZIPOutputStream(httpUrlConnection.getOutputStream());
			gzipOutputStream = gzipout;
			dataOutputStream = new DataOutputStream(gzipout);
			((DataOutputStream) dataOutputStream).write(s.getBytes(TextEncoding.CHARSET));
			((DataOutputStream) dataOutputStream).close();
			// Set after the explicit close so the cleanup below does not close the data stream a
			// second time.
			wasSuccess = true;
			httpUrlConnection.getResponseCode();

		} finally {
			// The data stream is only closed here if it was not already closed above.
			if (dataOutputStream != null && !wasSuccess) {
				((DataOutputStream) dataOutputStream).close();
			}
			if (gzipOutputStream != null) {
				((OutputStream) gzipOutputStream).close();
			}
			if (urlConnection != null) {
				// An error status or a failed connection throws here; disconnect must still run and
				// the original exception stay the one thrown.
				try {
					if (urlConnection.getInputStream() != null) {
						urlConnection.getInputStream().close();
					}
				} catch (IOException ignored) {
				}
				((HttpURLConnection) urlConnection).disconnect();
			}
		}
	}

	/**
	 * `data` must be the StringBuilder filled by `appendInt` or `appendString`.
	 */
	public final void logMessage(Constants constants) {
		String s = ((StringBuilder) data).toString();
		AdHost.getInstance().getLogger().log(constants.writeToLog, s, 0, constants.level);
	}

	public final void addObject(JsonObject jsonObject) {
		synchronized(((JSONArray) data)) {
			((JSONArray) data).put(jsonObject.json);
		}
	}

	/**
	 * Linear scan under the array lock; `getString` takes the same monitor again, which Java
	 * allows because monitors are reentrant.
	 */
	public final boolean containsString(String s) {
		boolean flag = false;
		synchronized(((JSONArray) data)) {
			for (int i = 0; i < ((JSONArray) data).length(); i++) {
				if (getString(i).equals(s)) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	public final void addString(String s) {
		synchronized(((JSONArray) data)) {
			((JSONArray) data).put(s);
		}
	}

	/**
	 * An index that holds no JSON object, or is out of range, yields a new empty object instead of
	 * null.
	 */
	public final JsonObject getObject(int i) {
		synchronized(((JSONArray) data)) {
			JSONObject found = ((JSONArray) data).optJSONObject(i);
			JsonObject jsonObject;
			if(found != null) {
				jsonObject = new JsonObject(found);
			} else {
				jsonObject = new JsonObject();
			}
			return jsonObject;
		}
	}

	/**
	 * Sizing and filling happen under one lock, so the array length cannot change between them.
	 */
	public final JsonObject[] getObjects() {
		synchronized(((JSONArray) data)) {
			JsonObject objects[] = new JsonObject[((JSONArray) data).length()];
			for (int i = 0; i < ((JSONArray) data).length(); i++) {
				objects[i] = getObject(i);
			}

			return objects;
		}
	}

	public final String getString(int i) {
		synchronized(((JSONArray) data)) {
			return ((JSONArray) data).optString(i);
		}
	}

	public final void addInt(int i) {
		synchronized(((JSONArray) data)) {
			((JSONArray) data).put(i);
		}
	}

	public final void appendInt(int i) {
		((StringBuilder) data).append(i);
	}

	public final void appendString(String s) {
		((StringBuilder) data).append(s);
	}

	public final int length() {
		return ((JSONArray) data).length();
	}

}
