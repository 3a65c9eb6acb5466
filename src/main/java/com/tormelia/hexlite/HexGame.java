/*
 * Runs a hex board game between two players, where player 2 can be the computer, keeping the rules
 * in a HexBoard and driving play from draw(Canvas). Each draw pass paints every hex and advances
 * its flip, jump or slide animation according to that hex's animation code. When a move's
 * animation finishes, the pass applies the captures, switches the turn and flags a game-over
 * check. draw then calls update(), which runs that check, lets the computer move once no hex is
 * animating, and asks the view for another frame. Touches arrive through handleTouch as two taps
 * (source, then target), which calcCol and calcDiag turn from pixels into board indices, and
 * finished turns are kept as State snapshots, two deep, for undo.
 */
package com.tormelia.hexlite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * This is primary class for coordinating the board game with handling
 * screen touches, drawing the board, and managing animation.
 * 
 */
public class HexGame {
	
	/**
	 * Difficulty levels stored in difficulty and passed to mainBoard.doBestMove; setAIDifficulty
	 * accepts only these two values, while the three-argument constructor stores whatever it is
	 * given.
	 */
	public static final int AI_NORMAL = 0;
	public static final int AI_HARD = 1;
	
	/**
	 * Used only to reach hexxagonMain, which is asked to redraw and to change screens.
	 */
	MainGameView mainGameView;
	// resources for loading the sprites
	Resources r;
	// direct reference to the actual board logic, for looking up hex owners
	HexBoard mainBoard;
	/**
	 * Loaded in the constructors; setPlayer1Color and setPlayer2Color call Initalize again on
	 * these same objects, so the Animation instances below keep referring to them.
	 */
	Sprite gameBoard = new Sprite();
	Sprite player1 = new Sprite();
	Sprite player2 = new Sprite();
	Sprite highlight = new Sprite();
	Sprite player1Turn = new Sprite();
	Sprite player2Turn = new Sprite();
	Sprite oneBeginning = new Sprite();
	Sprite oneEnd = new Sprite();
	Sprite twoBeginning = new Sprite();
	Sprite twoEnd = new Sprite();
	/**
	 * One instance of each animation is shared by every hex in the same state, so hexes that flip
	 * in the same pass all play in step off one object.
	 */
	Animation oneMove;
	Animation twoMove;
	Animation oneToTwo;
	Animation twoToOne;
	/**
	 * AI turns on the computer opponent for player 2; AIReady is recomputed on every draw pass and
	 * read by update.
	 */
	boolean AI = false;
	boolean AIReady = false;
	/**
	 * Always 1 or 2; it changes only in switchTurn or when a State is restored.
	 */
	int turn = 1;
	/**
	 * -1 in lastx and lasty means no first tap is pending; otherwise they hold the raw screen
	 * point of the selected piece.
	 */
	int lastx = -1;
	int lasty = -1;
	int lastCol = -1;
	int lastDiag = -1;
	int curCol = -1;
	int curDiag = -1;
	int player1Color = HexxagonLite.BLUE;
	int player2Color = HexxagonLite.YELLOW;
	int difficulty = AI_NORMAL;
	/**
	 * Set during the hex loop in draw so that a flying piece is painted after the whole grid, on
	 * top of it.
	 */
	boolean draw2Jump = false, draw1Jump = false;
	Score p1Score, p2Score;
	/**
	 * Raised in draw when a move lands and consumed by the next update, so the end-of-game scan
	 * runs once per move.
	 */
	boolean checkGameOver = false;
	Sprite gameOverBG = new Sprite();
	Button titleScreen = new Button();
	Button credits = new Button();
	/**
	 * Created only in gameOver; draw reads them only while gameIsOver is true.
	 */
	Score p1FinalScore, p2FinalScore;
	boolean gameIsOver = false;
	/**
	 * Records that the last update requested a frame, so one more frame is drawn after the
	 * animations stop.
	 */
	boolean updatedLast = false;
	
	//slide animation
	boolean slideStarted = false;
	/**
	 * Pixel position of the sliding piece and its per-frame step, shared by whichever hex is
	 * currently sliding.
	 */
	int slideX = 0;
	int slideY = 0;
	double slideXChange = 0.0;
	double slideYChange = 0.0;
	int slideMaxFrame = 8;
	/**
	 * slideMaxFrame + 1 (9) means no slide is running; 0 to 8 count the frames of the current
	 * slide.
	 */
	int slideCurFrame = slideMaxFrame + 1;
	/**
	 * Clock reading taken when the current slide starts.
	 */
	long time;
	
	// previous states kept for undo
	State curState, back1, back2;
	
