package com.zenlador.baccarat.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextBoxAril extends TextView {

	public TextBoxAril(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public TextBoxAril(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	 
	public TextBoxAril(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Every constructor runs this. The arial.ttf asset is a copy of the DejaVu Sans font.
	 */
	public void init() {
	
	 	Typeface tf = Typeface.createFromAsset(getContext().getAssets(), 
	    		"arial.ttf");
	    setTypeface(tf);
		
	}

}
