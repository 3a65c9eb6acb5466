/*
 * Plays whole turns through touches on the running game view and checks the board, turn, scores,
 * sounds and screens that follow. Each test starts a game from the title with startGame and taps
 * hexes where they are drawn. It then calls settle, so animations and any computer reply finish
 * before it asserts. Where a case needs a position, setBoard or a direct setOwner puts it in place
 * first.
 */
package com.tormelia.hexlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Jobs 5 to 8 and 13: moves, the computer, game over, undo and recreation, played through the
 * game view.
 */
public class GamePlayTest extends HexTesting {
	
	/**
	 * Rows are diagonals and characters are columns, in the form HexTesting.owners reads; this
	 * must equal the board HexBoard builds at the start.
	 */
	static final String[] START = {
		"2...1xxxx",
		"......xxx",
		".......xx",
		"...x....x",
		"1....x..2",
		"x...x....",
		"xx.......",
		"xxx......",
		"xxxx2...1"};
	
	HexBoard board() {
		return game().mainBoard;
	}
	
	@Test
	public void slideClonesAndFlipsNeighboursOnArrival() throws Exception {
		startGame(false, false);
		assertEquals(HexxagonLite.MAIN_GAME_VIEW, HexxagonLite.currentScreen);
		assertArrayEquals(owners(START), game().getCurState().getHexOwnerArray());
		// Gives player 2 a piece beside the target so that the slide has something to capture.
		board().getHex(2, 4).setOwner(2);
		// Selecting (0,4) lights its free targets: (1,4) one step away and (2,5) two steps away,
		// but not (2,4), which player 2 now holds.
		tapHex(0, 4);
		assertTrue(board().getHighlight(1, 4));
		assertTrue(board().getHighlight(2, 5));
		assertFalse(board().getHighlight(2, 4));
		tapHex(1, 4);
		assertFalse(board().getHighlight(2, 5));
		assertEquals(4, board().getAnimation(1, 4));
		assertEquals(2, board().getHexOwner(2, 4));// captures wait for the arrival
		settle();
		assertEquals(1, board().getHexOwner(0, 4));
		assertEquals(1, board().getHexOwner(1, 4));
		assertEquals(1, board().getHexOwner(2, 4));
		assertEquals(2, game().turn);
		// Player 1 grows from 3 to 5 by the clone and the capture, and player 2 drops from 4 to 3.
		// As integer percentages of the 58 hexes these are 8 and 5.
		assertEquals(5*100/58, game().p1Score.getPercentage());
		assertEquals(3*100/58, game().p2Score.getPercentage());
		assertTrue(sounds().wasResourcePlayed(R.raw.slide));
		assertTrue(sounds().wasResourcePlayed(R.raw.change_1));
	}
	
	@Test
	public void jumpLeavesItsPlace() throws Exception {
		startGame(false, false);
		tapHex(8, 4);// not player 1's: no selection
		// (4,0) to (4,2) is two steps along one diagonal, so the piece flies and leaves its source
		// empty.
		tapHex(4, 0);
		tapHex(4, 2);
		assertEquals(3, board().getAnimation(4, 2));
		settle();
		assertEquals(0, board().getHexOwner(4, 0));
		assertEquals(1, board().getHexOwner(4, 2));
		assertEquals(2, game().turn);
		assertTrue(sounds().wasResourcePlayed(R.raw.jump));
	}
	
	@Test
	public void wrongTapsChangeNothing() throws Exception {
		startGame(false, false);
		int[] start = game().getCurState().getHexOwnerArray();
		tapHex(2, 2);// empty
		tapHex(0, 0);// the opponent's
		tapHex(3, 3);// blocked
		// This x lies right of the last column's hexes, so nothing is selected and lastx stays -1.
		tap(470 + app.xOffSet, 10);// off the board
		assertEquals(-1, game().lastx);
		tapHex(0, 4);
		// A target three steps away drops the selection instead of moving.
		tapHex(3, 4);// three steps away
		assertEquals(-1, game().lastx);
		tapHex(0, 4);
		tapHex(0, 0);// taken
		settle();
		// Every owner must match the start, and no highlight may be left over from the selections.
		for (int diag = 0; diag < 9; diag++)
			for (int col = 0; col < 9; col++) {
				assertEquals(start[diag*9 + col], board().getHexOwner(diag, col));
				assertFalse(board().getHighlight(diag, col));
			}
		assertEquals(1, game().turn);
	}
	
