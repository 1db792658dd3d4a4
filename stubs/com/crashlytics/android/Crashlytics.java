// Stand-in for the Crashlytics crash-report kit: it sends no reports.
package com.crashlytics.android;

public class Crashlytics {
}
