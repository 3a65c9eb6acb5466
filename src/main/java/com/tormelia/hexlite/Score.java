/*
 * Holds one player's score panel. The setters choose the colour, player number, position and
 * percentage, and draw renders a coloured label followed by digit frames from a numbers strip.
 * setColor loads its bitmaps through res, so the constructor assigns res before calling it.
 */
package com.tormelia.hexlite;

import android.content.res.Resources;
import android.graphics.Canvas;

public class Score {

	int x = 0;
	int y = 0;
	int playerColor = HexxagonLite.BLUE;
	int player = 1;
	int value = 0;
	Sprite playerSpr = new Sprite();
	Sprite numbers = new Sprite();
	Resources res;
	
	public Score(Resources r, int color, int p) {
		playerColor = color;
		res = r;
		// The blue sprites are loaded before setColor, so a colour that matches no case still has
		// bitmaps to draw, since setColor leaves them untouched.
		playerSpr.Initalize(res, R.drawable.score_blue, 32, 152, 1, 1);
		numbers.Initalize(res, R.drawable.numbers_blue, 16, 11, 1, 11);
		setColor(color);
		setPlayer(p);
	}
	
	public void setPlayer(int player) {
		this.player = player;
	}
	
	/**
	 * Values of 100 or more become 99, because draw only has room for two digits.
	 */
	public void setPercentage(int face) {
		if (face < 100)
			value = face;
		else value = 99;
	}
	
	public void setColor(int color) {
		playerColor = color;
		switch(color) {
		case HexxagonLite.BLUE:
			playerSpr.Initalize(res, R.drawable.score_blue, 32, 152, 1, 1);
			numbers.Initalize(res, R.drawable.numbers_blue, 16, 11, 1, 11);
			break;
		case HexxagonLite.YELLOW:
			playerSpr.Initalize(res, R.drawable.score_yellow, 32, 152, 1, 1);
			numbers.Initalize(res, R.drawable.numbers_yellow, 16, 11, 1, 11);
			break;
		case HexxagonLite.RED:
			playerSpr.Initalize(res, R.drawable.score_red, 32, 152, 1, 1);
			numbers.Initalize(res, R.drawable.numbers_red, 16, 11, 1, 11);
			break;
		case HexxagonLite.PURPLE:
			playerSpr.Initalize(res, R.drawable.score_purple, 32, 152, 1, 1);
			numbers.Initalize(res, R.drawable.numbers_purple, 16, 11, 1, 11);
			break;
		case HexxagonLite.PINK:
			playerSpr.Initalize(res, R.drawable.score_pink, 32, 152, 1, 1);
			numbers.Initalize(res, R.drawable.numbers_pink, 16, 11, 1, 11);
			break;
		case HexxagonLite.ORANGE:
			playerSpr.Initalize(res, R.drawable.score_orange, 32, 152, 1, 1);
			numbers.Initalize(res, R.drawable.numbers_orange, 16, 11, 1, 11);
			break;
		default:
			break;
		}
	}
	
	public void setPos(int x2, int y2) {
		x = x2;
		y = y2;
	}
	
	public void setXPos(int x2) {
		x = x2;
	}

	public void setYPos(int y2) {
		y = y2;
	}

	public int getPercentage() {
		return value;
	}
	
	public void draw(Canvas c) {
		playerSpr.drawAt(c, x, y);
		// The player number is drawn as a digit frame from the same strip. Digit frames are 11
		// pixels wide, so a value of 47 draws frame 4 at x+95 and frame 7 at x+110. A value below
		// 10 draws only the units frame.
		numbers.drawFrameAt(c, player, x + 68, y + 6);
		if (value >= 10)
			numbers.drawFrameAt(c, value / 10, x + 95, y + 6);
		numbers.drawFrameAt(c, value % 10, x + 110, y + 6);
	}
	
}
