// Stand-in for the Facebook helper's logout callback.
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {
	void onLogout();

	void onThinking();

	void onException(Throwable throwable);

	void onFail(String reason);
}
