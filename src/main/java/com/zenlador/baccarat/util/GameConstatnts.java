/*
 * Holds the game's fixed tables: bet type codes, ascending level thresholds, level lock values and
 * the drawable resource ids for each rank image. All of these are static arrays or constants read
 * by index or by value elsewhere in the app.
 */
package com.zenlador.baccarat.util;

import com.zenlador.baccarat.R;

/**
 * Common Class attributes
 * 
 */

public class GameConstatnts 
{
	/**
	 * The bet codes run from 1 to 5 and only partly match the RulesBaccarat outcome codes.
	 * PLAYERBET and PLAYERWIN are both 1, but BANKERBET is 5 while BANKERWIN is 0, so a bet code
	 * cannot be compared directly with an outcome code.
	 */
	public static final int PLAYERBET=1;
	public static final int BANKERBET=5;
	public static final int PPAIRBET=2;
	public static final int BPAIRBET=4;
	public static final int TIEBET=3;
	/**
	 * Values never decrease from 5000 up to 200000000, and a few values repeat. A search for the
	 * first threshold above a value must therefore allow equal neighbours.
	 */
	public static final long[] LEVEL = {5000,20000,60000,
		100000,	200000,	300000,	500000,	
		700000,	900000,	1100000,1400000,1600000,
		1800000,1900000,2000000,2100000,2200000,2300000,
		2400000,2600000,2600000,2700000,2800000,2900000,
		3000000,3100000,3200000,3300000,3400000,3500000,
		3600000,3700000,3800000,3900000,4000000,4100000,
		4200000,4300000,4400000,4500000,4600000,4700000,
		4800000,4900000,5000000,5100000,5200000,5300000,
		5400000,5500000,5600000,5700000,5800000,5900000,
		6000000,6100000,6200000,6300000,6400000,6500000,
		6600000,6700000,6800000,6900000,7000000,7100000,
		7200000,7300000,7400000,7500000,7600000,7700000,
		7800000,7900000,8000000,8100000,8200000,8300000,
		8400000,8500000,8600000,8700000,8800000,8900000,
		9000000,9100000,9200000,9300000,9400000,9500000,
		9600000,9700000,9800000,9900000,10000000,10300000,
		10600000,10900000,11200000,11500000,11800000,12100000,12400000,
		12700000,13000000,13300000,13600000,13900000,
		14200000,14500000,14800000,15100000,15400000,
		15700000,16000000,18000000,20000000,22000000,
		24000000,26000000,28000000,30000000,32000000,
		34000000,36000000,38000000,40000000,45000000,50000000,60000000,
		65000000,70000000,75000000,80000000,85000000,
		90000000,95000000,95000000,100000000,110000000,
		120000000,130000000,140000000,150000000,160000000,
		170000000,180000000,190000000,200000000};
	
	/**
	 * Has 18 ascending entries, fewer than the 21 entries in Rank_Name, so an index that is valid
	 * in one array is not always valid in the other.
	 */
	public static final long [] LEVELLOCK = {5,8,12,16,25,32,40,50,100,150,200,250,310,380,450,550,620,700
		
	};
	/**
	 * Drawable resource ids from R, one for each rank image. The array is public and not final, so
	 * any code can replace its entries.
	 */
	public static int [] Rank_Name = {R.drawable.b_home_slave,
		R.drawable.b_home_worker,
		R.drawable.b_home_gaurd
	,R.drawable.b_home_worden
	,R.drawable.b_home_spy
	,R.drawable.b_home_captain
	,R.drawable.b_home_staf_sarjen
	,R.drawable.b_home_chief
	,R.drawable.b_home_master_of_ship
	,R.drawable.b_home_master_of_coin
	,R.drawable.b_home_master
	,R.drawable.b_home_knight
	,R.drawable.b_home_duke
	,R.drawable.b_home_grand_master
	,R.drawable.b_home_general
	,R.drawable.b_home_lord_of_north
	,R.drawable.b_home_prince
	,R.drawable.b_home_king_of_north
	,R.drawable.b_home_king_of_island
	,R.drawable.b_home_king_beyond
	 ,R.drawable.b_home_king
	};
}
