// Stand-in for the Play games submit result: the app reads nothing from it.
package com.google.android.gms.games.leaderboard;

public class SubmitScoreResult {
}
