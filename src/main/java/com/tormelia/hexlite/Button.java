package com.tormelia.hexlite;

import android.view.MotionEvent;

/**
 * A two-frame Sprite: frame 0 up, frame 1 pressed or disabled. A press counts when the touch goes
 * down and comes up again on the button; a disabled button never reports one.
 */
public class Button extends Sprite {
	boolean pressed = false;
	boolean enabled = true;
	
	public void enable(){
		enabled = true;
		setFrame(0);
	}
	
	public void disable(){
		enabled = false;
		pressed = false;
		setFrame(1);
	}
	
	/**
	 * x and y are screen pixels, so the button is where draw puts it: its position plus xOffSet.
	 */
	public boolean handleTouch(int action, int x, int y){
		if (!enabled){
			return false;
		}
		// The right and bottom edges are outside. A 128 wide button at x 75 with offset 187 covers
		// x 262 to 389.
		boolean inside = x >= getXPos() + xOffSet && x < getXPos() + xOffSet + getWidth()
				&& y >= getYPos() && y < getYPos() + getHeight();
		boolean done = false;
		if (action == MotionEvent.ACTION_DOWN){
			// A down outside the button clears a press left over from an earlier gesture.
			pressed = inside;
		}
		else if (action == MotionEvent.ACTION_UP){
			// Moves and other actions leave pressed as it is. Only an up on the button after a
			// down on it counts.
			done = pressed && inside;
			pressed = false;
		}
		setFrame(pressed ? 1 : 0);
		return done;
	}
}
