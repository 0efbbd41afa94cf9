/*
 * An OkHttp interceptor that sends each request and, when the answer is 401 or 302, logs in again
 * with credentials stored in Hawk. If that login succeeds, the original request is sent once more.
 * If it fails, the caller gets a 401 whose body is the authentication reply. When the server
 * selector is on, every request is first sent to the host of LandaliaConstants.BASE_URL. A refresh
 * touches state outside this class: it empties the cookie jar, may delete the stored key, and sets
 * the logged-in flag in UserSettings.
 */
package com.landalia.mobile.fdm.network.interceptors;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.landalia.mobile.fdm.BuildConfig;
import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.entities.AuthResponse;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationInterceptor implements Interceptor {

	private static final String TAG = "AuthorizationInterceptor";

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private ClearableCookieJar clearableCookieJar;


	/**
	 * The app component injects its fields before the jar is stored, so the component has to exist
	 * when this object is built.
	 */
	public AuthorizationInterceptor(ClearableCookieJar clearableCookieJar) {
		LandaliaApplication.getAppComponent(LandaliaApplication.getAppContext()).inject(this);
		this.clearableCookieJar = clearableCookieJar;
	}

	@Override
	public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {

		Request request = chain.request();
		// Redirect the request to the configured base URL when the server selector is enabled

		if (BuildConfig.ENABLE_SELECTOR) {
			// A malformed BASE_URL throws MalformedURLException, an IOException, which the call
			// then fails with.
			URL url = new URL(LandaliaConstants.BASE_URL);
			String host = url.getHost();
			String protocol = url.getProtocol();
			int port = url.getPort();

			HttpUrl.Builder builder = request.url().newBuilder();
			builder.scheme(protocol).host(host);
			// URL.getPort returns -1 when BASE_URL names no port, so the request keeps its own
			// port; path and query are never changed.
			if (port > 0) {
				builder.port(port);
			}
			HttpUrl newUrl = builder.build();
			request = request.newBuilder().url(newUrl).build();

			Log.d(TAG, "Host: " + host);
		}

		Response response = chain.proceed(request);
		int code = response.code();
		// A 302 temporary redirect starts a refresh just as a 401 does.
		boolean needToRefreshAuth = code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_MOVED_TEMP;

		if (needToRefreshAuth) {
			Pair<Boolean, Response> refreshInfo = refreshAuthorization(chain);
			boolean success = refreshInfo.first;
			if (success) {
				// The retry reuses the rewritten request. It happens only once, so a second 401 is
				// returned as it is.
				Request newRequest = request.newBuilder().build();
				response.close();
				response = chain.proceed(newRequest);
			} else {
				// This is null when no credentials are saved, and then the first response is
				// returned unchanged.
				if (refreshInfo.second != null) {
					response.close();
					response = refreshInfo.second;
				}
			}
		}

		return response;
	}


	private Pair<Boolean, Response> refreshAuthorization(Chain chain) throws IOException {

		// After the clear, no cookie stored before this refresh is sent again.
		clearableCookieJar.clear();

		Logger.verbose("Refresh auth", LandaliaConstants.HEADING);

		Response authResponse = null;
		boolean success = false;
		MediaType contentType = JSON;
		String body = "";
		// Both keys must be present; otherwise the method returns (false, null).
		boolean isCredentialSaved = Hawk.contains("id") && Hawk.contains("key");
		Response finalResponse = null;
		if (isCredentialSaved) {
			Log.d(TAG, "refreshAuthorization: Session restoring");
			JSONObject jsonObject = new JSONObject();
			String username = Hawk.get("id");
			String password = Hawk.get("key");
			try {
				jsonObject.put("emailId", username);
				jsonObject.put("password", password);
				jsonObject.put("deviceType", "android");
			} catch (JSONException peException) {
				Log.e(TAG, "refreshAuthorization: ", peException);
			}

			// This URL is built from BASE_URL directly, not from the rewritten request.
			String authenticateUrl = LandaliaConstants.BASE_URL + "/hiltifdm/api/rest/v1/user/authenticate";

			String requestBody = jsonObject.toString();

			// JSONObject.quote renders the password as the same quoted literal that toString
			// writes, so only the log copy shows it as "***", for example
			// {"emailId":"u","password":"***","deviceType":"android"}.
			String hiddenKey = requestBody;
			if(!TextUtils.isEmpty(password)) {
				hiddenKey = hiddenKey.replace(JSONObject.quote(password), "\"***\"");
			}

			Log.d(TAG,"refreshAuthorization: " + authenticateUrl);
			Log.d(TAG,"refreshAuthorization: request");
			Log.d(TAG,hiddenKey);
			Logger.saveRequestLog(authenticateUrl,hiddenKey);

			RequestBody reqBody = RequestBody.create(JSON, requestBody);
			// chain.proceed passes this request on to the next links in the chain, so it does not
			// come back into intercept and start a refresh.
			authResponse = chain.proceed(new Request.Builder()
					.url(authenticateUrl)
					.post(reqBody)
					.build());
			ResponseBody responseBody = authResponse.body();

			if (responseBody != null) {
				contentType = responseBody.contentType();
				// A response body can be read only once, so its text is kept here and wrapped in a
				// new body further down.
				body = responseBody.string();
				Gson gson = new Gson();
				AuthResponse authInfo = null;
				try {
					authInfo = gson.fromJson(body, AuthResponse.class);
				} catch (JsonParseException parseException) {
					Log.e(TAG, "refreshAuthorization: ", parseException);
				}
				// -1 marks a reply that could not be parsed. A missing errorId parses as 0 and
				// counts as success: {"errorId":0} succeeds, while {"errorId":5} fails.
				int responseCode = authInfo != null ? authInfo.getErrorId() : -1;
				String responseSummary = "errorId: " + responseCode;
				Log.d(TAG,"refreshAuthorization: response");
				Log.d(TAG,responseSummary);
				Logger.saveResponseLog(authenticateUrl,responseSummary);
				success = true;
				if (authInfo == null) {
					Log.e(TAG, "Unable to refresh session");
					Logger.saveErrorLog("Unable to refresh session");
					success = false;
				} else if (responseCode == 0) {
					UserSettings.getInstance(LandaliaApplication.getAppContext()).saveLoggedInStatus(true);
					Log.d(TAG, "Session is refreshed");
					Logger.saveErrorLog("Session is refreshed");
				} else {
					// Only "key" is deleted, so the next refresh finds no saved credentials and
					// skips the login call.
					Hawk.delete("key");
					UserSettings.getInstance(LandaliaApplication.getAppContext()).saveLoggedInStatus(false);
					Log.e(TAG, "Unable to refresh session");
					Logger.saveErrorLog("Unable to refresh session");
					success = false;
				}

			}else{
				// With a null body, success stays false and the rebuilt body is empty with the
				// JSON content type.
				Logger.saveResponseLog(authenticateUrl,"Null response body");
			}

		} else {
			Log.d(TAG, "refreshAuthorization: No credentials to restore session");
			Logger.saveErrorLog("refreshAuthorization: No credentials to restore session");
		}

		// The status is forced to 401 whatever the server returned; intercept uses this response
		// only when the refresh has failed.
		ResponseBody newResponseBody = ResponseBody.create(contentType, body);
		if (authResponse != null) {
			finalResponse = authResponse.newBuilder()
					.code(HttpURLConnection.HTTP_UNAUTHORIZED)
					.body(newResponseBody)
					.build();
		}

		return Pair.create(success, finalResponse);
	}
}
