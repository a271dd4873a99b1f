package com.alvedex.sales.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Owns the shared OkHttpClient; destory() drops it and the next request builds a new one.
 */
public class OKHttpUtil {
	private static OkHttpClient client;

	public static synchronized OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
		}
		return client;
	}

	public static synchronized void destory() {
		if (client != null) {
			client.connectionPool().evictAll();
			client = null;
		}
	}
}
