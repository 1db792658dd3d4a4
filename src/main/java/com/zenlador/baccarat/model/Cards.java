package com.zenlador.baccarat.model;

/**
 * Holds one card's index, image and val.
 */
public class Cards {
	
	/**
	 * The cards argument is stored in image.
	 */
	public Cards(int index, int cards, int val ){
		this.index = index;
		this.image = cards;
		this.val = val;
	}
	public int index;
	public int image;
	public int val;
}
