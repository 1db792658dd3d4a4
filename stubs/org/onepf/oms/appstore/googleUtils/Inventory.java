// Stand-in for the billing helper's inventory: the app reads nothing from it.
package org.onepf.oms.appstore.googleUtils;

public class Inventory {
}
