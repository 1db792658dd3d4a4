// Stand-in for the Play games service (see the class comment below).
package com.google.android.gms.games;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play games client: keeps the best submitted score of each leaderboard for
 * the app's process and reports every submission with status 0.
 */
public class GamesClient {

	/** Action of the intent getLeaderboardIntent returns. */
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

	private static final Map<String, Long> bestScores = new HashMap<String, Long>();

	/** The stand-in shows no popups. */
	public void setViewForPopups(View view) {
	}

	public void submitScoreImmediate(OnScoreSubmittedListener listener, String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
		listener.onScoreSubmitted(0, new SubmitScoreResult(leaderboardId, bestScores.get(leaderboardId)));
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId);
	}
}
