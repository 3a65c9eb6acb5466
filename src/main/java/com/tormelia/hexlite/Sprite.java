/*
 * Draws images cut from a single bitmap strip whose frames sit side by side, each spriteWidth
 * wide. Initalize loads the bitmap and sets the frame size and timing, and it must run before any
 * draw. setFrame moves the source rectangle, update advances it on a clock, and the draw methods
 * copy it to the canvas at the sprite's position. The static xOffSet is shared by every sprite and
 * shifts every draw except drawWithoutOffSet.
 */
package com.tormelia.hexlite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Sprite {
	
	private BitmapFactory.Options ops = new BitmapFactory.Options();
	
	private Bitmap  animationBitmap;			
	private Rect frameLocation;			

	private long frameTimer;							
	private int frameDuration;						
	
	private int numFrames;					
	private int currentFrame;					
	
	private int spriteHeight;					
	private int spriteWidth;
	
	private int xPos;
	private int yPos;
	
	static int xOffSet = 0;
	
	public static void setXOffSet(int x) {
		xOffSet = x;
	}
	
    public Sprite(){
 		xPos = 0;
 		yPos = 0;
 		
		frameLocation = new Rect(0,0,0,0);
 		frameTimer = 0;
 		currentFrame = 0;

 		// Purgeable bitmaps let the system reclaim their pixel memory when it needs to.
 		ops.inPurgeable = true;
 	}
    
	//Getters
	public int getCurrentFrame(){
		return currentFrame;
	}
	public int getNumFrames(){
		return numFrames;
	}

	public int getXPos(){return xPos;}
	public int getYPos(){return yPos;}
	
	public int getWidth(){return spriteWidth;}
	public int getHeight(){return spriteHeight;}
 	
	/**
	 * Height comes before Width here, so a call with 32, 152 gives a frame 32 pixels tall and 152
	 * wide, starting at frame 0. theFPS must not be zero, because it divides 1000.
	 */
	public void Initalize(Resources theResources, int theBitmapID, 
			int Height, int Width, int theFPS, int theFrameCount) {
			
		animationBitmap = BitmapFactory.decodeResource(theResources,
				           theBitmapID, ops);

		spriteHeight = Height;
		spriteWidth = Width;

		frameLocation.top = 0;
		frameLocation.bottom = spriteHeight;
		frameLocation.left = 0;
		frameLocation.right = spriteWidth;
		
		//Milliseconds per frame.
		frameDuration = 1000 / theFPS;
		
		numFrames = theFrameCount;
		
	}
	
	//GameTime is the current game time. This is passed in to keep multiple sprites
	//running off the same timer.
	public boolean update(long GameTime){
		
		boolean advanced = false;
		
		// A frame advances only after more than frameDuration milliseconds have passed since the
		// last change, and it wraps from the last frame back to 0. At 1 fps, a three-frame sprite
		// steps 0, 1, 2, 0, about once a second.
		if(GameTime > frameTimer + frameDuration){
			frameTimer = GameTime;			
			currentFrame += 1;
			
			if(currentFrame > numFrames - 1){
				currentFrame = 0;
			}

			setFrame(currentFrame);
			advanced = true;
		}
		
		return advanced;
	}
	
	//Advances the animation using the system clock.
	public boolean update(){
		long GameTime = System.currentTimeMillis();
		return update(GameTime);
	}
	
	public void setFrame(int frame){
		currentFrame = frame;
		// Frame 7 of a strip with 11-pixel frames takes source columns 77 to 88.
		frameLocation.left = spriteWidth * frame;
		frameLocation.right = frameLocation.left + spriteWidth;
	}
	
	//Set Sprite position.
	public void setPos(int x, int y){
		xPos = x;
		yPos = y;
	}
	
	//Set Sprite x position.
	public void setXPos(int x){
		xPos = x;
	}
	
	//Set Sprite y position.
	public void setYPos(int y){
		yPos = y;
	}
	   
    //Draw to a canvas
	public void draw(Canvas canvas){
		Rect dest = new Rect(xPos + xOffSet, yPos, xPos + spriteWidth + xOffSet, yPos + spriteHeight);
	
		canvas.drawBitmap(animationBitmap, frameLocation, dest, null);
	}
	
	public void drawWithoutOffSet(Canvas canvas){
		Rect dest = new Rect(xPos, yPos, xPos + spriteWidth, yPos + spriteHeight);
	
		canvas.drawBitmap(animationBitmap, frameLocation, dest, null);
	}
	
	/**
	 * The position is swapped in and then restored, but the chosen frame stays set afterwards, so
	 * a later plain draw shows that frame.
	 */
	public void drawFrameAt(Canvas canvas, int frameNumber, int x, int y) {
		int oldXPos = xPos;
 		int oldYPos = yPos;
 		xPos = x;
 		yPos = y;
 		setFrame(frameNumber);
 		draw(canvas);
 		xPos = oldXPos;
 		yPos = oldYPos;		
	}
		
	public void drawAt(Canvas canvas, int x, int y) {
 		int oldXPos = xPos;
 		int oldYPos = yPos;
 		xPos = x;
 		yPos = y;
 		draw(canvas);
 		xPos = oldXPos;
 		yPos = oldYPos;		
	}
}
