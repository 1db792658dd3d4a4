// Stand-in for the Play games score-submitted callback.
package com.google.android.gms.games.leaderboard;

public interface OnScoreSubmittedListener {
	void onScoreSubmitted(int statusCode, SubmitScoreResult result);
}
