/*
 * Shows detective levels 9 to 16 as eight image buttons, reading their unlock flags "l9" to "l16"
 * from the shared preferences file and showing the btn_un image on the unlocked ones. Tapping an
 * unlocked button starts GamePlay with the level number, and a locked one shows a toast. When a
 * result comes back with a score of 500 or more, the next level's flag is saved, and btns() runs
 * again to reload the flags and redraw the buttons. A fling whose end x is not left of its start x
 * opens the detectiveSelect screen and closes this one.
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

/**
 * Acts as its own gesture listener, so the detector built in onCreate passes fling events back to
 * this activity.
 */
public class LevelSelect2 extends Activity implements GestureDetector.OnGestureListener {
	// Fields
	private ImageView btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7, btn_8;
	public static final String SHARED_PREFS_NAME = "com.ixlafen.detective";
	private SharedPreferences mPrefs = null;
	/**
	 * These are copies of the stored flags, loaded by btns(); the click listeners check them at
	 * tap time, so they reflect the most recent btns() call.
	 */
	private boolean level9Unlocked, level10Unlocked, level11Unlocked, level12Unlocked, level13Unlocked, level14Unlocked, level15Unlocked, level16Unlocked;
	private GestureDetector gestureScanner;
	private int cur_btn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelselect_2);
		
		// The detector only sees the events that onTouchEvent below passes to it.
		gestureScanner = new GestureDetector(this);
		
		// The game progress file is read and written under this name.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		
		// This must come after mPrefs is assigned, because btns() reads the flags through it.
		btns();
		
		// Ads 
		new AdsClass(LevelSelect2.this);
	}
	
	/**
	 * Safe to call more than once: each call finds the views again, reloads all eight flags and
	 * replaces each button's click listener. Once a button shows btn_un, nothing here sets it
	 * back.
	 */
	public void btns() {
		
		btn_1 = (ImageView) findViewById(R.id.btn_1);
		btn_2 = (ImageView) findViewById(R.id.btn_2);
		btn_3 = (ImageView) findViewById(R.id.btn_3);
		btn_4 = (ImageView) findViewById(R.id.btn_4);
		btn_5 = (ImageView) findViewById(R.id.btn_5);
		btn_6 = (ImageView) findViewById(R.id.btn_6);
		btn_7 = (ImageView) findViewById(R.id.btn_7);
		btn_8 = (ImageView) findViewById(R.id.btn_8);
		
		// Detective 9 -----------------------------------------------
		level9Unlocked = mPrefs.getBoolean("l9", false);
		
		// Detective 10 -----------------------------------------------
		level10Unlocked = mPrefs.getBoolean("l10", false);
		
		// Detective 11 -----------------------------------------------
		level11Unlocked = mPrefs.getBoolean("l11", false);
		
		// Detective 12-----------------------------------------------
		level12Unlocked = mPrefs.getBoolean("l12", false);
		
		// Detective 13-----------------------------------------------
		level13Unlocked = mPrefs.getBoolean("l13", false);
		
		// Detective 14-----------------------------------------------
		level14Unlocked = mPrefs.getBoolean("l14", false);
		
		// Detective 15-----------------------------------------------
		level15Unlocked = mPrefs.getBoolean("l15", false);
		
		// Detective 16-----------------------------------------------
		level16Unlocked = mPrefs.getBoolean("l16", false);
				 
		// Buttons map to levels with an offset of eight: btn_1 is level 9 and btn_8 is level 16.
		if (level9Unlocked) {
			btn_1.setImageResource(R.drawable.btn_un);
		}
		
		if (level10Unlocked) {
			btn_2.setImageResource(R.drawable.btn_un);	
		} 
		
		if (level11Unlocked) {
			btn_3.setImageResource(R.drawable.btn_un);	
		} 
		
		if (level12Unlocked) {
			btn_4.setImageResource(R.drawable.btn_un);	
		} 
		
		if (level13Unlocked) {
			btn_5.setImageResource(R.drawable.btn_un);	
		} 
		
		if (level14Unlocked) {
			btn_6.setImageResource(R.drawable.btn_un);	
		} 
		
		if (level15Unlocked) {
			btn_7.setImageResource(R.drawable.btn_un);	
		} 
		
		if (level16Unlocked) {
			btn_8.setImageResource(R.drawable.btn_un);	
		}
		
			
			btn_1.setOnClickListener(new View.OnClickListener() {
							
				@Override
				public void onClick(View v) {
					// Reads the field when the tap happens, so an unlock saved after the listener
					// was set still takes effect once btns() has reloaded the flags.
					if (level9Unlocked) {
						// Starts the activity through its action string. Request code 1 sends the
						// returned score to onActivityResult.
						Intent i = new Intent("com.ixlafen.detective.GamePlay");
						// The "clicked" extra carries the level number. GamePlay is expected to
						// send it back as "returnedClick".
						i.putExtra("clicked", 9);
						startActivityForResult(i, 1);
					} else {
						toastLocked();
					}

				}

			});
			
			btn_2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (level10Unlocked) {
						Intent i = new Intent("com.ixlafen.detective.GamePlay");
						i.putExtra("clicked", 10);
						startActivityForResult(i, 1);
					} else {
						toastLocked();
					}

				}

			});
			
			btn_3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (level11Unlocked) {
						Intent i = new Intent("com.ixlafen.detective.GamePlay");
						i.putExtra("clicked", 11);
						startActivityForResult(i, 1);
					} else {
						toastLocked();
					}

				}

			});
			
			btn_4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (level12Unlocked) {
						Intent i = new Intent("com.ixlafen.detective.GamePlay");
						i.putExtra("clicked", 12);
						startActivityForResult(i, 1);
					} else {
						toastLocked();
					}

				}

			});
			
			btn_5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (level13Unlocked) {
						Intent i = new Intent("com.ixlafen.detective.GamePlay");
						i.putExtra("clicked", 13);
						startActivityForResult(i, 1);
					} else {
						toastLocked();
					}

				}

			});
			
			btn_6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (level14Unlocked) {
						Intent i = new Intent("com.ixlafen.detective.GamePlay");
						i.putExtra("clicked", 14);
						startActivityForResult(i, 1);
					} else {
						toastLocked();
					}

				}

			});
			
			btn_7.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (level15Unlocked) {
						Intent i = new Intent("com.ixlafen.detective.GamePlay");
						i.putExtra("clicked", 15);
						startActivityForResult(i, 1);
					} else {
						toastLocked();
					}

				}

			});
			
			btn_8.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (level16Unlocked) {
						Intent i = new Intent("com.ixlafen.detective.GamePlay");
						i.putExtra("clicked", 16);
						startActivityForResult(i, 1);
					} else {
						toastLocked();
					}

				}

			});
			
			
	}
	
	// Tell the user if detective is not available
	private void toastLocked() {
		// The same message is shown for every locked button.
		Toast.makeText(getApplicationContext(),"To detective you must get a 500 or greater score on previous detective.", Toast.LENGTH_SHORT).show();		
	}
	
	// Get score from GamePlay
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // Request code 1 is also used by the swipe navigation below, so this branch runs for that
        // result too.
        if ( requestCode == 1 ) {
        	try {
        	// A missing extra reads as 0. If the result has no Intent, data is null and this call
        	// throws; the catch below swallows it, so no level is unlocked.
        	int ret_score = data.getIntExtra( "returnedData", 0 );
        	int ret_click = data.getIntExtra( "returnedClick", 0 );
        	
        	
        	
        	// The 500 threshold matches the toast shown for locked buttons.
        	if (ret_score >= 500) {
        		  
        		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        		
        		SharedPreferences.Editor editor = mPrefs.edit();
        		
        		// The next level's key is built from the returned level. Example: ret_click 12
        		// with a score of 600 stores "l13" = true, which unlocks btn_5.
        		editor.putBoolean("l" + (ret_click + 1), true);
        		// commit writes before it returns, so the btns() call below reads the new flag.
        		editor.commit();
        		
        		// Finishing level 16 gives 17, which has no button on this screen, so a different
        		// message is shown.
        		if ((ret_click + 1) == 17) 
      				Toast.makeText(getApplicationContext(),"Congratulations, stay tuned for more detectives!.", Toast.LENGTH_SHORT).show();
        		else 
          			Toast.makeText(getApplicationContext(),"detective " + (ret_click + 1)  + " has been detectiveed.", Toast.LENGTH_SHORT).show();
        	}}
        	catch (Exception e) 
        	{
        		// Do nothing
        	}
   
        }
        // Runs for every result, whatever the request code or score, so the flags and images
        // always match what is stored.
        btns();
    }
    
    // Gesture detector to detect swipe gestures
 	@Override
 	public boolean onTouchEvent(MotionEvent event) {
 		// Routes every touch the activity receives to the detector and returns whatever the
 		// detector reports.
 		return gestureScanner.onTouchEvent(event);
 	}
 		
 	@Override
 	public boolean onDown(MotionEvent e) {
 		return false;
 	}

 	@Override
 	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
 			float velocityY) {
 		int SWIPE;
 		int SWIPERIGHT = 0;
 		int SWIPELEFT = 1;
 		
 		// e1 is where the fling starts and e2 is where it ends. Only the x positions are compared
 		// and the velocities are ignored, so an end x equal to the start x also counts as a right
 		// swipe.
 		if (e1.getX() > e2.getX()) {
			SWIPE = SWIPELEFT;
		} else {
			SWIPE = SWIPERIGHT;
		}
 		
 		// Swipe right goes back to the detective select screen
 		if (SWIPE != SWIPELEFT) {
 			// Example: a fling from x 100 to x 300 is SWIPERIGHT, so it opens the detective select
 			// screen.
 			Intent i = new Intent("com.ixlafen.detective.detectiveSelect");
 			startActivityForResult(i, 1);
 			LevelSelect2.this.finish();
 			// Applies these animations to the screen change just started, sliding it in the
 			// opposite direction to a forward move.
 			overridePendingTransition(R.anim.left2right, R.anim.right2left);
 		}
 		
 		// Reports the fling as handled for both directions, even a left swipe that does nothing.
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
