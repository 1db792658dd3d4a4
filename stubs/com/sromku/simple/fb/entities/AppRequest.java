// Stand-in for the Facebook helper's app request: its id, sender and data.
package com.sromku.simple.fb.entities;

import org.json.JSONObject;

public class AppRequest {

	private final JSONObject json;

	public AppRequest(JSONObject json) {
		this.json = json;
	}

	public String getRequestId() {
		return json.optString("id");
	}

	public String getData() {
		return json.optString("data");
	}

	public Profile getFrom() {
		return new Profile(json.optJSONObject("from"));
	}
}
