// Stand-in for the billing helper's Amazon store check: the Amazon classes are never present.
package org.onepf.oms.appstore;

public class AmazonAppstore {

	public static boolean hasAmazonClasses() {
		return false;
	}
}
