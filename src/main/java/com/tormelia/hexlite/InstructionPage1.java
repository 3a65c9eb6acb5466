/*
 * First instructions screen: draws a background sprite and a Next button, and when the button
 * reports a press from a touch, moves the activity to the second instructions page.
 */
package com.tormelia.hexlite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class InstructionPage1 extends View {
	Button next = new Button();
	Sprite bg = new Sprite();
	Resources res;
	HexxagonLite hexxagonMain;
	
	InstructionPage1(Context c, HexxagonLite main) {
		super(c);
		res = c.getResources();
		hexxagonMain = main;
		bg.Initalize(res, R.drawable.instructions1, 320, 480, 1, 1);
		bg.setPos(0,0);
		
		next.Initalize(res, R.drawable.next_button, 48, 128, 1,2 );
		next.setPos(176,260);
	}
	
	public void onDraw(Canvas canvas) {
		bg.draw(canvas);
		next.draw(canvas);


	}
	
	/**
	 * Returning true claims every touch event, so this view also receives the move and up events
	 * that follow a down, and each event redraws the view.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (next.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
			hexxagonMain.setScreen(HexxagonLite.INSTRUCTION_PAGE2);
		}
		invalidate();
		return true;
	}
}
