/*
 * Builds the multiplayer baccarat table screen as a stack of absolutely placed child views in one
 * relative layout. The constructor reads the casino and table numbers from the "pref" preferences,
 * and that choice sets both the backdrop and the board art. initViews then adds every widget in a
 * fixed order: the board, the bet areas, the card slots and scores, the bet slider controls, ten
 * player seats, the level bar, a container of hidden markers and the results rows. Later children
 * draw above earlier ones. Every click listener is the hosting GameScreenMulti activity, which
 * tells the views apart by the ids assigned here.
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

import com.zenlador.baccarat.GameScreenMulti;
import com.zenlador.baccarat.R;

/**
 * Each child is positioned with getParamsRelative(width, height, x, y), where x and y are on the
 * same grid as the full-board image, which is laid out at 2048 by 1536 from 0,0.
 */
public class TabletypeMulti extends AbstractRelativeLayoutLarge{
		private GameScreenMulti mContext;
		private SharedPreferences prefs,apppref;
		/**
		 * These two numbers are read once in the constructor and used only to pick the board art.
		 * A later change to the preferences has no effect until a new instance is built.
		 */
		private int casinono,tableNumber;
		/**
		 * tables and tablesbg are parallel arrays indexed by the same value, so any new board
		 * needs an entry in both arrays. The modulus of 3 in the constructor and in initBottomBar
		 * must also match the array length.
		 */
		private int[] tables={R.drawable.b_board_1,R.drawable.b_board_2,R.drawable.b_board_3};
		private int[] tablesbg={R.drawable.b_bg,R.drawable.b_bg,R.drawable.b_table_3_bg};
		/**
		 * The context must be a GameScreenMulti, because it is cast without a check. A plain
		 * Context fails here with a ClassCastException.
		 */
		public TabletypeMulti(Context context) {
			super(context);
			// The same activity object is the source of the preferences, the context for every
			// child view and the shared OnClickListener.
			mContext=(GameScreenMulti) context;
			prefs = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
			casinono=prefs.getInt("CASINONUMBER", 0);
			tableNumber=prefs.getInt("TABLENUMBER", 0);
			// The index is the sum modulo 3. For example, casino 1 and table 4 give 5 % 3 = 2,
			// which selects b_table_3_bg here and b_board_3 in initBottomBar. Both stored values
			// must be non-negative, because Java's % keeps the sign of the sum and a negative
			// index would throw.
			setBackgroundResource(tablesbg[(casinono+tableNumber)%3]);
		}
		@Override
		public void initViews() {
			super.initViews();
			initBottomBar();
		}
		/**
		 * The order of addView calls here is the drawing order. Reordering blocks changes which
		 * view covers another and which one receives a tap where views overlap.
		 */
		private void initBottomBar() {
			ImageView tableimg=new ImageView(mContext);
			tableimg.setVisibility(View.VISIBLE);
			// The board image fills the whole design grid and is added first, so it is the
			// backdrop for every other child. FIT_XY stretches the art to that box regardless of
			// its aspect ratio.
			tableimg.setLayoutParams(getParamsRelative(2048,1536,0, 0));
			tableimg.setClickable(true);
			tableimg.setOnClickListener(mContext);
			tableimg.setImageResource(tables[(casinono+tableNumber)%3]);
			tableimg.setScaleType(ScaleType.FIT_XY);
			tableimg.setId(GameScreenMulti.ID_TABLEIMG);
			addView(tableimg);
			
			// The dealer slot starts INVISIBLE and has no image set, so nothing shows there until
			// its image and visibility are changed.
			ImageView dealerimg=new ImageView(mContext);
			dealerimg.setVisibility(View.INVISIBLE);
			dealerimg.setLayoutParams(getParamsRelative(99, 141, 984, 336));
			dealerimg.setClickable(true);
			dealerimg.setOnClickListener(mContext);
			dealerimg.setId(GameScreenMulti.DUMMYCARD);
			addView(dealerimg);
			
			// The five bet areas (banker, player, tie and the two pairs) are transparent clickable
			// layouts. Each labelled TextBoxMarker added after them uses exactly the same
			// rectangle, so the label draws on top. Setting a click listener makes a view
			// clickable, so the label views take taps in that area even where setClickable is not
			// called.
			RelativeLayout bankerbox=new RelativeLayout(mContext);
			bankerbox.setLayoutParams(getParamsRelative(426, 273, 1395,912));
			bankerbox.setOnClickListener(mContext);
			bankerbox.setClickable(true);
			bankerbox.setId(GameScreenMulti.ID_BANKERBOX);
			addView(bankerbox);
			
			RelativeLayout playerbox=new RelativeLayout(mContext);
			playerbox.setLayoutParams(getParamsRelative(426, 273, 225, 912));
			playerbox.setOnClickListener(mContext);
			playerbox.setId(GameScreenMulti.ID_PLAYERBOX);
			playerbox.setClickable(true);
			addView(playerbox);
			
			RelativeLayout tiebox=new RelativeLayout(mContext);
			tiebox.setLayoutParams(getParamsRelative(705, 279,672 ,912 ));
			tiebox.setOnClickListener(mContext);
			tiebox.setId(GameScreenMulti.ID_TIEBOX);
			tiebox.setClickable(true);

			addView(tiebox);
			
			RelativeLayout playerpair=new RelativeLayout(mContext);
			playerpair.setLayoutParams(getParamsRelative(354, 165, 670, 740));
			playerpair.setOnClickListener(mContext);
			playerpair.setId(GameScreenMulti.ID_PAIRPLAYER);
			playerpair.setClickable(true);
			addView(playerpair);
			
			RelativeLayout bankerpair=new RelativeLayout(mContext);
			bankerpair.setLayoutParams(getParamsRelative(340, 165, 1038,732 ));
			bankerpair.setOnClickListener(mContext);
			bankerpair.setId(GameScreenMulti.ID_PAIRBANKER);
			bankerpair.setClickable(true);
			addView(bankerpair);
			
			// Each label has its own id, distinct from the id of the box beneath it, so the
			// activity can tell a tap on the label from a tap on the box.
			TextBoxMarker bankerboxtxt= new TextBoxMarker(mContext);
			bankerboxtxt.setLayoutParams(getParamsRelative(426, 273, 1395,912 ));
			bankerboxtxt.setOnClickListener(mContext);
			bankerboxtxt.setBackgroundResource(R.drawable.b_banker);
			bankerboxtxt.setId(GameScreenMulti.ID_BANKERBOXTXT);
			addView(bankerboxtxt);

			TextBoxMarker playerboxtxt= new TextBoxMarker(mContext);
			playerboxtxt.setLayoutParams(getParamsRelative(426, 273, 225, 912));
			playerboxtxt.setOnClickListener(mContext);
			playerboxtxt.setBackgroundResource(R.drawable.b_player);
			playerboxtxt.setId(GameScreenMulti.ID_PLAYERBOXTXT);
			playerboxtxt.setClickable(true);
			addView(playerboxtxt);
			
			TextBoxMarker tieboxtxt= new TextBoxMarker(mContext);
			tieboxtxt.setLayoutParams(getParamsRelative(705, 279, 672 ,912 ));
			tieboxtxt.setOnClickListener(mContext);
			tieboxtxt.setBackgroundResource(R.drawable.b_tie);
			tieboxtxt.setId(GameScreenMulti.ID_TIEBOXTXT);
			tieboxtxt.setClickable(true);
			addView(tieboxtxt);
			
			TextBoxMarker playerpairtxt= new TextBoxMarker(mContext);
			playerpairtxt.setLayoutParams(getParamsRelative(354, 165, 670, 740));
			playerpairtxt.setOnClickListener(mContext);
			playerpairtxt.setBackgroundResource(R.drawable.b_ppair);
			playerpairtxt.setId(GameScreenMulti.ID_PAIRPLAYERTXT);
			playerpairtxt.setClickable(true);
			addView(playerpairtxt);
			
			TextBoxMarker bankerpairtxt= new TextBoxMarker(mContext);
			bankerpairtxt.setLayoutParams(getParamsRelative(340, 165, 1038,732 ));
			bankerpairtxt.setOnClickListener(mContext);
			bankerpairtxt.setBackgroundResource(R.drawable.b_bpair);
			bankerpairtxt.setId(GameScreenMulti.ID_PAIRBANKERTXT);
			bankerpairtxt.setClickable(true);
			addView(bankerpairtxt);
			
			// The balance display starts with empty text. Text sizes set here are in scaled
			// pixels, which is the unit of the single-argument setTextSize.
			TextBoxMarker total= new TextBoxMarker(mContext);
			total.setLayoutParams(getParamsRelative(684,120,1320 ,40 ));
			total.setId(GameScreenMulti.ID_TV_BALANCE);
			total.setText("");
			total.setOnClickListener(mContext);
			total.setTextSize(8);
			total.setPadding(0, 0, 0, 0);
			total.setGravity(Gravity.CENTER);
			total.setTextColor(Color.WHITE);
			total.setBackgroundResource(R.drawable.b_score_but);
			addView(total);
		
			// The three player card slots are 162 wide but start only 100 apart (282, 382, 482),
			// so they overlap. A later card draws over the right part of the one before it.
			ImageView card1=new ImageView(mContext);
			card1.setLayoutParams(getParamsRelative(162, 230, 282, 651));
			card1.setClickable(true);
			card1.setOnClickListener(mContext);
			card1.setId(GameScreenMulti.PLAYERCAD1);
			addView(card1);
			
			ImageView card2=new ImageView(mContext);
			card2.setLayoutParams(getParamsRelative(162, 230, 382, 651));
			card2.setClickable(true);
			card2.setOnClickListener(mContext);
			card2.setId(GameScreenMulti.PLAYERCAD2);
			addView(card2);
			
			ImageView card3=new ImageView(mContext);
			card3.setLayoutParams(getParamsRelative(162, 230, 482, 651));
			card3.setClickable(true);
			card3.setOnClickListener(mContext);
			card3.setId(GameScreenMulti.PLAYERCAD3);
			addView(card3);
			
			// The score labels sit above the card rows (y 522 against 651), one over the player
			// cards and one over the banker cards.
			TextBoxAril scoreplayer=new TextBoxAril(mContext);
			scoreplayer.setLayoutParams(getParamsRelative(222, 120, 447, 522));
			scoreplayer.setTextColor(Color.WHITE);
			scoreplayer.setTextSize(20);
			scoreplayer.setGravity(Gravity.CENTER);
			scoreplayer.setId(GameScreenMulti.ID_PLAYERSCORE);
			addView(scoreplayer);
			
			TextBoxAril scorebanker=new TextBoxAril(mContext);
			scorebanker.setLayoutParams(getParamsRelative(222, 120, 1410, 522));
			scorebanker.setTextColor(Color.WHITE);
			scorebanker.setId(GameScreenMulti.ID_SCOREBANKER);
			scorebanker.setGravity(Gravity.CENTER);
			scorebanker.setTextSize(20);
			addView(scorebanker);
			
			// The banker card slots step by 101 and then 99 (1413, 1514, 1613) and overlap in the
			// same way as the player cards. Unlike the player slots, they have no explicit
			// setClickable.
			ImageView card1banker=new ImageView(mContext);
			card1banker.setLayoutParams(getParamsRelative(162, 230, 1413, 651));
			card1banker.setOnClickListener(mContext);
			card1banker.setId(GameScreenMulti.ID_BANKERCARD1);
			addView(card1banker);
			
			ImageView card2banker=new ImageView(mContext);
			card2banker.setLayoutParams(getParamsRelative(162, 230, 1514, 651));
			card2banker.setOnClickListener(mContext);
			card2banker.setId(GameScreenMulti.ID_BANKERCARD2);
			addView(card2banker);
			
			ImageView card3banker=new ImageView(mContext);
			card3banker.setLayoutParams(getParamsRelative(162, 230, 1613, 651));
			card3banker.setOnClickListener(mContext);
			card3banker.setId(GameScreenMulti.ID_BANKERCARD3);
			addView(card3banker);
			
			// Background resource 0 removes any default background, so the bet totals print
			// directly over the bet-area art underneath.
			TextBoxAril totalbetBanker=new TextBoxAril(mContext);
			totalbetBanker.setLayoutParams(getParamsRelative(375, 75, 1400, 920));
			totalbetBanker.setBackgroundResource(0);
			totalbetBanker.setTextSize(12);
			totalbetBanker.setTextColor(Color.WHITE);
			totalbetBanker.setGravity(Gravity.CENTER);
			totalbetBanker.setId(GameScreenMulti.ID_BANKERTOTAL);
			addView(totalbetBanker);
			
			TextBoxAril totalbetPlayer=new TextBoxAril(mContext);
			totalbetPlayer.setLayoutParams(getParamsRelative(375, 75, 275, 920));
			totalbetPlayer.setBackgroundResource(0);
			totalbetPlayer.setTextSize(12);
			totalbetPlayer.setTextColor(Color.WHITE);
			totalbetPlayer.setGravity(Gravity.CENTER);
			totalbetPlayer.setId(GameScreenMulti.ID_PLAYERTOTAL);
			addView(totalbetPlayer);
			
			TextBoxAril totalbetTie=new TextBoxAril(mContext);
			totalbetTie.setLayoutParams(getParamsRelative(375, 75, 690, 920));
			totalbetTie.setBackgroundResource(0);
			totalbetTie.setTextSize(12);
			totalbetTie.setTextColor(Color.WHITE);
			totalbetTie.setGravity(Gravity.CENTER);
			totalbetTie.setId(GameScreenMulti.ID_TIETOTAL);
			addView(totalbetTie);
			
			TextBoxAril totalbetPAIRPLAYER=new TextBoxAril(mContext);
			totalbetPAIRPLAYER.setLayoutParams(getParamsRelative(330, 75, 663, 735));
			totalbetPAIRPLAYER.setBackgroundResource(0);
			totalbetPAIRPLAYER.setTextSize(12);
			totalbetPAIRPLAYER.setTextColor(Color.WHITE);
			totalbetPAIRPLAYER.setGravity(Gravity.CENTER);
			totalbetPAIRPLAYER.setId(GameScreenMulti.ID_PAIRPLAYERTEXT);
			addView(totalbetPAIRPLAYER);
			
			TextBoxAril totalbetPAIRBANKER=new TextBoxAril(mContext);
			totalbetPAIRBANKER.setLayoutParams(getParamsRelative(330, 75, 1044,735 ));
			totalbetPAIRBANKER.setBackgroundResource(0);
			totalbetPAIRBANKER.setTextSize(12);
			totalbetPAIRBANKER.setTextColor(Color.WHITE);
			totalbetPAIRBANKER.setGravity(Gravity.CENTER);
			totalbetPAIRBANKER.setId(GameScreenMulti.ID_PAIRBANKERTEXT);
			addView(totalbetPAIRBANKER);
			
			// The slider group (background, min label, seek bar, max label, confirm and clear
			// buttons) all start GONE, so they are neither drawn nor laid out until they are made
			// visible together.
			ImageView seekbarbg=new ImageView(mContext);
			seekbarbg.setScaleType(ScaleType.FIT_XY);
			seekbarbg.setLayoutParams(getParamsRelative(1581, 159,12, 1360));
			seekbarbg.setBackgroundResource(R.drawable.b_slide_bg);
			seekbarbg.setId(GameScreenMulti.ID_SEEKBG);
			seekbarbg.setVisibility(View.GONE);
			addView(seekbarbg);
			
			TextBoxAril seekmin=new TextBoxAril(mContext);
			seekmin.setLayoutParams(getParamsRelative(135, 75,12, 1400));
			seekmin.setTextSize(8);
			seekmin.setVisibility(View.GONE);
			seekmin.setTextColor(Color.parseColor("#8fb1c5"));
			seekmin.setGravity(Gravity.CENTER);
			seekmin.setId(GameScreenMulti.ID_SEEKMIN);
			addView(seekmin);
			
			// The seek bar gets its own progress, thumb and background drawables in place of the
			// platform style.
			SeekBar seekbet=new SeekBar(mContext);
			seekbet.setVisibility(View.GONE);
			seekbet.setLayoutParams(getParamsRelative(1080, 145, 145, 1380));
			seekbet.setClickable(true);
			seekbet.setOnClickListener(mContext);
			seekbet.setId(GameScreenMulti.ID_SEEKBET);
			seekbet.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
			seekbet.setThumb(getResources().getDrawable(R.drawable.b_slide_stick));
			seekbet.setBackgroundResource(R.drawable.b_slide_bar);
			// The range is 0 to 100, starting at 0, so any bet derived from the slider position
			// works from a value in that range.
			seekbet.setMax(100);
			seekbet.setVisibility(View.GONE);
			seekbet.setProgress(0);
			addView(seekbet);
			
			TextBoxAril seekmax=new TextBoxAril(mContext);
			seekmax.setLayoutParams(getParamsRelative(192, 75, 1225, 1400));
			seekmax.setTextSize(8);
			seekmax.setVisibility(View.GONE);
			seekmax.setTextColor(Color.parseColor("#8fb1c5"));
			seekmax.setGravity(Gravity.CENTER);
			seekmax.setId(GameScreenMulti.ID_SEEKMAX);
			addView(seekmax);
			
			// The confirm button and the clear button sit to the right of the slider track, which
			// ends at x 1225.
			TextBoxMarker BETCONFIRM= new TextBoxMarker(mContext);
			BETCONFIRM.setLayoutParams(getParamsRelative(300, 140, 1360, 1372));
			BETCONFIRM.setTextColor(Color.YELLOW);
			BETCONFIRM.setTextSize(8);
			BETCONFIRM.setGravity(Gravity.CENTER);
			BETCONFIRM.setBackgroundResource(R.drawable.b_slide_score);
			BETCONFIRM.setOnClickListener(mContext);
			BETCONFIRM.setVisibility(View.GONE);
			BETCONFIRM.setId(GameScreenMulti.ID_BETCONFIRM);
			addView(BETCONFIRM);
			
			ImageView clear=new ImageView(mContext);
			clear.setImageDrawable(getResources().getDrawable(R.drawable.b_clear_but));
			clear.setLayoutParams(getParamsRelative(160, 150, 1680, 1360));
			clear.setClickable(true);
			clear.setScaleType(ScaleType.FIT_XY);
			clear.setOnClickListener(mContext);
			clear.setId(GameScreenMulti.ID_CLEAR);
			clear.setVisibility(View.GONE);
			addView(clear);
			
			// The timer starts GONE and has yellow 18sp text, placed near the board's centre.
			TextBoxMarker player1Timer= new TextBoxMarker(mContext);
			player1Timer.setLayoutParams(getParamsRelative(250, 150, 880, 537));
			player1Timer.setTextSize(18);
			player1Timer.setVisibility(View.GONE);
			player1Timer.setTextColor(Color.YELLOW);
			player1Timer.setGravity(Gravity.CENTER);
			player1Timer.setId(GameScreenMulti.ID_TIMER1);
			addView(player1Timer);
			
			// The ten seats use raw numeric ids rather than constants. Seat n (1 to 10) gets frame
			// 90+n, avatar 9000+n, name 11200+n, level 11100+n and balance 11000+n. For example,
			// seat 4 has frame 94 at 470,1155, avatar 9004 at 511,1210, name 11204, level 11104
			// and balance 11004. Any code that looks up a seat must use these same numbers.
			createplayerbg(91,210,200,93,546);
			createplayerbg(92,210,200,48,820);
			createplayerbg(93,210,200,175,1067);

			createplayerbg(94,210,200,470,1155);
			createplayerbg(95,210,200,743,1161);
			
			createplayerbg(96,210,200,1082,1149);
			createplayerbg(97,210,200,1421,1164);
			
			createplayerbg(98,210,200,1685,1065);
			createplayerbg(99,210,200,1805,843);
			createplayerbg(100,210,200,1775,570);
			
			// The avatars are added after all ten frames, so each one draws inside its frame,
			// offset about 45 to 50 units right and down.
			createplayerImage(9001,96,96,140,603);

			createplayerImage(9002,96,96,92,870);
			createplayerImage(9003,96,96,228,1115);

			createplayerImage(9004,96,96,511,1210);
			createplayerImage(9005,96,96,793,1205);

			createplayerImage(9006,96,96,1132,1195);
			createplayerImage(9007,96,96,1471,1215);

			createplayerImage(9008,96,96,1731,1110);
			createplayerImage(9009,96,96,1849,885);
			createplayerImage(9010,96,96,1819,620);
			
			// Names, levels and balances are added after the avatars and so draw over them. The
			// level badges sit above and to the right of each frame, for example 213,522 for the
			// frame at 93,546.
			createName(11201,105,36,134,558);
			createName(11202,105,36,95,825);
			createName(11203,105,36,225,1079);

			createName(11204,105,36,511,1170);
			createName(11205,105,36,787,1164);

			createName(11206,105,36,1132,1161);
			createName(11207,105,36,1468,1176);

			createName(11208,105,36,1735,1080);
			createName(11209,105,36,1843,855);
			createName(11210,105,36,1816,588);

			// Level boxes are 48 square with the level-box background and 8sp text. Names and
			// balances use 6sp text on no background.
			createLevel(11101,48,48,213,522);
			createLevel(11102,48,48,165,786);
			createLevel(11103,48,48,291,1053);

			createLevel(11104,48,48,567,1137);
			createLevel(11105,48,48,849,1134);

			createLevel(11106,48,48,1182,1125);
			createLevel(11107,48,48,1524,1140);

			createLevel(11108,48,48,1791,1026);
			createLevel(11109,48,48,1900,807);
			createLevel(11110,48,48,1872,540);


			// The balance labels sit below each avatar, for example 121,706 under the avatar at
			// 140,603.
			createBalance(11001,111,37,121,706);
			createBalance(11002,111,37,76,961);
			createBalance(11003,111,37,215,1209);

			createBalance(11004,111,37,501,1303);
			createBalance(11005,111,37,774,1303);

			createBalance(11006,111,37,1116,1294);
			createBalance(11007,111,37,1455,1305);

			createBalance(11008,111,37,1720,1210);
			createBalance(11009,111,37,1833,990);
			createBalance(11010,111,37,1800,725);
			
			// The three-argument constructor with progressBarStyleHorizontal gives a determinate
			// horizontal bar instead of the default spinner.
			ProgressBar levelBar=new ProgressBar(mContext,null,android.R.attr.progressBarStyleHorizontal);
			levelBar.setLayoutParams(getParamsRelative(480,40, 138, 75));
			// The eight values are the x and y corner radii for the four corners in turn, all 5.
			// The two nulls mean the rectangle has no inner cut-out.
			float[] roundedCorners = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
			ShapeDrawable pgDrawable = new ShapeDrawable(new RoundRectShape(roundedCorners, null, null));
			pgDrawable.getPaint().setColor(Color.parseColor("#d2740d"));
			// A ClipDrawable shows a fraction of its content set by its level. The ProgressBar
			// sets that level from its progress, so the orange fill grows from the left edge as
			// progress rises.
			ClipDrawable progress = new ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
			levelBar.setProgressDrawable(progress);
			levelBar.setId(GameScreenMulti.ID_PROGRESSBAR);
			levelBar.setBackgroundResource(R.drawable.progresshorizontal);
			addView(levelBar);
			
			TextBoxMarker levelText= new TextBoxMarker(mContext);
			levelText.setLayoutParams(getParamsRelative(117, 117, 33,33));
			levelText.setBackgroundResource(R.drawable.b_level_bar);
			levelText.setTextSize(12);
			levelText.setTextColor(Color.WHITE);
			levelText.setGravity(Gravity.CENTER);
			levelText.setId(GameScreenMulti.ID_PROGRESSBAR_TEXT);
			addView(levelText);
			
			// The container fills the parent and is added after the seats and the level bar, so it
			// and the hidden views it holds draw above them.
			AbsoluteLayout abContainer=new AbsoluteLayout(mContext);
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.FILL_PARENT,
				AbsoluteLayout.LayoutParams.FILL_PARENT,
				0, 
				0
				);
				abContainer.setLayoutParams(lp);
			addView(abContainer);
			