	/**
	 * Builds a two-player game and records the starting layout as the first State, so the
	 * constructor must run before any undo history exists.
	 */
	HexGame(Resources res, MainGameView main){
		
		r = res;
		mainGameView = main;
		
		p1Score = new Score(r, player1Color, 1);
		p1Score.setPos(10, 288);
		p2Score = new Score(r, player2Color, 2);
		p2Score.setPos(320, 288);
		gameBoard.Initalize(r, R.drawable.hexboard_green, 320, 480, 1, 1);
		gameBoard.setPos(0,0);
		
		player1.Initalize(res, R.drawable.hex_piece_blue, 34, 64, 1, 1);
		player2.Initalize(res, R.drawable.hex_piece_orange, 34, 64, 1, 1);
		highlight.Initalize(res, R.drawable.hex_highlight, 34, 64, 1, 1);
		player1Turn.Initalize(res, R.drawable.player1_blue, 50, 100, 1, 1);
		player2Turn.Initalize(res, R.drawable.player2_orange, 50, 100, 1, 1);
		twoEnd.Initalize(r, R.drawable.flip_toside_orange, 34, 64, 8, 8);
		twoBeginning.Initalize(r, R.drawable.flip_fromside_orange, 34, 64, 8, 8);
		oneEnd.Initalize(r, R.drawable.flip_toside_blue, 34, 64, 8, 8);
		oneBeginning.Initalize(r, R.drawable.flip_fromside_blue, 34, 64, 8, 8);
		oneMove = new Animation(oneBeginning, oneEnd);
		twoMove = new Animation(twoBeginning, twoEnd);
		oneToTwo = new Animation(oneBeginning, twoEnd);
		twoToOne = new Animation(twoBeginning, oneEnd);
		
		mainBoard = new HexBoard();
		
		// Copies every owner from the new board into fresh Hex objects, so the snapshot is built
		// from values, not from the board's own hexes.
		Hex[][] hexes = new Hex[9][9];
		for (int diag = 0; diag< 9; diag++){
			for (int col = 0; col < 9; col++){
				hexes[diag][col] = new Hex(diag, col, mainBoard.getHexOwner(diag, col));
			}
		}
		curState = new State(hexes, turn);
		
	}
	
	/**
	 * Same setup as the two-argument constructor, plus the computer's difficulty; the value is
	 * stored without the range check that setAIDifficulty applies.
	 */
	HexGame(Resources res, MainGameView main, int AIDifficulty){
		
		r = res;
		mainGameView = main;
		
		p1Score = new Score(r, player1Color, 1);
		p1Score.setPos(10, 288);
		p2Score = new Score(r, player2Color, 2);
		p2Score.setPos(320, 288);
		gameBoard.Initalize(r, R.drawable.hexboard_green, 320, 480, 1, 1);
		gameBoard.setPos(0,0);		
		
		player1.Initalize(res, R.drawable.hex_piece_blue, 34, 64, 1, 1);
		player2.Initalize(res, R.drawable.hex_piece_orange, 34, 64, 1, 1);
		highlight.Initalize(res, R.drawable.hex_highlight, 34, 64, 1, 1);
		player1Turn.Initalize(res, R.drawable.player1_blue, 50, 100, 1, 1);
		player2Turn.Initalize(res, R.drawable.player2_orange, 50, 100, 1, 1);	
		twoEnd.Initalize(r, R.drawable.flip_toside_orange, 34, 64, 8, 8);
		twoBeginning.Initalize(r, R.drawable.flip_fromside_orange, 34, 64, 8, 8);
		oneEnd.Initalize(r, R.drawable.flip_toside_blue, 34, 64, 8, 8);
		oneBeginning.Initalize(r, R.drawable.flip_fromside_blue, 34, 64, 8, 8);
		oneMove = new Animation(oneBeginning, oneEnd);
		twoMove = new Animation(twoBeginning, twoEnd);
		oneToTwo = new Animation(oneBeginning, twoEnd);
		twoToOne = new Animation(twoBeginning, oneEnd);	
		
		mainBoard = new HexBoard();
		
		difficulty = AIDifficulty;
		
		Hex[][] hexes = new Hex[9][9];
		for (int diag = 0; diag< 9; diag++){
			for (int col = 0; col < 9; col++){
				hexes[diag][col] = new Hex(diag, col, mainBoard.getHexOwner(diag, col));
			}
		}
		curState = new State(hexes, turn);
	}
	
	public void destroy() {
		
	}
	
	/** 
	 * Updates the animations, checks for game over and lets the AI move
	 * when it is ready.
	 */
	public void update(){		
		// Animations advance first, then the game-over check runs, then the computer gets its
		// move, all from flags that the preceding draw pass set.
		updateAnitmation();
		SoundManager.update();
		// turn has already been switched when the landing move set this flag, so the scan checks
		// whether the player about to move can still move.
		if (checkGameOver){
			checkGameOver = false;
			gameComplete(turn);
		}
		// The computer's move only sets up board state here; the pieces move on screen in later
		// draw passes, which also clear AIReady until those animations end.
		if (AIReady && !gameIsOver){
			// The AI always plays as player 2. SLIDE is used for a one-hex move, and JUMP for any
			// other move.
			Move move = mainBoard.doBestMove(2, difficulty);
			if (1 == HexBoard.hexDistType(move.diag1, move.col1, move.diag2, move.col2)){
				SoundManager.playSound(SoundManager.SLIDE);
			}
			else{
				SoundManager.playSound(SoundManager.JUMP);
			}
		}
		// A new frame is requested while any of the four animations plays or the slide counters
		// show activity.
		boolean animationsPlaying = false;
		if (!(oneMove.playing || twoMove.playing || oneToTwo.playing || twoToOne.playing 
				|| slideCurFrame != 0 || slideStarted)){
			animationsPlaying = false;
		}
		else{
			animationsPlaying = true;
		}
		if (animationsPlaying){
			mainGameView.hexxagonMain.draw();
			updatedLast = true;
			slideStarted = false;
		}
		else if (updatedLast){
			mainGameView.hexxagonMain.draw();
			updatedLast = false;
		}
	}
	

