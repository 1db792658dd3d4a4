/*
 * Decides whether the player or banker hand stands or draws a third card, from a hand score of 0
 * to 9 and, for the banker, whether the player drew and the player's third card index. Round
 * outcomes and draw decisions share one set of int codes, which Score also uses to report the
 * winner.
 */
package com.zenlador.baccarat.rules;

/**
 * 
 * This class is used to calculate baccarat rules
 * 
 */

public class RulesBaccarat 
{
	/**
	 * Outcome codes use 0 to 2 and draw decisions 3 to 5, so the two kinds never share a value.
	 */
	public static final int PLAYERWIN = 1;
	public static final int BANKERWIN = 0;
	public static final int TIE	 = 2;
	public static final int STAND = 4;
	public static final int DRAWNEXT = 3;
	public static final int HIGHSTAND = 5;
	
		
	public static void CalculateScore()
	{
		
	}

	/**
	 * Any score outside 6 to 9, including negative values, gives DRAWNEXT.
	 */
	public static int CalculatePlayerDrawNext(int score) 
	{
		if(score>=8 && score<=9)
			return HIGHSTAND;
		else if(score >=6 && score <=7)
			return STAND;
		else
			return DRAWNEXT;  // codition for third card
	}

	public static int CalculateBankerDrawNext(int score, boolean playerCardDraw, int playerThirdCardIndex) 
	{
		if(playerCardDraw==false) // Player has stood
		{
			if(score>=8 && score<=9)
				return HIGHSTAND;
			else if(score==6 || score== 7)
				return STAND;
			else
				return DRAWNEXT;
		}
		else
		{
			// Banker scores 0 to 2 always draw; score 4, for example, draws only for player third
			// card indices 2 to 7, and scores of 7 or more stand.
			if(score>2)
			{
				if(score ==3 && playerThirdCardIndex ==8)
					return STAND;
				else if(score == 3)
					return DRAWNEXT;
				
				if(score ==4 && (playerThirdCardIndex<2 || playerThirdCardIndex>7))
					return STAND;
				else if(score ==4)
					return DRAWNEXT;
				
				if(score ==5 && (playerThirdCardIndex<4 || playerThirdCardIndex>7))
					return STAND;
				else if(score ==5)
					return DRAWNEXT;
				
				if(score ==6 && (playerThirdCardIndex<6 || playerThirdCardIndex>7))
					return STAND;
				else if(score ==6)
					return DRAWNEXT;
				
				if(score ==7)
					return STAND;
				else
					return STAND;
			}
			else
				return DRAWNEXT;
		}
	}
	
	
	
}
