/*
 * Shows a list of chip packs and, once in-app billing setup succeeds, lets the user buy them
 * through an OpenIAB helper. A tap first passes a level-based lock check. It then gets a fresh
 * random payload and launches the purchase flow for the matching SKU. The store result comes back
 * through onActivityResult to the helper and then to the purchase listener, which checks the
 * payload and consumes the item. A successful consume credits chips to the "balance" preference.
 * The "currentlevel" preference decides both which lock icons are drawn and whether a tap is
 * allowed.
 */
package com.zenlador.baccarat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlador.baccarat.util.Config;
import com.zenlador.baccarat.util.RandomString;
import com.zenlador.baccarat.view.TextBoxPlantc;

import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.AmazonAppstore;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

public class BuyHelper30 extends BaseActivity implements AdapterView.OnItemClickListener {
	private SharedPreferences.Editor prefEditor;
	private SharedPreferences prefs;
	private ProgressDialog progressDialog;
	private ImageView topbar;
	private boolean setupDone;
	OpenIabHelper mHelper;
	ListView mlist;
	/**
	 * Source of the payload string generated for each purchase launch.
	 */
	RandomString randomString =new RandomString(36);
	/**
	 * Payload of the most recently launched purchase flow. verifyDeveloperPayload compares against
	 * it, so a newer launch replaces the value an earlier flow would be checked against.
	 */
	String payload;
	/**
	 * One drawable per list row. getCount returns this length, so the list has 16 rows at
	 * positions 0 to 15.
	 */
	private int[] buyList = new int[] { R.drawable.b_buy_dics30_icon1,
			R.drawable.b_buy_dics30_icon2, R.drawable.b_buy_dics30_icon3,
			R.drawable.b_buy_dics30_icon4, R.drawable.b_buy_dics30_icon5,
			R.drawable.b_buy_dics30_icon6, R.drawable.b_buy_dics30_icon7,
			R.drawable.b_buy_dics30_icon8, R.drawable.b_buy_dics30_icon9,
			R.drawable.b_buy_dics30_icon10, R.drawable.b_buy_dics30_icon11,
			R.drawable.b_buy_dics30_icon12, R.drawable.b_buy_dics30_icon13,
			R.drawable.b_buy_dics30_icon14, R.drawable.b_buy_dics30_icon16,
			R.drawable.b_buy_disc30_icon17 };
	/**
	 * Same order as buyList, but entries 11 to 14 are lock variants. getIconImage uses them for
	 * rows whose level threshold is not yet reached.
	 */
	private int[] buyListLocked = new int[] { R.drawable.b_buy_dics30_icon1,
			R.drawable.b_buy_dics30_icon2, R.drawable.b_buy_dics30_icon3,
			R.drawable.b_buy_dics30_icon4, R.drawable.b_buy_dics30_icon5,
			R.drawable.b_buy_dics30_icon6, R.drawable.b_buy_dics30_icon7,
			R.drawable.b_buy_dics30_icon8, R.drawable.b_buy_dics30_icon9,
			R.drawable.b_buy_dics30_icon10, R.drawable.b_buy_dics30_icon11,
			R.drawable.b_buy_dics30_icon12_lock, R.drawable.b_buy_dics30_icon13_lock,
			R.drawable.b_buy_dics30_icon14_lock, R.drawable.b_buy_dics30_icon16_lock,
			R.drawable.b_buy_disc30_icon17 };

