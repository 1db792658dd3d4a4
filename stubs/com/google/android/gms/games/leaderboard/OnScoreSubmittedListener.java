package com.google.android.gms.games.leaderboard;

/** Stand-in for the Play games score-submitted callback. */
public interface OnScoreSubmittedListener {
	void onScoreSubmitted(int statusCode, SubmitScoreResult result);
}
