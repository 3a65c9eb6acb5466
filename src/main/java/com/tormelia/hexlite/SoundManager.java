/*
 * Wraps a static SoundPool that plays short game sounds keyed by the integer constants below.
 * intitializeSoundManager must run first: it loads every clip, maps each constant to its pool id
 * and sets enabled. Every play and update call checks enabled before touching the pool. update
 * keeps a silent clip looping. release stops that clip and frees the pool, and after that the
 * other calls do nothing.
 */
package com.tormelia.hexlite;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {

    private static SoundPool soundPool;
    private static HashMap<Integer, Integer> soundPoolMap;
    private static Context context;
	
	public static final int CHANGE_TO_1 = 1;
	public static final int CHANGE_TO_2 = 2;
	public static final int JUMP = 3;
	public static final int SLIDE = 4;
	public static final int WIN = 5;
	public static final int LOSE = 6;
	private static final int SILENT = 7;
	/** Initialize the sound manager
     */
    public static void intitializeSoundManager(Context c){
		
		context = c;
        soundPoolMap = new HashMap<Integer, Integer>();
        // At most four streams play at once, all on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap.put(CHANGE_TO_1, soundPool.load(c, R.raw.change_1, 1));
        soundPoolMap.put(CHANGE_TO_2, soundPool.load(c, R.raw.change_2, 1));
        soundPoolMap.put(JUMP, soundPool.load(c, R.raw.jump, 1));
        soundPoolMap.put(SLIDE, soundPool.load(c, R.raw.slide, 1));
        soundPoolMap.put(WIN, soundPool.load(c, R.raw.happy, 1));
        soundPoolMap.put(LOSE, soundPool.load(c, R.raw.you_lose, 1));
        soundPoolMap.put(SILENT, soundPool.load(c, R.raw.silent, 2));
		enabled = true;
    }

	static int silentmp3ID = 0;
	private static boolean enabled = false;
    /** add a sound to the sound pool
     */
    public int addSound(int SoundID) {
    	if (enabled)
    		return soundPool.load(context, SoundID, 1);
		return 0;
	}
    
    
    /** Plays a sound
     */
    public static int playSound(int index) {
		// Volume is the music stream's current level divided by its maximum, so level 5 of 15
		// plays at about 0.33 on both channels. index must be one of the loaded constants.
		if (enabled) {
			AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			float streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			streamVolume = streamVolume / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int streamID = soundPool.play(soundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
			return streamID;
		}
		return 0;
	}
	

	/** starts the looping silent clip if it isn't playing yet
	 */
	public static void update() {
		if (enabled) {
			// An id of 0 means no looping stream has started yet. So the silent clip starts on the
			// first update after initialisation, and later calls do not restart it.
			if (silentmp3ID == 0)
				silentmp3ID = playLoopedSound(SILENT);
		}
	}
	
    
    /** plays a sound, with repeats
     */
    public static int playLoopedSound(int index) {
		if (enabled) {
			AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			float streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			streamVolume = streamVolume / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// A loop count of -1 makes SoundPool repeat the clip until its stream is stopped.
			int streamID = soundPool.play(soundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
			return streamID;
		}
		return 0;
	}
	

    /** Call this method when you are
     * done with the sound manager.
     */
    public static void release() {
		// enabled is cleared first so that no play or update call reaches the pool while it is
		// released. If the manager was never initialised, the pool is null and the resulting
		// NullPointerException is swallowed.
		try {
			enabled = false;
			soundPool.stop(silentmp3ID);
			silentmp3ID = 0;
			soundPool.release();
			soundPool = null;
		} catch (NullPointerException e) {
		}
	}


}
