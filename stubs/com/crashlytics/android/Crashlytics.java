package com.crashlytics.android;

/** Stand-in for the Crashlytics crash-report kit: it sends no reports. */
public class Crashlytics {
}
