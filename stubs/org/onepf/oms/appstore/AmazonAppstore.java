package org.onepf.oms.appstore;

/** Stand-in for the billing helper's Amazon store check: the Amazon classes are never present. */
public class AmazonAppstore {

	public static boolean hasAmazonClasses() {
		return false;
	}
}
