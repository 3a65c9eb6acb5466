/*
 * Walks the app's screens through the title buttons, the colour and level screens, the help and
 * credits pages, the options menu and the back key. It checks the screen shown, the settings
 * picked and whether sounds play across pause and resume.
 */
package com.tormelia.hexlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

/**
 * Jobs 1 to 4, 9 to 12 and 14: the launch, the menu screens, the menu, back, pause and resume.
 */
public class ScreensTest extends HexTesting {
	
	void back() {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
	
	/**
	 * The first child of the activity's content view, the screen currently shown.
	 */
	Object shown() {
		return ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	@Test
	public void launchShowsTheTitleWithSounds() throws Exception {
		assertEquals(HexxagonLite.TITLE_VIEW, HexxagonLite.currentScreen);
		assertSame(app.adTitleScreenView, shown());
		assertSame(app.titleScreenView, app.adTitleScreenView.getChildAt(0));
		// playSound gives 0 after a pause, so a nonzero result here shows the sounds are ready at
		// launch.
		assertNotEquals(0, SoundManager.playSound(SoundManager.JUMP));
	}
	
	@Test
	public void everyResourceNameHasItsFile() throws Exception {
		// Each resource id in every inner class of R must resolve to an entry of the same name.
		for (Class<?> kind : R.class.getClasses())
			for (Field field : kind.getFields())
				assertEquals(field.getName(), app.getResources().getResourceEntryName(field.getInt(null)));
	}
	
	@Test
	public void pauseReleasesSoundsAndResumeLoadsThem() {
		controller.pause();
		assertEquals(0, SoundManager.playSound(SoundManager.JUMP));
		controller.resume();
		assertNotEquals(0, SoundManager.playSound(SoundManager.JUMP));
	}
	
	@Test
	public void titleButtonsLeadToTheirScreens() {
		press(75, 120);
		assertEquals(HexxagonLite.PLAYER1_COLOR_SELECT, HexxagonLite.currentScreen);
		// The two-player button leaves the computer off, and the button at (276,120) turns it on;
		// both lead to player 1's colour screen.
		assertFalse(app.getAI());
		// Back returns to the title between checks, so each press starts from there.
		back();
		press(276, 120);
		assertEquals(HexxagonLite.PLAYER1_COLOR_SELECT, HexxagonLite.currentScreen);
		assertTrue(app.getAI());
		back();
		press(75, 175);
		assertEquals(HexxagonLite.INSTRUCTION_PAGE1, HexxagonLite.currentScreen);
		back();
		press(276, 175);
		assertEquals(HexxagonLite.CREDIT_VIEW, HexxagonLite.currentScreen);
		assertSame(app.creditView, shown());
	}
	
	@Test
	public void playerTwoCannotTakePlayerOnesColour() {
		press(75, 120);
		press(75, 210);// orange
		assertEquals(HexxagonLite.PLAYER2_COLOR_SELECT, HexxagonLite.currentScreen);
		// Picking orange again is refused, and player 2 stays on its colour screen.
		press(75, 210);
		assertEquals(HexxagonLite.PLAYER2_COLOR_SELECT, HexxagonLite.currentScreen);
		press(276, 210);// pink
		assertEquals(HexxagonLite.MAIN_GAME_VIEW, HexxagonLite.currentScreen);
		assertEquals(HexxagonLite.ORANGE, app.mainGameView.getPlayer1Color());
		assertEquals(HexxagonLite.PINK, app.mainGameView.getPlayer2Color());
	}
	
	@Test
	public void computerGameAsksForTheLevel() {
		press(276, 120);
		press(75, 100);
		press(276, 100);
		assertEquals(HexxagonLite.AI_DIFFICULTY_SELECT, HexxagonLite.currentScreen);
		// On the level screen (276,120) is the hard button, in the same place as the computer
		// button on the title.
		press(276, 120);// hard
		assertEquals(HexxagonLite.MAIN_GAME_VIEW, HexxagonLite.currentScreen);
		assertTrue(game().getAI());
		assertEquals(HexGame.AI_HARD, game().getAIDifficulty());
	}
	
	@Test
	public void instructionPagesLeadBackToTheTitle() {
		menu("Instructions");
		assertEquals(HexxagonLite.INSTRUCTION_PAGE1, HexxagonLite.currentScreen);
		// (176,260) is the title button on both help pages: page 1 leads to page 2, and page 2 to
		// the title.
		press(176, 260);
		assertEquals(HexxagonLite.INSTRUCTION_PAGE2, HexxagonLite.currentScreen);
		press(176, 260);
		assertEquals(HexxagonLite.TITLE_VIEW, HexxagonLite.currentScreen);
	}
	
	@Test
	public void creditsLeadBackToTheTitle() {
		press(276, 175);
		// CreditView reuses the second help page's button, so it leads to the title too.
		press(176, 260);
		assertEquals(HexxagonLite.TITLE_VIEW, HexxagonLite.currentScreen);
	}
	
	@Test
	public void menuItemsDoTheirJobs() {
		startGame(true, true);
		RoboMenu menu = new RoboMenu(app);
		app.onPrepareOptionsMenu(menu);
		// No move has been made yet, so Undo Move is left out of the menu.
		assertNull(menu.findMenuItem("Undo Move"));
		MainGameView old = app.mainGameView;
		menu("New Game");
		// New Game puts up a fresh game view that keeps the opponent, the level and the colours.
		assertNotEquals(old, app.mainGameView);
		assertSame(app.mainGameView, shown());
		assertTrue(game().getAI());
		assertEquals(HexGame.AI_HARD, game().getAIDifficulty());
		assertEquals(HexxagonLite.RED, game().getPlayer1Color());
		menu("Remove Ads");
		// Remove Ads starts a view intent for the store search.
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pname:com.tormelia.hex", store.getDataString());
		menu("Title Screen");
		assertEquals(HexxagonLite.TITLE_VIEW, HexxagonLite.currentScreen);
	}
	
	@Test
	public void backWalksTheScreensThenLeaves() {
		press(75, 120);
		press(75, 100);
		back();
		assertEquals(HexxagonLite.PLAYER1_COLOR_SELECT, HexxagonLite.currentScreen);
		back();
		assertEquals(HexxagonLite.TITLE_VIEW, HexxagonLite.currentScreen);
		// The back that reaches the title keeps the app in front; only back pressed on the title
		// moves its task behind.
		assertFalse(shadowOf(app).isTaskMovedToBack());
		back();
		assertTrue(shadowOf(app).isTaskMovedToBack());
	}
}