			// Six hidden images get consecutive ids Id_HiddenImage + 0 through + 5, so each one is
			// found by its base id plus an index. The base values must leave room for these ranges
			// without colliding with other ids.
			for (int i = 0; i < 6; i++) {
				ImageView hidden=new ImageView(mContext);
				hidden.setLayoutParams(getParamsRelative(307, 40,14, 695));
				hidden.setId(GameScreenMulti.Id_HiddenImage + i);
				hidden.setVisibility(View.GONE);
				abContainer.addView(hidden);
			}
			
			// The 1100 hidden text markers take ids Id_Hiddentxt + 0 through + 1099, all 36 square
			// and GONE. They are all created up front, so showing one only means finding it by
			// index and changing its visibility and position.
			for (int i = 0; i < 1100; i++) {
				TextBoxMarker hiddentxt=new TextBoxMarker(mContext);
				hiddentxt.setLayoutParams(getParamsRelative(36,36,0, 0));
				hiddentxt.setId(GameScreenMulti.Id_Hiddentxt + i);
				hiddentxt.setVisibility(View.GONE);
				hiddentxt.setTextSize(7);
				hiddentxt.setGravity(Gravity.CENTER);
				abContainer.addView(hiddentxt);
			}
			
			
			// This full-screen image is added after the container, so once shown it covers the
			// table and the hidden markers but stays under the results rows added next.
			ImageView coinbg=new ImageView(mContext);
			coinbg.setLayoutParams(getParamsRelative(2048,1536,0, 0));
			coinbg.setId(GameScreenMulti.Id_ANIMCOINBG);
			coinbg.setVisibility(View.GONE);
			addView(coinbg);
			
