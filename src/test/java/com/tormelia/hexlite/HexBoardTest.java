/*
 * Checks HexBoard's rules and the computer's move choice on boards built from strings, without
 * launching the app. The board helper turns rows into owners through State and the copying
 * constructor. owners reads all 81 cells back through getHexOwner, so positions can be compared as
 * arrays.
 */
package com.tormelia.hexlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The board's rules and the computer's choice, on HexBoard alone.
 */
public class HexBoardTest {
	
	static HexBoard board(String... rows) {
		State state = new State();
		state.setHexOwnerArray(HexTesting.owners(rows));
		return new HexBoard(state.getHexes());
	}
	
	/**
	 * The index is diag*9 + col, the same order that HexTesting.owners fills.
	 */
	static int[] owners(HexBoard board) {
		int[] owners = new int[81];
		for (int i = 0; i < 81; i++)
			owners[i] = board.getHexOwner(i / 9, i % 9);
		return owners;
	}
	
	@Test
	public void startBoardHas58HexesAndNothingBeyond() {
		HexBoard board = new HexBoard();
		assertArrayEquals(HexTesting.owners(GamePlayTest.START), owners(board));
		assertEquals(3, board.getP1Percent());
		assertEquals(3, board.getP2Percent());
		// These points lie below 0 or above 8 on an index, which getHexOwner and getAnimation
		// answer without touching the arrays.
		int[][] outside = {{-1, 0}, {0, -1}, {9, 4}, {4, 9}, {-2, -2}, {10, 10}};
		for (int[] at : outside) {
			int owner = board.getHexOwner(at[0], at[1]);
			assertTrue(owner != 0 && owner != 1 && owner != 2);
			assertEquals(0, board.getAnimation(at[0], at[1]));
		}
		// Saving to a State and building a board again must give back the same owners.
		State saved = new State(board.hexes, 1);
		assertArrayEquals(owners(board), owners(new HexBoard(saved.getHexes())));
	}
	
	@Test
	public void distanceCountsHexSteps() {
		int[][] one = {{-1, 0}, {0, 1}, {1, 0}, {1, 1}, {0, -1}, {-1, -1}};
		int[][] two = {{-2, 0}, {-1, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, -1}, {0, -2}, {-1, -2}, {-2, -2}, {-2, -1}};
		for (int[] d : one)
			assertEquals(1, HexBoard.hexDistType(4, 4, 4 + d[0], 4 + d[1]));
		for (int[] d : two)
			assertEquals(2, HexBoard.hexDistType(4, 4, 4 + d[0], 4 + d[1]));
		// (0,4) to (3,4) differs by 3 in diag alone.
		assertEquals(3, HexBoard.hexDistType(0, 4, 3, 4));
		// (4,4) to (5,2) gives differences of 1 and -2, but the difference between them, 3, is the
		// largest, so the hexes are three steps apart.
		assertEquals(3, HexBoard.hexDistType(4, 4, 5, 2));
	}
	
	@Test
	public void illegalMovesLeaveTheBoardAlone() {
		HexBoard board = new HexBoard();
		// A player 1 piece beside the blocked (3,3), for the case of a blocked target.
		board.getHex(2, 3).setOwner(1);
		int[] start = owners(board);
		assertNotEquals(0, board.parseLocs(0, 0, 1, 0, 1));// not the mover's piece
		assertNotEquals(0, board.parseLocs(2, 2, 2, 3, 1));// an empty source
		assertNotEquals(0, board.parseLocs(4, 0, 4, 0, 1));// no step
		assertNotEquals(0, board.parseLocs(0, 4, 3, 4, 1));// three steps
		// Col 9 is past the array, which getHexOwner reports as BLOCKED, not as empty.
		assertNotEquals(0, board.parseLocs(4, 8, 4, 9, 2));// off the board
		// (0,5) has |diag - col| = 5, so it lies outside the hexagon.
		assertNotEquals(0, board.parseLocs(0, 4, 0, 5, 1));// off the hexagon
		assertNotEquals(0, board.parseLocs(2, 3, 3, 3, 1));// a blocked hex
		assertNotEquals(0, board.parseLocs(0, 4, 0, 0, 1));// a taken hex
		assertArrayEquals(start, owners(board));
	}
	
	@Test
	public void cloneAndJumpStartFromTheirSource() {
		HexBoard board = new HexBoard();
		assertEquals(0, board.parseLocs(0, 4, 1, 4, 1));
		assertEquals(1, board.getHexOwner(0, 4));
		assertEquals(1, board.getHexOwner(1, 4));
		assertEquals(4, board.getAnimation(1, 4));
		assertEquals(0, board.getHex(1, 4).getFDiag());
		assertEquals(4, board.getHex(1, 4).getFCol());
		// (8,4) to (6,3) gives differences of -2, -1 and -1, which is two steps, so player 2 flies
		// and its count stays at 3.
		assertEquals(0, board.parseLocs(8, 4, 6, 3, 2));
		assertEquals(0, board.getHexOwner(8, 4));
		assertEquals(2, board.getHexOwner(6, 3));
		assertEquals(3, board.getAnimation(6, 3));
		assertEquals(8, board.getHex(6, 3).getFDiag());
		assertEquals(4, board.getP1Percent());
		assertEquals(3, board.getP2Percent());
	}
	
