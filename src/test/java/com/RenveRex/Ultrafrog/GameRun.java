package com.RenveRex.Ultrafrog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

// Runs GameActivity under Robolectric: frames tick on the main looper's clock
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameRun{
	GameActivity m_Act;

	GameActivity start(){
		// The device's media info for the tune
		ShadowMediaPlayer.setMediaInfoProvider(t_ds->new ShadowMediaPlayer.MediaInfo(1000,0));
		// A new process starts with the highlights at the top and the pad centred
		java.util.Arrays.fill(bb_agaw.g_AGAW_MenuPos,0);
		bb_agaw.g_PadX=0.0f;
		m_Act=Robolectric.buildActivity(GameActivity.class).setup().get();
		return m_Act;
	}
	void frames(int t_n){
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L*t_n));
	}
	// Held for t_hold frames, then t_after frames
	void press(int t_code,int t_hold,int t_after){
		m_Act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,t_code));
		frames(t_hold);
		m_Act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,t_code));
		frames(t_after);
	}
	void key(int t_code){
		press(t_code,3,3);
	}
	// A tap at virtual x, y
	void tap(float t_x,float t_y){
		float t_vx=t_x*m_Act.m_View.getWidth()/bb_agaw.g_jscrw;
		float t_vy=t_y*m_Act.m_View.getHeight()/bb_agaw.g_jscrh;
		long t_t=SystemClock.uptimeMillis();
		m_Act.m_View.dispatchTouchEvent(MotionEvent.obtain(t_t,t_t,MotionEvent.ACTION_DOWN,t_vx,t_vy,0));
		frames(3);
		m_Act.m_View.dispatchTouchEvent(MotionEvent.obtain(t_t,t_t+50,MotionEvent.ACTION_UP,t_vx,t_vy,0));
		frames(3);
	}
	void toMenu(){
		start();
		frames(70);
	}
	// Start Game, then Normal, which the difficulty page highlights first
	void startGame(){
		toMenu();
		key(KeyEvent.KEYCODE_ENTER);
		key(KeyEvent.KEYCODE_ENTER);
	}
	int cell(int t_x,int t_y){
		return (t_y*50+t_x)*10;
	}
}
