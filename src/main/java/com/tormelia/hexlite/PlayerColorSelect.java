/*
 * Colour picker screen for one player, chosen by the player number given at construction. Six
 * buttons sit in two columns at x 75 and 276, on rows at y 100, 155 and 210. A touch sets the
 * colour through the Activity and then moves on: the player 1 screen leads to the player 2 screen,
 * and the player 2 screen leads to AI difficulty when the AI is on, or straight to the game
 * otherwise. setUp must run before the player 2 screen is shown, so that it matches the current AI
 * flag and player 1's colour.
 */
package com.tormelia.hexlite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class PlayerColorSelect extends View {
	Sprite background = new Sprite();
	Button red = new Button();
	Button blue = new Button();
	Button purple = new Button();
	Button yellow = new Button();
	Button orange = new Button();
	Button pink = new Button();
	Resources res;
	HexxagonLite hexxagonMain;
	/**
	 * 1 or 2; it picks the background, what setUp does, and which player a touch sets.
	 */
	int selector;
	
	
	PlayerColorSelect(Context c, HexxagonLite hexxagon, int player) {
		super(c);
    	res = c.getResources();
    	hexxagonMain = hexxagon;
    	selector = player;
    	// The player 2 background set here may be replaced in setUp, depending on the AI flag.
    	if (player == 1)
    		background.Initalize(res, R.drawable.player1_pickcolor, 320, 480, 1,1);
    	else if (player == 2)
    		background.Initalize(res, R.drawable.player2_pickcolor, 320, 480, 1, 1);
    	
    	red.Initalize(res, R.drawable.choose_red, 48, 128, 1, 2);
    	red.setPos(75,100);
    	
    	blue.Initalize(res, R.drawable.choose_blue, 48, 128, 1, 2);
    	blue.setPos(276,100);
    	
    	purple.Initalize(res, R.drawable.choose_purple, 48, 128, 1, 2);
    	purple.setPos(276,155);
    	
    	yellow.Initalize(res, R.drawable.choose_yellow, 48, 128, 1, 2);
    	yellow.setPos(75,155);
    	
    	orange.Initalize(res,R.drawable.choose_orange, 48, 128, 1, 2);
    	orange.setPos(75,210);
    	
    	pink.Initalize(res,R.drawable.choose_pink, 48, 128, 1, 2);
    	pink.setPos(276,210);
    	
	}
	
	/**
	 * Has an effect only for player 2. It picks the computer or player 2 background, enables all
	 * six buttons, and then disables the one matching player 1's colour; for example, player1Color
	 * BLUE (1) disables only blue. Re-enabling first clears a button disabled by an earlier visit.
	 */
	public void setUp() {
		if (selector == 2) { // sets up player 2 color select
			if (hexxagonMain.getAI())
				background.Initalize(res, R.drawable.computer_color_select, 320, 480, 1,1);
			else
				background.Initalize(res, R.drawable.player2_pickcolor, 320, 480, 1,1);
			blue.enable();
			red.enable();
			purple.enable();
			pink.enable();
			yellow.enable();
			orange.enable();
			switch (HexxagonLite.player1Color) {
				case HexxagonLite.RED:
					red.disable();
					break;
				case HexxagonLite.BLUE:
					blue.disable();
					break;
				case HexxagonLite.PURPLE:
					purple.disable();
					break;
				case HexxagonLite.YELLOW:
					yellow.disable();
					break;
				case HexxagonLite.ORANGE:
					orange.disable();
					break;
				case HexxagonLite.PINK:
					pink.disable();
					break;
			}
		}
	}
	
	
	 public void onDraw(Canvas canvas) {
		 background.draw(canvas);
		 red.draw(canvas);
		 blue.draw(canvas);
		 purple.draw(canvas);
		 yellow.draw(canvas);
		 orange.draw(canvas);
		 pink.draw(canvas);
	 }

	 
	 /**
	  * Every button is offered every event in turn, and a press sets that colour and calls
	  * setScreen. The call pushes the screen, so back returns here. Player 2's next screen is
	  * chosen from the AI flag at the moment of the touch.
	  */
	 public boolean onTouchEvent(MotionEvent event) {
		 if (selector == 1) {
			 if (red.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer1Color(HexxagonLite.RED);
				 hexxagonMain.setScreen(HexxagonLite.PLAYER2_COLOR_SELECT);
			 }
			 if (blue.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer1Color(HexxagonLite.BLUE);
				 hexxagonMain.setScreen(HexxagonLite.PLAYER2_COLOR_SELECT);
			 }
			 if (purple.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer1Color(HexxagonLite.PURPLE);
				 hexxagonMain.setScreen(HexxagonLite.PLAYER2_COLOR_SELECT);
			 }
			 if (yellow.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer1Color(HexxagonLite.YELLOW);
				 hexxagonMain.setScreen(HexxagonLite.PLAYER2_COLOR_SELECT);
			 }
			 if (orange.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer1Color(HexxagonLite.ORANGE);
				 hexxagonMain.setScreen(HexxagonLite.PLAYER2_COLOR_SELECT);
			 }
			 if (pink.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer1Color(HexxagonLite.PINK);
				 hexxagonMain.setScreen(HexxagonLite.PLAYER2_COLOR_SELECT);
			 }
		 } else if (selector == 2) {
			 if (red.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer2Color(HexxagonLite.RED);
				 if (hexxagonMain.getAI()) {
					 hexxagonMain.setScreen(HexxagonLite.AI_DIFFICULTY_SELECT);
				 } else
					 hexxagonMain.setScreen(HexxagonLite.MAIN_GAME_VIEW);
			 }
			 if (blue.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer2Color(HexxagonLite.BLUE);
				 if (hexxagonMain.getAI()) {
					 hexxagonMain.setScreen(HexxagonLite.AI_DIFFICULTY_SELECT);
				 } else
					 hexxagonMain.setScreen(HexxagonLite.MAIN_GAME_VIEW);
			 }
			 if (purple.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer2Color(HexxagonLite.PURPLE);
				 if (hexxagonMain.getAI()) {
					 hexxagonMain.setScreen(HexxagonLite.AI_DIFFICULTY_SELECT);
				 } else
					 hexxagonMain.setScreen(HexxagonLite.MAIN_GAME_VIEW);
			 }
			 if (yellow.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer2Color(HexxagonLite.YELLOW);
				 if (hexxagonMain.getAI()) {
					 hexxagonMain.setScreen(HexxagonLite.AI_DIFFICULTY_SELECT);
				 } else
					 hexxagonMain.setScreen(HexxagonLite.MAIN_GAME_VIEW);
			 }
			 if (orange.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer2Color(HexxagonLite.ORANGE);
				 if (hexxagonMain.getAI()) {
					 hexxagonMain.setScreen(HexxagonLite.AI_DIFFICULTY_SELECT);
				 } else
					 hexxagonMain.setScreen(HexxagonLite.MAIN_GAME_VIEW);
			 }
			 if (pink.handleTouch(event.getAction(), (int) event.getX(), (int) event.getY())) {
				 hexxagonMain.setPlayer2Color(HexxagonLite.PINK);
				 if (hexxagonMain.getAI()) {
					 hexxagonMain.setScreen(HexxagonLite.AI_DIFFICULTY_SELECT);
				 } else
					 hexxagonMain.setScreen(HexxagonLite.MAIN_GAME_VIEW);
			 }
		 }
		 // Each event redraws the view, whether or not a button reacted.
		 invalidate();
		 return true;
	 }
}
