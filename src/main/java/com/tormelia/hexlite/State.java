/*
 * Holds a 9 by 9 board of hexes and whose turn it is. It converts the hex owners to and from a
 * flat 81-entry array in row-major order, so hex[2][3] maps to index 21.
 */
package com.tormelia.hexlite;

public class State {

	Hex[][] hex;
	int turn;
	
	public State() {
		
	}
	
	public State(Hex[][] hex, int turn) {
		this.hex = hex;
		this.turn = turn;
	}
	
	public int getTurn() {
		return turn;
	}
	
	public Hex[][] getHexes() {
		return hex;
	}
	
	public void setHexes(Hex[][] hex) {
		this.hex = hex;
	}
	
	public void setTurn(int player) {
		turn = player;
	}
	
	public void setHexOwnerArray(int[] ownerArray) {
		// Existing hexes are reused only when the outer array's length is 81. Otherwise a new 9 by
		// 9 grid is built, and ownerArray needs at least 81 entries.
		if (hex != null && hex.length == 81)
		{
			for(int i=0 ; i<9 ; i++)
			{
				for(int j=0 ; j<9 ; j++)
				{
					hex[i][j].setOwner(ownerArray[i*9 + j]);
				}
			}
		}
		else
		{
			hex = new Hex[9][9];
			
			for(int i=0 ; i<9 ; i++)
			{
				for(int j=0 ; j<9 ; j++)
				{
					hex[i][j] = new Hex(i, j, ownerArray[i*9 + j]);
				}
			}
		}
		
	}
	
	public int[] getHexOwnerArray()
	{
		// hex must already hold a full 9 by 9 grid, because every cell is read.
		int[] ownerArray = new int[81];
		
		for(int i=0 ; i<9 ; i++)
		{
			for(int j=0 ; j<9 ; j++)
			{
				ownerArray[i*9 + j] = hex[i][j].getOwner();
			}
		}
		
		return ownerArray;
	}
	
}