	/**
	 * Steps back one snapshot and shifts the older one forward; back2 becomes null, so at most two
	 * undos are possible before new moves refill the history.
	 */
	public void undoMove(){
		if (back1!= null){
			curState = back1;
			back1 = back2;
			back2 = null;
			// The rules object is rebuilt from the restored hexes and the turn restored with it,
			// so later moves are checked against the restored layout.
			mainBoard = new HexBoard(curState.getHexes());
			turn = curState.getTurn();
		}
	}
	
	public boolean undoAvailable(){
		boolean val = false;
		if(back1!=null) val = true;
		return val;
	}
	
	/**
	 * These accessors let outside code read and replace the three history slots; setCurState also
	 * rebuilds mainBoard and turn, while setBack1 and setBack2 only store the reference.
	 */
	public State getCurState(){
		return curState;
	}
	public State getBack1(){
		return back1;
	}
	public State getBack2(){
		return back2;
	}
	public void setCurState(State cur){
		curState = cur;
		mainBoard = new HexBoard(curState.getHexes());
		turn = curState.getTurn();
	}
	public void setBack1(State back){
		back1 = back;
	}
	public void setBack2(State back){
		back2 = back;
	}
	
	public int getAIDifficulty(){
		return difficulty;
	}
	
	/**
	 * Called when a move's animation lands; it flips the turn, then snapshots the board into the
	 * undo history.
	 */
	private void switchTurn(){
		if (turn == 1){
			turn = 2;
		}
		else{
			turn = 1;
		}
		// With the computer playing, a snapshot is taken only when play returns to player 1, so
		// one undo step covers a human move plus the computer's reply; without it, every move is
		// recorded.
		if ((AI && turn == 1) || !AI){
			back2 = back1;
			back1 = curState;
			Hex[][] hexes = new Hex[9][9];
			for (int diag = 0; diag< 9; diag++){
				for (int col = 0; col < 9; col++){
					hexes[diag][col] = new Hex(diag, col, mainBoard.getHexOwner(diag, col));
				}
			}
			curState = new State(hexes, turn);
		}
	}
	
	/**
	 * The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
	 */
	public void setAI(Boolean ai){
		AI = ai;
	}
	public void setAIDifficulty(int level){
		if (level == AI_NORMAL || level == AI_HARD){
			difficulty = level;
		}
	}
	

	/**
	 * Each update advances all four shared animations, whether or not they are playing.
	 */
	public void updateAnitmation(){
		oneMove.update();
		twoMove.update();
		oneToTwo.update();
		twoToOne.update();
	}

	public boolean getAI() {
		return AI;
	}
	
	public int getPlayer1Color(){
		return player1Color;
	}
	
	public int getPlayer2Color(){
		return player2Color;
	}
	
	/**
	 * Updates the stored color and the score first; a color outside the six cases leaves the
	 * sprites showing the previous color.
	 */
	public void setPlayer1Color(int color){
		player1Color = color;
		p1Score.setColor(player1Color);
		switch (color){
		case HexxagonLite.BLUE:
			player1Turn.Initalize(r, R.drawable.player1_blue, 50, 100, 1, 1);
			player1.Initalize(r, R.drawable.hex_piece_blue, 34, 64, 1, 1);
			oneBeginning.Initalize(r, R.drawable.flip_fromside_blue, 34, 64, 8, 8);
			oneEnd.Initalize(r, R.drawable.flip_toside_blue, 34, 64, 8, 8);
			break;
		case HexxagonLite.YELLOW:
			player1Turn.Initalize(r, R.drawable.player1_yellow, 50, 100, 1, 1);
			player1.Initalize(r, R.drawable.hex_piece_yellow, 34, 64, 1, 1);
			oneBeginning.Initalize(r, R.drawable.flip_fromside_yellow, 34, 64, 8, 8);
			oneEnd.Initalize(r, R.drawable.flip_toside_yellow, 34, 64, 8, 8);
			break;
		case HexxagonLite.RED:
			player1Turn.Initalize(r, R.drawable.player1_red, 50, 100, 1, 1);
			player1.Initalize(r, R.drawable.hex_piece_red, 34, 64, 1, 1);
			oneBeginning.Initalize(r, R.drawable.flip_fromside_red, 34, 64, 8, 8);
			oneEnd.Initalize(r, R.drawable.flip_toside_red, 34, 64, 8, 8);
			break;
		case HexxagonLite.PURPLE:
			player1Turn.Initalize(r, R.drawable.player1_purple, 50, 100, 1, 1);
			player1.Initalize(r, R.drawable.hex_piece_purple, 34, 64, 1, 1);
			oneBeginning.Initalize(r, R.drawable.flip_fromside_purple, 34, 64, 8, 8);
			oneEnd.Initalize(r, R.drawable.flip_toside_purple, 34, 64, 8, 8);
			break;
		case HexxagonLite.PINK:
			player1Turn.Initalize(r, R.drawable.player1_pink, 50, 100, 1, 1);
			player1.Initalize(r, R.drawable.hex_piece_pink, 34, 64, 1, 1);
			oneBeginning.Initalize(r, R.drawable.flip_fromside_pink, 34, 64, 8, 8);
			oneEnd.Initalize(r, R.drawable.flip_toside_pink, 34, 64, 8, 8);
			break;
		case HexxagonLite.ORANGE:
			player1Turn.Initalize(r, R.drawable.player1_orange, 50, 100, 1, 1);
			player1.Initalize(r, R.drawable.hex_piece_orange, 34, 64, 1, 1);
			oneBeginning.Initalize(r, R.drawable.flip_fromside_orange, 34, 64, 8, 8);
			oneEnd.Initalize(r, R.drawable.flip_toside_orange, 34, 64, 8, 8);
			break;
		}
	}
	
