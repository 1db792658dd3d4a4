// Stand-in for the Facebook helper's user profile, read from the stand-in's account file.
package com.sromku.simple.fb.entities;

import com.sromku.simple.fb.utils.PictureAttributes;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A field that was not asked for, or that the account lacks, reads null, as from the service. */
public class Profile {

	private final JSONObject json;

	public Profile(JSONObject json) {
		this.json = json;
	}

	public String getId() {
		return json.optString("id", null);
	}

	public String getName() {
		return json.optString("name", null);
	}

	public String getFirstName() {
		return json.optString("first_name", null);
	}

	public String getEmail() {
		return json.optString("email", null);
	}

	public String getPicture() {
		return json.optString("picture", null);
	}

	/** The fields asked for. */
	public static class Properties {

		private final Set<String> asked = new HashSet<String>();

		/** The account entry as the service answers it: the fields asked for alone. */
		public Profile answer(JSONObject entry) {
			Map<String, Object> fields = new HashMap<String, Object>();
			for (String field : asked) {
				if (entry.has(field)) fields.put(field, entry.opt(field));
			}
			return new Profile(new JSONObject(fields));
		}

		public static class Builder {
			private final Properties properties = new Properties();

			public Builder add(String property) {
				properties.asked.add(property);
				return this;
			}

			public Builder add(String property, PictureAttributes attributes) {
				return add(property);
			}

			public Properties build() {
				return properties;
			}
		}
	}
}
