package com.zenlador.baccarat.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextBoxAril extends TextView {

	public TextBoxAril(Context context) {
		super(context);
		init();
	}
	
	/**
	 * The constructor runs this. The arial.ttf asset is a copy of the DejaVu Sans font.
	 */
	public void init() {
	
	 	Typeface tf = Typeface.createFromAsset(getContext().getAssets(), 
	    		"arial.ttf");
	    setTypeface(tf);
		
	}

}
