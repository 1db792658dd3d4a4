package com.zenlador.baccarat.util;

import com.zenlador.baccarat.R;
import com.zenlador.baccarat.model.Cards;

import java.util.ArrayList;

/**
 * The 52-card deck in a fixed order, spades, hearts, diamonds then clubs, each ace to king, so
 * position n is the same card on every device (the game server deals by position).
 */
public class ArrangeCards {

	private static final int[] FACES = {
			R.drawable.card_1_s, R.drawable.card_2_s, R.drawable.card_3_s, R.drawable.card_4_s,
			R.drawable.card_5_s, R.drawable.card_6_s, R.drawable.card_7_s, R.drawable.card_8_s,
			R.drawable.card_9_s, R.drawable.card_10_s, R.drawable.card_11_s, R.drawable.card_12_s,
			R.drawable.card_13_s, R.drawable.card_1_h, R.drawable.card_2_h, R.drawable.card_3_h,
			R.drawable.card_4_h, R.drawable.card_5_h, R.drawable.card_6_h, R.drawable.card_7_h,
			R.drawable.card_8_h, R.drawable.card_9_h, R.drawable.card_10_h, R.drawable.card_11_h,
			R.drawable.card_12_h, R.drawable.card_13_h, R.drawable.card_1_d, R.drawable.card_2_d,
			R.drawable.card_3_d, R.drawable.card_4_d, R.drawable.card_5_d, R.drawable.card_6_d,
			R.drawable.card_7_d, R.drawable.card_8_d, R.drawable.card_9_d, R.drawable.card_10_d,
			R.drawable.card_11_d, R.drawable.card_12_d, R.drawable.card_13_d, R.drawable.card_1_c,
			R.drawable.card_2_c, R.drawable.card_3_c, R.drawable.card_4_c, R.drawable.card_5_c,
			R.drawable.card_6_c, R.drawable.card_7_c, R.drawable.card_8_c, R.drawable.card_9_c,
			R.drawable.card_10_c, R.drawable.card_11_c, R.drawable.card_12_c, R.drawable.card_13_c };

	/** Each card's index is its rank 1..13 and val its baccarat value (10 and above count 0). */
	public static ArrayList<Cards> initCards() {
		ArrayList<Cards> cards = new ArrayList<Cards>(52);
		for (int i = 0; i < 52; i++) {
			int rank = i % 13 + 1;
			cards.add(new Cards(rank, FACES[i], rank >= 10 ? 0 : rank));
		}
		return cards;
	}
}
