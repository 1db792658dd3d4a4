/*
 * Builds the offline baccarat table screen in code. It adds a full-size board image, plain tap
 * zones with labelled overlays for banker, player, tie and the two pair bets, three card slots per
 * side, score and bet-total labels, a hidden bet slider with confirm and clear controls, a player
 * badge with a level bar, and pools of hidden views. The constructor casts the context to
 * GameScreenOffline, reads two ints from the "pref" store and sets the background; initViews then
 * adds the children in a fixed order. Tappable views report to the activity as click listener, and
 * views the activity updates carry GameScreenOffline id constants, so the activity works with them
 * by id rather than through fields here. Child order sets drawing order, so a later view draws
 * over an earlier one in the same place.
 */
package com.zenlador.baccarat.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.zenlador.baccarat.GameScreenOffline;
import com.zenlador.baccarat.R;

public class TabletypeOffline extends AbstractRelativeLayoutLarge {

	private SharedPreferences prefs,apppref;
	
	
	/**
	 * Read once from the "pref" store at construction; each is 0 when its key is absent.
	 */
	private int casinono,tableNumber;
	/**
	 * The constructor's context, kept with its concrete type so it can act as every click listener
	 * below.
	 */
	private GameScreenOffline mContext;
	public TabletypeOffline(Context mContext) {
		super(mContext);
	// The cast throws ClassCastException for any other context, so this layout can only be built
	// inside GameScreenOffline.
	this.mContext=(GameScreenOffline)mContext;
		
		prefs = mContext.getSharedPreferences("pref",
				Context.MODE_PRIVATE);
		casinono = prefs.getInt("CASINONUMBER", 0);
		tableNumber = prefs.getInt("TABLENUMBER", 0);
		
		setBackgroundResource(R.drawable.b_bg);
		
	}                  

	@Override
	public void initViews() 
	{
		
		// The base class builds its views first, so anything it adds comes earlier in child order
		// and draws beneath the table views added next.
		super.initViews();
		
		initBottomBar();
		
		
	
}

