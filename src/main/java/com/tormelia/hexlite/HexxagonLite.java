/*
 * An Android Activity that hosts several full-screen custom views and switches between them by
 * screen id. setScreen pushes the current id onto previousScreen and shows the matching view with
 * setContentView, and goBackOneScreen pops the id back off. The back key undoes a move on the game
 * screen and goes back one screen everywhere else. Player colours and currentScreen are static
 * fields that other views read directly. The board, the two earlier boards used for undo, the
 * colours, the AI flag and the difficulty are saved into a nested bundle and rebuilt into a new
 * MainGameView by restoreState, which also builds the title, colour-select and difficulty views
 * and the ad wrappers around them.
 */
package com.tormelia.hexlite;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

public class HexxagonLite extends Activity {
	
	/**
	 * The game view may be replaced by restoreState or by "New Game", so other code must reach it
	 * through this field rather than keep its own reference.
	 */
	MainGameView mainGameView;
	TitleScreenView titleScreenView;
	PlayerColorSelect player1ColorSelect;
	PlayerColorSelect player2ColorSelect;
	InstructionPage1 instructionPage1;
	InstructionPage2 instructionPage2;
	AIDifficultyView aiDifficultyView;
	CreditView creditView;
	/**
	 * draw, setScreen and goBackOneScreen show the title, colour-select and difficulty screens
	 * through these wrappers, not through the inner views.
	 */
	AdsGraphicsView adTitleScreenView;
	AdsGraphicsView adPlayer1ColorSelect;
	AdsGraphicsView adPlayer2ColorSelect;
	AdsGraphicsView adAIDifficultyView;
	AdsGraphicsView adCreditView;
	AdsGraphicsView adInstructionPage1;
	AdsGraphicsView adInstructionPage2;
	
	
	/**
	 * Key of the nested bundle that onSaveInstanceState writes and restoreState reads.
	 */
	private static String ICICLE_KEY = "hexxagonlite";
	
	/**
	 * Screen ids; draw, onBackPressed, goBackOneScreen and setScreen switch on them, and the saved
	 * bundle keeps one as curScreen, where 0 means none.
	 */
	public static final int MAIN_GAME_VIEW = 1;
	public static final int TITLE_VIEW = 2;
	public static final int PLAYER1_COLOR_SELECT = 3;
	public static final int PLAYER2_COLOR_SELECT = 4;
	public static final int INSTRUCTION_PAGE1 = 5;
	public static final int INSTRUCTION_PAGE2 = 6;
	public static final int AI_DIFFICULTY_SELECT = 7;
	public static final int CREDIT_VIEW = 8;
	
	/**
	 * Colour ids passed to MainGameView through setPlayer1Color and setPlayer2Color, and matched
	 * in PlayerColorSelect.setUp.
	 */
	public static final int RED = 3;
	public static final int BLUE = 1;
	public static final int PURPLE = 4;
	public static final int YELLOW = 2;
	public static final int ORANGE = 6;
	public static final int PINK = 5;
	
	/**
	 * Static, so PlayerColorSelect reads them without holding the game view; setPlayer1Color,
	 * setPlayer2Color and restoreState keep them in step with the game.
	 */
	public static int player1Color = BLUE;
	public static int player2Color = YELLOW;
	
	/**
	 * Static, so the value outlives a rebuilt Activity in the same process; restoreState
	 * overwrites it from the bundle when one is given.
	 */
	public static int currentScreen = TITLE_VIEW;
	
	// stack of earlier screens, most recent first
	public int[] previousScreen = new int[0];
	
	/**
	 * Rebuilt on each save; only the copy placed into outState is read back.
	 */
	private static Bundle savedMap;
	
	/**
	 * Horizontal margin that centres a 480-pixel-wide layout; MainGameView subtracts it from touch
	 * x.
	 */
	public int xOffSet = 0;
	
	int screenHeight;
	int screenWidth;
	
	/**
	 * Copy of the current board made when state is saved, so moves played afterwards do not alter
	 * the saved array.
	 */
	private static int[] curHexes = null;
	
	
	
