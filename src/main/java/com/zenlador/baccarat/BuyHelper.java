/*
 * Shop screen that lists sixteen chip packs and sells them through OpenIAB. Billing setup runs
 * asynchronously in onCreate, and list taps are enabled and the owned inventory queried only when
 * setup succeeds. A tap that passes canclick gets a new developer payload and launches the
 * purchase flow, whose result returns through onActivityResult to the helper. The purchase
 * listener checks the payload and consumes the item, and the consume listener then credits chips
 * through addChipsToBalance. Level gating reads "currentlevel", and the balance lives under
 * "balance" in the same "pref" file that BaseActivity uses.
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

public class BuyHelper extends BaseActivity implements AdapterView.OnItemClickListener {

    static final String TAG = "BuyHelper";

    static final int RC_REQUEST = 10001; // arbitrary request code for the purchase dialog

    /**
     * Created in onCreate, then disposed and set to null in onDestroy; every billing call goes
     * through it.
     */
    OpenIabHelper mHelper;

    /**
     * Payload of the most recent purchase launch; verifyDeveloperPayload accepts only a purchase
     * carrying this exact value, so a new tap replaces the value that any earlier pending purchase
     * must match.
     */
    String payload;
    /**
     * Source of payloads; each tap draws a new string from it.
     */
    RandomString randomString = new RandomString(36);

    private ImageView topbar;
    ListView mlist;
    /**
     * True only after billing setup has reported success.
     */
    private boolean setupDone;
    /**
     * Row icons by position; the length of this array sets how many rows the adapter shows.
     */
    private int[] buyList = {R.drawable.b_buy_disc0_icon1,
            R.drawable.b_buy_disc0_icon2,
            R.drawable.b_buy_disc0_icon3,
            R.drawable.b_buy_disc0_icon4,
            R.drawable.b_buy_disc0_icon5,
            R.drawable.b_buy_disc0_icon6,
            R.drawable.b_buy_disc0_icon7,
            R.drawable.b_buy_disc0_icon8,
            R.drawable.b_buy_disc0_icon9,
            R.drawable.b_buy_disc0_icon10,
            R.drawable.b_buy_disc0_icon11,
            R.drawable.b_buy_disc0_icon12,
            R.drawable.b_buy_disc0_icon13,
            R.drawable.b_buy_disc0_icon14,
            R.drawable.b_buy_disc0_icon16,
            R.drawable.b_buy_disc0_icon17,
    };


    /**
     * Same order as buyList, but positions 11 to 14 point at locked artwork shown while the level
     * rule in getIconImage is unmet; position 15 uses the same image either way, though canclick
     * still blocks it.
     */
    private int[] buyListLocked = {R.drawable.b_buy_disc0_icon1,
            R.drawable.b_buy_disc0_icon2,
            R.drawable.b_buy_disc0_icon3,
            R.drawable.b_buy_disc0_icon4,
            R.drawable.b_buy_disc0_icon5,
            R.drawable.b_buy_disc0_icon6,
            R.drawable.b_buy_disc0_icon7,
            R.drawable.b_buy_disc0_icon8,
            R.drawable.b_buy_disc0_icon9,
            R.drawable.b_buy_disc0_icon10,
            R.drawable.b_buy_disc0_icon11,
            R.drawable.b_buy_disc0_icon12_lock,
            R.drawable.b_buy_disc0_icon13_lock,
            R.drawable.b_buy_disc0_icon14_lock,
            R.drawable.b_buy_disc0_icon16_lock,
            R.drawable.b_buy_disc0_icon17,
    };
    /**
     * Separate handle on the "pref" file; this private editor hides the inherited prefEditor, so
     * writes here go through a second editor on the same file.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buyscreen);
        prefs = getSharedPreferences("pref", MODE_PRIVATE);
        prefEditor = prefs.edit();
        setContentView(R.layout.buyscreen);
        // The adapter is set before billing starts, but taps are wired only once setup succeeds,
        // so rows cannot start a purchase early.
        mlist = (ListView) findViewById(R.id.listViewbuy);
        mlist.setAdapter(new CustomView());

        topbar = (ImageView) findViewById(R.id.imageView1);
        topbar.setImageResource(R.drawable.b_buy_disc0_header);

        // Create the helper, passing it our context and the store keys
        Log.d(TAG, "Creating IAB helper.");

        OpenIabHelper.Options.Builder builder = new OpenIabHelper.Options.Builder()
                .setVerifyMode(0)
                .addStoreKeys(Config.STORE_KEYS_MAP);

        mHelper = new OpenIabHelper(this, builder.build());

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // On failure no click listener is set, and the user sees the error through
                // complain.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    setupDone = false;
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }

                mlist.setOnItemClickListener(BuyHelper.this);

                // Hooray, IAB is fully set up!
                Log.d(TAG, "Setup successful. Querying inventory.");
                setupDone = true;
                // Inventory is queried only after a successful setup, and its listener does no
                // more than clear the wait screen.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });

        // Opening animation for the shop; onPause plays the matching closing pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Logs every launch, including the billing dialog started with RC_REQUEST, then delegates
     * unchanged.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Log.d(TAG, "startActivityForResult() intent: " + intent + " requestCode: " + requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets first claim on each result; any result it declines falls through
        // to BaseActivity, which forwards it to Facebook.
        Log.d(TAG, "onActivityResult() requestCode: " + requestCode + " resultCode: " + resultCode + " data: " + data);
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Compares the payload stored on the returned purchase with the one generated for the last
     * tap; a purchase from an earlier launch fails once payload has been replaced.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return payload.equals(this.payload);
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        super.onDestroy();

        // very important:
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = null;
    }

    /**
     * When Amazon store classes are present, only a short generic toast appears and the full
     * message goes to the log; otherwise the message is shown in a dialog.
     */
    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        if (AmazonAppstore.hasAmazonClasses()) {
            // Amazon UI doesn't support popups
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        } else
            alert("Error: " + message);
    }

    /**
     * Modal message with a single OK button that simply dismisses it.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * With true, opens a cancelable progress dialog and keeps it in progressDialog; with false,
     * dismisses it only if it is still showing, so extra false calls do nothing.
     */
    private void setWaitScreen(boolean set) {
        if (set) {
            progressDialog = ProgressDialog.show(this, "", "Please Wait....");
            progressDialog.setCancelable(true);
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                // The screen is left as it is; purchases can still be launched, because taps were
                // enabled at setup.
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");


            // The inventory itself is not read; success only clears the wait screen.
            setWaitScreen(false);

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // Each early exit also clears the wait screen, so the shop can be used again.
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                setWaitScreen(false);
                return;
            }
            // A purchase whose payload differs from the one generated for this tap is neither
            // consumed nor credited.
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                setWaitScreen(false);
                return;
            }

            Log.d(TAG, "Purchase successful.");
            // Chips are credited only after consumption succeeds, and consuming also lets the same
            // pack be bought again.
            mHelper.consumeAsync(purchase, mConsumeFinishedListener);

        }
    };
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (result.isSuccess()) {
                // successfully consumed, so credit the purchased item
                String purchasedItem = purchase.getSku();
                addChipsToBalance(purchasedItem);
            } else {
                complain("Error while consuming: " + result);
            }

            // Closes the wait screen whether or not consumption worked.
            setWaitScreen(false);
            Log.d(TAG, "End consumption flow.");
        }
    };

    /**
     * Maps a SKU, case-insensitively, to a chip amount and writes everything in one commit. For
     * example, chips_3 on a balance of 50000 stores 450000 and sets removeadd. Every consumed item
     * marks IS_BUYER, while "removeadd" only sets its own flag and adds 0 chips, as does an
     * unknown SKU.
     */
    private void addChipsToBalance(String purchasedItem) {


        long moneyWon = 0;

        prefEditor.putBoolean("IS_BUYER", true);

        // Amounts rise with the pack number, from 100000 for chips_1 to 25000000 for chips_16.
        if (purchasedItem.equalsIgnoreCase("chips_1")) {
            moneyWon = 100000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_2")) {
            moneyWon = 200000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_3")) {
            moneyWon = 400000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_4")) {
            moneyWon = 700000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_5")) {
            moneyWon = 1000000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_6")) {
            moneyWon = 1500000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_7")) {
            moneyWon = 2500000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_8")) {
            moneyWon = 3500000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_9")) {
            moneyWon = 4500000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_10")) {
            moneyWon = 6000000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_11")) {
            moneyWon = 8000000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_12")) {
            moneyWon = 10000000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_13")) {
            moneyWon = 12000000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_14")) {
            moneyWon = 16000000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_15")) {
            moneyWon = 18000000L;
        } else if (purchasedItem.equalsIgnoreCase("chips_16")) {
            moneyWon = 25000000L;
        } else if (purchasedItem.equalsIgnoreCase("removeadd")) {
            prefEditor.putBoolean("removeadd", true);
        }

        // The balance is rewritten even when moneyWon is 0, which leaves it unchanged; the read
        // defaults to 0 when no balance is stored.
        prefEditor.putLong("balance", prefs.getLong("balance", 0) + moneyWon);
        // Any chip pack also turns removeadd on, the same flag that the "removeadd" SKU sets.
        if (moneyWon > 0) {
            prefEditor.putBoolean("removeadd", true);
        }
        prefEditor.commit();
    }


    /**
     * getItem returns null and getItemId returns 0, so each row is built from its position alone.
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
        public View getView(int pos, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and both the background and the icon are reset below, so
            // nothing from the old row carries over.
            if (convertView == null) {
                convertView = LayoutInflater.from(BuyHelper.this).inflate(R.layout.h_buy, null);
            }
            LinearLayout bg = (LinearLayout) convertView.findViewById(R.id.bg);
            TextBoxPlantc chips = (TextBoxPlantc) convertView.findViewById(R.id.textViewchips);
            // Odd positions use bar1 and even positions use bar2, which alternates the row
            // backgrounds.
            if (pos % 2 == 1) {
                bg.setBackgroundResource(R.drawable.b_buy_text_bar1);

            } else {
                bg.setBackgroundResource(R.drawable.b_buy_text_bar2);
            }
            // The pack artwork, locked or not, is drawn as the text view's background.
            chips.setBackgroundResource(getIconImage(pos));
            return convertView;
        }
    }

    /**
     * Active only after billing setup succeeds; a locked row shows a toast instead of launching a
     * purchase.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        if (canclick(position)) {
            onClick(position);
        } else {
            showToast("Locked ");
        }
    }

    /**
     * Each tap makes a fresh payload before launching anything. Position n buys "chips_(n+1)", so
     * position 0 is chips_1 and position 15 is chips_16.
     */
    private void onClick(int id) {
        payload = randomString.nextString();
        switch (id) {
            case 0:
                mHelper.launchPurchaseFlow(this, "chips_1", RC_REQUEST, mPurchaseFinishedListener, payload);
                break;
            case 1:
                mHelper.launchPurchaseFlow(this, "chips_2", RC_REQUEST, mPurchaseFinishedListener, payload);
                break;
            case 2:
                mHelper.launchPurchaseFlow(this, "chips_3", RC_REQUEST, mPurchaseFinishedListener, payload);
                break;
            case 3:
                mHelper.launchPurchaseFlow(this, "chips_4", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 4:
                mHelper.launchPurchaseFlow(this, "chips_5", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 5:
                mHelper.launchPurchaseFlow(this, "chips_6", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 6:
                mHelper.launchPurchaseFlow(this, "chips_7", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 7:
                mHelper.launchPurchaseFlow(this, "chips_8", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 8:
                mHelper.launchPurchaseFlow(this, "chips_9", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 9:
                mHelper.launchPurchaseFlow(this, "chips_10", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 10:
                mHelper.launchPurchaseFlow(this, "chips_11", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 11:
                mHelper.launchPurchaseFlow(this, "chips_12", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 12:
                mHelper.launchPurchaseFlow(this, "chips_13", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 13:
                mHelper.launchPurchaseFlow(this, "chips_14", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 14:
                mHelper.launchPurchaseFlow(this, "chips_15", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            case 15:
                mHelper.launchPurchaseFlow(this, "chips_16", RC_REQUEST, mPurchaseFinishedListener, payload);

                break;
            // The ad-removal SKU is launched only while the removeadd flag is still false.
            case 16:
                boolean removeadd = prefs.getBoolean("removeadd", false);
                if (removeadd) {
                    Toast.makeText(this, "Already Purchased ", Toast.LENGTH_LONG).show();

                } else {
                    mHelper.launchPurchaseFlow(this, "removeadd", RC_REQUEST, mPurchaseFinishedListener, payload);
                }

                break;
            default:
                break;
        }
    }

    private ProgressDialog progressDialog;


    /**
     * Positions 0 to 10 show the normal icon. Positions 11 to 15 unlock at currentlevel 3, 7, 13,
     * 20 and 28: at level 5, row 11 shows buyList (5 ≥ 3) while row 12 shows buyListLocked (5 <
     * 7). A missing level counts as 0, so all five start locked, and positions in the default case
     * return 0.
     */
    private int getIconImage(int id) {
        int img = 0;
        switch (id) {
            case 0:
                img = buyList[id];
                break;
            case 1:
                img = buyList[id];
                break;
            case 2:
                img = buyList[id];
                break;
            case 3:
                img = buyList[id];
                break;
            case 4:
                img = buyList[id];
                break;
            case 5:
                img = buyList[id];
                break;
            case 6:
                img = buyList[id];
                break;
            case 7:
                img = buyList[id];
                break;
            case 8:
                img = buyList[id];
                break;
            case 9:
                img = buyList[id];
                break;
            case 10:
                img = buyList[id];
                break;
            case 11:
                if (prefs.getInt("currentlevel", 0) < 3) {
                    img = buyListLocked[id];
                } else {
                    img = buyList[id];
                }
                break;
            case 12:
                if (prefs.getInt("currentlevel", 0) < 7) {
                    img = buyListLocked[id];
                } else {
                    img = buyList[id];
                }
                break;
            case 13:
                if (prefs.getInt("currentlevel", 0) < 13) {
                    img = buyListLocked[id];
                } else {
                    img = buyList[id];
                }
                break;
            case 14:
                if (prefs.getInt("currentlevel", 0) < 20) {
                    img = buyListLocked[id];
                } else {
                    img = buyList[id];
                }
                break;
            case 15:
                if (prefs.getInt("currentlevel", 0) < 28) {
                    img = buyListLocked[id];
                } else {
                    img = buyList[id];
                }
                break;
            case 16:
                img = buyList[id];
                break;
            default:
                break;
        }
        return img;
    }

    /**
     * Uses the same thresholds as getIconImage, so a row that looks unlocked can also be tapped;
     * positions that fall to the default case are refused.
     */
    private boolean canclick(int id) {
        boolean img = true;
        switch (id) {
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
                if (prefs.getInt("currentlevel", 0) < 3) {
                    img = false;
                }
                break;
            case 12:
                if (prefs.getInt("currentlevel", 0) < 7) {
                    img = false;
                }
                break;
            case 13:
                if (prefs.getInt("currentlevel", 0) < 13) {
                    img = false;
                }
                break;
            case 14:
                if (prefs.getInt("currentlevel", 0) < 20) {
                    img = false;
                }
                break;
            case 15:
                if (prefs.getInt("currentlevel", 0) < 28) {
                    img = false;
                }
                break;
            case 16:

                break;
            default:
                img = false;
                break;
        }
        return img;
    }
}
