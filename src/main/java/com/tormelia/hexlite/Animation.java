package com.tormelia.hexlite;

import android.graphics.Canvas;

/**
 * Plays the beginning sprite's frames, then the end sprite's, once. HexGame starts it when it is
 * prepared; once stopped it stays unprepared until the next update, so the hex that played it sees
 * it finished for one drawn frame, and then update prepares it again for the next move.
 */
public class Animation {
	Sprite beginning;
	Sprite end;
	Sprite current;
	boolean playing = false;
	/**
	 * Starts prepared, so HexGame may play it at once.
	 */
	boolean prepared = true;
	// frames advanced since play, for the position along the motion
	int step = 0;
	int x1, y1, x2, y2;
	
	public Animation(Sprite beginning, Sprite end){
		this.beginning = beginning;
		this.end = end;
		current = beginning;
	}
	
	public boolean getPlaying(){
		return playing;
	}
	
	public boolean getPrepared(){
		return prepared;
	}
	
	public void setPrepared(boolean ready){
		prepared = ready;
	}
	
	public void setMotion(int x1, int y1, int x2, int y2){
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	public void play(){
		start(beginning);
		// step counts from zero on every play, so a replay starts at setMotion's start point.
		step = 0;
		playing = true;
	}
	
	// a sprite idle for a frame time restarts its timer here, so frame 0 shows a whole frame time
	private void start(Sprite s){
		current = s;
		s.update();
		s.setFrame(0);
	}
	
	public void update(){
		// Prepared is set again only on the update after the one that stopped playing.
		if (!playing){
			prepared = true;
		}
		else if (current.update()){
			step++;
			// Sprite.update wraps to frame 0 after the last frame
			if (current.getCurrentFrame() == 0){
				if (current == beginning){
					start(end);
				}
				else{
					// At this point step equals the total frame count, so draw puts the last frame
					// at (x2, y2).
					playing = false;
				}
			}
		}
	}
	
	/**
	 * Draws the current frame on its way from setMotion's start to its end.
	 */
	public void draw(Canvas canvas){
		// With 8 + 8 frames from (0, 0) to (160, 0), step 4 draws at x = 160*4/16 = 40.
		// Multiplying before dividing keeps the integer steps even.
		int frames = beginning.getNumFrames() + end.getNumFrames();
		current.drawAt(canvas, x1 + (x2 - x1)*step/frames, y1 + (y2 - y1)*step/frames);
	}
	
	public void drawAt(Canvas canvas, int x, int y){
		current.drawAt(canvas, x, y);
	}
}
