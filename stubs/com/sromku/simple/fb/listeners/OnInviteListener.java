// Stand-in for the Facebook helper's invite callback: the invited ids and the request id.
package com.sromku.simple.fb.listeners;

import java.util.List;

public interface OnInviteListener {
	void onComplete(List<String> invitedFriends, String requestId);

	void onCancel();

	void onException(Throwable throwable);

	void onFail(String reason);
}
