// Stand-in for the Facebook helper's user profile, read from the stand-in's account file.
package com.sromku.simple.fb.entities;

import com.sromku.simple.fb.utils.PictureAttributes;

import org.json.JSONObject;

public class Profile {

	private final JSONObject json;

	public Profile(JSONObject json) {
		this.json = json;
	}

	public String getId() {
		return json.optString("id");
	}

	public String getName() {
		return json.optString("name");
	}

	public String getFirstName() {
		return json.optString("first_name");
	}

	public String getEmail() {
		return json.optString("email");
	}

	public String getPicture() {
		return json.optString("picture");
	}

	/** The fields asked for; the stand-in always answers all of them. */
	public static class Properties {

		public static class Builder {
			public Builder add(String property) {
				return this;
			}

			public Builder add(String property, PictureAttributes attributes) {
				return this;
			}

			public Properties build() {
				return new Properties();
			}
		}
	}
}
