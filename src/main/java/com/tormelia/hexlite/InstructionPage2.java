/*
 * Second instructions screen: draws a background sprite and a title button, and when the button
 * reports a press from a touch, sends the activity back to the title screen.
 */
package com.tormelia.hexlite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class InstructionPage2 extends View {
	Button titleScreen = new Button();
	Sprite bg = new Sprite();
	Resources res;
	HexxagonLite hexxagonMain;
	
	InstructionPage2(Context c, HexxagonLite main) {
		super(c);
		res = c.getResources();
		hexxagonMain = main;
		bg.Initalize(res, R.drawable.instructions2, 320, 480, 1, 1);
		bg.setPos(0,0);
		
		titleScreen.Initalize(res,R.drawable.title_button, 48,128,1,2);		
		titleScreen.setPos(176,260);
	}
	
	public void onDraw(Canvas canvas) {
		bg.draw(canvas);
		titleScreen.draw(canvas);


	}
	
	
   /**
    * Every event is claimed and followed by a redraw. Reaching the title goes through setScreen,
    * so this page is pushed onto the history.
    */
   public boolean onTouchEvent(MotionEvent event) {
	   if (titleScreen.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())){
		   hexxagonMain.setScreen(HexxagonLite.TITLE_VIEW);
	   }
	   invalidate();
	   return true;
   }
}