	/**
	 * Adds every table child back to front in drawing order. getParamsRelative takes width,
	 * height, x, y, the same order the helpers at the end pass their arguments in; the board at
	 * 2048 by 1536 from 0,0 is the widest extent, and every other position falls inside it.
	 */
	private void initBottomBar()  
	{
		  
		ImageView tableimg = new ImageView(mContext);  
		tableimg.setVisibility(View.VISIBLE);
		
		tableimg.setLayoutParams(getParamsRelative(2048, 1536, 0, 0));
		
		tableimg.setClickable(true);
		// This image fills the screen behind everything else, so taps on bare board reach the
		// activity as ID_TABLEIMG.
		tableimg.setOnClickListener(mContext);
		tableimg.setImageResource(R.drawable.b_board_1);
		tableimg.setScaleType(ScaleType.FIT_XY);
		tableimg.setId(GameScreenOffline.ID_TABLEIMG);
		addView(tableimg);
		
		/////////////////////// dealer
		
		ImageView dealerimg = new ImageView(mContext);  
		// INVISIBLE rather than GONE keeps the 99 by 141 slot at 984,336 laid out while hidden.
		dealerimg.setVisibility(View.INVISIBLE);  
		
		dealerimg.setLayoutParams(getParamsRelative(99, 141, 984, 336));
		dealerimg.setClickable(true);
		dealerimg.setOnClickListener(mContext);
		
		dealerimg.setId(GameScreenOffline.DUMMYCARD);
		addView(dealerimg);
		
	
		
		// Plain tap zones for the five bets; each shares exact bounds with a TextBoxMarker added
		// below, e.g. bankerbox and bankerboxtxt both span x 1395 to 1821 and y 912 to 1185.
		RelativeLayout bankerbox = new RelativeLayout(mContext);
		bankerbox.setLayoutParams(getParamsRelative(426, 273, 1395, 912));
		
		bankerbox.setOnClickListener(mContext);
		bankerbox.setClickable(true);
		bankerbox.setId(GameScreenOffline.ID_BANKERBOX);
		addView(bankerbox);
		RelativeLayout playerbox = new RelativeLayout(mContext);
		playerbox.setLayoutParams(getParamsRelative(426, 273, 225, 912));
		
		playerbox.setOnClickListener(mContext);
		playerbox.setId(GameScreenOffline.ID_PLAYERBOX);
		playerbox.setClickable(true);
		addView(playerbox);
		
		
		RelativeLayout tiebox = new RelativeLayout(mContext);
		// At 705 wide from x 672 it reaches 1377, filling the gap between playerbox (ends at 651)
		// and bankerbox (starts at 1395), and it is 279 tall against their 273.
		tiebox.setLayoutParams(getParamsRelative(705, 279, 672, 912));
		
		tiebox.setOnClickListener(mContext);
		tiebox.setId(GameScreenOffline.ID_TIEBOX);
		tiebox.setClickable(true);
		addView(tiebox);
		
		
		RelativeLayout playerpair = new RelativeLayout(mContext);
		// The pair zones sit just above the tie zone: player pair spans y 740 to 905 and banker
		// pair y 732 to 897, both ending before 912.
		playerpair.setLayoutParams(getParamsRelative(354, 165, 670, 740));
		playerpair.setOnClickListener(mContext);
		playerpair.setId(GameScreenOffline.ID_PAIRPLAYER);
		playerpair.setClickable(true);
		addView(playerpair);
		
		RelativeLayout bankerpair = new RelativeLayout(mContext);
		bankerpair.setLayoutParams(getParamsRelative(340, 165, 1038, 732));
		bankerpair.setOnClickListener(mContext);
		bankerpair.setId(GameScreenOffline.ID_PAIRBANKER);
		bankerpair.setClickable(true);
		addView(bankerpair);
		
		// text box marker
		
		TextBoxMarker bankerboxtxt = new TextBoxMarker(mContext);
		// Added after the plain zones, these markers draw on top with the same bounds, and
		// setOnClickListener makes them clickable, so within those bounds the marker takes the tap
		// and reports its own TXT id instead of the zone's.
		bankerboxtxt.setLayoutParams(getParamsRelative(426, 273, 1395, 912));
		
		bankerboxtxt.setOnClickListener(mContext);
		bankerboxtxt.setBackgroundResource(R.drawable.b_banker);
		bankerboxtxt.setId(GameScreenOffline.ID_BANKERBOXTXT);
		addView(bankerboxtxt);
		
		TextBoxMarker playerboxtxt = new TextBoxMarker(mContext);
		playerboxtxt.setLayoutParams(getParamsRelative(426, 273, 225, 912));
		
		playerboxtxt.setOnClickListener(mContext);
		playerboxtxt.setBackgroundResource(R.drawable.b_player);
		playerboxtxt.setId(GameScreenOffline.ID_PLAYERBOXTXT);
		playerboxtxt.setClickable(true);
		addView(playerboxtxt);
		
		TextBoxMarker tieboxtxt = new TextBoxMarker(mContext);
		tieboxtxt.setLayoutParams(getParamsRelative(705, 279, 672, 912));
		
		tieboxtxt.setOnClickListener(mContext);
		tieboxtxt.setBackgroundResource(R.drawable.b_tie);
		tieboxtxt.setId(GameScreenOffline.ID_TIEBOXTXT);
		tieboxtxt.setClickable(true);
		addView(tieboxtxt);
		
		
		TextBoxMarker playerpairtxt = new TextBoxMarker(mContext);
		playerpairtxt.setLayoutParams(getParamsRelative(354, 165, 670, 740));
		
		playerpairtxt.setOnClickListener(mContext);
		playerpairtxt.setBackgroundResource(R.drawable.b_ppair);
		playerpairtxt.setId(GameScreenOffline.ID_PAIRPLAYERTXT);
		playerpairtxt.setClickable(true);
		addView(playerpairtxt);
		
		TextBoxMarker bankerpairtxt = new TextBoxMarker(mContext);
		bankerpairtxt.setLayoutParams(getParamsRelative(340, 165, 1038, 732));
		
		bankerpairtxt.setOnClickListener(mContext);
		bankerpairtxt.setBackgroundResource(R.drawable.b_bpair);
		bankerpairtxt.setId(GameScreenOffline.ID_PAIRBANKERTXT);
		bankerpairtxt.setClickable(true);
		addView(bankerpairtxt);
		
		
		 
       ////////////////////////// Total TextView
		
		TextBoxMarker total = new TextBoxMarker(mContext);
		// Balance display in the top right, x 1320 to 2004; it starts empty and is filled through
		// ID_TV_BALANCE.
		total.setLayoutParams(getParamsRelative(684, 120, 1320, 40));
		total.setId(GameScreenOffline.ID_TV_BALANCE);
		total.setText("");
		total.setOnClickListener(mContext);
		// Text sizes here are in scaled pixels, the TextView default unit.
		total.setTextSize(8);
		total.setPadding(0, 0, 0, 0);
		total.setGravity(Gravity.CENTER);
		total.setTextColor(Color.WHITE);
		total.setBackgroundResource(R.drawable.b_score_but);
		addView(total);
		
		 //////////////////////////////////////// Card Image
       
 
		ImageView card1 = new ImageView(mContext);

		// The player cards step 100 along x while each is 162 wide, so each overlaps the one
		// before by 62 and the three fan across x 282 to 644.
		card1.setLayoutParams(getParamsRelative(162, 230, 282, 651));
		
			card1.setClickable(true);
			card1.setOnClickListener(mContext);
		
		card1.setId(GameScreenOffline.PLAYERCAD1);
		addView(card1);
		ImageView card2 = new ImageView(mContext);

		card2.setLayoutParams(getParamsRelative(162, 230, 382, 651));
		
			card2.setClickable(true);
			card2.setOnClickListener(mContext);
		
		card2.setId(GameScreenOffline.PLAYERCAD2);
		addView(card2);
		ImageView card3 = new ImageView(mContext);

		card3.setLayoutParams(getParamsRelative(162, 230, 482, 651));
		
			card3.setClickable(true);
			card3.setOnClickListener(mContext);
		
		card3.setId(GameScreenOffline.PLAYERCAD3);
		addView(card3);
		
		//////// TextBox Aril score //////////////
		TextBoxAril scoreplayer = new TextBoxAril(mContext);

		// At 222 wide from x 447 this spans to 669, and its bottom at 642 (522 + 120) sits just
		// above the cards' top at 651.
		scoreplayer.setLayoutParams(getParamsRelative(222, 120, 447, 522));
		
		scoreplayer.setTextColor(Color.WHITE);
		scoreplayer.setTextSize(20.0f);
		
		scoreplayer.setGravity(Gravity.CENTER);

		scoreplayer.setId(GameScreenOffline.ID_PLAYERSCORE);
		addView(scoreplayer);
		TextBoxAril scorebanker = new TextBoxAril(mContext);  

		scorebanker.setLayoutParams(getParamsRelative(222, 120, 1410, 522));
		
		scorebanker.setTextColor(Color.WHITE);
		scorebanker.setId(GameScreenOffline.ID_SCOREBANKER);
		scorebanker.setGravity(Gravity.CENTER);
		scorebanker.setTextSize(20.0f);
		addView(scorebanker);

		
		//////////////////////////////// Card Image
		
		
		ImageView card1banker= new ImageView(mContext);

		// These cards sit at x 1413, 1514 and 1613, on the side of bankerbox (x 1395) and
		// scorebanker (x 1410).
		card1banker.setLayoutParams(getParamsRelative(162, 230, 1413, 651));
		
		// Setting a listener makes each banker card clickable too, matching the explicit
		// setClickable on the player cards.
		card1banker.setOnClickListener(mContext);
		card1banker.setId(GameScreenOffline.ID_BANKERCARD1);
		addView(card1banker);
		
		ImageView card2banker = new ImageView(mContext);

		card2banker.setLayoutParams(getParamsRelative(162, 230, 1514, 651));
		
		card2banker.setOnClickListener(mContext);
		card2banker.setId(GameScreenOffline.ID_BANKERCARD2);
		addView(card2banker);
		
		
		ImageView card3banker = new ImageView(mContext);

		card3banker.setLayoutParams(getParamsRelative(162, 230, 1613, 651));
		
		card3banker.setOnClickListener(mContext);
		card3banker.setId(GameScreenOffline.ID_BANKERCARD3);
		addView(card3banker);
		
		// total bet  //////////////////
	
		TextBoxAril totalbetBanker = new TextBoxAril(mContext);
		// Bet totals lie inside their zones, e.g. x 1400 to 1775 within bankerbox's 1395 to 1821
		// and y 920 to 995 below its top at 912; setBackgroundResource(0) removes any background.
		totalbetBanker.setLayoutParams(getParamsRelative(375, 75, 1400, 920));
		totalbetBanker.setBackgroundResource(0);
		totalbetBanker.setTextSize(12.0f);  
		totalbetBanker.setTextColor(Color.WHITE);
		totalbetBanker.setGravity(Gravity.CENTER);
		totalbetBanker.setId(GameScreenOffline.ID_BANKERTOTAL);
		addView(totalbetBanker);

		TextBoxAril totalbetPlayer = new TextBoxAril(mContext);
		totalbetPlayer.setLayoutParams(getParamsRelative(375, 75, 275, 920));
		totalbetPlayer.setBackgroundResource(0);
		totalbetPlayer.setTextSize(12.0f);  
		totalbetPlayer.setTextColor(Color.WHITE);
		totalbetPlayer.setGravity(Gravity.CENTER);
		totalbetPlayer.setId(GameScreenOffline.ID_PLAYERTOTAL);    
		addView(totalbetPlayer);

		TextBoxAril totalbetTie = new TextBoxAril(mContext);
		totalbetTie.setLayoutParams(getParamsRelative(375, 75, 690, 920));
		totalbetTie.setBackgroundResource(0);
		totalbetTie.setTextSize(12.0f);  
		totalbetTie.setTextColor(Color.WHITE);
		totalbetTie.setGravity(Gravity.CENTER);
		totalbetTie.setId(GameScreenOffline.ID_TIETOTAL);    
		addView(totalbetTie);

		TextBoxAril totalbetPAIRPLAYER = new TextBoxAril(mContext);
		totalbetPAIRPLAYER.setLayoutParams(getParamsRelative(330, 75, 663, 735));
		totalbetPAIRPLAYER.setBackgroundResource(0);
		totalbetPAIRPLAYER.setTextSize(12.0f);  
		totalbetPAIRPLAYER.setTextColor(Color.WHITE);
		totalbetPAIRPLAYER.setGravity(Gravity.CENTER);
		totalbetPAIRPLAYER.setId(GameScreenOffline.ID_PAIRPLAYERTEXT);
		addView(totalbetPAIRPLAYER);

		TextBoxAril totalbetPAIRBANKER = new TextBoxAril(mContext);
		totalbetPAIRBANKER.setLayoutParams(getParamsRelative(330, 75, 1044, 735));
		totalbetPAIRBANKER.setBackgroundResource(0);
		totalbetPAIRBANKER.setTextSize(12.0f);  
		totalbetPAIRBANKER.setTextColor(Color.WHITE);
		totalbetPAIRBANKER.setGravity(Gravity.CENTER);
		totalbetPAIRBANKER.setId(GameScreenOffline.ID_PAIRBANKERTEXT);
		addView(totalbetPAIRBANKER);
	
	
	
	////////////////// Bottom SeekBar ////////////
	
	ImageView seekbarbg = new ImageView(mContext);
	// The slider group starts GONE and is revealed by id.
	seekbarbg.setScaleType(ScaleType.FIT_XY);
	seekbarbg.setLayoutParams(getParamsRelative(1581, 159, 12, 1360));
	seekbarbg.setBackgroundResource(R.drawable.b_slide_bg);
	seekbarbg.setId(GameScreenOffline.ID_SEEKBG);
	seekbarbg.setVisibility(View.GONE);
	addView(seekbarbg);
	TextBoxAril seekmin = new TextBoxAril(mContext);  
	// The min label spans x 12 to 147, the slider 145 to 1225 and the max label 1225 to 1417, so
	// the three run end to end over the background, which spans 12 to 1593.
	seekmin.setLayoutParams(getParamsRelative(135, 75, 12, 1400));
	seekmin.setTextSize(8.0f);
	seekmin.setVisibility(View.GONE);
	seekmin.setTextColor(Color.parseColor("#8fb1c5"));
	seekmin.setGravity(Gravity.CENTER);
	seekmin.setId(GameScreenOffline.ID_SEEKMIN);
	addView(seekmin);
	SeekBar seekbet = new SeekBar(mContext);
	seekbet.setVisibility(View.GONE);
	seekbet.setLayoutParams(getParamsRelative(1080, 145, 145, 1380));
	seekbet.setClickable(true);
	seekbet.setOnClickListener(mContext);
	seekbet.setId(GameScreenOffline.ID_SEEKBET);

	seekbet.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
	seekbet.setThumb(getResources().getDrawable(R.drawable.b_slide_stick));
	seekbet.setBackgroundResource(R.drawable.b_slide_bar);
	// Progress runs from 0 to 100 and starts at 0.
	seekbet.setMax(100);
	seekbet.setVisibility(View.GONE);
	seekbet.setProgress(0);  
	addView(seekbet);
	TextBoxAril seekmax = new TextBoxAril(mContext);
	seekmax.setLayoutParams(getParamsRelative(192, 75, 1225, 1400));
	seekmax.setTextSize(8.0f);
	seekmax.setVisibility(View.GONE);
	seekmax.setTextColor(Color.parseColor("#8fb1c5"));
	seekmax.setGravity(Gravity.CENTER);
	seekmax.setId(GameScreenOffline.ID_SEEKMAX);
	addView(seekmax);
	TextBoxMarker BETCONFIRM = new TextBoxMarker(mContext);
	// The confirm button spans x 1360 to 1660 and the clear button 1680 to 1840, right of the
	// slider and its max label.
	BETCONFIRM.setLayoutParams(getParamsRelative(300, 140, 1360, 1372));
	BETCONFIRM.setTextColor(Color.YELLOW);
	BETCONFIRM.setTextSize(8);
	BETCONFIRM.setGravity(Gravity.CENTER);
	BETCONFIRM.setBackgroundResource(R.drawable.b_slide_score);
	BETCONFIRM.setOnClickListener(mContext);
	BETCONFIRM.setVisibility(View.GONE);
	BETCONFIRM.setId(GameScreenOffline.ID_BETCONFIRM);
	addView(BETCONFIRM);

	ImageView clear = new ImageView(mContext);
	clear.setImageDrawable(getResources().getDrawable(R.drawable.b_clear_but));
	clear.setLayoutParams(getParamsRelative(160, 150, 1680, 1360));
	clear.setClickable(true);
	clear.setScaleType(ScaleType.FIT_XY);
	clear.setOnClickListener(mContext);
	clear.setId(GameScreenOffline.ID_CLEAR);
	clear.setVisibility(View.GONE);
	addView(clear);

	TextBoxMarker player1Timer = new TextBoxMarker(mContext);  
	// Timer label in the upper middle of the table, x 888 to 1138, hidden until shown as
	// ID_TIMER1.
	player1Timer.setLayoutParams(getParamsRelative(250, 150, 888, 537));
	
	player1Timer.setTextSize(18);
	player1Timer.setVisibility(View.GONE);
	player1Timer.setTextColor(Color.YELLOW);
	player1Timer.setGravity(Gravity.CENTER);
	player1Timer.setId(GameScreenOffline.ID_TIMER1);
	addView(player1Timer);


 
 // Player badge from the helpers below, which take id, width, height, x, y: the frame spans x 123
 // to 276 and y 546 to 732, the avatar at 150,588 sits 27 in and 42 down, the level box at 213,522
 // straddles the frame's top edge, and the name and balance sit inside at y 558 and 696.
 createplayerbg(91,153,186,123,546);
 createplayerImage(9001,96,96,150,588);
 createName(11201,105,36,144,558);
 createLevel(11101,48,48,213,522);
 createBalance(11001,111,37,141,696);
 
		// Level bar, 480 by 40 from x 138; the level label added next spans x 33 to 150, so it
		// draws over the bar's first 12 pixels.
		ProgressBar levelBar = new ProgressBar(mContext, null,
	            android.R.attr.progressBarStyleHorizontal);  
		
		levelBar.setLayoutParams(getParamsRelative(480, 40, 138, 75));
		// Eight radii, an x and y pair for each of the four corners, round every corner by 5; the
		// null inset and inner radii give a filled shape.
		float[] roundedCorners = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
		ShapeDrawable pgDrawable = new ShapeDrawable(new RoundRectShape(
				roundedCorners, null, null));
		pgDrawable.getPaint().setColor(Color.parseColor("#d2740d"));
		// The ClipDrawable shows only a left-anchored share of the fill, set from progress over
		// max (100 unless changed), so progress 40 shows the left 40 percent.
		ClipDrawable progress = new ClipDrawable(pgDrawable, Gravity.LEFT,
				ClipDrawable.HORIZONTAL);
		levelBar.setProgressDrawable(progress);
		levelBar.setId(GameScreenOffline.ID_PROGRESSBAR);
		// This background shows through the part of the bar the clipped fill leaves uncovered.
		levelBar.setBackgroundResource(R.drawable.progresshorizontal);
		addView(levelBar);
		
		TextBoxMarker levelText = new TextBoxMarker(mContext); 
		levelText.setLayoutParams(getParamsRelative(117, 117, 33, 33));
		levelText.setBackgroundResource(R.drawable.b_level_bar);
		levelText.setTextSize(12);
		levelText.setTextColor(Color.WHITE);
		levelText.setGravity(Gravity.CENTER);
		levelText.setId(GameScreenOffline.ID_PROGRESSBAR_TEXT);

		addView(levelText);

		// Container filling the layout; it is added before coinbg and the result rows, so those
		// draw over everything it holds.
		AbsoluteLayout abContainer = new AbsoluteLayout(mContext);
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 0);
		abContainer.setLayoutParams(lp);
		addView(abContainer);

