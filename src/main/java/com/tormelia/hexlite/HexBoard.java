package com.tormelia.hexlite;

import java.util.ArrayList;

/**
 * The board and its rules. Cells are indexed [diag][col]; the playable board is the hexagon
 * |diag - col| <= 4 less three blocked cells beside the centre, which leaves 58 hexes.
 */
public class HexBoard {
	
	// owner of a blocked cell and of every position off the board
	public static final int BLOCKED = -1;
	
	// the six neighbours first, then the twelve hexes two away
	static final int[][] AREA = {{-1, 0}, {0, 1}, {1, 0}, {1, 1}, {0, -1}, {-1, -1},
		{-2, 0}, {-1, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, -1}, {0, -2}, {-1, -2}, {-2, -2}, {-2, -1}};
	
	/**
	 * Filled with a Hex in every one of the 81 cells, including the blocked ones, so that no
	 * lookup meets null.
	 */
	Hex[][] hexes = new Hex[9][9];
	//0 = idle, 1 = flip to 2, 2 = flip to 1, 3 = fly, 4 = slide
	int[][] animation = new int[9][9];
	boolean[][] highlight = new boolean[9][9];
	int p1Count = 0;
	int p2Count = 0;
	
	/**
	 * The start position: player 1 on three corners, player 2 on the other three.
	 */
	public HexBoard(){
		for (int diag = 0; diag < 9; diag++){
			for (int col = 0; col < 9; col++){
				// The cells outside the hexagon number 2*(1+2+3+4) = 20. That leaves 61 cells, and
				// the three blocked below bring it to 58.
				if (Math.abs(diag - col) > 4){
					hexes[diag][col] = new Hex(diag, col, BLOCKED);
				}
				else{
					hexes[diag][col] = new Hex(diag, col, 0);
				}
			}
		}
		hexes[3][3].setOwner(BLOCKED);
		hexes[4][5].setOwner(BLOCKED);
		hexes[5][4].setOwner(BLOCKED);
		hexes[0][4].setOwner(1);
		hexes[4][0].setOwner(1);
		hexes[8][8].setOwner(1);
		hexes[0][0].setOwner(2);
		hexes[4][8].setOwner(2);
		hexes[8][4].setOwner(2);
		// Each side starts with 3 hexes.
		updateWinPercents();
	}
	
	/**
	 * A board with the owners of the given hexes, copied into new cells so that later moves on
	 * this board leave the given hexes alone.
	 */
	public HexBoard(Hex[][] h){
		for (int diag = 0; diag < 9; diag++){
			for (int col = 0; col < 9; col++){
				// Only the owner is copied. The from-cell restarts at the cell itself, and
				// animation and highlight start clear. h must be a full 9 by 9 grid.
				hexes[diag][col] = new Hex(diag, col, h[diag][col].getOwner());
			}
		}
		updateWinPercents();
	}
	
	public Hex getHex(int diag, int col){
		return hexes[diag][col];
	}
	
	public int getHexOwner(int diag, int col){
		// Positions off the grid count as blocked, so neighbour loops can step past the edges
		// without checks.
		if (diag < 0 || diag > 8 || col < 0 || col > 8){
			return BLOCKED;
		}
		return hexes[diag][col].getOwner();
	}
	
	public int getAnimation(int diag, int col){
		if (diag < 0 || diag > 8 || col < 0 || col > 8){
			return 0;
		}
		return animation[diag][col];
	}
	
	/**
	 * No bounds check here, unlike getAnimation, so only cells on the grid may be passed.
	 */
	public void setAnimation(int diag, int col, int code){
		animation[diag][col] = code;
	}
	
	public boolean getHighlight(int diag, int col){
		return highlight[diag][col];
	}
	
	/**
	 * Toggles the highlight of every empty hex one or two steps away, the places the piece on
	 * (diag, col) may go.
	 */
	public void toggleHighlightHexArea(int diag, int col){
		// This toggles rather than sets. A second call clears the marks only if the same hexes are
		// still empty, so it should be switched off before the move changes them.
		for (int i = 0; i < AREA.length; i++){
			if (getHexOwner(diag + AREA[i][0], col + AREA[i][1]) == 0){
				highlight[diag + AREA[i][0]][col + AREA[i][1]] = !highlight[diag + AREA[i][0]][col + AREA[i][1]];
			}
		}
	}
	
	/**
	 * 1 for neighbours, 2 for hexes two steps apart, and so on.
	 */
	public static int hexDistType(int diag1, int col1, int diag2, int col2){
		int dDiag = diag2 - diag1;
		int dCol = col2 - col1;
		// In these coordinates (1, 1) is a neighbour and (1, -1) is not. (4,4) to (5,2) gives
		// max(1, 2, 3) = 3.
		return Math.max(Math.max(Math.abs(dDiag), Math.abs(dCol)), Math.abs(dDiag - dCol));
	}
	
