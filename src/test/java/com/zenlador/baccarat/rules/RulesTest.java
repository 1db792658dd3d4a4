/*
 * Plain JUnit checks of hand totals, pairs, winners, payouts, the draw rules for player and
 * banker, and the chip value tables.
 */
package com.zenlador.baccarat.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlador.baccarat.model.Cards;
import com.zenlador.baccarat.util.ChipsValue;

import java.util.ArrayList;

import org.junit.Test;

public class RulesTest {

    static ArrayList<Cards> hand(int... ranks) {
        ArrayList<Cards> h = new ArrayList<Cards>();
        // Each rank is passed as the first and third Cards argument, with 0 in between. The
        // expected totals below follow from the ranks alone.
        for (int r : ranks) h.add(new Cards(r, 0, r));
        return h;
    }

    @Test
    public void handScoreDropsTensAndCountsModTen() {
        // 7 + 9 = 16, which scores 6.
        assertEquals(6, Score.CalculateScoreHand(hand(7, 9)));
        // 10 and 13 count as 0, leaving 3.
        assertEquals(3, Score.CalculateScoreHand(hand(10, 13, 3)));
        // An empty hand scores 0.
        assertEquals(0, Score.CalculateScoreHand(hand()));
    }

    @Test
    public void pairsAndWinner() {
        assertTrue(Score.CalculatePairWin(hand(12, 12)));
        // Twelve then 2 is not a pair, even with three cards.
        assertFalse(Score.CalculatePairWin(hand(12, 2, 3)));
        // The first argument is the player total, so 8 against 7 is a player win.
        assertEquals(RulesBaccarat.PLAYERWIN, Score.CalculateWinning(8, 7));
        assertEquals(RulesBaccarat.BANKERWIN, Score.CalculateWinning(2, 9));
        assertEquals(RulesBaccarat.TIE, Score.CalculateWinning(5, 5));
        // Stake 100 returns 200 on a banker win and 800 on a tie.
        assertEquals(200, Score.CalculateScoreAmount(100, RulesBaccarat.BANKERWIN));
        assertEquals(800, Score.CalculateScoreAmount(100, RulesBaccarat.TIE));
    }

    @Test
    public void naturalsStandAndLowTotalsDraw() {
        // On 9 the player high-stands, on 6 the player stands, and on 5 the player draws.
        assertEquals(RulesBaccarat.HIGHSTAND, RulesBaccarat.CalculatePlayerDrawNext(9));
        assertEquals(RulesBaccarat.STAND, RulesBaccarat.CalculatePlayerDrawNext(6));
        assertEquals(RulesBaccarat.DRAWNEXT, RulesBaccarat.CalculatePlayerDrawNext(5));
        // With the player not having drawn, the banker high-stands on 8 and draws on 5.
        assertEquals(RulesBaccarat.HIGHSTAND, RulesBaccarat.CalculateBankerDrawNext(8, false, 0));
        assertEquals(RulesBaccarat.DRAWNEXT, RulesBaccarat.CalculateBankerDrawNext(5, false, 0));
    }

    @Test
    public void bankerThirdCardTable() {
        // The banker draws on 2 whatever the player's third card is. On 3 it stands against an 8
        // and draws against a 9.
        assertEquals(RulesBaccarat.DRAWNEXT, RulesBaccarat.CalculateBankerDrawNext(2, true, 8));
        assertEquals(RulesBaccarat.STAND, RulesBaccarat.CalculateBankerDrawNext(3, true, 8));
        assertEquals(RulesBaccarat.DRAWNEXT, RulesBaccarat.CalculateBankerDrawNext(3, true, 9));
        // On 4 it stands against a 1 but draws against a 2. On 5 it draws against a 4 and stands
        // against an 8.
        assertEquals(RulesBaccarat.STAND, RulesBaccarat.CalculateBankerDrawNext(4, true, 1));
        assertEquals(RulesBaccarat.DRAWNEXT, RulesBaccarat.CalculateBankerDrawNext(4, true, 2));
        assertEquals(RulesBaccarat.DRAWNEXT, RulesBaccarat.CalculateBankerDrawNext(5, true, 4));
        assertEquals(RulesBaccarat.STAND, RulesBaccarat.CalculateBankerDrawNext(5, true, 8));
        // On 6 it draws against a 7 and stands against a 5. On 7 it stands.
        assertEquals(RulesBaccarat.DRAWNEXT, RulesBaccarat.CalculateBankerDrawNext(6, true, 7));
        assertEquals(RulesBaccarat.STAND, RulesBaccarat.CalculateBankerDrawNext(6, true, 5));
        assertEquals(RulesBaccarat.STAND, RulesBaccarat.CalculateBankerDrawNext(7, true, 6));
    }

    @Test
    public void chipValuesRiseAndBadTablesGiveNull() {
        long[] v = ChipsValue.getchipsValues(0, 0);
        assertEquals(10, v[0]);
        // Table (0, 0) starts at 10, and its fourth chip is 100.
        assertEquals(100, v[3]);
        // Table index 4 has no values and gives null.
        assertEquals(null, ChipsValue.getchipsValues(4, 0));
    }
}
