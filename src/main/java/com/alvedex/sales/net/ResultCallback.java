package com.alvedex.sales.net;

/**
 * Receives the reply of one request, parsed into the given class, on the main thread.
 */
public abstract class ResultCallback<T> {
	final Class<T> clazz;

	public ResultCallback(Class<T> clazz) {
		this.clazz = clazz;
	}

	public abstract void onError(BaseError error);

	public abstract void onResponse(T response);
}