	/**
	 * Mirror of setPlayer1Color for player 2's sprites and score.
	 */
	public void setPlayer2Color(int color){
		player2Color = color;
		p2Score.setColor(player2Color);
		switch (color){
		case HexxagonLite.BLUE:
			player2Turn.Initalize(r, R.drawable.player2_blue, 50, 100, 1, 1);
			player2.Initalize(r, R.drawable.hex_piece_blue, 34, 64, 1, 1);
			twoBeginning.Initalize(r, R.drawable.flip_fromside_blue, 34, 64, 8, 8);
			twoEnd.Initalize(r, R.drawable.flip_toside_blue, 34, 64, 8, 8);
			break;
		case HexxagonLite.YELLOW:
			player2Turn.Initalize(r, R.drawable.player2_yellow, 50, 100, 1, 1);
			player2.Initalize(r, R.drawable.hex_piece_yellow, 34, 64, 1, 1);
			twoBeginning.Initalize(r, R.drawable.flip_fromside_yellow, 34, 64, 8, 8);
			twoEnd.Initalize(r, R.drawable.flip_toside_yellow, 34, 64, 8, 8);
			break;
		case HexxagonLite.RED:
			player2Turn.Initalize(r, R.drawable.player2_red, 50, 100, 1, 1);
			player2.Initalize(r, R.drawable.hex_piece_red, 34, 64, 1, 1);
			twoBeginning.Initalize(r, R.drawable.flip_fromside_red, 34, 64, 8, 8);
			twoEnd.Initalize(r, R.drawable.flip_toside_red, 34, 64, 8, 8);
			break;
		case HexxagonLite.PURPLE:
			player2Turn.Initalize(r, R.drawable.player2_purple, 50, 100, 1, 1);
			player2.Initalize(r, R.drawable.hex_piece_purple, 34, 64, 1, 1);
			twoBeginning.Initalize(r, R.drawable.flip_fromside_purple, 34, 64, 8, 8);
			twoEnd.Initalize(r, R.drawable.flip_toside_purple, 34, 64, 8, 8);
			break;
		case HexxagonLite.PINK:
			player2Turn.Initalize(r, R.drawable.player2_pink, 50, 100, 1, 1);
			player2.Initalize(r, R.drawable.hex_piece_pink, 34, 64, 1, 1);
			twoBeginning.Initalize(r, R.drawable.flip_fromside_pink, 34, 64, 8, 8);
			twoEnd.Initalize(r, R.drawable.flip_toside_pink, 34, 64, 8, 8);
			break;
		case HexxagonLite.ORANGE:
			player2Turn.Initalize(r, R.drawable.player2_orange, 50, 100, 1, 1);
			player2.Initalize(r, R.drawable.hex_piece_orange, 34, 64, 1, 1);
			twoBeginning.Initalize(r, R.drawable.flip_fromside_orange, 34, 64, 8, 8);
			twoEnd.Initalize(r, R.drawable.flip_toside_orange, 34, 64, 8, 8);
			break;
		}
	}
	
