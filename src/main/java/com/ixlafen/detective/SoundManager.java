/*
 * Plays short effects through one SoundPool. initSounds must run first, since it builds the pool,
 * the index map and the AudioManager that the other two methods use. addSound loads a raw resource
 * and stores the pool's sound ID under the caller's index. playSound looks that ID up and plays it
 * once, scaled to the current media volume.
 */
package com.ixlafen.detective;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Plays the game's short sound effects through a SoundPool. Each raw sound is loaded once and
 * kept under the index the caller gives it.
 */
public class SoundManager {
	
	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private AudioManager mAudioManager;
	private Context mContext;
	
	@SuppressWarnings("deprecation")
	public void initSounds(Context theContext){
		mContext = theContext;
		// Up to four streams play at once on the music stream; the last argument is the
		// sample-rate quality.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}
	
	public void addSound(int index, int soundId){
		mSoundPoolMap.put(index, mSoundPool.load(mContext, soundId, 1));
	}
	
	public void playSound(int index){
		// Gives the user's media level as a fraction: for example, level 7 of a maximum 15 gives
		// about 0.47, used for both channels.
		float volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// An index never passed to addSound gives null here, and unboxing it throws
		// NullPointerException; loop 0 plays once and rate 1f plays at normal speed.
		mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, 0, 1f);
	}
}
