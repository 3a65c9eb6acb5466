/*
 * Shows the title screen and turns touches on its four buttons into screen changes on the main
 * activity object. The constructor loads the background and buttons, and onDraw paints them in a
 * fixed order. onTouchEvent passes each touch to the buttons and then redraws through the main
 * object.
 */
package com.tormelia.hexlite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class TitleScreenView extends View {
	Sprite background = new Sprite();
	Button twoPlayer = new Button();
	Button onePlayer = new Button();
	Button settings = new Button();
	Button instruction = new Button();
	Button credits = new Button();
	Resources res;
	HexxagonLite hexxagonMain;

	public TitleScreenView(Context c, HexxagonLite main) {
		super(c);

		res = c.getResources();

		hexxagonMain = main;
		// The background is 320 tall by 480 wide. Each button strip holds two frames, each 128
		// wide and 48 tall.
		background.Initalize(res, R.drawable.title_screen, 320, 480, 1, 1);
		background.setPos(0,0);
		twoPlayer.Initalize(res, R.drawable.player_player, 48, 128, 1, 2);
		twoPlayer.setPos(75, 120);
		onePlayer.Initalize(res, R.drawable.player_computer, 48, 128, 1, 2);
		onePlayer.setPos(276, 120);
		instruction.Initalize(res, R.drawable.instruction_button, 48, 128, 1, 2);
		instruction.setPos(75, 175);
		credits.Initalize(res, R.drawable.credits_button, 48, 128, 1, 2);
		credits.setPos(276, 175);
	}

	@Override
	public void onDraw(Canvas canvas) {
		background.draw(canvas);
		twoPlayer.draw(canvas);
		onePlayer.draw(canvas);
		credits.draw(canvas);
		instruction.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Buttons are tried in order, and only the first whose handleTouch returns true acts. Both
		// game buttons build a fresh MainGameView before setting the AI flag and moving to colour
		// selection, so each new game gets a new view.
		if (twoPlayer.handleTouch(event.getAction(), (int)event.getX(), (int)event.getY())){
			hexxagonMain.mainGameView = new MainGameView(hexxagonMain, hexxagonMain);
			hexxagonMain.setAI(false);
			hexxagonMain.setScreen(HexxagonLite.PLAYER1_COLOR_SELECT);
		} else if (onePlayer.handleTouch(event.getAction(), (int)event.getX(), (int)event.getY())) {
			hexxagonMain.mainGameView = new MainGameView(hexxagonMain, hexxagonMain);
			hexxagonMain.setAI(true);
			hexxagonMain.setScreen(HexxagonLite.PLAYER1_COLOR_SELECT);
		} else if (instruction.handleTouch(event.getAction(), (int)event.getX(), (int)event.getY())) { 
			hexxagonMain.setScreen(HexxagonLite.INSTRUCTION_PAGE1);
		} else if (credits.handleTouch(event.getAction(), (int)event.getX(), (int)event.getY())) { 
			hexxagonMain.setScreen(HexxagonLite.CREDIT_VIEW);
		}
		// A redraw runs for every touch. Returning true keeps this view receiving the rest of the
		// gesture.
		hexxagonMain.draw();
		return true;
	}
}