	/**
	 * AIReady starts each pass as true and is cleared by any reason the computer must wait: an
	 * animating hex, no computer opponent, or player 1's turn.
	 */
	public void draw(Canvas canvas){	
		gameBoard.draw(canvas);
		AIReady = true;
		draw2Jump = false;
		draw1Jump = false;
		for (int diag = 0; diag< 9; diag++){
			for (int col = 0; col < 9; col++){
				if (mainBoard.getHexOwner(diag, col) == 1){//player 1 is here
					if (mainBoard.getAnimation(diag, col) == 0){// if hex isn't animating
						// A hex's top-left corner is at (col*47+20, diag*34-col*17+75); for
						// example, diag 4, col 4 lands at (208, 143).
						player1.drawFrameAt(canvas, 0, col*(47)+20, diag*34-col*17+75);
					}
					else if (mainBoard.getAnimation(diag, col) == 2){// if flipping to player 1
						AIReady = false;//don't let AI move
						// Flip lifecycle: a prepared animation is started once and unprepared;
						// when it is neither playing nor prepared, the hex's code is reset to 0.
						if (!twoToOne.getPlaying()){//animation isn't playing
							if (twoToOne.getPrepared()){//set up for play
								twoToOne.play();
								twoToOne.setPrepared(false);	
							}
							else{// cleanup
								mainBoard.setAnimation(diag, col, 0);
							}
						}
						if (twoToOne.getPlaying()){
							twoToOne.drawAt(canvas, col*(47)+20, diag*34-col*17+75);	
						}
						else{
							player1.drawFrameAt(canvas, 0, col*(47)+20, diag*34-col*17+75);// just draw normal
						}
					}
					else if (mainBoard.getAnimation(diag, col) == 3){//flying to player 1
						AIReady = false;//don't let AI move
						if (!oneMove.getPlaying()){//animation isn't playing
							if (oneMove.getPrepared()){//set up for play
								// The piece flies from the hex recorded by getFCol and getFDiag to
								// this hex, in the same pixel formula as the grid.
								oneMove.setMotion(mainBoard.getHex(diag, col).getFCol()*47+20,
										mainBoard.getHex(diag, col).getFDiag()*34-mainBoard.getHex(diag, col).getFCol()*17+75,
										col*47+20,
										diag*34-col*17+75);
								oneMove.play();
								oneMove.setPrepared(false);
							}
							else{// cleanup
								// arriveReact must run before checkPlayChangeSound, because the
								// sound check looks for the flip codes that arriveReact sets on
								// the neighbors.
								mainBoard.setAnimation(diag, col, 0);
								mainBoard.arriveReact(diag, col, 1);//force surroundings to change
								this.checkPlayChangeSound(diag, col, 1);
								checkGameOver = true;
								switchTurn();
							}
						}
						if (oneMove.getPlaying()){
							// The flying piece is not drawn here; it is drawn after the loop so
							// later hexes cannot cover it.
							draw1Jump = true;
						}
						else{
							player1.drawFrameAt(canvas, 0, col*(47)+20, diag*34-col*17+75);// just draw normal
						}
					}
					else if (mainBoard.getAnimation(diag, col) == 4){//sliding to player 1
						AIReady = false;//don't let AI move
						// The first pass over a sliding hex sets the start point and step and
						// resets the frame counter to 0.
						if (slideCurFrame == slideMaxFrame+1){
							slideCurFrame = 0;
							slideX = mainBoard.getHex(diag, col).getFCol()*47+20;
							// The division is integer, so a slide to col + 1 on the same diag
							// moves 47/8 = 5 px and -17/8 = -2 px per frame; eight frames cover 40
							// and -16 px, and the landing frame snaps to the exact spot.
							slideXChange = (col*47+20 - slideX)/slideMaxFrame;
							slideY = mainBoard.getHex(diag, col).getFDiag()*34-mainBoard.getHex(diag, col).getFCol()*17+75;
							slideYChange = (diag*34-col*17+75 - slideY)/slideMaxFrame;
							time = System.currentTimeMillis();
							player1.drawAt(canvas, slideX, slideY);
						}
						if (slideCurFrame == 0){
							slideStarted = true;
						}
						// time is set only when the slide starts, so once 125 ms (1000/8) have
						// passed, every draw pass advances one frame.
						if (System.currentTimeMillis() > time+(1000/slideMaxFrame)){
							slideCurFrame++;
							if (slideCurFrame <= slideMaxFrame){								
								slideX+=slideXChange;
								slideY+=slideYChange;
								player1.drawAt(canvas, slideX, slideY);
							}
							else{
								// Frame 9 ends the slide: the same landing steps as a jump, and
								// slideCurFrame stays at 9, ready for the next slide.
								mainBoard.setAnimation(diag, col, 0);
								mainBoard.arriveReact(diag, col, 1);//force surroundings to change
								this.checkPlayChangeSound(diag, col, 1);
								checkGameOver = true;
								switchTurn();
								player1.drawFrameAt(canvas, 0, col*(47)+20, diag*34-col*17+75);
							}
						}
					}
				}
				else if (mainBoard.getHexOwner(diag, col) == 2){//player 2 is here
					if (mainBoard.getAnimation(diag, col) == 0){//nothing weird is happening
						player2.drawFrameAt(canvas, 0, col*(47)+20, diag*34-col*17+75);
					}
					else if (mainBoard.getAnimation(diag, col) == 1){// if flipping to player 2
						AIReady = false;//don't let AI move
						if (!oneToTwo.getPlaying()){//not already going
							if (oneToTwo.getPrepared()){//set up for play
								oneToTwo.play();
								oneToTwo.setPrepared(false);	
							}
							else{// cleanup
								mainBoard.setAnimation(diag, col, 0);
							}
						}
						if (oneToTwo.getPlaying()){
							oneToTwo.drawAt(canvas, col*(47)+20, diag*34-col*17+75);
						}
						else{
							player2.drawFrameAt(canvas, 0, col*(47)+20, diag*34-col*17+75);// just draw normal
						}
					}
					else if (mainBoard.getAnimation(diag, col) == 3){//flying to player 2
						AIReady = false;//don't let AI move
						if (!twoMove.getPlaying()){//animation isn't playing
							if (twoMove.getPrepared()){//set up for play
								twoMove.setMotion(mainBoard.getHex(diag, col).getFCol()*47+20,
										mainBoard.getHex(diag, col).getFDiag()*34-mainBoard.getHex(diag, col).getFCol()*17+75,
										col*47+20,
										diag*34-col*17+75);
								twoMove.play();
								twoMove.setPrepared(false);
							}
							else{// cleanup
								mainBoard.setAnimation(diag, col, 0);
								mainBoard.arriveReact(diag, col, 2);//force surroundings to change
								this.checkPlayChangeSound(diag, col, 2);
								// Here switchTurn runs before checkGameOver is set, unlike player
								// 1's branch; the order has no effect because the flag is read
								// only in update.
								switchTurn();
								checkGameOver = true;
							}
						}
						if (twoMove.getPlaying()){
							draw2Jump = true;
						}
						else{
							player2.drawFrameAt(canvas, 0, col*(47)+20, diag*34-col*17+75);// just draw normal
						}
					}
					else if (mainBoard.getAnimation(diag, col) == 4){//sliding to player 2
						AIReady = false;//don't let AI move
						if (slideCurFrame == slideMaxFrame+1){
							slideCurFrame = 0;
							slideX = mainBoard.getHex(diag, col).getFCol()*47+20;
							slideXChange = (col*47+20 - slideX)/slideMaxFrame;
							slideY = mainBoard.getHex(diag, col).getFDiag()*34-mainBoard.getHex(diag, col).getFCol()*17+75;
							slideYChange = (diag*34-col*17+75 - slideY)/slideMaxFrame;
							time = System.currentTimeMillis();
							player2.drawAt(canvas, slideX, slideY);
						}
						if (slideCurFrame == 0){
							slideStarted = true;
						}
						if (System.currentTimeMillis() > time+(1000/slideMaxFrame)){
							slideCurFrame++;
							if (slideCurFrame <= slideMaxFrame){								
								slideX+=slideXChange;
								slideY+=slideYChange;
								player2.drawAt(canvas, slideX, slideY);
							}
							else{
								mainBoard.setAnimation(diag, col, 0);
								mainBoard.arriveReact(diag, col, 2);//force surroundings to change
								this.checkPlayChangeSound(diag, col, 2);
								checkGameOver = true;
								switchTurn();
								player2.drawFrameAt(canvas, 0, col*(47)+20, diag*34-col*17+75);
							}
						}
					}
				}
				if (mainBoard.getHighlight(diag, col)){
					highlight.drawFrameAt(canvas, 0, col*(47)+20, diag*34-col*17+75);
				}
			}
		}
		// Drawn after the grid so the moving piece sits above every hex.
		if (draw2Jump){
			twoMove.draw(canvas);
		}
		if (draw1Jump){
			oneMove.draw(canvas);
		}
		if (turn == 1 && !gameIsOver){
			player1Turn.drawFrameAt(canvas, 0, 10, 5);// who's turn
		}
		else if (turn == 2 && !gameIsOver){
			player2Turn.drawFrameAt(canvas, 0, 10, 5);// who's turn
		}
		if (!AI || turn == 1){
			// the AI only moves on player 2's turn
			AIReady = false;
		}
		// Any hex with a nonzero animation code, even one not reached by the branches above, holds
		// the computer back.
		for (int i = 0; i < 9; i++){
			for (int j = 0; j < 9; j++){
				if (mainBoard.getAnimation(i, j) != 0){
					AIReady = false;
				}
			}
		}
		if (gameIsOver){
			gameOverBG.draw(canvas);
			p1FinalScore.draw(canvas);
			p2FinalScore.draw(canvas);
			titleScreen.draw(canvas);
			credits.draw(canvas);
		}
		else{
			// Board percentages are scaled by 100/58 before display; for example, 29 becomes 50.
			p1Score.setPercentage(mainBoard.getP1Percent()*100/58);
			p2Score.setPercentage(mainBoard.getP2Percent()*100/58);
			p1Score.draw(canvas);
			p2Score.draw(canvas);
		}
		// draw and update form one frame: update uses the flags this pass just set.
		update();
	}
	
