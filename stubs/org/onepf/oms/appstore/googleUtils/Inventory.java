package org.onepf.oms.appstore.googleUtils;

/** Stand-in for the billing helper's inventory: the app reads nothing from it. */
public class Inventory {
}
