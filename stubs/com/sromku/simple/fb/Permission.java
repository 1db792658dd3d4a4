// Stand-in for the Facebook helper's permissions; the stand-in grants them all.
package com.sromku.simple.fb;

public enum Permission {
	USER_PHOTOS, EMAIL, PUBLISH_ACTION, USER_FRIENDS;

	public enum Type {
	}
}