	/**
	 * Plays the capture sound at most once per landing, if any of the six neighbors was just given
	 * the flip code toward the player who moved; turn here is the parameter, not the field.
	 */
	private void checkPlayChangeSound(int diag, int col, int turn){
		//0 = idle, 1 = flip to 2, 2 = flip to 1, 3 = fly, 4 = slide
		if (turn == 1){
			if (mainBoard.getAnimation(diag - 1, col) == 2 
			|| mainBoard.getAnimation(diag, col + 1) == 2 
			|| mainBoard.getAnimation(diag + 1, col) == 2 
			|| mainBoard.getAnimation(diag + 1, col + 1) == 2  
			|| mainBoard.getAnimation(diag, col - 1) == 2  
			|| mainBoard.getAnimation(diag - 1, col - 1) == 2 ){
				SoundManager.playSound(SoundManager.CHANGE_TO_1);
			}
		}
		else if (turn == 2){
			if (mainBoard.getAnimation(diag - 1, col) == 1 
			|| mainBoard.getAnimation(diag, col + 1) == 1 
			|| mainBoard.getAnimation(diag + 1, col) == 1 
			|| mainBoard.getAnimation(diag + 1, col + 1) == 1 
			|| mainBoard.getAnimation(diag, col - 1) == 1  
			|| mainBoard.getAnimation(diag - 1, col - 1) == 1 ){
				SoundManager.playSound(SoundManager.CHANGE_TO_2);
			}			
		}
	}

