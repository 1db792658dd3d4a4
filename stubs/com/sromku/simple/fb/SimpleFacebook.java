// Stand-in for the Facebook sign-in service (see the class comment below).
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sromku.simple.fb.entities.AppRequest;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnAppRequestsListener;
import com.sromku.simple.fb.listeners.OnDeleteListener;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Facebook sign-in helper. The account (the player, the friends and the pending
 * app requests) is read from the asset fb_account.json; the open session and the deleted
 * requests are kept in the app's preferences "fb_standin", so a fresh install starts logged out.
 * Every call answers at once, on the calling thread.
 */
public class SimpleFacebook {

	private final Activity activity;
	private final SharedPreferences state;

	private SimpleFacebook(Activity activity) {
		this.activity = activity;
		state = activity.getSharedPreferences("fb_standin", Activity.MODE_PRIVATE);
	}

	public static SimpleFacebook getInstance(Activity activity) {
		return new SimpleFacebook(activity);
	}

	public static void setConfiguration(SimpleFacebookConfiguration configuration) {
	}

	/** Login completes at once, so no result comes back to the activity. */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public boolean isLogin() {
		return state.getBoolean("open", false);
	}

	public void login(OnLoginListener listener) {
		state.edit().putBoolean("open", true).commit();
		listener.onLogin();
	}

	public void logout(OnLogoutListener listener) {
		state.edit().putBoolean("open", false).commit();
		listener.onLogout();
	}

	public void getProfile(Profile.Properties properties, OnProfileListener listener) {
		listener.onComplete(properties.answer(account().optJSONObject("me")));
	}

	public void getFriends(Profile.Properties properties, OnFriendsListener listener) {
		listener.onComplete(friends());
	}

	public void getAppRequests(OnAppRequestsListener listener) {
		Set<String> deleted = state.getStringSet("deleted", Collections.<String>emptySet());
		JSONArray all = account().optJSONArray("requests");
		List<AppRequest> requests = new ArrayList<AppRequest>();
		for (int i = 0; i < all.length(); i++) {
			AppRequest request = new AppRequest(all.optJSONObject(i));
			if (!deleted.contains(request.getRequestId())) {
				requests.add(request);
			}
		}
		listener.onComplete(requests);
	}

	/** Sends a request to one friend. */
	public void invite(String to, String message, OnInviteListener listener, String data) {
		listener.onComplete(Collections.singletonList(to), newRequestId());
	}

	/** Sends a request to the friends the player picks: the stand-in picks them all. */
	public void invite(String message, OnInviteListener listener, String data) {
		List<String> ids = new ArrayList<String>();
		for (Profile friend : friends()) {
			ids.add(friend.getId());
		}
		listener.onComplete(ids, newRequestId());
	}

	public void publish(Feed feed, boolean withDialog, OnPublishListener listener) {
		listener.onComplete(account().optJSONObject("me").optString("id") + "_" + System.currentTimeMillis());
	}

	public void deleteRequest(String requestId, OnDeleteListener listener) {
		Set<String> deleted = new HashSet<String>(state.getStringSet("deleted", Collections.<String>emptySet()));
		deleted.add(requestId);
		state.edit().putStringSet("deleted", deleted).commit();
		listener.onComplete(null);
	}

	private String newRequestId() {
		return String.valueOf(System.currentTimeMillis());
	}

	private List<Profile> friends() {
		JSONArray all = account().optJSONArray("friends");
		List<Profile> friends = new ArrayList<Profile>();
		for (int i = 0; i < all.length(); i++) {
			friends.add(new Profile(all.optJSONObject(i)));
		}
		return friends;
	}

	private JSONObject account() {
		try (InputStream in = activity.getAssets().open("fb_account.json")) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException("cannot read fb_account.json", e);
		}
	}
}
