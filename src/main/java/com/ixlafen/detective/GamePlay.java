/*
 * Runs one ten-question round of the level passed in the "clicked" extra and returns the score to
 * the screen that started it. Each question is one string resource split on "@": the question, six
 * labels for the six buttons, and the number of the correct button. setQues picks the resource and
 * the answer, setOther refreshes the question and score labels, and setBtns fills and wires the
 * buttons. setQues must run before setBtns because both read btnLine. checkAnswer moves to the
 * next question or counts a miss, and exitActivity hands the score and level back through the
 * result Intent.
 */
package com.ixlafen.detective;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class GamePlay extends Activity {

	public static final String SHARED_PREFS_NAME = "com.ixlafen.detective";
	/*Sound Effect Variables*/
    private SoundManager mSoundManager;
    private boolean soundOnOff = true;
	
	private int cur_ques = 0;
	private int numWrong = 0;
	
	private Button qb_1;
	private Button qb_2;
	private Button qb_3;
	private Button qb_4;
	private Button qb_5;
	private Button qb_6;
	
	private TextView ques;
	private TextView ques_num_txt;
	private TextView score_num_txt;
	
	private ImageView menu_btn_1;
	private ImageView x_1;
	
	private int rAnswer;
	private int clicked;
	private int btnLine;
	private int finalScore;
	
	private SharedPreferences mPrefs = null;
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Sound Efects
	mSoundManager = new SoundManager();
	mSoundManager.initSounds(this);
	mSoundManager.addSound(0, R.raw.right);
	mSoundManager.addSound(1, R.raw.wrong);
		
		// Read before setQues, which picks the resource from this value; a missing extra gives 0,
		// which matches no case.
		clicked = getIntent().getIntExtra("clicked", 0);
		
		// The layout must be set before setQues, setOther and setBtns look up their views, and
		// before AdsClass looks up its ad container.
		setContentView(R.layout.gameplay);
		setQues();
		setOther();
		setBtns();
		
		new AdsClass(this);
	}
	
	private void setQues(){
		ques = (TextView) findViewById(R.id.ques);
		
		switch (clicked){
		
		//each level's questions are consecutive string resources, ten per level
		case 1:
			// Each base is 10 above the previous one, and cur_ques (0 to 9) picks the question
			// within it: level 2 at cur_ques 3 gives 2131230761 + 3 = 2131230764. A value outside
			// 1 to 16 leaves btnLine as it was.
			btnLine = 2131230751 + cur_ques;
			break;
		case 2:
			btnLine = 2131230761 + cur_ques;
			break;
		case 3:
			btnLine = 2131230771 + cur_ques;
			break;
		case 4:
			btnLine = 2131230781 + cur_ques;
			break;
		case 5:
			btnLine = 2131230791 + cur_ques;
			break;
		case 6:
			btnLine = 2131230801 + cur_ques;
			break;
		case 7:
			btnLine = 2131230811 + cur_ques;
			break;
		case 8:
			btnLine = 2131230821 + cur_ques;
			break;
		case 9:
			btnLine = 2131230831 + cur_ques;
			break;
		case 10:
			btnLine = 2131230841 + cur_ques;
			break;
		case 11:
			btnLine = 2131230851 + cur_ques;
			break;
		case 12:
			btnLine = 2131230861 + cur_ques;
			break;
		case 13:
			btnLine = 2131230871 + cur_ques;
			break;
		case 14:
			btnLine = 2131230881 + cur_ques;
			break;
		case 15:
			btnLine = 2131230891 + cur_ques;
			break;
		case 16:
			btnLine = 2131230901 + cur_ques;
			break;
			default:
				break;
		}
		
		ques.setText(getString(btnLine).split("@")[0]);	//question text is the first part of the string
		// An answer of 0 in the resource makes checkAnswer accept any button.
		rAnswer = Integer.parseInt(getString(btnLine).split("@")[7]); //set correct answer value from resource (8th element)
		
	}
	
	private void setBtns(){
		qb_1 = (Button) findViewById(R.id.qb_1);
		qb_2 = (Button) findViewById(R.id.qb_2);
		qb_3 = (Button) findViewById(R.id.qb_3);
		qb_4 = (Button) findViewById(R.id.qb_4);
		qb_5 = (Button) findViewById(R.id.qb_5);
		qb_6 = (Button) findViewById(R.id.qb_6);
		
		menu_btn_1 = (ImageView) findViewById(R.id.menu_btn_1);
		
		// Parts 1 to 6 go to qb_1 to qb_6, matching the numbers each button passes to checkAnswer.
		qb_1.setText(getString(btnLine).split("@")[1]);
		qb_2.setText(getString(btnLine).split("@")[2]);
		qb_3.setText(getString(btnLine).split("@")[3]);
		qb_4.setText(getString(btnLine).split("@")[4]);
		qb_5.setText(getString(btnLine).split("@")[5]);
		qb_6.setText(getString(btnLine).split("@")[6]);
		
		qb_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkAnswer(1);
				
			}
		});
		qb_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkAnswer(2);
				
			}
		});
		qb_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkAnswer(3);
				
			}
		});
		qb_4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkAnswer(4);
				
			}
		});
		qb_5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkAnswer(5);
				
			}
		});
		qb_6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkAnswer(6);
				
			}
		});
		
		// Leaving through the menu still returns the score earned so far.
		menu_btn_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				exitActivity();
				
			}
		});
	}
	private void setOther(){
		ques_num_txt = (TextView) findViewById(R.id.ques_num_txt);
		score_num_txt = (TextView) findViewById(R.id.score_num_txt);
		
		x_1 = (ImageView) findViewById(R.id.x_1);
		
		// cur_ques is zero-based, so the first question shows as Question: 1.
		ques_num_txt.setText("Question: "+(cur_ques+1));
		score_num_txt.setText("Score: "+finalScore);
	}
	
	private void checkAnswer(int sAnswer){
		
		// Each right answer adds 100 points, so ten right answers give 1000.
		if(sAnswer == rAnswer || rAnswer==0){
			cur_ques++;
			finalScore += 100;
			mSoundManager.playSound(0);
			//move on to next question
			
			if(cur_ques >= 10){
				//all questions answered
				exitActivity();
			}else{
				//more questions left
				setQues();
				// setBtns re-reads every label from the new btnLine and replaces the click
				// listeners on the same buttons.
				setOther();
				setBtns();
				
				// Misses reset after each right answer, so only three misses on one question end
				// the round.
				resetWrong();
			}
		}else{
			numWrong++;
			mSoundManager.playSound(1);
			// The X image steps through x2, x3 and x4; the third miss also ends the round with the
			// score so far.
			switch(numWrong){
			case 1:
				x_1.setBackgroundResource(R.drawable.x2);
				break;
			case 2:
				x_1.setBackgroundResource(R.drawable.x3);
				break;
			case 3:
				x_1.setBackgroundResource(R.drawable.x4);
				exitActivity();
				break;
			}
		}
	}
	
	private void resetWrong(){
		numWrong = 0;
		x_1.setBackgroundResource(R.drawable.x1);
	}
	
	//passes result back to LevelSelect for saving progress
	private void exitActivity(){
		Intent i = new Intent();
		// The score is at most 1000; LevelSelect unlocks the level after clicked when it is 500 or
		// more.
		i.putExtra("returnedData", finalScore);
		i.putExtra("returnedClick", clicked);
		setResult(RESULT_OK, i);
		finish();
	}
}
