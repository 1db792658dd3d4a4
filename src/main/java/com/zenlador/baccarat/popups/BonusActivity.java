package com.zenlador.baccarat.popups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kankan.wheel.WheelView;
import com.zenlador.baccarat.BaseActivity;
import com.zenlador.baccarat.R;
import com.zenlador.baccarat.util.SoundHelper;
import com.zenlador.baccarat.view.BonusView;

import java.util.Random;

/**
 * Hourly bonus reel. The spin button turns the wheel to a random amount, credits it, stores it as
 * "BONUSVALUE" and the next bonus time (now + 1 hour, in ms) as "timetillend", then opens
 * HourlyActivity.
 */
public class BonusActivity extends BaseActivity implements View.OnClickListener {
	public static final int ID_WHEEL = 100;
	public static final int ID_SPIN = 102;
	private static final int[] AMOUNTS = {500, 1000, 1500, 2000, 2500, 3000, 4000, 5000};
	private BonusView mainLayout;
	private WheelView wheel;
	private boolean spun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainLayout = new BonusView(this);
		setContentView(mainLayout);
		mainLayout.post(new Runnable() {
			@Override
			public void run() {
				mainLayout.initViews();
				String[] labels = new String[AMOUNTS.length];
				for (int i = 0; i < AMOUNTS.length; i++)
					labels[i] = "" + AMOUNTS[i];
				wheel = (WheelView) mainLayout.findViewById(ID_WHEEL);
				wheel.setItems(labels);
			}
		});
		SoundHelper.getInstance().init(this);
		SoundHelper.getInstance().loadHomeSound();
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
	}

	@Override
	public void onClick(View v) {
		// One spin per visit; the button does nothing before the wheel exists or while it turns.
		if (v.getId() != ID_SPIN || wheel == null || spun)
			return;
		spun = true;
		SoundHelper.getInstance().playButtonClick();
		wheel.spinTo(new Random().nextInt(AMOUNTS.length), 3000, new WheelView.OnStopListener() {
			@Override
			public void onStop(WheelView w, int index) {
				addBalance(AMOUNTS[index]);
				prefEditor.putString("BONUSVALUE", "" + AMOUNTS[index]);
				prefEditor.putLong("timetillend", System.currentTimeMillis() + 60 * 60 * 1000L);
				prefEditor.commit();
				startActivity(new Intent(BonusActivity.this, HourlyActivity.class));
				finish();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}
}
