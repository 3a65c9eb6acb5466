package com.tormelia.hexlite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Launches HexxagonLite as the host does and drives it as a user would: touches on the window,
 * menu items, keys, and frames drawn one after another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public abstract class HexTesting {
	ActivityController<HexxagonLite> controller;
	HexxagonLite app;
	
	@Before
	public void launch() {
		// the screen is static, so each test starts where a fresh install does
		HexxagonLite.currentScreen = HexxagonLite.TITLE_VIEW;
		// setup runs create, start and resume, as a launch does.
		controller = Robolectric.buildActivity(HexxagonLite.class).setup();
		app = controller.get();
	}
	
	void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(t, t, action, x, y, 0);
		// Sent through the decor view, the touch reaches whichever screen is shown, as a real one
		// would.
		app.getWindow().getDecorView().dispatchTouchEvent(ev);
		ev.recycle();
		// lays out a screen that the touch put up
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
	
	/** Taps the middle of a 128x48 button placed at (x, y) of the 480 wide layout. */
	void press(int x, int y) {
		// A 128 by 48 button's middle is 64 across and 24 down. xOffSet is where the 480 wide
		// layout starts on the screen.
		tap(x + app.xOffSet + 64, y + 24);
	}
	
	/** Taps the middle of a hex where HexGame draws it. */
	void tapHex(int diag, int col) {
		// Columns are 47 apart and rows 34 apart, and each column sits 17 higher. (0,4) is tapped
		// at x 240 + xOffSet, y 24.
		tap(col*47+20+32 + app.xOffSet, diag*34-col*17+75+17);
	}
	
	void menu(String title) {
		RoboMenu menu = new RoboMenu(app);
		// Built as Android builds it before showing it, so items hidden in this state are missing
		// and findMenuItem returns null.
		app.onPrepareOptionsMenu(menu);
		app.onOptionsItemSelected(menu.findMenuItem(title));
		// Runs work the selection posted, such as a screen change.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	HexGame game() {
		return app.mainGameView.game;
	}
	
	/**
	 * Each call draws one frame, and settle relies on these draws to move the game's animations
	 * on.
	 */
	Bitmap frame() {
		View window = app.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		return shot;
	}
	
	boolean still() {
		for (int diag = 0; diag < 9; diag++)
			for (int col = 0; col < 9; col++)
				if (game().mainBoard.getAnimation(diag, col) != 0)
					return false;
		return true;
	}
	
	/** Draws frames until nothing moves and, against the computer, it has answered. */
	void settle() throws InterruptedException {
		// The 20 second cap stops a game that never comes to rest from hanging the test.
		long end = System.currentTimeMillis() + 20000;
		do {
			frame();
			Thread.sleep(10);
		} while ((!still() || (game().AI && game().turn == 2 && !game().gameIsOver)) && System.currentTimeMillis() < end);
		// One more frame after the last change.
		frame();
	}
	
	/** Title, player 1's colour, player 2's colour and, against the computer, the level. */
	void startGame(boolean computer, boolean hard) {
		// On the title, 75 starts a two-player game and 276 a game against the computer.
		press(computer ? 276 : 75, 120);
		press(75, 100);// red
		press(276, 100);// blue
		if (computer)
			press(hard ? 276 : 75, 120);
	}
	
	/** A board of owners given as rows of characters: 1, 2, . empty, x blocked or off the board. */
	void setBoard(int turn, String... rows) {
		State state = new State();
		state.setTurn(turn);
		state.setHexOwnerArray(owners(rows));
		app.mainGameView.setCurState(state);
	}
	
	static int[] owners(String... rows) {
		int[] owners = new int[81];
		for (int i = 0; i < 81; i++) {
			char c = rows[i / 9].charAt(i % 9);
			// '1' and '2' minus '0' give the player numbers.
			owners[i] = c == '.' ? 0 : c == 'x' ? HexBoard.BLOCKED : c - '0';
		}
		return owners;
	}
	
	static ShadowSoundPool sounds() throws Exception {
		// soundPool is private and static, so it is read by reflection with no instance.
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(null));
	}
}
