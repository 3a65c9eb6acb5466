/*
 * Shows the computer-level screen, a background and two buttons, and turns a completed press on
 * either into a level for the game and a switch to the main game view. Each touch event goes to
 * the normal button first; the hard button sees it only when normal did not complete a press with
 * it.
 */
package com.tormelia.hexlite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Difficulty choice for the computer; either button starts the game.
 */
public class AIDifficultyView extends View {
	Sprite background = new Sprite();
	Button normal = new Button();
	Button hard = new Button();
	Resources res;
	HexxagonLite hexxagonMain;
	
	public AIDifficultyView(Context c, HexxagonLite main) {
		super(c);
		res = c.getResources();
		hexxagonMain = main;
		background.Initalize(res, R.drawable.computer_difficulty_select, 320, 480, 1, 1);
		background.setPos(0,0);
		// Positions are in the layout's own coordinates; Button.handleTouch adds the shared x
		// offset when it tests a touch, so these match where draw puts the buttons.
		normal.Initalize(res, R.drawable.ai_normal_button, 48, 128, 1, 2);
		normal.setPos(75, 120);
		hard.Initalize(res, R.drawable.ai_hard_button, 48, 128, 1, 2);
		hard.setPos(276, 120);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		background.draw(canvas);
		normal.draw(canvas);
		hard.draw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (normal.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
			hexxagonMain.setAIDifficulty(HexGame.AI_NORMAL);
			hexxagonMain.setScreen(HexxagonLite.MAIN_GAME_VIEW);
		} else if (hard.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
			hexxagonMain.setAIDifficulty(HexGame.AI_HARD);
			hexxagonMain.setScreen(HexxagonLite.MAIN_GAME_VIEW);
		}
		// Redraws on every event so that a button's pressed frame shows or clears.
		invalidate();
		// Returning true claims the gesture, so the view also gets the ACTION_UP that completes a
		// press.
		return true;
	}
}
