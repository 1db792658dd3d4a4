// Stand-in for the Facebook helper's feed post; the stand-in keeps none of its fields.
package com.sromku.simple.fb.entities;

public class Feed {

	public static class Builder {
		public Builder setMessage(String message) {
			return this;
		}

		public Builder setName(String name) {
			return this;
		}

		public Builder setCaption(String caption) {
			return this;
		}

		public Builder setDescription(String description) {
			return this;
		}

		public Builder setLink(String link) {
			return this;
		}

		public Builder addProperty(String name, String value) {
			return this;
		}

		public Feed build() {
			return new Feed();
		}
	}
}
