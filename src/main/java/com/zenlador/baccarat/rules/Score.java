/*
 * Scores a round from card lists: sums a hand modulo 10, checks a hand for a matching pair,
 * compares two scores into a RulesBaccarat outcome code, and turns a bet and that code into a
 * payout.
 */
package com.zenlador.baccarat.rules;

import com.zenlador.baccarat.model.Cards;

import java.util.ArrayList;

/**
 * Score is used calculate the final score of the round
 * Calculates Player pair , PlayerBanker pair, player banker scores and comparing the scores
 * 
 */
public class Score 
{

	public static int CalculateWinning(int player_score, int banker_score) {
		int status =-1;
		if(player_score>banker_score)
			status = RulesBaccarat.PLAYERWIN;
		else if(player_score<banker_score)
		status= RulesBaccarat.BANKERWIN;
		else
		status=RulesBaccarat.TIE;
		return status;
	}

	/**
	 * Indices of 10 or more count as zero; for example, indices 7, 8 and 12 give 15, so the score
	 * is 5. An empty hand scores 0.
	 */
	public static int CalculateScoreHand(ArrayList<Cards> hand) {
		int sum =0;
		for(int i=0;i<hand.size();i++)
		{
			int card_index = hand.get(i).index;
			if(card_index >=10) card_index=0;
			sum+=card_index;
		}
		return sum%10;
	}

	/**
	 * Hands of zero or one card skip the loop and return false.
	 */
	public static boolean CalculatePairWin(ArrayList<Cards> hand) 
	{
		int pair_count =0;
		for(int i=0; i< hand.size()-1;i++)
		{
			for(int j=i+1;j<hand.size();j++)
			{
				if(hand.get(i).index==hand.get(j).index)
					pair_count++;
			}
			// True as soon as one card has exactly one later match; a card with two later matches
			// resets the count and the search goes on.
			if(pair_count==1)
			return true;
			else
				pair_count=0;
		}
		return false;
	}

	/**
	 * A bet of 100 pays 200 on a player or banker win and 800 on a tie; any other code returns the
	 * bet unchanged.
	 */
	public static long CalculateScoreAmount(long BetAmount, int winner) {
		long payout = BetAmount;
		
		if(winner == RulesBaccarat.PLAYERWIN || winner == RulesBaccarat.BANKERWIN) // Player or Banker
		{
			payout=BetAmount*2;
		}
		else if(winner == RulesBaccarat.TIE)
		{
			payout=BetAmount*8;
		}
		
		return payout;
	}
}
