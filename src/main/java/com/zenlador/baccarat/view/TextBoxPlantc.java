/*
 * TextView that applies the plantc.ttf asset font to itself, whichever constructor builds it.
 */
package com.zenlador.baccarat.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextBoxPlantc extends TextView {

	public TextBoxPlantc(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public TextBoxPlantc(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	 
	public TextBoxPlantc(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Builds a new Typeface from the asset on each call; each constructor calls it once, so each
	 * instance gets its own.
	 */
	public void init() {
	
	 	Typeface tf = Typeface.createFromAsset(getContext().getAssets(), 
	    		"plantc.ttf");
	    setTypeface(tf);
		
	}

}
