package com.tormelia.hexlite;

/**
 * One cell of the board: its place, its owner (0 empty, 1 or 2 a player, HexBoard.BLOCKED for a
 * cell that is not played on) and the cell a piece moving into it came from.
 */
public class Hex {
	int diag;
	int col;
	int owner;
	/**
	 * fDiag and fCol give the cell the arriving piece left, which HexGame needs to draw it in
	 * flight.
	 */
	int fDiag;
	int fCol;
	
	public Hex(int diag, int col, int owner){
		this.diag = diag;
		this.col = col;
		this.owner = owner;
		// Until a move sets them, a hex counts as having come from itself.
		fDiag = diag;
		fCol = col;
	}
	
	public int getOwner(){
		return owner;
	}
	
	public void setOwner(int player){
		owner = player;
	}
	
	public int getFDiag(){
		return fDiag;
	}
	
	public int getFCol(){
		return fCol;
	}
}
