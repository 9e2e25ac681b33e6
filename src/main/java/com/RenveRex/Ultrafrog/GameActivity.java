/*
 * Hosts the game on Android. It fixes a virtual screen whose shorter side is 640 pixels, backs it
 * with a bitmap that bb_agaw draws into, and stretches that bitmap over a plain view. A
 * main-looper handler runs one update and one render per tick while the activity is resumed. Key,
 * touch and pad handlers write into bb_agaw's input state, which the game reads on its next frame.
 */
package com.RenveRex.Ultrafrog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class GameActivity extends Activity{
	Bitmap m_Frame;
	View m_View;
	final Handler m_Handler=new Handler(Looper.getMainLooper());
	final Runnable m_Tick=new Runnable(){
		public void run(){
			p_Frame();
		}
	};

	@Override
	protected void onCreate(Bundle t_state){
		super.onCreate(t_state);
		// The shorter side is 640, the longer follows the display
		DisplayMetrics t_dm=getResources().getDisplayMetrics();
		bb_agaw.g_AGAW_Orientation=t_dm.heightPixels>t_dm.widthPixels ? 1 : 0;
		int t_short=Math.min(t_dm.widthPixels,t_dm.heightPixels);
		// Integer division: a 1080×2400 portrait display has a short side of 1080, giving a
		// 640×1422 screen, since 1536000/1080 rounds down.
		bb_agaw.g_jscrw=640*t_dm.widthPixels/t_short;
		bb_agaw.g_jscrh=640*t_dm.heightPixels/t_short;
		m_Frame=Bitmap.createBitmap(bb_agaw.g_jscrw,bb_agaw.g_jscrh,Bitmap.Config.ARGB_8888);
		// The host fields are set before the game is built, because bb_agaw's image, sound and
		// drawing helpers read g_Context, g_Canvas and g_Pool.
		bb_agaw.g_Context=this;
		bb_agaw.g_Canvas=new Canvas(m_Frame);
		bb_agaw.g_Pool=new SoundPool(8,AudioManager.STREAM_MUSIC,0);
		m_View=new View(this){
			@Override
			protected void onDraw(Canvas t_c){
				t_c.drawBitmap(m_Frame,null,new Rect(0,0,getWidth(),getHeight()),null);
			}
			@Override
			public boolean onTouchEvent(MotionEvent t_e){
				// Touches arrive in view pixels and are scaled to virtual pixels, so a 1080-wide
				// view over a 640-wide screen multiplies x by about 0.59.
				bb_agaw.g_TouchEvent(t_e,(float)bb_agaw.g_jscrw/getWidth(),(float)bb_agaw.g_jscrh/getHeight());
				return true;
			}
		};
		setContentView(m_View);
		new c_MyGame().m_MyGame_new();
		bb_app.g_App.p_OnCreate();
	}
	@Override
	protected void onResume(){
		super.onResume();
		// This is paired with removeCallbacks in onPause, so the frame loop runs only while the
		// activity is resumed.
		m_Handler.post(m_Tick);
	}
	@Override
	protected void onPause(){
		super.onPause();
		m_Handler.removeCallbacks(m_Tick);
	}
	final void p_Frame(){
		try{
			bb_app.g_App.p_OnUpdate();
			bb_app.g_App.p_OnRender();
		}catch(RuntimeException t_ex){
			// error("") is the game's Quit
			if("".equals(t_ex.getMessage())){
				finish();
				return;
			}
			throw t_ex;
		}
		m_View.invalidate();
		// The delay is whole milliseconds, so 60 Hz gives 1000/60 = 16 ms; the view is invalidated
		// first so that onDraw repaints m_Frame.
		m_Handler.postDelayed(m_Tick,1000/bb_app.g_UpdateRate);
	}
	// The back key is the game's: it does not close the activity
	@Override
	public boolean onKeyDown(int t_code,KeyEvent t_e){
		bb_agaw.g_KeyEvent(t_code,t_e,true);
		return t_code==KeyEvent.KEYCODE_BACK || super.onKeyDown(t_code,t_e);
	}
	@Override
	public boolean onKeyUp(int t_code,KeyEvent t_e){
		bb_agaw.g_KeyEvent(t_code,t_e,false);
		return t_code==KeyEvent.KEYCODE_BACK || super.onKeyUp(t_code,t_e);
	}
	@Override
	public boolean onGenericMotionEvent(MotionEvent t_e){
		// Only joystick sources set g_PadX, and the value stays until the next joystick event.
		if((t_e.getSource()&InputDevice.SOURCE_JOYSTICK)!=InputDevice.SOURCE_JOYSTICK){
			return super.onGenericMotionEvent(t_e);
		}
		bb_agaw.g_PadX=t_e.getAxisValue(MotionEvent.AXIS_X);
		return true;
	}
}