	/** 
	 * For turning a touch into a move. Call this with action taken by the
	 * player.
	 * @param x
	 * @param y
	 * @param action
	 */
	public void handleTouch(int x, int y, int action){
		if (!gameIsOver){
			// Selection works on two releases: the first picks one of the mover's pieces, and the
			// second picks the target.
			if (action == MotionEvent.ACTION_UP){// always look on up presses
				if (lastx != -1 && lasty != -1){//had a previous selection
					// Both points are shifted by the same (20, 75) origin that draw adds, before
					// being turned into board indices.
					lastCol = calcCol(lastx - 20, lasty - 75);// set up the modifiers
					lastDiag = calcDiag(lastx - 20, lasty - 75);
					curCol = calcCol(x - 20, y -75);
					curDiag = calcDiag(x - 20, y -75);
					// The toggle removes the highlights added on the first tap, even when the
					// second tap is not a legal move.
					mainBoard.toggleHighlightHexArea(lastDiag, lastCol);//undo the highlight search done when the first one was picked
					// A return of 0 from parseLocs means the move was accepted; a distance of 1 is
					// a slide, anything else a jump.
					if (mainBoard.parseLocs(lastDiag, lastCol, curDiag, curCol, turn) == 0){// do the move because this was a player's move
						if (HexBoard.hexDistType(lastDiag, lastCol, curDiag, curCol) == 1){
							SoundManager.playSound(SoundManager.SLIDE);
						}
						else{
							SoundManager.playSound(SoundManager.JUMP);
						}
					}
					// The selection clears whether or not the move was accepted, so a bad target
					// needs a fresh first tap.
					lastx = -1;//reset clicks
					lasty = -1;
				}
				else{//first press, so highlight and set values
					int col = calcCol(x - 20, y - 75);
					int diag = calcDiag(x - 20, y - 75);
					// A first tap on an empty or opposing hex is ignored and leaves no selection.
					if (mainBoard.getHexOwner(diag, col) == turn){// only highlight marbles you own
						mainBoard.toggleHighlightHexArea(diag, col);// search for moves on the board
						lastx = x;
						lasty = y;
					}
				}
			}
		}
		else{
			// Once the game is over, touches go only to the two end-screen buttons.
			x += Sprite.xOffSet;// the buttons take screen x, which MainGameView took the offset from
			if (credits.handleTouch(action, x, y)){
				mainGameView.hexxagonMain.setScreen(HexxagonLite.CREDIT_VIEW);
			}
			if (titleScreen.handleTouch(action, x, y)){
				mainGameView.hexxagonMain.setScreen(HexxagonLite.TITLE_VIEW);
			}
		}
	}
	
	/**
	 * Corrects x inside the 17 px strip where neighboring columns' slanted edges interlock,
	 * pushing it 17 px into the proper column before division by 47. For example, x = 10, y = 0:
	 * the y test sets parity and the even-column test clears it, and 10 > 0 gives 27, so the
	 * column is 0.
	 */
	int adjustedX(int x, int y){// cause positions in the shape are weird
		int val = x;
		// Adding 340 (10 * 34) keeps y non-negative for offsets down to -340 without changing y %
		// 34 or y % 17, since the upper hexes of high columns give negative y.
		y = y + 340;
		boolean parity = false; //false for even ration
		if (x%47 < 17){// we're at a thin spot
			if (y%34 < 17){// we're at the top of the column
				if (parity){
					parity = false;
				}
				else{
					parity = true;
				}
			}
			if (x%94 < 47){// we're at an even column
				if (parity){
					parity = false;
				}
				else{
					parity = true;
				}
			}
			// parity combines the row half and column parity to tell which way the edge slants at
			// this point.
			if (parity){
				if (x%47 + y%17 > 17){// the edge of the odd hex, shift right cause that should be taller
					val = x + 17;
				}
				else{
					val = x - 17;
				}
			}
			else{
				if (x%47 > y%17){// the edge of the even hex, shift right
					val = x + 17;
				}
				else{
					val = x - 17;
				}
			}
		}
		return val;
	}
	
	/**
	 * draw puts a hex at y = diag*34 - col*17, so diag = (y + col*17)/34. With col = 2k or 2k+1,
	 * adjustedX/94 supplies k, and odd columns add the extra 17. For example, offset (220, 85)
	 * gives col 4 and diag 2 + 2 = 4.
	 */
	int calcDiag(int x, int y){
		int val = 0;
		int shiftedY = y;
		if (calcCol(x, y)%2 == 1){
			shiftedY += 17;
		}
		val = (int) (Math.floor(adjustedX(x, y)/(float)94) + Math.floor(shiftedY/(float)34));
		return val;
	}
	
	/**
	 * Integer column index from the corrected x over the 47 px column pitch.
	 */
	int calcCol(int x, int y){
		int val = 0;
		val = (int) Math.floor(adjustedX(x, y)/(float)47);
		return val;
	}
	
	/**
	 * Freezes input except the end buttons and builds the end panel. Player 1 ahead gives victory;
	 * otherwise a computer game shows defeat (ties included), and a two-player game shows the
	 * neutral screen.
	 */
	public void gameOver(){
		gameIsOver = true;
		if (mainBoard.getP1Percent() > mainBoard.getP2Percent()){
			SoundManager.playSound(SoundManager.WIN);
			gameOverBG.Initalize(r, R.drawable.game_over_victory, 320, 480, 1, 1);
		}
		else if (AI){
			SoundManager.playSound(SoundManager.LOSE);
			gameOverBG.Initalize(r, R.drawable.game_over_defeat, 320, 480, 1, 1);
		}
		else{
			SoundManager.playSound(SoundManager.WIN);
			gameOverBG.Initalize(r, R.drawable.game_over_neutral, 320, 480, 1, 1);
		}
		gameOverBG.setPos(0,0);
		p1FinalScore = new Score(r, player1Color, 1);
		p1FinalScore.setPos(75,150);
		p1FinalScore.setPercentage(mainBoard.getP1Percent()*100/58);
		p2FinalScore = new Score(r, player2Color, 2);
		p2FinalScore.setPos(276,150);
		p2FinalScore.setPercentage(mainBoard.getP2Percent()*100/58);
		titleScreen.Initalize(r, R.drawable.title_button, 48, 128, 1, 2);
		titleScreen.setPos(75,205);
		credits.Initalize(r, R.drawable.credits_button, 48, 128, 1, 2);
		credits.setPos(276,205);
	}

