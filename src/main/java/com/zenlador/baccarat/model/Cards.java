/*
 * Holds a card's index, image resource id and value as public fields.
 */
package com.zenlador.baccarat.model;

public class Cards {
	
	public Cards(int index, int image, int val ){
		this.index = index;
		this.image = image;
		this.val = val;
	}
	public int index;
	public int image;
	public int val;
}