	/**
	 * Builds the instruction and credit views and a default game view, sets up the window and the
	 * offset, and then hands off to restoreState, which picks the screen to show.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        instructionPage1 = new InstructionPage1(this, this);
        instructionPage2 = new InstructionPage2(this, this);       
        creditView = new CreditView(this, this);
        
        
        if (mainGameView == null)
			mainGameView = new MainGameView(this, this);
        
        // A window feature has to be requested before any content is set, and content is first set
        // later, in restoreState through setScreen.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        
        // For example, an 800-pixel-wide display gives (800-480)/2 = 160, and a 480-wide one gives
        // 0.
        xOffSet = (screenWidth-480)/2;
        Sprite.setXOffSet(xOffSet);
        
        // On a fresh start the bundle is null, so restoreState keeps the default game view and
        // shows currentScreen.
        restoreState(savedInstanceState);
        
	}
	
    /**
     * Rebuilds the game view from the saved bundle when one exists, then always recreates the menu
     * views and their ad wrappers so they wrap the current objects, and finally shows
     * currentScreen.
     */
    public void restoreState(Bundle state) {
    	if ((state != null) && (state.getBundle(ICICLE_KEY)!= null)) {
    		Bundle map = state.getBundle(ICICLE_KEY);
    		// Restored colors, AI flag and difficulty come from the bundle, not from the static
    		// fields, which take the bundle's colors too.
    		mainGameView = new MainGameView(this, this, map.getBoolean("AIEnabled"), map.getInt("p1Color"), map.getInt("p2Color"), map.getInt("AIDifficulty"));
    		player1Color = map.getInt("p1Color");
    		player2Color = map.getInt("p2Color");
    		
    		// The current board is always written on save, so it is read without a null check.
    		State cur = new State();
    		cur.setTurn(map.getInt("curTurn"));
    		cur.setHexOwnerArray(map.getIntArray("curHexes"));
    		mainGameView.setCurState(cur);
    		// A null array marks a missing undo step; on save, a missing step is written as a null
    		// array with turn -1, and only the array is checked here.
    		if (map.getIntArray("back1Hexes") != null) {
    			State back1 = new State();
    			back1.setTurn(map.getInt("back1Turn"));
    			back1.setHexOwnerArray(map.getIntArray("back1Hexes"));
    			mainGameView.setBack1(back1);
    		} else
    			mainGameView.setBack1(null);
    		
    		if (map.getIntArray("back2Hexes") != null) {
    			State back2 = new State();
    	    	back2.setTurn(map.getInt("back2Turn"));
    	    	back2.setHexOwnerArray(map.getIntArray("back2Hexes"));
    	    	mainGameView.setBack2(back2);
    		} else
    			mainGameView.setBack2(null);
    		

    		// Bundle.getInt returns 0 for a missing key, and 0 is no screen id, so it falls back
    		// to the title.
    		if (map.getInt("curScreen")!=0)
    			currentScreen = map.getInt("curScreen");
    		else
    			currentScreen = TITLE_VIEW;
		} else {
			if (mainGameView == null)
				mainGameView = new MainGameView(this, this);
		}
    	titleScreenView = new TitleScreenView(this, this);
    	player1ColorSelect = new PlayerColorSelect(this, this, 1);
        player2ColorSelect = new PlayerColorSelect(this, this, 2);
        aiDifficultyView = new AIDifficultyView(this, this);
        adTitleScreenView = new AdsGraphicsView(this, this, titleScreenView);
        adAIDifficultyView = new AdsGraphicsView(this, this, aiDifficultyView);
        adPlayer1ColorSelect = new AdsGraphicsView(this, this, player1ColorSelect);
        adPlayer2ColorSelect = new AdsGraphicsView(this, this, player2ColorSelect);
        // When screen equals currentScreen, setScreen pushes no history and only installs the
        // view. On a first launch the title is shown this way, leaving the history empty.
        setScreen(currentScreen);
    }
	
