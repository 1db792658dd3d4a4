package com.google.android.gms.games.leaderboard;

/** Stand-in for the Play games submit result: the leaderboard and its best kept score. */
public class SubmitScoreResult {

	private final String leaderboardId;
	private final long bestScore;

	public SubmitScoreResult(String leaderboardId, long bestScore) {
		this.leaderboardId = leaderboardId;
		this.bestScore = bestScore;
	}

	public String getLeaderboardId() {
		return leaderboardId;
	}

	public long getBestScore() {
		return bestScore;
	}
}
