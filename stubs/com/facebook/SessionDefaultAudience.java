// Stand-in for the Facebook SDK's default audience of published posts.
package com.facebook;

public enum SessionDefaultAudience {
	EVERYONE
}