    @Override
    public void onRestoreInstanceState(Bundle state) {
    	// Runs restoreState a second time after onCreate, replacing the game view built there with
    	// another from the same bundle; the ad wrappers built there are destroyed first.
    	adAIDifficultyView.destroy();
    	adPlayer1ColorSelect.destroy();
    	adTitleScreenView.destroy();
    	adPlayer2ColorSelect.destroy();
    	restoreState(state);
    	// The game view is rebuilt before the framework restores view state, and draw then
    	// repaints whichever screen restoreState chose.
    	super.onRestoreInstanceState(state);
    	draw();
    }
    
    @Override
 	public void onPause() {
 	    super.onPause();
 	    // Release all sounds
 	        SoundManager.release();
 	    
 	}
	
    /**
     * Pairs with the release in onPause: sounds are set up again each time the Activity comes
     * back, and then the current screen is repainted.
     */
    @Override
    public void onResume() {
    	super.onResume();
    	SoundManager.intitializeSoundManager(this);
    	draw();
    }
    
    /**
     * Writes every key that restoreState reads; a key added here must also be read there for the
     * value to survive recreation.
     */
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	savedMap = new Bundle();
    	savedMap.putInt("curScreen",currentScreen);
    	// The clone separates the saved array from the live board.
    	curHexes = mainGameView.getCurState().getHexOwnerArray().clone();
    	savedMap.putIntArray("curHexes", curHexes);  
    	if (mainGameView.getBack1() != null) {
    		savedMap.putIntArray("back1Hexes", mainGameView.getBack1().getHexOwnerArray().clone());
        	savedMap.putInt("back1Turn", mainGameView.getBack1().getTurn());
    	} else {
    		// A null array with turn -1 stands for no undo state.
    		savedMap.putIntArray("back1Hexes", null);
    		savedMap.putInt("back1Turn", -1);
    	}
    	if (mainGameView.getBack2() != null) {
    		savedMap.putIntArray("back2Hexes", mainGameView.getBack2().getHexOwnerArray().clone());
    		savedMap.putInt("back2Turn",mainGameView.getBack2().getTurn());
    	} else {
    		savedMap.putIntArray("back2Hexes", null);
    		savedMap.putInt("back2Turn", -1);
    	}
    	savedMap.putInt("curTurn", mainGameView.getCurState().getTurn());
    	savedMap.putInt("p1Color", player1Color);
    	savedMap.putInt("p2Color", player2Color);
    	savedMap.putBoolean("AIEnabled", mainGameView.getAI());
    	savedMap.putInt("AIDifficulty", mainGameView.getAIDifficulty());
    	outState.putBundle(ICICLE_KEY, savedMap);
    }
    
    /**
     * Frees the four ad wrappers built in restoreState before the Activity goes away.
     */
    protected void onDestroy() {
    	adAIDifficultyView.destroy();
    	adPlayer1ColorSelect.destroy();
    	adTitleScreenView.destroy();
    	adPlayer2ColorSelect.destroy();
    	super.onDestroy();
    }     
 
    
    /**
     * Back is always consumed and sent to onBackPressed; any other key repaints the current screen
     * and then goes to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
    	if (keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		onBackPressed();
    		handled = true;
    	} else {
	        draw();
	        handled =  super.onKeyDown(keyCode,event);
    	}
        return handled;
    }
    
    /**
     * Invalidates only the view that currentScreen shows, using the ad wrapper for the screens
     * that have one; an id outside 1 to 8 repaints nothing.
     */
    public void draw() {
    	switch (currentScreen)
    	{
    	case MAIN_GAME_VIEW:
    		mainGameView.invalidate();
    		break;
    	case TITLE_VIEW:
    		adTitleScreenView.invalidate();
    		break;
    	case PLAYER1_COLOR_SELECT:
    		adPlayer1ColorSelect.invalidate();
    		break;
    	case PLAYER2_COLOR_SELECT:
    		adPlayer2ColorSelect.invalidate();
    		break;
    	case INSTRUCTION_PAGE1:
    		instructionPage1.invalidate();
    		break;
    	case INSTRUCTION_PAGE2:
    		instructionPage2.invalidate();
    		break;
    	case AI_DIFFICULTY_SELECT:
    		adAIDifficultyView.invalidate();
    		break;
    	case CREDIT_VIEW:
    		creditView.invalidate();
    		break;
    	}
    }
    
    /**
     * On the game screen, back only undoes a move, and does nothing when no undo is available;
     * every other screen returns to the previous one.
     */
    public void onBackPressed() {
    	switch (currentScreen)
    	{
    	case MAIN_GAME_VIEW:
    		if (mainGameView.undoAvailable())
    		{
    			mainGameView.undoMove();
    			draw();
    		}
    		break;
    	case TITLE_VIEW:
    		goBackOneScreen();
    		break;
    	case PLAYER1_COLOR_SELECT:
    		goBackOneScreen();
    		break;
    	case PLAYER2_COLOR_SELECT:
    		goBackOneScreen();
    		break;
    	case INSTRUCTION_PAGE1:
    		goBackOneScreen();
    		break;
    	case INSTRUCTION_PAGE2:
    		goBackOneScreen();
    		break;
    	case AI_DIFFICULTY_SELECT:
    		goBackOneScreen();
    		break;
    	case CREDIT_VIEW:
    		goBackOneScreen();
    		break;
    	}
    }
    
    /**
     * Pops the most recent id off previousScreen and shows that screen. For example, with current
     * 4 and history {3, 2}, the result is current 3 and history {2}. With an empty history the app
     * is sent to the background instead of closing.
     */
    public void goBackOneScreen() {
    	if (previousScreen.length > 0) {
    		// Copies every entry after index 0 into an array one shorter, dropping the top of the
    		// stack.
    		int[] tempPrev = new int[previousScreen.length - 1];
    		for (int i = 1; i < previousScreen.length; i++)
    		{
    			tempPrev[i - 1] = previousScreen[i];
    		}
    		try {    			
	        		currentScreen = previousScreen[0];
	        		previousScreen = tempPrev.clone();
	    		
		        	switch(currentScreen)
		    		{
		    		case MAIN_GAME_VIEW:
		    			setContentView(mainGameView);
		    			break;
		    		case TITLE_VIEW:
		    			setContentView(adTitleScreenView);
		    			break;
		    		case PLAYER1_COLOR_SELECT:
		    			// setUp runs before the view is shown, so the player 2 screen reflects
		    			// player 1's colour and the AI flag.
		    			player1ColorSelect.setUp();
		    			setContentView(adPlayer1ColorSelect);
		    			break;
		    		case PLAYER2_COLOR_SELECT:
		    			player2ColorSelect.setUp();
		    			setContentView(adPlayer2ColorSelect);
		    			break;
		    		case INSTRUCTION_PAGE1:
		    			setContentView(instructionPage1);
		    			break;
		    		case INSTRUCTION_PAGE2:
		    			setContentView(instructionPage2);
		    			break;
		    		case AI_DIFFICULTY_SELECT:
		    			setContentView(adAIDifficultyView);
		    			break;
		    		case CREDIT_VIEW:
		    			setContentView(creditView);
		    			break;
		    		}
		        } catch (ArrayIndexOutOfBoundsException e) {
		    		// On that exception the screen falls back to the title and the task is sent to
		    		// the background.
		    		currentScreen = TITLE_VIEW;
		    		moveTaskToBack(true);
		    	}
    		    		
    	} else {
    		// moveTaskToBack keeps the Activity and its game alive rather than finishing it.
    		moveTaskToBack(true);
    	}
    	draw();
    }
    
    /**
     * Pushes currentScreen onto the history only when the screen changes. For example, with
     * current 3, history {2} and a call of setScreen(4), the result is history {3, 2} and current
     * 4. The view is installed and repainted in every case.
     */
    public void setScreen(int screen) {
    	if (screen != currentScreen) {
    		// Builds an array one longer, shifts every entry up one place, and puts the screen
    		// being left at index 0.
    		int[] tempPrev = new int[previousScreen.length + 1];
    		for (int i = 0; i < previousScreen.length; i++)
    		{
    			tempPrev[i + 1] = previousScreen[i];
    		}
    		tempPrev[0] = currentScreen;
    		previousScreen = tempPrev.clone();
    		currentScreen = screen;
    	}
    		// The switch runs even when the id is unchanged, so picking "Title Screen" while on
    		// the title installs the view again.
    		switch(screen)
    		{
    		case MAIN_GAME_VIEW:
    			setContentView(mainGameView);
    			break;
    		case TITLE_VIEW:
    			setContentView(adTitleScreenView);
    			break;
    		case PLAYER1_COLOR_SELECT:
    			player1ColorSelect.setUp();
    			setContentView(adPlayer1ColorSelect);
    			break;
    		case PLAYER2_COLOR_SELECT:
    			player2ColorSelect.setUp();
    			setContentView(adPlayer2ColorSelect);
    			break;
    		case INSTRUCTION_PAGE1:
    			setContentView(instructionPage1);
    			break;
    		case INSTRUCTION_PAGE2:
    			setContentView(instructionPage2);
    			break;
    		case AI_DIFFICULTY_SELECT:
    			setContentView(adAIDifficultyView);
    			break;
    		case CREDIT_VIEW:
    			setContentView(creditView);
    			break;
    		}
    		
    		draw();
    	
    }
    
   

    public boolean getAI() {
    	return mainGameView.getAI();
    }
    
    /**
     * Updates both the static field read by PlayerColorSelect and the live game.
     */
    public void setPlayer1Color(int color) {
    	player1Color = color;
    	mainGameView.setPlayer1Color(color);
    }
    
    public void setPlayer2Color(int color) {
    	player2Color = color;
    	mainGameView.setPlayer2Color(color);
    }
    
    public void setAI(Boolean ai) {
    	mainGameView.setAI(ai);
    }
    
    public void setAIDifficulty(int level) {
    	// Only AI_NORMAL and AI_HARD are passed on; any other level is ignored.
    	if ((level == HexGame.AI_NORMAL) || (level == HexGame.AI_HARD))
    	mainGameView.setAIDifficulty(level);
    }
    
    public void undoMove() {
    	mainGameView.undoMove();
    }
    
    /**
     * The menu is cleared and rebuilt each time it opens. The game screen offers "New Game", plus
     * "Undo Move" only while an undo is available; every other screen offers "Instructions";
     * "Remove Ads" always comes last.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	menu.clear();
    	if (currentScreen == TITLE_VIEW) {
    		menu.add("Title Screen");
    		menu.add("Instructions");
    	} else if (currentScreen == MAIN_GAME_VIEW) {
    		menu.add("Title Screen");
    		menu.add("New Game");
    		if (mainGameView.undoAvailable())
        		menu.add("Undo Move");
    	} else {
    		menu.add("Title Screen");
    		menu.add("Instructions");
    	}
    	menu.add("Remove Ads");
    	return true;
    }
    
    /**
     * Picks the action by the item's title, which must match the strings added in
     * onPrepareOptionsMenu. Every branch returns true.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
    	if (item.getTitle() == "Title Screen") {
        	setScreen(TITLE_VIEW);
        } else if (item.getTitle() == "New Game") {
        	// A new game view gets the old one's AI flag, colours and difficulty, so only the
        	// board starts over.
        	mainGameView = new MainGameView(this, this, mainGameView.getAI(), mainGameView.getPlayer1Color(), mainGameView.getPlayer2Color(), mainGameView.getAIDifficulty());
        	setScreen(MAIN_GAME_VIEW);
        } else if (item.getTitle() == "Undo Move") {
        	undoMove();
        } else if (item.getTitle() == "Instructions") {
        	setScreen(INSTRUCTION_PAGE1);
        } else if (item.getTitle() == "Remove Ads") {
        	Intent viewFullApp = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pname:com.tormelia.hex"));
        	// NO_HISTORY keeps the launched store page off the back stack once the user leaves it.
        	viewFullApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
           	startActivity(viewFullApp);
        } 
    	return true;
    }
}
