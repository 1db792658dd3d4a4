package com.sromku.simple.fb.utils;

/** Stand-in for the Facebook helper's attribute factory. */
public class Attributes {

	public static PictureAttributes createPictureAttributes() {
		return new PictureAttributes();
	}
}
