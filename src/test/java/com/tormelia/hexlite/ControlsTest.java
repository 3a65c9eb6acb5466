/*
 * Checks two things on the app's resources. Button reports a press only for a down and an up
 * inside its drawn area, and ignores touches while disabled. Animation runs both strips once,
 * paced by time, and stays unprepared for one update after it ends.
 */
package com.tormelia.hexlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

/**
 * The button's press rule and the animation's protocol with HexGame.draw.
 */
public class ControlsTest extends HexTesting {
	
	static final int DOWN = MotionEvent.ACTION_DOWN;
	static final int UP = MotionEvent.ACTION_UP;
	
	@Test
	public void buttonPressNeedsDownAndUpOnItWhereItIsDrawn() {
		Button button = new Button();
		button.Initalize(app.getResources(), R.drawable.title_button, 48, 128, 1, 2);
		button.setPos(75, 205);
		// With an offset of 187 the button covers x 262 to 389 and y 205 to 252; the start edges
		// count, but 390 and 253 do not.
		Sprite.setXOffSet(187);
		assertFalse(button.handleTouch(DOWN, 100, 220));// left of the drawn button
		assertFalse(button.handleTouch(UP, 270, 220));
		assertFalse(button.handleTouch(DOWN, 270, 220));
		assertEquals(1, button.getCurrentFrame());
		assertFalse(button.handleTouch(UP, 270, 260));// released below it
		assertEquals(0, button.getCurrentFrame());
		assertFalse(button.handleTouch(UP, 270, 220));// no press began
		// A down on the first pixel and an up on the last still make a press, so both edges lie
		// inside.
		assertFalse(button.handleTouch(DOWN, 262, 205));
		assertTrue(button.handleTouch(UP, 389, 252));
		button.disable();
		assertEquals(1, button.getCurrentFrame());
		assertFalse(button.handleTouch(DOWN, 270, 220));
		assertFalse(button.handleTouch(UP, 270, 220));
		button.enable();
		assertEquals(0, button.getCurrentFrame());
		assertFalse(button.handleTouch(DOWN, 270, 220));
		assertTrue(button.handleTouch(UP, 270, 220));
	}
	
	@Test
	public void animationPlaysBothStripsOnceThenWaitsAFrameBeforeRearming() throws Exception {
		Sprite from = new Sprite();
		Sprite to = new Sprite();
		from.Initalize(app.getResources(), R.drawable.flip_fromside_red, 34, 64, 8, 8);
		to.Initalize(app.getResources(), R.drawable.flip_toside_blue, 34, 64, 8, 8);
		Animation flip = new Animation(from, to);
		assertTrue(flip.getPrepared());
		assertFalse(flip.getPlaying());
		flip.play();
		// play itself leaves prepared true, so the test clears it here; only a later update with
		// playing false sets it back.
		flip.setPrepared(false);
		long start = System.currentTimeMillis();
		int fromLast = 0, toLast = 0;
		// The 5 s cap stops a stuck animation from hanging the test, and the 5 ms sleeps let time
		// pass between updates.
		while (flip.getPlaying() && System.currentTimeMillis() - start < 5000) {
			flip.update();
			fromLast = Math.max(fromLast, from.getCurrentFrame());
			toLast = Math.max(toLast, to.getCurrentFrame());
			assertFalse(flip.getPrepared());
			Thread.sleep(5);
		}
		// Advancing one frame per call would end after 16 updates, about 80 ms of sleeps, so the
		// 1800 ms floor shows that frames advance by time.
		long took = System.currentTimeMillis() - start;
		assertFalse(flip.getPlaying());
		assertEquals(7, fromLast);
		assertEquals(7, toLast);
		// sixteen frames of 125 ms
		assertTrue("took " + took, took >= 1800);
		assertFalse(flip.getPrepared());// HexGame ends the hex's move on this frame
		// One more update, now with playing false, is what sets prepared again.
		flip.update();
		assertTrue(flip.getPrepared());
		assertFalse(flip.getPlaying());
	}
}
