package com.zenlador.baccarat.model;

/**
 * A bot seated at a table: its seat id, name, level and balance.
 */
public class CustomUser {

	int id;
	String name;
	int level;
	long balance;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public long getBalance() {
		return balance;
	}
	public void setBalance(long balance) {
		this.balance = balance;
	}
}