		// Six hidden images with consecutive ids from Id_HiddenImage to Id_HiddenImage + 5, all in
		// the same 307 by 40 slot; they go into abContainer, not this layout.
		for (int i = 0; i <6 ; i++) {                         ////////////// Hidden ImageView
			
			ImageView hidden = new ImageView(mContext);
			hidden.setLayoutParams(getParamsRelative(307, 40, 14, 695));
			hidden.setId(GameScreenOffline.Id_HiddenImage + i);                        
			hidden.setVisibility(View.GONE);
			
			abContainer.addView(hidden);
			
			
		}
		// 300 hidden 36 by 36 labels with ids Id_Hiddentxt to Id_Hiddentxt + 299, all at 0,0; that
		// id range must not overlap any other id here, or a lookup by id could reach the wrong
		// view.
		for (int i = 0; i < 300; i++) {

			TextBoxMarker hiddentxt = new TextBoxMarker(mContext);
			hiddentxt.setLayoutParams(getParamsRelative(36, 36, 0, 0));

			hiddentxt.setId(GameScreenOffline.Id_Hiddentxt + i);

			hiddentxt.setVisibility(View.GONE);
			hiddentxt.setTextSize(7.0f);

			hiddentxt.setGravity(Gravity.CENTER);

			abContainer.addView(hiddentxt);
		}		
		
