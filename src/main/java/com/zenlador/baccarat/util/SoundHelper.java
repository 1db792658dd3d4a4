/*
 * Plays sound effects and a looping background track through one shared instance. Callers get the
 * instance, call init with a context (which also opens the "pref" preferences), then call
 * loadHomeSound to create the players. Each play method starts its player only when that player
 * exists and the SOUNDSONOFF flag, which defaults to on, is set. releaseAll frees the players and
 * nulls their fields, so later play calls do nothing until the next load.
 */
package com.zenlador.baccarat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.zenlador.baccarat.R;

public class SoundHelper {
	private Context ctx;
	private static SoundHelper instance;

	private MediaPlayer popup;
	private MediaPlayer nocoin;
	private MediaPlayer chips;
	private MediaPlayer carddeal;
	private MediaPlayer win;
    private MediaPlayer playhome;
    private static MediaPlayer buttonclick; // This is for button click.
	private static SharedPreferences prefs;

	/**
	 * Once a context has been stored, later calls change nothing, so the preferences are opened
	 * only once.
	 */
	public void init(Context _ctx) {
		if (ctx == null) {
			ctx = _ctx;
			intiPrefs();
		}
	}

	/**
	 * Creates the instance lazily on the first call; every later caller shares the same object.
	 */
	public static SoundHelper getInstance() {
		if (instance == null) {
			instance = new SoundHelper();
		}

		return instance;
	}

	/**
	 * Must follow init, because each player is created from the stored context.
	 */
	public void loadHomeSound() {

		buttonclick = MediaPlayer.create(ctx, R.raw.buttonclick);
		nocoin = MediaPlayer.create(ctx, R.raw.nochips);
		win = MediaPlayer.create(ctx, R.raw.winsound);
         popup=MediaPlayer.create(ctx,R.raw.popup);
         playhome=MediaPlayer.create(ctx,R.raw.casinobgsound);
		 carddeal=MediaPlayer.create(ctx,R.raw.card);
		    chips=MediaPlayer.create(ctx,R.raw.chips);
	}

	/**
	 * Returns silently when the player was never loaded or has been released, or when sounds are
	 * turned off.
	 */
	public void playButtonClick() {
		
		if (buttonclick != null && prefs.getBoolean("SOUNDSONOFF", true)) {
             buttonclick.start();

		}
	}

	public void playnocoin() {
		if (nocoin != null && prefs.getBoolean("SOUNDSONOFF", true)) {
			nocoin.start();
		}
	}

	public void playwin() {
		if (win != null && prefs.getBoolean("SOUNDSONOFF", true)) {
			win.start();
		}
	}

	public void playchips() {
		if (chips != null && prefs.getBoolean("SOUNDSONOFF", true)) {
			chips.start();
		}
	}

	public void playCardDeal(){
		if (carddeal != null && prefs.getBoolean("SOUNDSONOFF", true)) {
		carddeal.start();
		}
	}
	public void playPopup() {
		if (popup != null && prefs.getBoolean("SOUNDSONOFF", true)) {
			popup.start();
		}
	}

	/**
	 * Looping works by restarting from the completion listener, which rechecks the flag each time.
	 * Turning SOUNDSONOFF off therefore stops the track at the end of the current play-through.
	 */
	public void playHomeSound(){
		if(playhome!=null && prefs.getBoolean("SOUNDSONOFF",true)){
			playhome.start();
			playhome.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mphome) {
					if(playhome!=null && prefs.getBoolean("SOUNDSONOFF",true)){
					mphome.start();
					}
				}
			});
		}
	}
	public void releaseAll() {
		
		if (buttonclick != null) {
			buttonclick.release();
			buttonclick = null;
		}
		if(playhome!=null){
			playhome.release();
			playhome=null;
		}
		// The remaining players are released in one pass and their fields nulled together
		// afterwards, so the play methods skip them.
		for (MediaPlayer player : new MediaPlayer[] { nocoin, win, popup, carddeal, chips }) {
			if (player != null) player.release();
		}
		nocoin = win = popup = carddeal = chips = null;
}
/**
 * The "pref" file holds the SOUNDSONOFF flag that every play method reads.
 */
private void intiPrefs(){
	prefs=ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
}
}
