/*
 * Holds one move as two diag and column pairs and the mover; the empty constructor leaves every
 * field at 0.
 */
package com.tormelia.hexlite;

public class Move {
	int diag1;
	int col1;
	int diag2;
	int col2;
	int mover;

	
	public Move(int diag1, int col1, int diag2, int col2, int mover) {
		this.diag1 = diag1;
		this.col1 = col1;
		this.diag2 = diag2;
		this.col2 = col2;
		this.mover = mover;
	}
	
	public Move() {
		diag1 = 0;
		col1 = 0;
		diag2 = 0;
		col2 = 0;
	}

}
