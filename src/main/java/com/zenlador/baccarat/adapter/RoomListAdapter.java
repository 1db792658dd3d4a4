/*
 * Builds the rows of a room list for one casino. Each row takes its name and stake text from the
 * static tables at index casino, and its player counts from the GameUsers entry at the same
 * position. Its join button reports the room back through the RoomJoin callback, which the hosting
 * context must implement. The join image follows the language stored in shared preferences.
 */
package com.zenlador.baccarat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.baccarat.R;
import com.zenlador.baccarat.model.GameUsers;

import java.util.ArrayList;
import java.util.Random;

/**
 * Lists the rooms of one casino. Row n shows roomList[casino][n] and minmax[casino][n], with
 * the player counts from entry n of adapterUsers.
 */
public class RoomListAdapter extends BaseAdapter{

	private Context ctx;
	RoomJoin roomjn;
	int casino;
	ArrayList<GameUsers> users;
	private SharedPreferences prefs;

	/**
	 * Rows are casinos and columns are rooms. Both arrays are 4x4, so casino must be 0..3 and
	 * the user list can have at most 4 entries.
	 */
	public static final String[][] roomList = { 
			{ "Macau Low", "Macau Medium", "Macau High", "Macau 777" }, 
			{ "Bahamas Low", "Bahamas Medium", "Bahamas High", "Bahamas 777" }, 
			{ "Las Vegas Low", "Las Vegas Medium", "Las Vegas High","Las Vegas 777"}, 
			{ "St Martin Low", "St Martin Medium", "St Martin High","St Martin 777" }
		};

	public static final String[][] minmax = { 
			{"10/500k","500/2000k","5000/50000k","10k/500000k" }, 
			{"50/600k","800/4000k","8000/80000k","20k/1500000k"}, 
			{"500/800k","5000/6000k","25k/120000k","100k/2500000k" }, 
			{"1000/900k","5000/8000k","50k/150000k", "200k/5000000k"}
		};
	
	
	public RoomListAdapter(Context ctx, ArrayList<GameUsers> adapterUsers, int casino) {
		this.ctx = ctx;
		// The context itself must implement RoomJoin; any other context throws ClassCastException
		// here, when the adapter is built.
		this.roomjn = (RoomJoin) ctx;
		this.casino = casino;
		this.users = adapterUsers;
		prefs = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
	}

	/**
	 * Receives the tapped room's name and its column index, 0..3, in the tables.
	 */
	public interface RoomJoin {
		public void roomno(String room, int roomID);
	}
	
	/**
	 * Shared by all rows; a row's random count is drawn again each time the row is bound, so it
	 * can change as the list scrolls.
	 */
	Random rndm = new Random();
	@Override
	public int getCount() {
		// The row count follows the user list rather than the tables.
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		// A recycled row is reused as it is; every view below is reset on each bind, including the
		// click listener.
		if (view == null) {
			view = LayoutInflater.from(ctx).inflate(R.layout.room, null);
		}

		LinearLayout bg = (LinearLayout) view.findViewById(R.id.bglist);
		TextView txt1 = (TextView) view.findViewById(R.id.textView1);
		TextView txt2 = (TextView) view.findViewById(R.id.textView2);
		TextView txt3 = (TextView) view.findViewById(R.id.textView3);
		ImageView join = (ImageView) view.findViewById(R.id.buttonjoin);

		// The stored language index, default 0, picks one of the six join images, so it must be
		// 0..5.
		join.setImageResource(joinImage[prefs.getInt("languagesel", 0)]);
		
		// Odd rows get the second bar and even rows the first, giving alternating stripes.
		if (pos % 2 == 1) {
			bg.setBackgroundResource(R.drawable.b_room_bar2);
		} else {
			bg.setBackgroundResource(R.drawable.b_room_bar1);
		}
		txt1.setText("" + roomList[casino][pos]);
		txt2.setText("" + minmax[casino][pos]);
		// The active count arrives as text; a value that isn't a whole number throws
		// NumberFormatException.
		int useract = Integer.parseInt(users.get(pos).getActiveu());
		// Show a small random player count when the room looks nearly empty
		if(useract<=1)
		{
			// nextInt(2) gives 0 or 1, so an active count of 0 or 1 is shown as 3 or 4.
			useract = rndm.nextInt(2)+3;
		}
		txt3.setText(useract+"/"+users.get(pos).getTotalu());
		
		join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pos is captured at each bind, so a recycled view reports the row it now shows.
				roomjn.roomno(roomList[casino][pos], pos);
			}
		});
		return view;
	}
	
	/**
	 * Indexed by the languagesel preference, in this order: default, Chinese, Spanish, Russian,
	 * Japanese, French.
	 */
	private int[] joinImage = {
			R.drawable.b_room_join_button, 
			R.drawable.b_room_join_button_chinease, 
			R.drawable.b_room_join_button_spanish,
			R.drawable.b_room_join_button_russian, 
			R.drawable.b_room_join_button_japnease,
			R.drawable.b_room_join_button_french 
	};
	
}
