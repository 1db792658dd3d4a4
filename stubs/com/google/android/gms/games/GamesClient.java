// Stand-in for the Play games service (see the class comment below).
package com.google.android.gms.games;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

/**
 * Stand-in for the Play games client: it reports every submitted score as taken, with status 0.
 */
public class GamesClient {

	/** Action of the intent getLeaderboardIntent returns. */
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

	/** The stand-in shows no popups. */
	public void setViewForPopups(View view) {
	}

	public void submitScoreImmediate(OnScoreSubmittedListener listener, String leaderboardId, long score) {
		listener.onScoreSubmitted(0, new SubmitScoreResult());
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId);
	}
}
