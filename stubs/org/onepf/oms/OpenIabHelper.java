// Stand-in for the billing service (see the class comment below).
package org.onepf.oms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

import java.util.Map;

/**
 * Stand-in for the in-app billing helper: setup and the inventory query succeed, and every
 * purchase answers unpaid (a failed result), so nothing is ever credited. Answers come at once,
 * on the calling thread.
 */
public class OpenIabHelper {

	/** Set by tests only, to make purchases paid; the app never sets it. */
	public static boolean paidForTests = false;

	public OpenIabHelper(Context context, Options options) {
	}

	public void startSetup(IabHelper.OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0, "Setup successful"));
	}

	public void queryInventoryAsync(IabHelper.QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful"), new Inventory());
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			IabHelper.OnIabPurchaseFinishedListener listener, String payload) {
		if (paidForTests) {
			listener.onIabPurchaseFinished(new IabResult(0, "Purchase paid"), new Purchase(sku, payload));
		} else {
			listener.onIabPurchaseFinished(new IabResult(1, "Purchase not paid"), null);
		}
	}

	public void consumeAsync(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(0, "Consumed " + purchase.getSku()));
	}

	/** The stand-in opens no billing screen, so no result is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** The stand-in holds no connection to release. */
	public void dispose() {
	}

	/** The helper's options; the stand-in needs none of them. */
	public static class Options {

		public static final int VERIFY_EVERYTHING = 0;

		public static class Builder {
			public Builder setVerifyMode(int verifyMode) {
				return this;
			}

			public Builder addStoreKeys(Map<String, String> storeKeys) {
				return this;
			}

			public Options build() {
				return new Options();
			}
		}
	}
}