	@Test
	@Config(qualifiers = "w854dp-h480dp-land")
	public void stuckSideEndsTheGameAndItsButtonsWork() throws Exception {
		startGame(false, false);
		// Only (2,2) and (8,8) are empty, and player 2 holds only (0,0). (2,2) is within its
		// two-step reach, but once player 1 fills it, player 2 has no move.
		setBoard(1,
				"21111xxxx",
				"111111xxx",
				"11.1111xx",
				"111x1111x",
				"11111x111",
				"x111x1111",
				"xx1111111",
				"xxx111111",
				"xxxx1111.");
		tapHex(1, 2);
		tapHex(2, 2);
		settle();
		assertTrue(game().gameIsOver);
		assertEquals(1, board().getHexOwner(8, 8));// the empty hex goes to the side that can move
		// Player 1 ends with 57 of the 58 hexes, 98 percent, and player 2 with 1, which is 1
		// percent.
		assertEquals(57*100/58, game().p1FinalScore.getPercentage());
		assertEquals(1*100/58, game().p2FinalScore.getPercentage());
		// Draws the game-over screen once before its button is pressed.
		frame();
		press(75, 205);
		assertEquals(HexxagonLite.TITLE_VIEW, HexxagonLite.currentScreen);
	}
	
	@Test
	public void undoStepsBackTwiceAtMost() throws Exception {
		startGame(false, false);
		int[] start = game().getCurState().getHexOwnerArray();
		tapHex(0, 4);
		tapHex(1, 4);
		settle();
		int[] afterOne = game().getCurState().getHexOwnerArray();
		tapHex(0, 0);
		tapHex(1, 0);
		settle();
		// Back undoes only player 2's move: the board returns to how it was after player 1's move,
		// and it is player 2's turn again.
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertArrayEquals(afterOne, game().getCurState().getHexOwnerArray());
		assertEquals(2, game().turn);
		menu("Undo Move");
		assertArrayEquals(start, game().getCurState().getHexOwnerArray());
		assertEquals(0, board().getHexOwner(1, 4));
		assertEquals(1, game().turn);
		// After two steps back no further undo is offered, and back has not left the game screen.
		assertFalse(game().undoAvailable());
		assertEquals(HexxagonLite.MAIN_GAME_VIEW, HexxagonLite.currentScreen);
	}
	
	@Test
	public void computerAnswersAndUndoGoesBackPastIt() throws Exception {
		startGame(true, false);
		int[] start = game().getCurState().getHexOwnerArray();
		tapHex(0, 4);
		tapHex(1, 4);
		settle();
		assertEquals(1, game().turn);
		// Both sides at 4 means the computer cloned without capturing.
		assertEquals(4, board().getP2Percent());// the computer cloned
		assertEquals(4, board().getP1Percent());
		assertTrue(game().undoAvailable());
		// One undo goes back over both the computer's reply and the human's move, to the start
		// with player 1 to move.
		menu("Undo Move");
		assertArrayEquals(start, game().getCurState().getHexOwnerArray());
		assertEquals(1, game().turn);
	}
	
	@Test
	public void recreationKeepsTheGame() throws Exception {
		startGame(true, true);
		tapHex(0, 4);
		tapHex(1, 4);
		settle();
		int[] now = game().getCurState().getHexOwnerArray();
		// Recreating the activity must keep the position, the turn, the opponent, the level, the
		// colours and the undo history.
		controller.recreate();
		app = controller.get();
		assertEquals(HexxagonLite.MAIN_GAME_VIEW, HexxagonLite.currentScreen);
		assertArrayEquals(now, game().getCurState().getHexOwnerArray());
		assertEquals(1, board().getHexOwner(1, 4));
		assertEquals(1, game().turn);
		assertTrue(game().getAI());
		assertEquals(HexGame.AI_HARD, game().getAIDifficulty());
		assertEquals(HexxagonLite.RED, game().getPlayer1Color());
		assertEquals(HexxagonLite.BLUE, game().getPlayer2Color());
		assertTrue(game().undoAvailable());
		menu("Undo Move");
		// The kept history still reaches the start position.
		assertArrayEquals(owners(START), game().getCurState().getHexOwnerArray());
	}
}
