/*
 * Shows eight level buttons, marks the unlocked ones from SharedPreferences, and starts GamePlay
 * for a chosen level with request code 1. Unlock flags are stored under keys "l1" to "l8"; "l1"
 * defaults to true, so the first level is open on a fresh install. When GamePlay returns,
 * onActivityResult sets the flag for the following level if the score reached 500, then calls btns
 * again to redraw and rewire the buttons. A leftward fling, or unlocking level 9, opens the screen
 * registered for the "com.ixlafen.detective.detectiveSelect2" action and closes this one.
 */
package com.ixlafen.detective;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class LevelSelect extends Activity implements GestureDetector.OnGestureListener{

	public static final String SHARED_PREFS_NAME = "com.ixlafen.detective";
    
	private boolean level1Unlocked;
	private boolean level2Unlocked;
	private boolean level3Unlocked;
	private boolean level4Unlocked;
	private boolean level5Unlocked;
	private boolean level6Unlocked;
	private boolean level7Unlocked;
	private boolean level8Unlocked;
	
	private ImageView btn_1;
	private ImageView btn_2;
	private ImageView btn_3;
	private ImageView btn_4;
	private ImageView btn_5;
	private ImageView btn_6;
	private ImageView btn_7;
	private ImageView btn_8;
	
	private GestureDetector gestureScanner;
	
	// preferences
		private SharedPreferences mPrefs = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelselect);
		// The detector reports gestures to this activity's OnGestureListener methods; onTouchEvent
		// feeds it.
		gestureScanner = new GestureDetector(this);
		
		//variables for storing level progress
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		
		// btns must run after mPrefs is set, since it reads the unlock flags from it.
		btns();
		
		new AdsClass(this);
	}
	
	public void btns(){
		btn_1 = (ImageView) findViewById(R.id.btn_1);
		btn_2 = (ImageView) findViewById(R.id.btn_2);
		btn_3 = (ImageView) findViewById(R.id.btn_3);
		btn_4 = (ImageView) findViewById(R.id.btn_4);
		btn_5 = (ImageView) findViewById(R.id.btn_5);
		btn_6 = (ImageView) findViewById(R.id.btn_6);
		btn_7 = (ImageView) findViewById(R.id.btn_7);
		btn_8 = (ImageView) findViewById(R.id.btn_8);
		
		//retrieving level progress from shared pref
		level1Unlocked = mPrefs.getBoolean("l1", true);
		// Every later level starts locked until onActivityResult writes its key.
		level2Unlocked = mPrefs.getBoolean("l2", false);
		level3Unlocked = mPrefs.getBoolean("l3", false);
		level4Unlocked = mPrefs.getBoolean("l4", false);
		level5Unlocked = mPrefs.getBoolean("l5", false);
		level6Unlocked = mPrefs.getBoolean("l6", false);
		level7Unlocked = mPrefs.getBoolean("l7", false);
		level8Unlocked = mPrefs.getBoolean("l8", false);
		
		//setting buttons for level select
		if(level1Unlocked){
			// Only unlocked buttons get a new image; locked ones keep whatever the layout or an
			// earlier call set.
			btn_1.setImageResource(R.drawable.btn_un);
		}
		if(level2Unlocked){
			btn_2.setImageResource(R.drawable.btn_un);
		}
		if(level3Unlocked){
			btn_3.setImageResource(R.drawable.btn_un);
		}
		if(level4Unlocked){
			btn_4.setImageResource(R.drawable.btn_un);
		}
		if(level5Unlocked){
			btn_5.setImageResource(R.drawable.btn_un);
		}
		if(level6Unlocked){
			btn_6.setImageResource(R.drawable.btn_un);
		}
		if(level7Unlocked){
			btn_7.setImageResource(R.drawable.btn_un);
		}
		if(level8Unlocked){
			btn_8.setImageResource(R.drawable.btn_un);
		}
		
		//onclicklisteners, passes clicked button number to GamePlay
		btn_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Level 1 has no locked branch; the flags are read at click time, so they reflect
				// the latest btns call.
				if(level1Unlocked){
					Intent i = new Intent("com.ixlafen.detective.GamePlay");
					i.putExtra("clicked", 1);
					// Every level uses request code 1, and the level number travels in the
					// "clicked" extra that GamePlay sends back.
					startActivityForResult(i, 1);
				}
			}
		});
		btn_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(level2Unlocked){
					Intent i = new Intent("com.ixlafen.detective.GamePlay");
					i.putExtra("clicked", 2);
					startActivityForResult(i, 1);
				}else{
					toastLocked();
				}
			}
		});
		btn_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(level3Unlocked){
					Intent i = new Intent("com.ixlafen.detective.GamePlay");
					i.putExtra("clicked", 3);
					startActivityForResult(i, 1);
				}else{
					toastLocked();
				}
			}
		});
		btn_4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(level4Unlocked){
					Intent i = new Intent("com.ixlafen.detective.GamePlay");
					i.putExtra("clicked", 4);
					startActivityForResult(i, 1);
				}else{
					toastLocked();
				}
			}
		});
		btn_5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(level5Unlocked){
					Intent i = new Intent("com.ixlafen.detective.GamePlay");
					i.putExtra("clicked", 5);
					startActivityForResult(i, 1);
				}else{
					toastLocked();
				}
			}
		});
		btn_6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(level6Unlocked){
					Intent i = new Intent("com.ixlafen.detective.GamePlay");
					i.putExtra("clicked", 6);
					startActivityForResult(i, 1);
				}else{
					toastLocked();
				}
			}
		});
		btn_7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(level7Unlocked){
					Intent i = new Intent("com.ixlafen.detective.GamePlay");
					i.putExtra("clicked", 7);
					startActivityForResult(i, 1);
				}else{
					toastLocked();
				}
			}
		});
		btn_8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(level8Unlocked){
					Intent i = new Intent("com.ixlafen.detective.GamePlay");
					i.putExtra("clicked", 8);
					startActivityForResult(i, 1);
				}else{
					toastLocked();
				}
			}
		});
	}
	
	private void toastLocked(){
		Toast.makeText(getApplicationContext(), "To detective you must get a 500 or greater score on previous detective.", Toast.LENGTH_SHORT).show();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1){
			// If data is null, getIntExtra throws and the empty catch skips the unlock; btns below
			// still runs.
			try{
				//sets variable for returned score using key "returnedData" from GamePlay
				int ret_score = data.getIntExtra("returnedData", 0);
				//sets variable for returned click using key "returnedClick" from GamePlay
				int ret_click = data.getIntExtra("returnedClick", 0);
				
				//sets corresponding value in shared preferences to true if passed
				if(ret_score >= 500){
					// The key is the level after the one played: level 3 with score 600 sets "l4"
					// to true, and commit writes it before the toast.
					mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putBoolean("l"+(ret_click+1), true);
					editor.commit();
					// Only passing level 15 reaches 16 and gets the closing message; every other
					// pass names the unlocked level.
					if((ret_click+1) == 16){
						Toast.makeText(getApplicationContext(), "Congratulations, stay tuned for more detectives!.", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getApplicationContext(), "detective "+(ret_click+1)+" has been detectiveed.", Toast.LENGTH_SHORT).show();
						// Passing level 8 unlocks level 9, which has no button on this screen, so
						// control moves to the second selection screen.
						if((ret_click+1)==9){
							Intent i = new Intent("com.ixlafen.detective.detectiveSelect2");
							startActivityForResult(i, 1);
							finish();
							
							// Called right after finish so the two animations play for this switch
							// of screens.
							overridePendingTransition(R.anim.right1left, R.anim.left1right);
						}
					}
				}
			}catch (Exception e){
				
			}
		}
		// Runs for every request code and even after an exception, reloading the flags so a newly
		// unlocked level shows at once.
		btns();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view consumes go to the detector, whose result is returned as handled or
		// not.
		return gestureScanner.onTouchEvent(event);
	}
	
	
	
	/**
	 * onDown, onLongPress, onScroll, onShowPress and onSingleTapUp do nothing; only onFling acts.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		final int SWIPERIGHT = 0;
		final int SWIPELEFT = 1;
		int SWIPE;
		
		// Only the horizontal start and end points count, not velocity or distance: a fling from x
		// 300 to x 100 is a left swipe, and equal x counts as right.
		if(e1.getX()>e2.getX()){
			SWIPE = SWIPELEFT;
		}else{
			SWIPE = SWIPERIGHT;
		}	
		
		if(SWIPE == SWIPELEFT){
			// Same switch as after passing level 8: open the second selection screen and close
			// this one.
			Intent i = new Intent("com.ixlafen.detective.detectiveSelect2");
			startActivityForResult(i, 1);
			finish();
			
			overridePendingTransition(R.anim.right1left, R.anim.left1right);
		}
		// A right swipe does nothing, yet the fling is still reported as handled.
		return true;
	}
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