	@Test
	public void arrivalTakesOnlyTheOpponentsNeighbours() {
		HexBoard board = board(
				"2212xxxxx",
				"1.21xxxxx",
				"22x2xxxxx",
				"2212xxxxx",
				"xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx");
		board.getHex(1, 1).setOwner(1);
		// Around (1,1) lie (0,1), (1,2), (2,1), (2,2), (1,0) and (0,0). Four of them are player
		// 2's and change hands, (1,0) is already player 1's, and (2,2) is blocked.
		board.arriveReact(1, 1, 1);
		assertArrayEquals(HexTesting.owners(
				"1112xxxxx",
				"1111xxxxx",
				"21x2xxxxx",
				"2212xxxxx",
				"xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx"), owners(board));
		assertEquals(2, board.getAnimation(0, 0));
		assertEquals(2, board.getAnimation(2, 1));
		assertEquals(0, board.getAnimation(1, 0));// already player 1's
		assertEquals(0, board.getAnimation(0, 3));// two steps away
		// 9 and 6 are the counts of 1s and 2s in the expected rows.
		assertEquals(9, board.getP1Percent());
		assertEquals(6, board.getP2Percent());
		board.getHex(3, 2).setOwner(2);
		// Player 2 arriving on (3,2) takes (2,1) back, marked with the other flip code, 1.
		board.arriveReact(3, 2, 2);
		assertEquals(1, board.getAnimation(2, 1));
	}
	
	@Test
	public void copiesAndPonderingLeaveTheOriginalAlone() {
		HexBoard board = new HexBoard();
		// A board copied from a saved State is then moved on, and the State's own cells must not
		// change.
		State saved = new State(board.hexes, 1);
		HexBoard copy = new HexBoard(saved.getHexes());
		copy.parseLocs(0, 4, 1, 4, 1);
		assertEquals(0, saved.getHexes()[1][4].getOwner());
		// ponderMove clones player 2 from (0,0) to (1,0) on a copy. The copy shows the piece with
		// no animation left, and player 2's favor is 4 less 3.
		HexBoard after = board.ponderMove(new Move(0, 0, 1, 0, 2));
		assertEquals(0, board.getHexOwner(1, 0));
		assertEquals(2, after.getHexOwner(1, 0));
		assertEquals(0, after.getAnimation(1, 0));
		assertEquals(1, after.fieldFavor(2));
		assertEquals(-1, after.fieldFavor(1));
	}
	
	@Test
	public void highlightShowsOnlyFreeTargetsAndToggles() {
		HexBoard board = new HexBoard();
		board.toggleHighlightHexArea(2, 1);
		int lit = 0;
		for (int diag = 0; diag < 9; diag++)
			for (int col = 0; col < 9; col++)
				if (board.getHighlight(diag, col)) {
					lit++;
					assertEquals(0, board.getHexOwner(diag, col));
					assertTrue(HexBoard.hexDistType(2, 1, diag, col) <= 2);
				}
		// of its 18 places three are off the board, (0,0) is player 2's and (3,3) blocked
		assertEquals(13, lit);
		// Toggling the same area again clears every highlight.
		board.toggleHighlightHexArea(2, 1);
		for (int diag = 0; diag < 9; diag++)
			for (int col = 0; col < 9; col++)
				assertFalse(board.getHighlight(diag, col));
	}
	
	@Test
	public void normalTakesTheBestLegalMoveAndPlaysIt() {
		// Player 2's one piece at (0,0) can reach (0,1), (0,2), (1,0) and (1,1), and only the jump
		// to (0,2) lands beside a player 1 piece, (1,3).
		HexBoard board = board(
				"2...1xxxx",
				"..x11xxxx",
				"xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx");
		// (0,3) would take three pieces but lies three steps away
		Move move = board.doBestMove(2, HexGame.AI_NORMAL);
		assertArrayEquals(new int[] {0, 0, 0, 2}, new int[] {move.diag1, move.col1, move.diag2, move.col2});
		// doBestMove starts the move as parseLocs does: fly code 3 on the target, the source
		// emptied, and the capture not yet made.
		assertEquals(3, board.getAnimation(0, 2));
		assertEquals(0, board.getHexOwner(0, 0));
		assertEquals(1, board.getHexOwner(1, 3));// taken only on arrival
	}
	
	@Test
	public void hardLooksAtTheReply() {
		String[] rows = {
				"...2xxxxx",
				".1..xxxxx",
				".x..xxxxx",
				"1.1.xxxxx",
				"xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx", "xxxxxxxxx"};
		// the greedy clone to (1,2) takes (1,1), and (3,2) then takes both back from (2,2)
		Move normal = board(rows).doBestMove(2, HexGame.AI_NORMAL);
		assertArrayEquals(new int[] {1, 2}, new int[] {normal.diag2, normal.col2});
		// Each call gets a fresh board, since doBestMove starts its move on the board it is given.
		// Scoring each move by player 1's best reply, hard ranks the jump from (0,3) to (0,1)
		// above the greedy clone.
		Move hard = board(rows).doBestMove(2, HexGame.AI_HARD);
		assertArrayEquals(new int[] {0, 3, 0, 1}, new int[] {hard.diag1, hard.col1, hard.diag2, hard.col2});
	}
}
