/*
 * Carries a user entry's name and its active and total counts, all as strings; RoomListAdapter
 * parses the active count and shows the total unchanged.
 */
package com.zenlador.baccarat.model;

public class GameUsers {

	String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getActiveu() {
		return activeu;
	}
	public void setActiveu(String activeu) {
		this.activeu = activeu;
	}
	public String getTotalu() {
		return totalu;
	}
	public void setTotalu(String totalu) {
		this.totalu = totalu;
	}
	String activeu;
	String totalu;
	
}
