package com.tormelia.hexlite;

/**
 * Step.java: a step is a structure containing information about a move:
 * should probably always be containing an AFTER state (as HexBoard), but
 * won't necessarily need to have a BEFORE state or the name of the movement
 */

public class Step {

	private HexBoard h;
	private Move m;
	
	/**
	 * Default constructor
	 */
	public Step()
	{
		
	}
	
	/**
	 * Full constructor
	 */
	public Step(HexBoard h, Move m)
	{
		this.h = h;
		this.m = m;
		apply();
	}
	
	/**
	 * @return the HexBoard from just after this step
	 */
	public HexBoard getBoard()
	{
		return h;
	}
	
	/**
	 * @return the Move that is this course's current step
	 */
	public Move getMove()
	{
		return m;
	}
	
	/**
	 * Applies the step to the current HexBoard
	 */
	public void apply()
	{
		h = h.ponderMove(m);
	}
	
	/**
	 * @return the field favor of the moving player on the current HexBoard
	 */
	public int getFavor()
	{
		return h.fieldFavor(m.mover);
	}
}
