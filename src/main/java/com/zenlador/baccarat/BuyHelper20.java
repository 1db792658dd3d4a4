/*
 * Shows a list of chip packs and an ad-removal item for in-app purchase, and credits what is
 * bought into the "pref" shared preferences. onCreate builds the list and starts billing setup.
 * Only a successful setup attaches the click listener and queries inventory. A click checks the
 * stored player level, makes a fresh developer payload and launches the purchase flow for that
 * row's SKU, whose result comes back through onActivityResult. A purchase that succeeds and
 * carries the matching payload is consumed, and a successful consume credits the SKU through
 * addChipsToBalance, while billing errors are reported through complain.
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

public class BuyHelper20 extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Row icons indexed by list position; it holds 16 entries, and getCount returns its length, so
	 * the adapter shows positions 0 to 15.
	 */
	private int[] buyList = { R.drawable.b_buy_dics20_icon1,
			R.drawable.b_buy_dics20_icon2, R.drawable.b_buy_dics20_icon3, R.drawable.b_buy_dics20_icon4,
			R.drawable.b_buy_dics20_icon5, R.drawable.b_buy_dics20_icon6, R.drawable.b_buy_dics20_icon7, R.drawable.b_buy_dics20_icon8, R.drawable.b_buy_dics20_icon9,
			R.drawable.b_buy_dics20_icon10, R.drawable.b_buy_dics20_icon11,
			R.drawable.b_buy_dics20_icon12, R.drawable.b_buy_dics20_icon13, R.drawable.b_buy_dics20_icon14,
			 R.drawable.b_buy_dics20_icon16,R.drawable.b_buy_disc20_icon17 };

	/**
	 * Same positions as buyList, but positions 11 to 15 hold lock-marked icons that getIconImage
	 * picks while the stored level is below each row's threshold.
	 */
	private int[] buyListLocked = {R.drawable.b_buy_dics20_icon1,
			R.drawable.b_buy_dics20_icon2, R.drawable.b_buy_dics20_icon3, R.drawable.b_buy_dics20_icon4,
			R.drawable.b_buy_dics20_icon5, R.drawable.b_buy_dics20_icon6, R.drawable.b_buy_dics20_icon7, R.drawable.b_buy_dics20_icon8, R.drawable.b_buy_dics20_icon9,
			R.drawable.b_buy_dics20_icon10, R.drawable.b_buy_dics20_icon11,
							R.drawable.b_buy_dics20_icon12_lock, R.drawable.b_buy_dics20_icon13_lock, R.drawable.b_buy_dics20_icon14_lock,  R.drawable.b_buy_dics20_icon16_lock,R.drawable.b_buy_disc20_icon17
									};
					private boolean setupDone;
					
					/**
					 * prefs and prefEditor are shared with addChipsToBalance, which stages several
					 * edits on this one editor and commits them together.
					 */
					private SharedPreferences prefs;
					private SharedPreferences.Editor prefEditor;
					/**
					 * Developer payload of the most recently launched purchase; each click
					 * overwrites it, so verifyDeveloperPayload only accepts a purchase carrying
					 * the latest value.
					 */
					String payload;
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;
	/**
	 * Billing helper used for setup, purchase, consume and activity results; onDestroy disposes it
	 * and sets it to null.
	 */
	OpenIabHelper mHelper;

	RandomString randomString = new RandomString(36);
	ListView mlist;
	private ImageView topbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.buyscreen);
		
		  prefs = getSharedPreferences("pref",MODE_PRIVATE);
		  prefEditor	 = prefs.edit();
		  
		  	setContentView(R.layout.buyscreen);
			mlist = (ListView) findViewById(R.id.listViewbuy);
		
			mlist.setAdapter(new CustomView());
			topbar = (ImageView) findViewById(R.id.imageView1);
		
		// Create the helper, passing it our context and the public keys to
		// verify signatures with
		Log.d(TAG, "Creating IAB helper.");
		OpenIabHelper.Options.Builder builder = new OpenIabHelper.Options.Builder()
		.setVerifyMode(OpenIabHelper.Options.VERIFY_EVERYTHING)
		.addStoreKeys(Config.STORE_KEYS_MAP);
		
		mHelper = new OpenIabHelper(this, builder.build());

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		// Setup completes asynchronously, so the list is already visible while billing is still
		// unavailable.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					setupDone = false;
					
					complain("Problem setting up in-app billing: " + result);
					return;
				}
				// Attaching the click listener only after success means taps do nothing until
				// setup has finished, and never reach a helper whose setup failed.
				mlist.setOnItemClickListener(BuyHelper20.this);
				
				// IAB is fully set up. Now, let's get an inventory of
				// stuff we own.
				Log.d(TAG, "Setup successful. Querying inventory.");
				setupDone = true;
				
				// The inventory result only dismisses the wait screen; owned items are not
				// credited from it.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}
	// Listener that's called when we finish querying the items and
	// subscriptions we own
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");
			
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}
			
			Log.d(TAG, "Query inventory was successful.");
			setWaitScreen(false);
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	// Called when a purchase flow finishes
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			// Each failure path dismisses the wait screen before returning, so no progress dialog
			// is left open.
			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				setWaitScreen(false);
				return;
			}
			// A mismatched payload stops the flow here, so the purchase is neither consumed nor
			// credited.
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				setWaitScreen(false);
				return;
			}

			// Credit is deferred until consumption succeeds, so chips are added only once the
			// store has accepted the consume.
			Log.d(TAG, "Purchase successful.");

			// consume the purchase so the chips can be credited
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}
	};
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// On failure nothing is credited, and the wait screen is dismissed on both outcomes.
			if (result.isSuccess()) {
				// successfully consumed, so credit the purchased item
				addChipsToBalance(purchase.getSku());
			} else {
				complain("Error while consuming: " + result);
			}
			setWaitScreen(false);
			Log.d(TAG, "End consumption flow.");
		}
	};
	@Override
	public void startActivityForResult ( Intent intent, int requestCode )
    {
        Log.d ( TAG, "startActivityForResult() intent: "+intent+" requestCode: "+requestCode );
        super.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for flows launched with RC_REQUEST are handled by the helper, which then calls
        // mPurchaseFinishedListener; any result it does not claim goes to the default handling.
        Log.d ( TAG, "onActivityResult() requestCode: "+requestCode+" resultCode: "+resultCode+" data: "+data );
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }
	/**
	 * Verifies the developer payload of a purchase against the one
	 * generated when the current purchase flow was launched.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		// The match must be exact and case-sensitive against the field set in onClick.
		String payload = p.getDeveloperPayload();

		return payload.equals(this.payload);
	}

	// Dispose of the helper when the activity is destroyed
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "Destroying helper.");
		// The null check lets this run even if the helper was never created or was already
		// released.
		if (mHelper != null) {
			mHelper.dispose();
		}
		mHelper = null;
	}

	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		// When the Amazon classes are present, only a short generic toast is shown and the
		// detailed message appears only in the log; otherwise a dialog shows the full message.
		if (AmazonAppstore.hasAmazonClasses()) {
			Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
		} else {
			alert("Error: " + message);
		}
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * Maps a consumed SKU to a chip amount and adds it to the stored balance. For example,
	 * "twchips_3" with a stored balance of 1000 gives 480000, so the balance becomes 481000 and
	 * removeadd is set to true. Matching ignores case.
	 */
	private void addChipsToBalance(String s) {
		long moneyWon = 0;
		 // This is staged before the SKU is matched, so every consumed SKU marks the player as a
		 // buyer, including "removeadd" and SKUs not listed below.
		 prefEditor.putBoolean("IS_BUYER", true);
		if (s.equalsIgnoreCase("twchips_1")) {
			moneyWon =120000;
		} else if (s.equalsIgnoreCase("twchips_2")) {
			moneyWon =240000;
		} else if (s.equalsIgnoreCase("twchips_3")) {
			
			moneyWon =480000;
		} else if (s.equalsIgnoreCase("twchips_4")) {
			moneyWon =840000;
		}

		else if (s.equalsIgnoreCase("twchips_5")) {
			moneyWon = 1200000;
		}

		else if (s.equalsIgnoreCase("twchips_6")) {
			moneyWon =1800000;
		}

		else if (s.equalsIgnoreCase("twchips_7")) {
			moneyWon=3000000;
		}

		else if (s.equalsIgnoreCase("twchips_8")) {
			moneyWon =4200000;
		}

		else if (s.equalsIgnoreCase("twchips_9")) {
			moneyWon =5400000;
		}

		else if (s.equalsIgnoreCase("twchips_10")) {
			moneyWon =7200000;
		}
		else if (s.equalsIgnoreCase("twchips_11")) {
			moneyWon =9600000;
		}
		else if (s.equalsIgnoreCase("twchips_12")) {
			moneyWon =12000000;
		}
		else if (s.equalsIgnoreCase("twchips_13")) {
			moneyWon =14400000;
		}
		else if (s.equalsIgnoreCase("twchips_14")) {
			moneyWon =19200000;
		} 
		else if (s.equalsIgnoreCase("twchips_15")) {
			moneyWon =21600000;
		}
		else if (s.equalsIgnoreCase("twchips_16")) {
			moneyWon =30000000;
		}
		
		else if (s.equalsIgnoreCase("removeadd")) {

			// The ad-removal SKU leaves moneyWon at 0, so the balance is rewritten with its
			// current value.
			prefEditor.putBoolean("removeadd", true);

		}

		// The balance defaults to 0 when it has never been stored.
		prefEditor.putLong("balance",
				(prefs.getLong("balance", 0) + moneyWon));
		
		// any chip purchase also removes ads
		if (moneyWon > 0) {
			prefEditor.putBoolean("removeadd", true);
		}

		// Writes the buyer flag, balance and ad flag to storage in one synchronous step.
		prefEditor.commit();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

		// Locked rows only show a toast, so no payload is generated and no flow is launched.
		if(canclick(position))
		
		onClick(position);
		else
			showToast("Locked ");
		
	}
	
	private void onClick(int i) {
		 // A new payload is generated on each click, before the SKU is chosen, and the purchase
		 // listener later checks against it.
		 payload = randomString.nextString();
		 
		// Position n launches SKU "twchips_" + (n + 1); for example, position 0 buys "twchips_1"
		// and position 15 buys "twchips_16".
		switch (i) {
		case 0:
			mHelper.launchPurchaseFlow(this,
					"twchips_1", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 1:
			mHelper.launchPurchaseFlow(this,
					"twchips_2", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 2:
			mHelper.launchPurchaseFlow(this,
					"twchips_3", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 3:
			mHelper.launchPurchaseFlow(this,
					"twchips_4", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 4:
			mHelper.launchPurchaseFlow(this,
					"twchips_5", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 5:
			mHelper.launchPurchaseFlow(this,
					"twchips_6", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 6:
			mHelper.launchPurchaseFlow(this,
					"twchips_7", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 7:
			mHelper.launchPurchaseFlow(this,
					"twchips_8", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 8:
			mHelper.launchPurchaseFlow(this,
					"twchips_9", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 9:
			mHelper.launchPurchaseFlow(this,
					"twchips_10", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 10:
			mHelper.launchPurchaseFlow(this,
					"twchips_11", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 11:
			mHelper.launchPurchaseFlow(this,
					"twchips_12", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 12:
			mHelper.launchPurchaseFlow(this,
					"twchips_13", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 13:
			mHelper.launchPurchaseFlow(this,
					"twchips_14", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 14:
			mHelper.launchPurchaseFlow(this,
					"twchips_15", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 15:
			mHelper.launchPurchaseFlow(this,
					"twchips_16", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;
		case 16:
			// Once removeadd is stored as true, whether from this item or from any chip pack, this
			// row shows a toast instead of launching a purchase.
			if(prefs.getBoolean("removeadd", false))
			{
				Toast.makeText(this, "Already Purchased ", Toast.LENGTH_LONG).show();
			}else
			mHelper.launchPurchaseFlow(this,
					"removeadd", RC_REQUEST,
					mPurchaseFinishedListener, payload);
			break;

		}
	}
	private ProgressDialog progressDialog;
	/**
	 * Passing true shows a cancelable progress dialog and keeps it in progressDialog. Passing
	 * false dismisses that dialog only if it exists and is showing, so repeated false calls have
	 * no effect.
	 */
	private void setWaitScreen(boolean set) {
		if (set) {
			progressDialog = ProgressDialog.show(this, "", "Please Wait....");
			progressDialog.setCancelable(true);
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	static final String TAG = "BuyHelper";
	/**
	 * Adapter for the purchase list; it returns null items and id 0 for every row, so rows are
	 * identified only by position.
	 */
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
		public View getView(int pos, View v, ViewGroup parent) {
			// Recycled row views are reused, so the background and icon are set again on every
			// call.
			if (v == null) {
				v = LayoutInflater.from(BuyHelper20.this)
						.inflate(R.layout.h_buy, null);
			}
			LinearLayout bg = ((LinearLayout) v.findViewById(R.id.bg));
			TextBoxPlantc chips = ((TextBoxPlantc) v
					.findViewById(R.id.textViewchips));
			// Rows alternate backgrounds: odd positions use bar1 and even positions use bar2.
			if (pos % 2 == 1) {
				bg.setBackgroundResource(R.drawable.b_buy_text_bar1);
			} else {
				bg.setBackgroundResource(R.drawable.b_buy_text_bar2);

			}
			chips.setBackgroundResource(getIconImage(pos));

			return v;
		}
	}
	// Higher packs show a locked icon until the player reaches the required level
	private int getIconImage(int pos) {
		// Positions 0 to 10 always use the unlocked icon. Positions 11 to 15 switch to the
		// unlocked icon at levels 3, 7, 13, 20 and 28. For example, at level 2 position 11 is
		// shown locked, and at level 3 it is shown unlocked. The stored level defaults to 0.
		int icon = 0;
		switch (pos) {
		case 0:
			icon = buyList[pos];
			break;
		case 1:
			icon = buyList[pos];
			break;
		case 2:
			icon = buyList[pos];
			break;
		case 3:
			icon = buyList[pos];
			break;
		case 4:
			icon = buyList[pos];
			break;
		case 5:
			icon = buyList[pos];
			break;
		case 6:
			icon = buyList[pos];
			break;
		case 7:
			icon = buyList[pos];
			break;
		case 8:
			icon = buyList[pos];
			break;
		case 9:
			icon = buyList[pos];
			break;
		case 10:
			icon = buyList[pos];
			break;
		case 11:
			icon =  prefs.getInt("currentlevel", 0) < 3 ? buyListLocked[pos] : buyList[pos];
			break;
		case 12:
			icon =  prefs.getInt("currentlevel", 0) < 7 ? buyListLocked[pos] : buyList[pos];
			break;
		case 13:
			icon =  prefs.getInt("currentlevel", 0) < 13 ? buyListLocked[pos] : buyList[pos];
			break;
		case 14:
			icon =  prefs.getInt("currentlevel", 0) < 20 ? buyListLocked[pos] : buyList[pos];
			break;
		case 15:
			icon =  prefs.getInt("currentlevel", 0) < 28 ? buyListLocked[pos] : buyList[pos];
			break;
case 16:
	icon = buyList[pos];
	break;
		}
		return icon;
	}
	/**
	 * Returns true for positions 0 to 10 and 16. Positions 11 to 15 need a stored level of at
	 * least 8, 10, 15, 18 and 20. For example, at level 9 position 11 is clickable and position 12
	 * is not.
	 */
	private boolean canclick(int pos)
	{
		boolean buyList = true;
		switch (pos) {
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
			if(	prefs.getInt("currentlevel", 0) < 8){
				buyList = false;
			}else
			buyList = true;
			break;
		case 12:
			if(	prefs.getInt("currentlevel", 0) < 10){
				buyList = false;
			}else
			buyList = true;
			break;
		case 13:
			if(	prefs.getInt("currentlevel", 0) < 15){
				buyList = false;
			}else
			buyList = true;
			break;
		case 14:
			if(	prefs.getInt("currentlevel", 0) < 18){
				buyList = false;
			}else
			buyList = true;
			break;
		case 15:
			if(	prefs.getInt("currentlevel", 0) < 20){
				buyList = false;
			}else
			buyList = true;
			break;
case 16:
	
	break;
		default:
			// Any position outside 0 to 16 cannot be clicked.
			buyList = false;
			break;
		}
		return buyList;
	}
	
}
