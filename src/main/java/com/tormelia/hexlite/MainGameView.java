/*
 * Wraps a HexGame in a View: it draws the game, passes on touches shifted into the game's 480-wide
 * coordinates, and forwards state, colour, AI and undo calls. Both constructors create a fresh
 * HexGame; the longer one also applies the AI flag, the colours and the difficulty, which is how
 * the Activity rebuilds a game from saved values or for "New Game".
 */
package com.tormelia.hexlite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class MainGameView extends View {
	HexxagonLite hexxagonMain;
	HexGame game;
	Resources res;
	
	public MainGameView(Context c, HexxagonLite main)
    {
		super(c);
		res = c.getResources();
		game = new HexGame(res, this);
		hexxagonMain = main;
    }
	
	public MainGameView(Context c, HexxagonLite main, boolean ai, int player1Color, int player2Color, int aiDifficulty)
    {
		super(c);
		res = c.getResources();
		game = new HexGame(res, this);
		hexxagonMain = main;
		setAI(ai);
		setPlayer1Color(player1Color);
		setPlayer2Color(player2Color);
		setAIDifficulty(aiDifficulty);
    }
	
	public boolean onTouchEvent(MotionEvent event) {
		// x is shifted back by the Activity's centring margin. On an 800-wide display the margin
		// is 160, so a touch at x 200 reaches the game as 40.
		game.handleTouch((int) event.getX()-hexxagonMain.xOffSet, (int) event.getY(), event.getAction());
		// Repaints through the Activity, which invalidates this view only while the game screen is
		// current.
		hexxagonMain.draw();
		return true;
	}
	
	public boolean undoAvailable() {
		return game.undoAvailable();
	}
	
	public State getCurState() {
		return game.getCurState();
	}
	
	public State getBack1() {
		return game.getBack1();
	}
	
	public State getBack2() {
		return game.getBack2();
	}
	
	/**
	 * restoreState calls these setters to install the boards it read from the bundle.
	 */
	public void setCurState(State cur) {
		game.setCurState(cur);
	}
	
	public void setBack1(State back) {
		game.setBack1(back);
	}
	
	public void setBack2(State back) {
		game.setBack2(back);
	}
	
	
	
	
	public void onDraw(Canvas canvas) {
		game.draw(canvas);
	}
	
		
	
	public boolean getAI() {
		return game.getAI();
	}
	
	public void setAIDifficulty(int level) {
		// As in HexxagonLite, levels other than AI_NORMAL and AI_HARD are ignored, keeping the
		// game's current level.
		if ((level == HexGame.AI_NORMAL) || (level == HexGame.AI_HARD))
			game.setAIDifficulty(level);
	}
	
	public int getPlayer1Color() {
		return game.getPlayer1Color();
	}
	public int getPlayer2Color() {
		return game.getPlayer2Color();
	}
	
	public void setPlayer1Color(int color) {
		game.setPlayer1Color(color);
	}
	
	public void setPlayer2Color(int color) {
		game.setPlayer2Color(color);
	}
	public void setAI(Boolean ai) {
		game.setAI(ai);
	}
	
	public int getAIDifficulty() {
		return game.getAIDifficulty();
	}
	
	
	
	public void undoMove() {
		game.undoMove();
	}

   
}
