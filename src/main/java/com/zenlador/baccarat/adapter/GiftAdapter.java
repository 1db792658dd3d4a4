/*
 * Shows twelve gift chip values in a grid-style adapter and gates each one on both the stored
 * balance and the stored level. getView draws the picture from getIconImage and, on a tap, checks
 * the balance first and then isUnlocked. If both checks pass, it opens GiftListScreen with the
 * chosen value. The three static arrays are read in parallel by position, so all three must keep
 * the same length and order.
 */
package com.zenlador.baccarat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenlador.baccarat.R;
import com.zenlador.baccarat.popups.GiftListScreen;

public class GiftAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater mLayoutInflater;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	/**
	 * Entry i is the unlocked picture for the chip value at giftteValues[i].
	 */
	public static final int[] gifttems = { R.drawable.b_gift_page1000,
			R.drawable.b_gift_page1200, R.drawable.b_gift_page1400, R.drawable.b_gift_page1600,
			R.drawable.b_gift_page1800, R.drawable.b_gift_page2000, R.drawable.b_gift_page5000,
			R.drawable.b_gift_page8000, R.drawable.b_gift_page10000, R.drawable.b_gift_page15000,
			R.drawable.b_gift_page18000, R.drawable.b_gift_page20000		} ;

	/**
	 * The first six entries match gifttems; the last six are lock variants shown until their level
	 * is reached.
	 */
	public static final int[] gifttemsLocked = { R.drawable.b_gift_page1000,
			R.drawable.b_gift_page1200, R.drawable.b_gift_page1400, R.drawable.b_gift_page1600,
			R.drawable.b_gift_page1800, R.drawable.b_gift_page2000, R.drawable.b_gift_page5000_lock,
			R.drawable.b_gift_page8000_lock, R.drawable.b_gift_page10000_lock,
			R.drawable.b_gift_page15000_lock, R.drawable.b_gift_page18000_lock,
			R.drawable.b_gift_page20000_lock		} ;

	public static final long[] giftteValues = {1000, 1200, 1400, 1600, 1800, 2000, 5000, 8000, 10000, 15000, 18000, 20000   };

	public GiftAdapter(Context context) {
		mContext = context;

		prefs = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
		prefEditor = prefs.edit();
	}

	@Override
	public int getCount() {
		// Must equal the length of the three parallel arrays; a larger count would index past
		// them.
		return 12;
	}

	@Override
	public Object getItem(int pos) {
		// Returns the unlocked drawable id whatever the current level, not the picture
		// getIconImage would show.
		return gifttems[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(mContext).inflate(R.layout.h_gift, null);

		ImageView imageView1 = (ImageView)convertView.findViewById(R.id.imageView_icon1);
		imageView1.setImageResource(getIconImage(position));

		imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The balance check runs before the lock check. For example, a balance of 4000 on
				// position 6 (value 5000) shows the balance toast even above level 5, while a
				// balance of 6000 at level 3 reaches isUnlocked and shows "Gift Locked".
				if((getBalance() - giftteValues[position]) >= 0) {

					if (isUnlocked(position)) {
						Intent in = new Intent(mContext,GiftListScreen.class);
						// Passed as a long, since giftteValues is a long array, so the receiver
						// must read it as a long extra.
						in.putExtra("ValueGift", giftteValues[position]);
						mContext.startActivity(in);
					} else {
						Toast.makeText(mContext, "Gift Locked", 2000).show();
					}

				} else {
					Toast.makeText(mContext, "Not Enogh Balance", 2000).show();
				}
			}
		});

		return convertView;
	}

	private int getIconImage(int index) {
		int imageId = 0;

		// Positions 0 to 5 always use the unlocked picture; any index past 11 returns 0.
		switch (index) {
		case 0:
			imageId = gifttems[index];

			break;

		case 1:
			imageId = gifttems[index];

			break;
			
		case 2:
			imageId = gifttems[index];
			
			break;
			
		case 3:
			imageId = gifttems[index];
			
			break;
			
		case 4:
			imageId = gifttems[index];
			
			break;
			
		case 5:
			imageId = gifttems[index];
			
			break;
			
		case 6:
			// Indexes 6 to 11 unlock at levels 5, 8, 10, 15, 18 and 20. At level 9, indexes 6 and
			// 7 (5000, 8000) are open and 10000 is not. These thresholds must match isUnlocked.
			imageId = prefs.getInt("currentlevel", 0) < 5 ? gifttemsLocked[index] : gifttems[index]; //5
			
			break;

		case 7:
			imageId = prefs.getInt("currentlevel", 0) < 8 ? gifttemsLocked[index] : gifttems[index]; //8
			
			break;
			
		case 8:
			imageId = prefs.getInt("currentlevel", 0) < 10 ? gifttemsLocked[index] : gifttems[index]; //10
			
			break;
			
		case 9:
			imageId = prefs.getInt("currentlevel", 0) < 15 ? gifttemsLocked[index] : gifttems[index]; //15
			
			break;
			
		case 10:
			imageId = prefs.getInt("currentlevel", 0) < 18 ? gifttemsLocked[index] : gifttems[index]; //18
			
			break;
			
		case 11:
			imageId = prefs.getInt("currentlevel", 0) < 20 ? gifttemsLocked[index] : gifttems[index]; //20
			
			break;
		}

		return imageId;
	}

	/**
	 * A missing "balance" key counts as 0, so every gift fails the balance check until a balance
	 * is stored.
	 */
	private long getBalance(){
		return prefs.getLong("balance", 0);
	}

	private boolean isUnlocked(int index) {
		// Starts true, but every index is set explicitly below, and the default case locks
		// anything outside 0 to 11.
		boolean unlocked = true;

		switch (index) {
		case 0:
			unlocked = true;

			break;

		case 1:
			unlocked = true;

			break;
			
		case 2:
			unlocked = true;
			
			break;
			
		case 3:
			unlocked = true;
			
			break;
			
		case 4:
			unlocked = true;
			
			break;
			
		case 5:
			unlocked = true;
			
			break;
			
		case 6:
			unlocked = prefs.getInt("currentlevel", 0) < 5 ? false : true;
			
			break;
			
		case 7:
			unlocked = prefs.getInt("currentlevel", 0) < 8 ? false : true;
			
			break;
			
		case 8:
			unlocked = prefs.getInt("currentlevel", 0) < 10 ? false : true;
			
			break;
			
		case 9:
			unlocked = prefs.getInt("currentlevel", 0) < 15 ? false : true;
			
			break;
			
		case 10:
			unlocked = prefs.getInt("currentlevel", 0) < 18 ? false : true;
			
			break;
			
		case 11:
			unlocked = prefs.getInt("currentlevel", 0) < 20 ? false : true;
			
			break;

		default:
			unlocked = false;

			break;
		}

		return unlocked;
	}
}