	/**
	 * Starts the move of turn's piece on (diag1, col1) to the empty hex (diag2, col2) and returns
	 * 0; one step clones the piece (slide), two steps move it (fly). Captures wait for
	 * arriveReact. Any other move leaves the board as it is and returns 1.
	 */
	public int parseLocs(int diag1, int col1, int diag2, int col2, int turn){
		int dist = hexDistType(diag1, col1, diag2, col2);
		// The same hex gives distance 0, and a target off the grid reads as BLOCKED, so both are
		// refused.
		if (getHexOwner(diag1, col1) != turn || getHexOwner(diag2, col2) != 0 || dist < 1 || dist > 2){
			return 1;
		}
		if (dist == 2){
			// A jump empties its source, while a clone keeps it.
			hexes[diag1][col1].setOwner(0);
			animation[diag2][col2] = 3;
		}
		else{
			animation[diag2][col2] = 4;
		}
		hexes[diag2][col2].setOwner(turn);
		// The source is recorded for the fly or slide animation.
		hexes[diag2][col2].fDiag = diag1;
		hexes[diag2][col2].fCol = col1;
		updateWinPercents();
		return 0;
	}
	
	/**
	 * The piece arriving on (diag, col) takes every neighbouring piece of the other player.
	 */
	public void arriveReact(int diag, int col, int player){
		int other = (player == 1) ? 2 : 1;
		// Only the first six AREA entries, the neighbours, are taken.
		for (int i = 0; i < 6; i++){
			if (getHexOwner(diag + AREA[i][0], col + AREA[i][1]) == other){
				hexes[diag + AREA[i][0]][col + AREA[i][1]].setOwner(player);
				// Player 1 taking a piece gives code 2, flip to 1, and player 2 gives code 1.
				animation[diag + AREA[i][0]][col + AREA[i][1]] = (player == 1) ? 2 : 1;
			}
		}
		updateWinPercents();
	}
	
	public void updateWinPercents(){
		p1Count = 0;
		p2Count = 0;
		for (int diag = 0; diag < 9; diag++){
			for (int col = 0; col < 9; col++){
				if (hexes[diag][col].getOwner() == 1){
					p1Count++;
				}
				else if (hexes[diag][col].getOwner() == 2){
					p2Count++;
				}
			}
		}
	}
	
	/**
	 * The number of hexes player 1 holds, as updateWinPercents counts them.
	 */
	public int getP1Percent(){
		return p1Count;
	}
	
	public int getP2Percent(){
		return p2Count;
	}
	
	/**
	 * @return a new board with m played and its captures made at once, this board untouched
	 */
	public HexBoard ponderMove(Move m){
		HexBoard board = new HexBoard(hexes);
		board.parseLocs(m.diag1, m.col1, m.diag2, m.col2, m.mover);
		board.arriveReact(m.diag2, m.col2, m.mover);
		// parseLocs and arriveReact leave animation codes, and a fresh array makes every hex of
		// the returned board idle.
		board.animation = new int[9][9];
		return board;
	}
	
	/**
	 * The hexes player holds less the hexes the other player holds.
	 */
	public int fieldFavor(int player){
		if (player == 1){
			return p1Count - p2Count;
		}
		return p2Count - p1Count;
	}
	
	/**
	 * One Move per piece and reachable empty hex, so a hex next to two pieces appears twice. The
	 * list is empty when player cannot move.
	 */
	ArrayList<Move> legalMoves(int player){
		ArrayList<Move> moves = new ArrayList<Move>();
		for (int diag = 0; diag < 9; diag++){
			for (int col = 0; col < 9; col++){
				if (getHexOwner(diag, col) == player){
					for (int i = 0; i < AREA.length; i++){
						if (getHexOwner(diag + AREA[i][0], col + AREA[i][1]) == 0){
							moves.add(new Move(diag, col, diag + AREA[i][0], col + AREA[i][1], player));
						}
					}
				}
			}
		}
		return moves;
	}
	
	/**
	 * Chooses player's move and starts it on this board as parseLocs starts a human move.
	 * AI_NORMAL takes the best favor right after the move; AI_HARD the best favor left after the
	 * opponent's best reply.
	 */
	public Move doBestMove(int player, int difficulty){
		int other = (player == 1) ? 2 : 1;
		Move best = new Move();
		// Any favor beats MIN_VALUE, so the first legal move is taken at least. Strict > keeps the
		// earlier of equal moves, in diag, col, AREA order.
		int bestFavor = Integer.MIN_VALUE;
		for (Move move : legalMoves(player)){
			Step step = new Step(this, move);
			int favor = step.getFavor();
			if (difficulty == HexGame.AI_HARD){
				int reply = Integer.MIN_VALUE;
				for (Move answer : step.getBoard().legalMoves(other)){
					// The opponent is assumed to play the reply best for them.
					reply = Math.max(reply, new Step(step.getBoard(), answer).getFavor());
				}
				// what the opponent's reply gains, this side loses; with no reply the favor stays
				if (reply != Integer.MIN_VALUE){
					favor = -reply;
				}
			}
			if (favor > bestFavor){
				bestFavor = favor;
				best = move;
			}
		}
		// Captures are left to arriveReact, as with a human move.
		parseLocs(best.diag1, best.col1, best.diag2, best.col2, player);
		return best;
	}
}