		ImageView coinbg = new ImageView(mContext);
		// Full-screen layer, hidden at first; once shown it covers everything added before it but
		// stays under the result rows that follow.
		coinbg.setLayoutParams(getParamsRelative(2048, 1536, 0, 0));
		coinbg.setId(GameScreenOffline.Id_ANIMCOINBG);             
		
		coinbg.setVisibility(View.GONE);
		addView(coinbg);
		
		// Three columns of six hidden rows: images at x 450 and two text columns at 1000 and 1300;
		// row t sits at y t * 170 + 330, so 330 for t = 0 up to 1180 for t = 5, each 100 tall.
		// Each column's ids run from ID_BETNAME, ID_ALLBETS and ID_ALLWINS, so six consecutive
		// values after each must stay free.
		for (int t = 0; t < 6; t++) {
			ImageView scoreBETS = new ImageView(mContext);

			scoreBETS.setLayoutParams(getParamsRelative(360, 100, 450,
					(t * 170) + 330));

			scoreBETS.setId(GameScreenOffline.ID_BETNAME + t);

			scoreBETS.setVisibility(View.GONE);

			addView(scoreBETS);

		}

		for (int i = 0; i < 6; i++) {
			TextBoxMarker scoreBETS = new TextBoxMarker(mContext);
			scoreBETS.setLayoutParams(getParamsRelative(360, 100, 1000,
					(i * 170) + 330));

			scoreBETS.setVisibility(View.GONE);

			scoreBETS.setTextSize(12.0f);
			scoreBETS.setTextColor(Color.WHITE);
			scoreBETS.setGravity(Gravity.CENTER);

			scoreBETS.setId(GameScreenOffline.ID_ALLBETS + i);
			addView(scoreBETS);

		}

