// Stand-in for the Facebook helper's picture request; the account file has one picture each.
package com.sromku.simple.fb.utils;

public class PictureAttributes {

	public enum PictureType {
		SQUARE
	}

	public void setHeight(int height) {
	}

	public void setWidth(int width) {
	}

	public void setType(PictureType type) {
	}
}
