/*
 * Every public method builds an OkHttp Request and hands it to enqueue, which runs it on the
 * client from OKHttpUtil.getClient(). OkHttp calls back on its own thread, so each outcome is
 * posted to the main looper before the ResultCallback runs. A connection failure, a non-2xx reply,
 * or an unreadable or empty body each ends in onError with NETWORK_ERROR; only a parsed body
 * reaches the status check.
 */
package com.alvedex.sales.net;

import android.os.Handler;
import android.os.Looper;

import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.BaseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends requests on the shared client of OKHttpUtil, parses the reply with Gson into the callback's
 * class and calls the callback on the main thread: onResponse when status is 0, else onError.
 */
public class OkHttpClientManager {
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	/**
	 * Message for every failure that the server did not describe itself.
	 */
	private static final String NETWORK_ERROR = "请检查网络连接";
	/**
	 * Gson instances are thread-safe, so all requests share this one.
	 */
	private static final Gson gson = new Gson();

	public static <T> void getAsyn(BaseActivity context, String url, ResultCallback<T> callback) {
		enqueue(new Request.Builder().url(url).build(), callback);
	}

	public static <T> void postAsyn(BaseActivity context, String url, Map<String, Object> params, ResultCallback<T> callback) {
		FormBody.Builder body = new FormBody.Builder();
		// Each value is sent as String.valueOf, so 12L goes as "12" and a null value as the text
		// "null".
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			body.add(entry.getKey(), String.valueOf(entry.getValue()));
		}
		enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
	}

	public static <T> void postAsyn(BaseActivity context, String url, ResultCallback<T> callback, String json) {
		postAsyncJson(context, url, json, callback);
	}

	public static <T> void postAsyncJson(BaseActivity context, String url, String json, ResultCallback<T> callback) {
		// A null json is sent as an empty body rather than passed on as null.
		RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
		enqueue(new Request.Builder().url(url).post(body).build(), callback);
	}

	private static <T> void enqueue(Request request, final ResultCallback<T> callback) {
		OKHttpUtil.getClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				deliverError(callback, new BaseError(-1, NETWORK_ERROR));
			}

			@Override
			public void onResponse(Call call, Response response) {
				// The body is never read on this path, so the response is closed here; the HTTP
				// code, e.g. 404, becomes the error code.
				if (!response.isSuccessful()) {
					response.close();
					deliverError(callback, new BaseError(response.code(), NETWORK_ERROR));
					return;
				}
				T parsed;
				try {
					// string() reads the whole body once; read or syntax errors fall through as a
					// null result.
					parsed = gson.fromJson(response.body().string(), callback.clazz);
				} catch (IOException | JsonParseException e) {
					parsed = null;
				}
				// Gson returns null for an empty body, which is handled like a parse error.
				if (parsed == null) {
					deliverError(callback, new BaseError(-1, NETWORK_ERROR));
					return;
				}
				final T result = parsed;
				// The cast holds only if callback.clazz is a BaseEntity subclass, so every
				// callback must pass one.
				final BaseEntity entity = (BaseEntity) result;
				new Handler(Looper.getMainLooper()).post(() -> {
					// Status 0 means success; any other status hands the server's errorCode and
					// message to onError.
					if (entity.getStatus() == 0) {
						callback.onResponse(result);
					} else {
						callback.onError(new BaseError(entity.getErrorCode(), entity.getMessage()));
					}
				});
			}
		});
	}

	private static void deliverError(final ResultCallback<?> callback, final BaseError error) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onError(error));
	}
}
