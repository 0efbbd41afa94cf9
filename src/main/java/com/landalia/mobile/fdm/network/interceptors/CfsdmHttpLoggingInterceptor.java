/*
 * Records each HTTP exchange as one block of text in the application log: the request line, then
 * the request and response bodies. Bodies are left out for authentication, image, delta and
 * current-user-data URLs. The network call goes through an HttpLoggingInterceptor set to NONE,
 * which only passes the request on. The response body is read from a buffered copy, so the caller
 * can still consume it.
 */
package com.landalia.mobile.fdm.network.interceptors;

import com.landalia.mobile.fdm.logging.Logger;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

public class CfsdmHttpLoggingInterceptor implements Interceptor {
	private static final HttpLoggingInterceptor.Level DEBUG_LOGLEVEL = HttpLoggingInterceptor.Level.BODY;
	HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

	public CfsdmHttpLoggingInterceptor() {
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
	}

	private static final Charset UTF8 = Charset.forName("UTF-8");

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		RequestBody requestBody = request.body();
		boolean hasRequestBody = requestBody != null;

		Connection connection = chain.connection();
		// The connection is null when this runs as an application interceptor, and the line then
		// shows HTTP/1.1.
		Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
		String requestStartMessage = ("--> " + request.method() + ' ' + request.url() + ' ' + protocol);
		String requestMessages = requestStartMessage;

		// Bodies of these endpoints are never logged
		String requestURL = request.url().toString();
		// Substring tests, so any URL containing "/image", such as ".../images/1", loses its
		// bodies as well.
		if (requestURL.endsWith("/0/delta") ||
				requestURL.contains("hiltifdm/api/rest/v1/user/authenticate") ||
				requestURL.contains("/image") ||
				requestURL.contains("hiltifdm/api/rest/v1/user/getCurrentUserData")) {
			hasRequestBody = false;
		}

		if (hasRequestBody) {
			requestMessages += " \n --------------- REQUEST BODY ----------------- \n";
			Buffer buffer = new Buffer();
			requestBody.writeTo(buffer);
			// The request body is always decoded as UTF-8, whatever its content type says.
			String bodyJson = buffer.readString(UTF8);
			requestMessages += bodyJson + " \n";
			requestMessages += " ---------------------------------------------- \n";
		} else {
			requestMessages += " \n(***Request body should not be logged*****) \n";
		}

		Response response = httpLoggingInterceptor.intercept(chain);
		ResponseBody responseBody = response.body();
		BufferedSource source = responseBody.source();
		// The whole body is loaded into the source's buffer, and clone() reads a copy, leaving the
		// original unread for the caller.
		source.request(Long.MAX_VALUE); // Buffer the entire body.
		Buffer buffer = source.buffer();
		Charset charset = UTF8;
		MediaType contentType = responseBody.contentType();
		if (contentType != null) {
			// Uses the content type's charset parameter and falls back to UTF-8 when it has none.
			charset = contentType.charset(UTF8);
		}

		String responseMessages = requestMessages;
		// The response body is logged only when the request body was, so a GET with no body logs
		// neither.
		if (hasRequestBody) {
			responseMessages += "\n --------------- RESPONSE BODY ---------------- \n";
			String bodyJson = buffer.clone().readString(charset);
			responseMessages += bodyJson + " \n";
			responseMessages += " ---------------------------------------------- \n";
		} else {
			responseMessages += "(***Response body should not be logged*****)";
		}

		// Every exchange goes to the error log, whatever its status code.
		Logger.saveErrorLog(responseMessages);
		return response;
	}
}