	static final int RC_REQUEST = 10001; // request code for the purchase flow
	static final String TAG = "BuyHelper";
	/**
	 * Only dismisses the wait screen on success. The inventory contents are not inspected, so any
	 * unconsumed purchase stays uncredited here.
	 */
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			} else {
				Log.d(TAG, "Query inventory was successful.");
				setWaitScreen(false);
				Log.d(TAG, "Initial inventory query finished; enabling main UI.");
			}
		}
	};
	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Runs after the helper has handled the store's activity result. Each failure path
		// dismisses the wait screen before returning, so the screen never stays stuck.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				setWaitScreen(false);
				return;
			}
			// The payload check runs before consuming, so a purchase with a non-matching payload
			// is never consumed or credited.
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				setWaitScreen(false);
				return;
			}

			Log.d(TAG, "Purchase successful.");

			// every item is consumable, so consume it right away
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);

		}
	};
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// Chips are credited only after the consume succeeds. If consuming fails, the balance
			// is left unchanged.
			if (result.isSuccess()) {
				addChipsToBalance(purchase.getSku());
			} else {
				complain("Error while consuming: " + result);
			}
			
			setWaitScreen(false);
			Log.d(TAG, "End consumption flow.");
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyscreen);
		// The same "pref" file holds "balance", "currentlevel", "removeadd" and "IS_BUYER", all
		// read or written below.
		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor = prefs.edit();
		setContentView(R.layout.buyscreen);
		mlist = (ListView) findViewById(R.id.listViewbuy);
		// The adapter is attached before billing setup, so rows are visible immediately. Taps only
		// start working once setup succeeds and registers the click listener.
		mlist.setAdapter(new CustomView());
		topbar = (ImageView) findViewById(R.id.imageView1);
		
		Log.d(TAG, "Creating IAB helper.");
		OpenIabHelper.Options.Builder builder = new OpenIabHelper.Options.Builder()
		.setVerifyMode(0).addStoreKeys(Config.STORE_KEYS_MAP);
		
		
		mHelper = new OpenIabHelper(this, builder.build());

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		// Setup completes asynchronously. Only the success branch wires list clicks and starts the
		// inventory query, so after a failed setup the list stays inert.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				if (!result.isSuccess()) {
					setupDone=false;
					complain("Problem setting up in-app billing: " + result);
				} else {
					mlist.setOnItemClickListener(BuyHelper30.this);
					Log.d(TAG, "Setup successful. Querying inventory.");
					setupDone=true;
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
			
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		Log.d(TAG, "startActivityForResult() intent: " + intent
				+ " requestCode: " + requestCode);
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult() requestCode: " + requestCode
				+ " resultCode: " + resultCode + " data: " + data);
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	/**
	 * Matches the payload returned with the purchase against the one generated in onClick for the
	 * latest launch.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		return payload.equals(this.payload);
	}

	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.d(TAG, "Destroying helper.");
		// Disposing releases the billing connection. Nulling the field afterwards means a repeated
		// call skips the dispose.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	/**
	 * When Amazon Appstore classes are present only a short generic Toast is shown. Otherwise the
	 * full message appears in a dialog.
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		if (AmazonAppstore.hasAmazonClasses()) Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
		else alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	private class CustomView extends BaseAdapter {

		@Override
		public int getCount() {
			return buyList.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int pos, View view, ViewGroup parent) {

			if (view == null) {
				LayoutInflater mInflater = LayoutInflater
						.from(BuyHelper30.this);
				view = mInflater.inflate(R.layout.h_buy, null);

			}
			LinearLayout bg = (LinearLayout) view.findViewById(R.id.bg);
			TextBoxPlantc chips = (TextBoxPlantc) view
					.findViewById(R.id.textViewchips);
			// Alternates row backgrounds: odd positions get bar1 and even positions get bar2.
			if (pos % 2 == 1)
				bg.setBackgroundResource(R.drawable.b_buy_text_bar1);
			else
				bg.setBackgroundResource(R.drawable.b_buy_text_bar2);
			// The pack image is set as the background of the chips text box, and getIconImage
			// picks the locked or unlocked image.
			chips.setBackgroundResource(getIconImage(pos));
			return view;
		}
	}

	/**
	 * Maps a SKU to a chip amount and adds it to the stored balance. For example, "thchips_5" adds
	 * 1,000,000 to the current balance. An unmatched SKU adds 0, but IS_BUYER is still set and the
	 * balance is rewritten unchanged.
	 */
	private void addChipsToBalance(String element) {
		long moneyWon = 0;
		prefEditor.putBoolean("IS_BUYER", true);
		if (element.equalsIgnoreCase("thchips_1")) {
			moneyWon = 100000;
		} else if (element.equalsIgnoreCase("thchips_2")) {
			moneyWon = 200000;
		} else if (element.equalsIgnoreCase("thchips_3")) {
			moneyWon = 400000;
		} else if (element.equalsIgnoreCase("thchips_4")) {
			moneyWon = 700000;
		} else if (element.equalsIgnoreCase("thchips_5")) {
			moneyWon = 1000000;
		} else if (element.equalsIgnoreCase("thchips_6")) {
			moneyWon = 1500000;
		} else if (element.equalsIgnoreCase("thchips_7")) {
			moneyWon = 2500000;
		} else if (element.equalsIgnoreCase("thchips_8")) {
			moneyWon = 3500000;
		} else if (element.equalsIgnoreCase("thchips_9")) {
			moneyWon = 4500000;
		} else if (element.equalsIgnoreCase("thchips_10")) {
			moneyWon = 6000000;
		} else if (element.equalsIgnoreCase("thchips_11")) {
			moneyWon = 8000000;
		} else if (element.equalsIgnoreCase("thchips_12")) {
			moneyWon = 10000000;
		} else if (element.equalsIgnoreCase("thchips_13")) {
			moneyWon = 12000000;
		} else if (element.equalsIgnoreCase("thchips_14")) {
			moneyWon = 16000000;
		} else if (element.equalsIgnoreCase("thchips_15")) {
			moneyWon = 18000000;
		}
		else if (element.equalsIgnoreCase("thchips_16")) {
			moneyWon = 25000000;
		}

		else if (element.equalsIgnoreCase("removeadd")) {
			prefEditor.putBoolean("removeadd", true);
		}
		// The current balance is read with a default of 0, so a first purchase of "thchips_1"
		// stores 100,000.
		prefEditor.putLong("balance", prefs.getLong("balance", 0) + moneyWon);

		// Any chip purchase worth more than zero also sets the "removeadd" flag.
		if (moneyWon > 0) {
			prefEditor.putBoolean("removeadd", true);
		}
		// commit writes all staged edits synchronously in one step.
		prefEditor.commit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(canclick(position))
		onClick(position);
		else
			showToast("Locked ");
	}

	

	private void onClick(int id) {
		// A new payload is generated before every launch, so each purchase is verified against its
		// own value.
		payload=randomString.nextString();
		switch (id) {
		case 0:
			mHelper.launchPurchaseFlow(this, "thchips_1", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 1:
			mHelper.launchPurchaseFlow(this, "thchips_2", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 2:
			mHelper.launchPurchaseFlow(this, "thchips_3", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;

		case 3:
			mHelper.launchPurchaseFlow(this, "thchips_4", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 4:
			mHelper.launchPurchaseFlow(this, "thchips_5", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 5:
			mHelper.launchPurchaseFlow(this, "thchips_6", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 6:
			mHelper.launchPurchaseFlow(this, "thchips_7", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 7:
			mHelper.launchPurchaseFlow(this, "thchips_8", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 8:
			mHelper.launchPurchaseFlow(this, "thchips_9", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 9:
			mHelper.launchPurchaseFlow(this, "thchips_10", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 10:
			mHelper.launchPurchaseFlow(this, "thchips_11", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 11:
			mHelper.launchPurchaseFlow(this, "thchips_12", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 12:
			mHelper.launchPurchaseFlow(this, "thchips_13", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 13:
			mHelper.launchPurchaseFlow(this, "thchips_14", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 14:
			mHelper.launchPurchaseFlow(this, "thchips_15", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 15:
			mHelper.launchPurchaseFlow(this, "thchips_16", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 16:
			// This purchase is skipped when the flag is already set, which includes the case where
			// any earlier chip purchase set it.
			if (prefs.getBoolean("removeadd", false)) {
				Toast.makeText(this, "Already Purchased ", Toast.LENGTH_LONG)
						.show();
			} else {
				mHelper.launchPurchaseFlow(this, "removeadd", RC_REQUEST,
						mPurchaseFinishedListener, payload);
			}
			break;

		}

	}

	private void setWaitScreen(boolean set) {
		// Passing true replaces progressDialog with a new cancelable dialog.
		if (set) {
			progressDialog = ProgressDialog.show(this, "", "Please Wait....");
			progressDialog.setCancelable(true);
		} else {
			// The null and isShowing checks let callbacks dismiss safely even when no dialog was
			// ever shown.
			if (progressDialog!=null && progressDialog.isShowing()) {
				
				progressDialog.dismiss();
			}
		}

	}

	/**
	 * Rows 0 to 10 always use the normal image. Rows 11 to 15 switch to it at levels 3, 7, 13, 20
	 * and 28 respectively. For example, at level 10 rows 11 and 12 look unlocked while rows 13 to
	 * 15 use the locked image. Any other position returns 0.
	 */
	private int getIconImage(int position) {
		int icon = 0;
		switch (position) {
		case 0:
			icon =  buyList[position];
			break;
		case 1:
			icon = buyList[position];
			break;
		case 2:
			icon = buyList[position];
			break;
		case 3:

			icon = buyList[position];
			break;
		case 4:

			icon = buyList[position];
			break;
		case 5:
			icon = buyList[position];
			break;
		case 6:
			icon = buyList[position];
			break;
		case 7:
			icon = buyList[position];
			break;
		case 8:
			icon = buyList[position];

			break;
		case 9:
			icon = buyList[position];
			break;
		case 10:
			icon = buyList[position];
			break;
		case 11:
			// Every level check reads "currentlevel" with a default of 0, so a player with no
			// stored level sees all five of these rows locked.
			if (prefs.getInt("currentlevel", 0) >= 3) {
				icon = buyList[position];
			}
			else icon = buyListLocked[position];
			break;
		case 12:
			if (prefs.getInt("currentlevel", 0) >= 7) {
				icon = buyList[position];
			}
			else icon = buyListLocked[position];
			break;
		case 13:
			if (prefs.getInt("currentlevel", 0) >= 13) {
				icon = buyList[position];
			}
			else icon = buyListLocked[position];
			break;
		case 14:
			if (prefs.getInt("currentlevel", 0) >= 20) {
				icon = buyList[position];
			}
			else icon = buyListLocked[position];
			break;
		case 15:
			if (prefs.getInt("currentlevel", 0) >= 28) {
				icon = buyList[position];
			}
			else icon = buyListLocked[position];
			break;
		case 16:
			icon = buyList[position];
			break;
		}
		return icon;
	}
	
	/**
	 * Clickability uses its own thresholds, separate from the icon thresholds: rows 11 to 15 open
	 * at levels 8, 10, 15, 18 and 20. For example, at level 5 row 11 shows the unlocked image
	 * (level 3 or more) but a tap still returns false and shows "Locked".
	 */
	private boolean canclick(int position) {
		boolean icon = true;
		switch (position) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			break;
		case 6:
			break;
		case 7:
			break;
		case 8:
			break;
		case 9:
			break;
		case 10:
			break;
		case 11:
			// The empty branch keeps the row clickable. Only the else branch clears the result.
			if (prefs.getInt("currentlevel", 0) >= 8) {
			}
			else icon = false;
			break;
		case 12:
			if (prefs.getInt("currentlevel", 0) >= 10) {
			}
			else icon = false;
			break;
		case 13:
			if (prefs.getInt("currentlevel", 0) >= 15) {
			}
			else icon = false;
			break;
		case 14:
			if (prefs.getInt("currentlevel", 0) >= 18) {
			}
			else icon = false;
			break;
		case 15:
			if (prefs.getInt("currentlevel", 0) >= 20) {
			}
			else icon = false;
			break;
		case 16:
			break;
		// Any position outside 0 to 16 is treated as not clickable.
		default:
			icon = false;
			break;

		}
		return icon;
	}
}