			// The three loops build a six-row results table. Row i sits at y = i*170 + 330, so row
			// 0 is at 330 and row 5 at 1180. The columns are an image at x 450 (ID_BETNAME + i),
			// bet text at 1000 (ID_ALLBETS + i) and win text at 1300 (ID_ALLWINS + i).
			for (int i = 0; i < 6; i++) {
				ImageView scoreBETS=new ImageView(mContext);
				scoreBETS.setLayoutParams(getParamsRelative(360, 100, 450, (i*170)+330));
				scoreBETS.setId(GameScreenMulti.ID_BETNAME + i);
				scoreBETS.setVisibility(View.GONE);
				addView(scoreBETS);
			}
			// The bet column for each results row starts GONE, with 12sp white centred text.
			for (int i = 0; i < 6; i++) {
				TextBoxMarker scoreBETS=new TextBoxMarker(mContext);
				scoreBETS.setLayoutParams(getParamsRelative(360, 100, 1000, (i*170)+330));
				scoreBETS.setVisibility(View.GONE);
				scoreBETS.setTextSize(12);
				scoreBETS.setTextColor(Color.WHITE);
				scoreBETS.setGravity(Gravity.CENTER);
				scoreBETS.setId(GameScreenMulti.ID_ALLBETS + i);
				addView(scoreBETS);
			}
			// The win column uses the same layout as the bet column, 300 units further right.
			for (int i = 0; i < 6; i++) {
				TextBoxMarker scoreBETS=new TextBoxMarker(mContext);
				scoreBETS.setLayoutParams(getParamsRelative(360, 100, 1300, (i*170)+330));
				scoreBETS.setVisibility(View.GONE);
				scoreBETS.setTextSize(12);
				scoreBETS.setTextColor(Color.WHITE);
				scoreBETS.setGravity(Gravity.CENTER);
				scoreBETS.setId(GameScreenMulti.ID_ALLWINS + i);
				addView(scoreBETS);
			}
			
	}
	/**
	 * This adds one clickable seat frame at the given rectangle. Its click goes to the activity
	 * under the given id.
	 */
	private void createplayerbg(int id,int width,int height,int xcord,int ycoord) {
		ImageView playImageView1 = new ImageView(mContext);
		playImageView1.setVisibility(View.VISIBLE);
		playImageView1.setLayoutParams(getParamsRelative(width,height,xcord,ycoord));
		playImageView1.setImageResource(R.drawable.baccarat_m_t1_dp_frame2);
		playImageView1.setClickable(true);
		playImageView1.setOnClickListener(mContext);
		playImageView1.setId(id);
		playImageView1.setScaleType(ScaleType.FIT_XY);
		addView(playImageView1);
	}
	/**
	 * This adds a seat avatar frame that starts INVISIBLE and has no click listener, so it cannot
	 * be tapped.
	 */
	private void createplayerImage(int id,int width,int height,int xcord,int ycoord) {
		ImageView player1Img= new ImageView(mContext);
		player1Img.setLayoutParams(getParamsRelative(width,height,xcord,ycoord));
		player1Img.setBackgroundResource( R.drawable.b_frnd_online_frame);
		player1Img.setVisibility(View.INVISIBLE);
		player1Img.setId(id);
		addView(player1Img);
	}
	/**
	 * This adds a hidden white 6sp name label for a seat. Its settings are identical to
	 * createBalance, so only the id and position tell the two apart.
	 */
	private void createName(int id,int width,int height,int xcord,int ycoord) {
		TextBoxMarker name1= new TextBoxMarker(mContext);
		name1.setLayoutParams(getParamsRelative(width,height, xcord,ycoord));
		name1.setTextSize(6);
		name1.setVisibility(View.GONE);
		name1.setTextColor(Color.WHITE);
		name1.setGravity(Gravity.CENTER);
		name1.setId(id);
		addView(name1);
	}
	/**
	 * This adds a hidden white 6sp balance label for a seat, set up exactly like a name label.
	 */
	private void createBalance(int id,int width,int height,int xcord,int ycoord) {
		TextBoxMarker balance1= new TextBoxMarker(mContext);
		balance1.setLayoutParams(getParamsRelative(width,height, xcord,ycoord));
		balance1.setTextSize(6);
		balance1.setVisibility(View.GONE);
		balance1.setTextColor(Color.WHITE);
		balance1.setGravity(Gravity.CENTER);
		balance1.setId(id);
		addView(balance1);
	}
 /**
  * This adds a hidden seat level badge with the level-box background and 8sp centred white text.
  */
 private void createLevel(int id,int width,int height,int xcord,int ycoord) {
	 TextBoxMarker level1 = new TextBoxMarker(mContext);
		level1.setLayoutParams(getParamsRelative(width,height,xcord,ycoord));
		level1.setBackgroundResource(R.drawable.baccarat_m_t_level_box);
		level1.setTextSize(8);
		level1.setVisibility(View.GONE);
		level1.setTextColor(Color.WHITE);
		level1.setGravity(Gravity.CENTER);
		level1.setId(id);
		addView(level1);
 }
}