		for (int i = 0; i < 6; i++) {
			TextBoxMarker scoreBETS = new TextBoxMarker(mContext);
			scoreBETS.setLayoutParams(getParamsRelative(360, 100, 1300,
					(i * 170) + 330));

			scoreBETS.setVisibility(View.GONE);

			scoreBETS.setTextSize(12.0f);
			scoreBETS.setTextColor(Color.WHITE);
			scoreBETS.setGravity(Gravity.CENTER);

			scoreBETS.setId(GameScreenOffline.ID_ALLWINS + i);

			addView(scoreBETS);

		}

	}
	/**
	 * Adds the clickable frame behind the player badge, passing sixex and sizey as width and
	 * height straight to getParamsRelative, as the other helpers do.
	 */
	private void createplayerbg(int id,int sixex,int sizey,int xcord,int ycoord) {
	
		ImageView playImageView1 = new ImageView(mContext);
		playImageView1.setVisibility(View.VISIBLE);

		playImageView1.setLayoutParams(getParamsRelative(sixex, sizey, xcord, ycoord));
		playImageView1.setBackgroundResource(R.drawable.baccarat_m_t1_dp_frame2);
		playImageView1.setClickable(true);
		playImageView1.setOnClickListener(mContext);
			
		playImageView1.setId(id);
		addView(playImageView1);
	}
	/**
	 * Avatar slot, INVISIBLE so it keeps its place in the frame while hidden.
	 */
	private void createplayerImage(int id,int sixex,int sizey,int xcord,int ycoord) {
		
		ImageView player1Img = new ImageView(mContext);
		player1Img.setLayoutParams(getParamsRelative(sixex, sizey, xcord, ycoord));
		 
		player1Img.setBackgroundResource(R.drawable.b_frnd_online_frame);
		player1Img.setVisibility(View.INVISIBLE);
		player1Img.setId(id);
		addView(player1Img);
	}
	/**
	 * Name label, GONE until shown; unlike createLevel it has no background.
	 */
	private void createName(int id,int sixex,int sizey,int xcord,int ycoord){
		TextBoxMarker name1 = new TextBoxMarker(mContext);
		name1.setLayoutParams(getParamsRelative(sixex, sizey, xcord, ycoord));
		name1.setTextSize(6);
		name1.setVisibility(View.GONE);
		name1.setTextColor(Color.WHITE);
		name1.setGravity(Gravity.CENTER);
		name1.setId(id);
		addView(name1);
	}
	/**
	 * Set up the same way as createName, differing only in the id and bounds passed in.
	 */
	private void createBalance(int id,int sixex,int sizey,int xcord,int ycoord){
		TextBoxMarker balance1 = new TextBoxMarker(mContext);
		balance1.setLayoutParams(getParamsRelative(sixex, sizey, xcord, ycoord));
		balance1.setTextSize(6);
		balance1.setVisibility(View.GONE);
		balance1.setTextColor(Color.WHITE);
		balance1.setGravity(Gravity.CENTER);
		balance1.setId(id);
		addView(balance1);
	}

	/**
	 * Level box with its own background and text size 8, against 6 for the name and balance.
	 */
	private void createLevel(int id,int sixex,int sizey,int xcord,int ycoord){
		
		TextBoxMarker level1 = new TextBoxMarker(mContext);
		level1.setLayoutParams(getParamsRelative(sixex, sizey, xcord, ycoord));
		level1.setBackgroundResource(R.drawable.baccarat_m_t_level_box);
		level1.setTextSize(8);
		level1.setVisibility(View.GONE);
		level1.setTextColor(Color.WHITE);
		level1.setGravity(Gravity.CENTER);
		level1.setId(id);
		addView(level1);
	}
}