	/**
	 * player is the side to move next. Each side has a move if any of its pieces has an empty hex
	 * among the 6 neighbors or 12 hexes two steps away. If the side to move has none, every empty
	 * hex goes to the other side and the game ends.
	 */
	public void gameComplete(int player){
		boolean p1MoveAvailable = false;
		boolean p2MoveAvailable = false;
		
		attempt:
			for (int i = 0; i< 9; i++){
				for (int j = 0; j < 9; j++){
					// Each side's test stops once a move is found for it, and the scan breaks out
					// once both sides are known to have one.
					if (mainBoard.getHexOwner(i, j) == 1 && !p1MoveAvailable){// this loop searches for any legal moves for player 1
						if (mainBoard.getHexOwner(i - 1, j) == 0 // adjacent hexes
						|| mainBoard.getHexOwner(i, j + 1) == 0 
						|| mainBoard.getHexOwner(i + 1, j) == 0 
						|| mainBoard.getHexOwner(i + 1, j + 1) == 0  
						|| mainBoard.getHexOwner(i, j - 1) == 0 
						|| mainBoard.getHexOwner(i - 1, j - 1) == 0
						// hexes two away
						|| mainBoard.getHexOwner(i - 2, j) == 0
						|| mainBoard.getHexOwner(i - 1, j + 1) == 0 
						|| mainBoard.getHexOwner(i, j + 2) == 0 
						|| mainBoard.getHexOwner(i + 1, j + 2) == 0  
						|| mainBoard.getHexOwner(i + 2, j + 2) == 0 
						|| mainBoard.getHexOwner(i + 2, j + 1) == 0
						|| mainBoard.getHexOwner(i + 2, j) == 0
						|| mainBoard.getHexOwner(i + 1, j - 1) == 0 
						|| mainBoard.getHexOwner(i, j - 2) == 0 
						|| mainBoard.getHexOwner(i - 1, j - 2) == 0  
						|| mainBoard.getHexOwner(i - 2, j - 2) == 0 
						|| mainBoard.getHexOwner(i - 2, j - 1) == 0){
							p1MoveAvailable = true;
						}
					}
					else if (mainBoard.getHexOwner(i, j) == 2 && !p2MoveAvailable){// this loop searches for any legal moves for player 2
						if (mainBoard.getHexOwner(i - 1, j) == 0 // adjacent hexes
						|| mainBoard.getHexOwner(i, j + 1) == 0 
						|| mainBoard.getHexOwner(i + 1, j) == 0 
						|| mainBoard.getHexOwner(i + 1, j + 1) == 0  
						|| mainBoard.getHexOwner(i, j - 1) == 0 
						|| mainBoard.getHexOwner(i - 1, j - 1) == 0
						// hexes two away
						|| mainBoard.getHexOwner(i - 2, j) == 0
						|| mainBoard.getHexOwner(i - 1, j + 1) == 0 
						|| mainBoard.getHexOwner(i, j + 2) == 0 
						|| mainBoard.getHexOwner(i + 1, j + 2) == 0  
						|| mainBoard.getHexOwner(i + 2, j + 2) == 0 
						|| mainBoard.getHexOwner(i + 2, j + 1) == 0
						|| mainBoard.getHexOwner(i + 2, j) == 0
						|| mainBoard.getHexOwner(i + 1, j - 1) == 0 
						|| mainBoard.getHexOwner(i, j - 2) == 0 
						|| mainBoard.getHexOwner(i - 1, j - 2) == 0  
						|| mainBoard.getHexOwner(i - 2, j - 2) == 0 
						|| mainBoard.getHexOwner(i - 2, j - 1) == 0){
							p2MoveAvailable = true;
						}
					}
					if ((p1MoveAvailable && p2MoveAvailable)){
						break attempt;
					}
				}
				if (p1MoveAvailable && p2MoveAvailable){
					break attempt;
				}
			}
		// Filling the empty hexes before updateWinPercents makes the final percentages include
		// them.
		if (player == 1 && !p1MoveAvailable){
			for (int i = 0; i< 9; i++){
				for (int j = 0; j < 9; j++){
					if (mainBoard.getHexOwner(i, j) == 0){
						mainBoard.getHex(i, j).setOwner(2);
					}
				}
			}
			mainBoard.updateWinPercents();
			gameOver();
		}
		else if (player == 2 && !p2MoveAvailable){
			for (int i = 0; i< 9; i++){
				for (int j = 0; j < 9; j++){
					if (mainBoard.getHexOwner(i, j) == 0){
						mainBoard.getHex(i, j).setOwner(1);
					}
				}
			}
			mainBoard.updateWinPercents();
			gameOver();
		}
	}
}
