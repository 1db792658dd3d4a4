// Stand-in for the Facebook helper's result callback; all but onComplete do nothing by default.
package com.sromku.simple.fb.listeners;

public interface OnActionListener<T> {
	void onComplete(T response);

	default void onThinking() {
	}

	default void onException(Throwable throwable) {
	}

	default void onFail(String reason) {
	}
}
