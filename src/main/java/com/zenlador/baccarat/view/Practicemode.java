/*
 * Lays out the whole practice-mode baccarat table in code: table art, five bet areas, player and
 * banker card slots with scores, a bet slider with confirm and clear controls, a seat block, a
 * level bar, pools of hidden markers, a results table and a full-screen cover image. Each child
 * gets an id from PracticeMode or a literal number, and the clickable ones report clicks to the
 * PracticeMode activity, which tells them apart by id. Children are added in drawing order, so
 * each later one covers earlier ones where they overlap. Nothing is built until initViews is
 * called after construction.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.zenlador.baccarat.PracticeMode;
import com.zenlador.baccarat.R;

public class Practicemode extends AbstractRelativeLayoutLarge {
	private SharedPreferences apppref;
	
	private SharedPreferences prefs;
	private PracticeMode mContext;
	
	private int tableNumber;
	
	private int casinono;
	
	public Practicemode(Context context) {
		super(context);
		// Throws ClassCastException unless the context is a PracticeMode activity, which every
		// setOnClickListener call below depends on.
		mContext = (PracticeMode) context;
		prefs = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
		// Casino and table numbers are read once here, each defaulting to 0 when the key is
		// absent. Later writes to the "pref" store do not update these fields.
		casinono = prefs.getInt("CASINONUMBER", 0);
		tableNumber=prefs.getInt("TABLENUMBER", 0);
	
		
		this.setBackgroundResource(R.drawable.b_bg);
		
		
		
	}
	@Override
	public void initViews()
	{
		// Superclass setup runs before initBottomBar, so everything the table adds draws above
		// whatever the superclass added.
		super.initViews();
		
		initBottomBar();
		
	}
	private void initBottomBar() {
		
		//BACKGROUND
		ImageView tableimg=new ImageView(mContext);
		tableimg.setVisibility(VISIBLE);
		tableimg.setLayoutParams(getParamsRelative(2048, 1536, 0, 0));
		tableimg.setClickable(true);
		tableimg.setOnClickListener(mContext);
	    tableimg.setImageResource(R.drawable.b_board_1);
		tableimg.setScaleType(ScaleType.FIT_XY);
		tableimg.setId(PracticeMode.ID_TABLEIMG);
		this.addView(tableimg);
		
	//dealerimg
		ImageView dealerimg=new ImageView(mContext);
		// INVISIBLE rather than GONE: the view keeps its 99 by 141 slot at 984,336 but draws
		// nothing and takes no touches until it is shown.
		dealerimg.setVisibility(INVISIBLE);
		dealerimg.setLayoutParams(getParamsRelative(99, 141, 984, 336));
		dealerimg.setClickable(true);
		dealerimg.setOnClickListener(mContext);
	    dealerimg.setId(PracticeMode.DUMMYCARD);
	    
		this.addView(dealerimg);
		
		//BANKER BOX
		RelativeLayout bankerbox = new RelativeLayout(mContext);
		// Banker 426 wide from 1395 ends at 1821. Player at 225 ends at 651. Tie, 705 wide from
		// 672, reaches 1377, leaving gaps of 21 and 18 between the three areas.
		bankerbox.setLayoutParams(getParamsRelative(426, 273, 1395, 912));
		bankerbox.setOnClickListener(mContext);
		bankerbox.setClickable(true);
		bankerbox.setId(PracticeMode.ID_BANKERBOX);
		
		this.addView(bankerbox);
		
		//PLAYER BOX
				RelativeLayout playerbox = new RelativeLayout(mContext);
				playerbox.setLayoutParams(getParamsRelative(426, 273, 225, 912));
				playerbox.setOnClickListener(mContext);
				playerbox.setId(PracticeMode.ID_PLAYERBOX);
				playerbox.setClickable(true);
				this.addView(playerbox);
				
				
				//TIE BOX
				RelativeLayout tiebox = new RelativeLayout(mContext);
				tiebox.setLayoutParams(getParamsRelative(705, 279, 672, 912));
				tiebox.setOnClickListener(mContext);
				tiebox.setId(PracticeMode.ID_TIEBOX);
				
			    tiebox.setClickable(true);
			    this.addView(tiebox);
			    //PLAYERPAIR BOX
			    RelativeLayout playerpair = new RelativeLayout(mContext);
				// Pair areas sit above the main row: player pair spans 670 to 1024 down to 905,
				// and banker pair spans 1038 to 1378 down to 897. Both end before the main row's
				// top at 912.
				playerpair.setLayoutParams(getParamsRelative(354, 165, 670, 740));
				playerpair.setOnClickListener(mContext);
				playerpair.setId(PracticeMode.ID_PAIRPLAYER);
				playerpair.setClickable(true);
				this.addView(playerpair);
				
				//BANKERPAIR BOX
				RelativeLayout bankerpair = new RelativeLayout(mContext);
				bankerpair.setLayoutParams(getParamsRelative(340, 165, 1038, 732));
				bankerpair.setOnClickListener(mContext);
				bankerpair.setId(PracticeMode.ID_PAIRBANKER);
				bankerpair.setClickable(true);
				this.addView(bankerpair);
				
				TextBoxMarker bankerboxtxt=new TextBoxMarker(mContext);
				
				// These bounds must stay equal to bankerbox's so the art and the hit area line up;
				// the same holds for each TXT view below and its box.
				bankerboxtxt.setLayoutParams(getParamsRelative(426, 273, 1395, 912));
				
				bankerboxtxt.setOnClickListener(mContext);
				bankerboxtxt.setBackgroundResource(R.drawable.b_banker);
			
				bankerboxtxt.setId(PracticeMode.ID_BANKERBOXTXT);
				
				
				
				this.addView(bankerboxtxt);
				
				TextBoxMarker playerboxtxt=new TextBoxMarker(mContext);
				
				playerboxtxt.setLayoutParams(getParamsRelative(426, 273, 225, 912));
				playerboxtxt.setOnClickListener(mContext);
				playerboxtxt.setBackgroundResource(R.drawable.b_player);
				playerboxtxt.setId(PracticeMode.ID_PLAYERBOXTXT);
				playerboxtxt.setClickable(true);
				
				this.addView(playerboxtxt);
				
				
				TextBoxMarker tieboxtxt=new TextBoxMarker(mContext);
				
				tieboxtxt.setLayoutParams(getParamsRelative(705, 279, 672, 912));
				tieboxtxt.setOnClickListener(mContext);
				
				tieboxtxt.setBackgroundResource(R.drawable.b_tie);
			
				tieboxtxt.setId(PracticeMode.ID_TIEBOXTXT);
				tieboxtxt.setClickable(true);
				
				this.addView(tieboxtxt);
				
				TextBoxMarker playerpairtxt=new TextBoxMarker(mContext);
				
				playerpairtxt.setLayoutParams(getParamsRelative(354, 165, 670, 740));
				
				playerpairtxt.setOnClickListener(mContext);
				playerpairtxt.setBackgroundResource(R.drawable.b_ppair);
				
				playerpairtxt.setId(PracticeMode.ID_PAIRPLAYERTXT);
				playerpairtxt.setClickable(true);
				this.addView(playerpairtxt);
				
				TextBoxMarker bankerpairtxt=new TextBoxMarker(mContext);
				
				bankerpairtxt.setLayoutParams(getParamsRelative(340, 165, 1038, 732));
				
				bankerpairtxt.setOnClickListener(mContext);
				bankerpairtxt.setBackgroundResource(R.drawable.b_bpair);
			
				bankerpairtxt.setId(PracticeMode.ID_PAIRBANKERTXT);
				bankerpairtxt.setClickable(true);
			
				this.addView(bankerpairtxt);
				
				TextBoxMarker total=new TextBoxMarker(mContext);
				// Balance display at the top right, 1320 to 2004. It starts with empty text, so
				// only the score background shows until text is set.
				total.setLayoutParams(getParamsRelative(684, 120, 1320, 40));
				total.setId(PracticeMode.ID_TV_BALANCE);
				total.setText("");
				total.setOnClickListener(mContext);
				total.setTextSize(8);
				total.setPadding(0, 0, 0, 0);
				total.setGravity(Gravity.CENTER);
				total.setTextColor(Color.WHITE);
				total.setBackgroundResource(R.drawable.b_score_but);
				
				
				this.addView(total);
				//card1
				ImageView card1=new ImageView(mContext);
				// Player slots are 162 wide but only 100 apart (lefts 282, 382, 482), so each
				// later card covers the right 62 units of the one before. They start with no
				// image, so nothing shows until one is set.
				card1.setLayoutParams(getParamsRelative(162, 230, 282, 651));
				
				card1.setClickable(true);
				card1.setOnClickListener(mContext);
				card1.setId(PracticeMode.PLAYERCAD1);
				
				
				this.addView(card1);
				//card2
				ImageView card2=new ImageView(mContext);
				card2.setLayoutParams(getParamsRelative(162, 230, 382, 651));

				card2.setClickable(true);
				card2.setOnClickListener(mContext);
				card2.setId(PracticeMode.PLAYERCAD2);
				
				
				this.addView(card2);
				//card3
				
				ImageView card3=new ImageView(mContext);
				card3.setLayoutParams(getParamsRelative(162, 230, 482, 651));
				card3.setClickable(true);
				card3.setOnClickListener(mContext);
				card3.setId(PracticeMode.PLAYERCAD3);
				
				
				this.addView(card3);
				
				TextBoxAril scoreplayer=new TextBoxAril(mContext);
				// Player score spans 447 to 669 and 522 to 642, just above the cards' top at 651.
				// The banker score at 1410 sits over the banker cards in the same way.
				scoreplayer.setLayoutParams(getParamsRelative(222, 120, 447, 522));
				scoreplayer.setTextColor(Color.WHITE);
				scoreplayer.setTextSize(20);
				scoreplayer.setGravity(Gravity.CENTER);
				scoreplayer.setId(PracticeMode.ID_PLAYERSCORE);
				this.addView(scoreplayer);
				
				TextBoxAril scorebanker=new TextBoxAril(mContext);
				scorebanker.setLayoutParams(getParamsRelative(222, 120, 1410, 522));
				scorebanker.setTextColor(Color.WHITE);
				scorebanker.setId(PracticeMode.ID_SCOREBANKER);
				scorebanker.setGravity(Gravity.CENTER);
				scorebanker.setTextSize(20);
				
				this.addView(scorebanker);
				
				//card1BANKER
				ImageView card1banker=new ImageView(mContext);
				// Banker slots use lefts 1413, 1514 and 1613, steps of 101 and 99, which gives the
				// same overlap as the player cards. The last slot ends at 1775.
				card1banker.setLayoutParams(getParamsRelative(162, 230, 1413, 651));
				
				card1banker.setOnClickListener(mContext);
				card1banker.setId(PracticeMode.ID_BANKERCARD1);
				
				this.addView(card1banker);
				//card2BANKER
				ImageView card2banker=new ImageView(mContext);
				card2banker.setLayoutParams(getParamsRelative(162, 230, 1514, 651));
				
				card2banker.setOnClickListener(mContext);
				card2banker.setId(PracticeMode.ID_BANKERCARD2);
				
				this.addView(card2banker);
				//card3BANKER
				ImageView card3banker=new ImageView(mContext);
				card3banker.setLayoutParams(getParamsRelative(162, 230, 1613, 651));
				card3banker.setOnClickListener(mContext);
				card3banker.setId(PracticeMode.ID_BANKERCARD3);
				
				this.addView(card3banker);
				TextBoxAril totalbetBanker=new TextBoxAril(mContext);
				// Stake labels lie inside their bet areas, 8 units below the 912 top. Resource 0
				// removes whatever background the view has, so the area art shows through.
				totalbetBanker.setLayoutParams(getParamsRelative(375, 75, 1400, 920));
				
				totalbetBanker.setBackgroundResource(0);
				totalbetBanker.setTextSize(12);
				totalbetBanker.setTextColor(Color.WHITE);
				totalbetBanker.setGravity(Gravity.CENTER);
				totalbetBanker.setId(PracticeMode.ID_BANKERTOTAL);
				this.addView(totalbetBanker);
				
				TextBoxAril totalbetPlayer=new TextBoxAril(mContext);
				totalbetPlayer.setLayoutParams(getParamsRelative(375, 75, 275, 920));
				
				totalbetPlayer.setBackgroundResource(0);
				totalbetPlayer.setTextSize(12);
				totalbetPlayer.setTextColor(Color.WHITE);
				totalbetPlayer.setGravity(Gravity.CENTER);
				totalbetPlayer.setId(PracticeMode.ID_PLAYERTOTAL);
				this.addView(totalbetPlayer);
				
				TextBoxAril totalbetTie=new TextBoxAril(mContext);
				totalbetTie.setLayoutParams(getParamsRelative(375, 75, 690, 920));
				
				totalbetTie.setBackgroundResource(0);
				
				totalbetTie.setTextSize(12);
				totalbetTie.setTextColor(Color.WHITE);
				totalbetTie.setGravity(Gravity.CENTER);
				totalbetTie.setId(PracticeMode.ID_TIETOTAL);
				this.addView(totalbetTie);
				
				TextBoxAril totalbetPAIRPLAYER=new TextBoxAril(mContext);
				// Pair stake labels start at 735, just below the player pair's top at 740 and
				// inside the banker pair, which starts at 732.
				totalbetPAIRPLAYER.setLayoutParams(getParamsRelative(330, 75, 663, 735));
				
				totalbetPAIRPLAYER.setBackgroundResource(0);
				totalbetPAIRPLAYER.setTextSize(12);
				totalbetPAIRPLAYER.setTextColor(Color.WHITE);
				totalbetPAIRPLAYER.setGravity(Gravity.CENTER);
				totalbetPAIRPLAYER.setId(PracticeMode.ID_PAIRPLAYERTEXT);
				this.addView(totalbetPAIRPLAYER);
				
				TextBoxAril totalbetPAIRBANKER=new TextBoxAril(mContext);
				totalbetPAIRBANKER.setLayoutParams(getParamsRelative(330, 75, 1044, 735));
				
				totalbetPAIRBANKER.setBackgroundResource(0);
				
				totalbetPAIRBANKER.setTextSize(12);
				totalbetPAIRBANKER.setTextColor(Color.WHITE);
				totalbetPAIRBANKER.setGravity(Gravity.CENTER);
				totalbetPAIRBANKER.setId(PracticeMode.ID_PAIRBANKERTEXT);
				this.addView(totalbetPAIRBANKER);
				
				//SEEKBAR BG
				ImageView seekbarbg = new ImageView(mContext);
				// The slider group is the background, min label, seek bar, max label, confirm and
				// clear. Each starts GONE, taking no space or touches until made visible. The
				// background spans 12 to 1593 and 1360 to 1519.
				seekbarbg.setScaleType(ScaleType.FIT_XY);
				seekbarbg.setLayoutParams(getParamsRelative(1581, 159, 12, 1360));
				seekbarbg.setBackgroundResource(R.drawable.b_slide_bg);
				seekbarbg.setId(PracticeMode.ID_SEEKBG);
				seekbarbg.setVisibility(GONE);
				
				this.addView(seekbarbg);
				
				TextBoxAril seekmin=new TextBoxAril(mContext);
				// Min label covers 12 to 147, which overlaps the bar's start at 145 by 2.
				seekmin.setLayoutParams(getParamsRelative(135, 75, 12, 1400));
				
				seekmin.setTextSize(8);
				seekmin.setVisibility(GONE);
				seekmin.setTextColor(Color.parseColor("#8fb1c5"));
				seekmin.setGravity(Gravity.CENTER);
				seekmin.setId(PracticeMode.ID_SEEKMIN);
				this.addView(seekmin);
				
				SeekBar seekbet = new SeekBar(mContext);
				seekbet.setVisibility(GONE);
				// The track runs from 145 to 1225, where the max label begins.
				seekbet.setLayoutParams(getParamsRelative(1080, 145, 145, 1380));
				seekbet.setClickable(true);
				seekbet.setOnClickListener(mContext);
				seekbet.setId(PracticeMode.ID_SEEKBET);
				seekbet.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
				seekbet.setThumb(getResources().getDrawable(R.drawable.b_slide_stick));
				
				seekbet.setBackgroundResource(R.drawable.b_slide_bar);
				// Progress runs from 0 to 100 and starts at 0. No conversion to a stake amount is
				// done in this class.
				seekbet.setMax(100);
				seekbet.setVisibility(GONE);
				seekbet.setProgress(0);
				
				this.addView(seekbet);
				
				TextBoxAril seekmax=new TextBoxAril(mContext);
				
				seekmax.setLayoutParams(getParamsRelative(192, 75, 1225, 1400));
				
				seekmax.setTextSize(8);
				seekmax.setVisibility(GONE);
				seekmax.setTextColor(Color.parseColor("#8fb1c5"));
				seekmax.setGravity(Gravity.CENTER);
				seekmax.setId(PracticeMode.ID_SEEKMAX);
				this.addView(seekmax);
				
				TextBoxMarker BETCONFIRM=new TextBoxMarker(mContext);
					 // Confirm spans 1360 to 1660, overlapping the max label, which ends at 1417,
					 // and the slider background, which ends at 1593. Clear sits to its right at
					 // 1680 to 1840.
					 BETCONFIRM.setLayoutParams(getParamsRelative(300, 140, 1360, 1372));
					
					 BETCONFIRM.setBackgroundResource(R.drawable.b_slide_score);
				
				BETCONFIRM.setTextColor(Color.YELLOW);
				BETCONFIRM.setTextSize(8);
				BETCONFIRM.setGravity(Gravity.CENTER);
				
				BETCONFIRM.setOnClickListener(mContext);
				BETCONFIRM.setVisibility(GONE);
				BETCONFIRM.setId(PracticeMode.ID_BETCONFIRM);
				
				this.addView(BETCONFIRM);
				
				ImageView clear=new ImageView(mContext);
				clear.setImageDrawable(getResources().getDrawable(R.drawable.b_clear_but));
				clear.setLayoutParams(getParamsRelative(160, 150, 1680, 1360));
				clear.setClickable(true);
				clear.setScaleType(ScaleType.FIT_XY);
				
				clear.setOnClickListener(mContext);
				clear.setId(PracticeMode.ID_CLEAR);
				clear.setVisibility(GONE);
				
				this.addView(clear);
				
				
				TextBoxMarker player1Timer=new TextBoxMarker(mContext);
				
				// Countdown text at 888 to 1138, over the dealer area, hidden until made visible.
				player1Timer.setLayoutParams(getParamsRelative(250, 150, 888, 537));
				player1Timer.setTextSize(18);
				player1Timer.setVisibility(GONE);
				player1Timer.setTextColor(Color.YELLOW);
				player1Timer.setGravity(Gravity.CENTER);
				player1Timer.setId(PracticeMode.ID_TIMER1);
				this.addView(player1Timer);
				
				// Seat block built from offset literals: frame 153 by 186 at 123,546 (141-18,
				// 553-7), portrait 96 by 96 at 150,588 inside it (590-2), name strip at 144,558,
				// level badge at 213,522 rising 24 above the frame, and balance strip at 141,696.
				// Ids 91, 9001, 11201, 11101 and 11001 are literal numbers, so lookups must use
				// these same values, and no PracticeMode constant may reuse them.
				createplayerbg(91, 153, 186,141-18, 553-7);
				createplayerImage(9001,96, 96,150, 590-2);
			createName(11201,105, 36,144, 558);
				createLevel(11101, 48, 48,213, 522);
			createBalance(11001, 111, 37,141, 696);

				// The horizontal style is requested through the default-style attribute. A plain
				// ProgressBar is a spinning indicator that would not show this progress drawable.
				ProgressBar levelBar=new ProgressBar(mContext,null,android.R.attr.progressBarStyleHorizontal);
				
				levelBar.setLayoutParams(getParamsRelative(480, 40,145-7,76-1));
				// Eight radii, an x and y pair for each of the four corners, all 5.
				float[] roundedCorners = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
				ShapeDrawable pgDrawable = new ShapeDrawable(new RoundRectShape(roundedCorners, null, null));
				pgDrawable.getPaint().setColor(Color.parseColor("#d2740d"));
				// The ClipDrawable with LEFT gravity reveals only the left share of the fill
				// matching progress over max. For example, progress 30 with the default max of 100
				// shows the left 30 percent, about 144 of the bar's 480 width.
				ClipDrawable progress = new ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
				levelBar.setProgressDrawable(progress);
				
				levelBar.setId(PracticeMode.ID_PROGRESSBAR);
				levelBar.setBackgroundResource(R.drawable.progresshorizontal);
				
				this.addView(levelBar);
				
				TextBoxMarker levelText=new TextBoxMarker(mContext);
				
				// Level badge 117 by 117 at 33,33 (46-13, 48-15) reaches 150, overlapping the
				// bar's start at 138 by 12. Because it is added after the bar, it draws over that
				// end.
				levelText.setLayoutParams(getParamsRelative(117, 117, 46-13, 48-15));
				levelText.setBackgroundResource(R.drawable.b_level_bar);
				levelText.setTextSize(12);
				levelText.setTextColor(Color.WHITE);
				levelText.setGravity(Gravity.CENTER);
				levelText.setId(PracticeMode.ID_PROGRESSBAR_TEXT);
				this.addView(levelText);
				
				AbsoluteLayout abContainer = new AbsoluteLayout(mContext);
			    // Fills this layout from 0,0. The pools added to it draw above everything added
			    // earlier, and below the coin layer, the results table and the cover image added
			    // after it.
			    AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, AbsoluteLayout.LayoutParams.FILL_PARENT, 0, 0);

			    abContainer.setLayoutParams(lp);
			    this.addView(abContainer);
				
				for (int i=0;i<6;i++)
				{
					
					ImageView hidden=new ImageView(mContext);
					
					// All six images share the 307 by 40 slot at 14,695, so any shown together
					// stack exactly.
					hidden.setLayoutParams(getParamsRelative(307, 40, 14-0, 702-7));
					// Ids run from Id_HiddenImage to Id_HiddenImage + 5. No other view may take an
					// id in that range, or a lookup by id can return the wrong view.
					hidden.setId(PracticeMode.Id_HiddenImage + i);
					hidden.setVisibility(GONE);
					abContainer.addView(hidden);
					
				}
				for (int i=0;i<300;i++)
				{
					TextBoxMarker hiddentxt=new TextBoxMarker(mContext);
					// Each of the 300 labels is 36 by 36 at 0,0, so any shown without being moved
					// stack in the top-left corner.
					hiddentxt.setLayoutParams(getParamsRelative(40-4, 40-4, 0, 0));
				
					// Ids run from Id_Hiddentxt to Id_Hiddentxt + 299. That whole range must stay
					// clear of every other id in this layout.
					hiddentxt.setId(PracticeMode.Id_Hiddentxt + i);
					hiddentxt.setVisibility(GONE);
					hiddentxt.setTextSize(7);
					hiddentxt.setGravity(Gravity.CENTER);
					abContainer.addView(hiddentxt);
					
				}
				
		        
				ImageView coinbg=new ImageView(mContext);
				// Full-size layer, GONE at start. When shown it covers the pools and everything
				// below them, but not the results table added next.
				coinbg.setLayoutParams(getParamsRelative(2048, 1536, 0, 0));
				
				coinbg.setId(PracticeMode.Id_ANIMCOINBG);
				coinbg.setVisibility(GONE);
				this.addView(coinbg);
				
				for (int j=0;j<6;j++)
				{
					ImageView scoreBETS=new ImageView(mContext);
					// The results table has six rows with tops 330 + j*170 (330, 500, 670, 840,
					// 1010, 1180), each 100 high, so the last row ends at 1280. This column, at
					// 450, holds images with ids ID_BETNAME + j.
					scoreBETS.setLayoutParams(getParamsRelative(360, 100, 450, 330+j*170));
					scoreBETS.setId(PracticeMode.ID_BETNAME + j);
					scoreBETS.setVisibility(GONE);
					this.addView(scoreBETS);
					
				}
					
				for (int j=0;j<6;j++)
				{
					TextBoxMarker scoreBETS=new TextBoxMarker(mContext);
					// Text column at 1000 with ids ID_ALLBETS + j. It is 360 wide, so it reaches
					// 1360 and overlaps the next column at 1300 by 60.
					scoreBETS.setLayoutParams(getParamsRelative(360, 100, 1000, 330+j*170));
					scoreBETS.setVisibility(GONE);
					scoreBETS.setTextSize(12);
					scoreBETS.setTextColor(Color.WHITE);
					scoreBETS.setGravity(Gravity.CENTER);
					scoreBETS.setId(PracticeMode.ID_ALLBETS + j);
					this.addView(scoreBETS);
					
				}
				for (int j=0;j<6;j++)
				{
					TextBoxMarker scoreBETS=new TextBoxMarker(mContext);
					// Text column at 1300 with ids ID_ALLWINS + j. Row j uses the same offset j in
					// all three columns, so one index finds a whole row.
					scoreBETS.setLayoutParams(getParamsRelative(360, 100, 1300, 330+j*170));
					scoreBETS.setVisibility(GONE);
					
					scoreBETS.setTextSize(12);
					scoreBETS.setTextColor(Color.WHITE);
					scoreBETS.setGravity(Gravity.CENTER);
					scoreBETS.setId(PracticeMode.ID_ALLWINS + j);
					this.addView(scoreBETS);
					
				}
				
				
				
				//PRACTICEMODE
				ImageView practice =new ImageView(mContext);
				// Added last at full size, visible and clickable, so it covers the whole table. It
				// has no image set here, yet while visible it still takes every tap and reports
				// ID_PRACTICEIMAGE to PracticeMode, and no view beneath it gets clicks.
				practice.setVisibility(VISIBLE);
				practice.setLayoutParams(getParamsRelative(2048, 1536, 0, 0));
				practice.setClickable(true);
				practice.setOnClickListener(mContext);
				practice.setId(PracticeMode.ID_PRACTICEIMAGE);
				practice.setScaleType(ScaleType.FIT_XY);
				this.addView(practice);
				
	}								
	
				/**
				 * Unlike the other seat helpers, this frame is visible and clickable from the
				 * start, so taps on the seat reach PracticeMode with the given id.
				 */
				private void createplayerbg(int id,int width,int height,int marginleft,int margintop) {
					final ImageView playImageView1=new ImageView(mContext);
		       	 	playImageView1.setVisibility(View.VISIBLE);
		       
		       	 	playImageView1.setLayoutParams(getParamsRelative(width+0, height+0, marginleft, margintop));
		       	 	playImageView1.setBackgroundResource(R.drawable.baccarat_m_t1_dp_frame2);
		       	 	playImageView1.setClickable(true);
		       	 	playImageView1.setOnClickListener(mContext);
		       	 playImageView1.setId(id);
		       	 this.addView(playImageView1);
				}

				/**
				 * The portrait slot starts INVISIBLE: it keeps its place inside the frame but its
				 * frame art is not drawn until it is shown.
				 */
				private void createplayerImage(int id,int width,int height,int marginleft,int margintop) {
					ImageView player1Img=new ImageView(mContext);
					player1Img.setLayoutParams(getParamsRelative(width, height, marginleft, margintop));
					player1Img.setBackgroundResource(R.drawable.b_frnd_online_frame);
					player1Img.setVisibility(INVISIBLE);
					player1Img.setId(id);
				
					this.addView(player1Img);
				}



				/**
				 * Name text at size 6, GONE until shown. createBalance applies the identical
				 * settings to its own id and bounds.
				 */
				private void createName(int id,int width,int height,int marginleft,int margintop) {
					TextBoxMarker name1=new TextBoxMarker(mContext);
					
					name1.setLayoutParams(getParamsRelative(width, height, marginleft, margintop));
					
					name1.setTextSize(6);
					name1.setVisibility(GONE);
					name1.setTextColor(Color.WHITE);
					name1.setGravity(Gravity.CENTER);
					name1.setId(id);
					this.addView(name1);
				}
				private void createBalance(int id,int width,int height,int marginleft,int margintop) {
					TextBoxMarker balance1=new TextBoxMarker(mContext);
					
					balance1.setLayoutParams(getParamsRelative(width, height, marginleft, margintop));
					
					balance1.setTextSize(6);
					balance1.setVisibility(GONE);
					balance1.setTextColor(Color.WHITE);
					balance1.setGravity(Gravity.CENTER);
					balance1.setId(id);
					this.addView(balance1);
				}

				/**
				 * The only seat text helper with a background, at text size 8. Because the view
				 * starts GONE, the badge art also stays hidden until the view is shown.
				 */
				private void createLevel(int id,int width,int height,int marginleft,int margintop) {
					TextBoxMarker level1=new TextBoxMarker(mContext);
					
					level1.setLayoutParams(getParamsRelative(width, height, marginleft, margintop));
					level1.setBackgroundResource(R.drawable.baccarat_m_t_level_box);
					
					level1.setTextSize(8);
					level1.setVisibility(GONE);
					level1.setTextColor(Color.WHITE);
					level1.setGravity(Gravity.CENTER);
				
					level1.setId(id);
					this.addView(level1);
				}
	

}
