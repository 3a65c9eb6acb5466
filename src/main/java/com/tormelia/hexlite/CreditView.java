package com.tormelia.hexlite;

import android.content.Context;

/**
 * Credits screen: the second help page's title button on the credits background.
 */
public class CreditView extends InstructionPage2 {
	
	CreditView(Context c, HexxagonLite main) {
		super(c, main);
		// Replaces the background set by InstructionPage2's constructor and keeps that page's
		// button.
		bg.Initalize(res, R.drawable.credits_background, 320, 480, 1, 1);
	}
}
