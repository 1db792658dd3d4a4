package com.zenlador.baccarat.model;

/**
 * One chip placed on the table: id is the seat (player id), type the box (1 player, 2 pair
 * player, 3 tie, 4 pair banker, 5 banker, -1 once settled), chipcount the chip's number and
 * bets the amount.
 */
public class Bets {

	int id;
	int type;
	int chipcount;
	long bets;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getChipcount() {
		return chipcount;
	}
	public void setChipcount(int chipcount) {
		this.chipcount = chipcount;
	}
	public long getBets() {
		return bets;
	}
	public void setBets(long bets) {
		this.bets = bets;
	}
}
