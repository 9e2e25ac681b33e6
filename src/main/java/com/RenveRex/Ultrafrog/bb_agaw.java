/*
 * Holds the game's shared state and helpers. Drawing calls do not paint at once: each records a
 * command, with the colour, rotation and scale of that moment, into g_Cmds. g_Buffer then moves
 * particles and score pop-ups, records them too, and hands the list over as g_Shown, which
 * g_RenderWorld replays after clearing the canvas. Input handlers fill key, touch and
 * typed-character state that g_UpdateWorld takes a snapshot of, and the menu helpers use g_kdis[0]
 * so that a held control acts once. Scores, settings and the name persist through
 * SharedPreferences, and sounds are copied from assets to the cache.
 */
package com.RenveRex.Ultrafrog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

class bb_agaw{
	// Host: set by GameActivity
	static Context g_Context;
	static Canvas g_Canvas;
	static SoundPool g_Pool;
	//Virtual screen
	static int g_jscrw=640;
	static int g_jscrh=640;
	static int g_AGAW_Orientation=0;
	//Flow and state
	static int g_AGAW_GameMode=0;
	static int g_AGAW_GameType=1;
	static int g_AGAW_OptCred=0;
	static int g_AGAW_Loader=0;
	static int g_AGAW_Levels=0;
	static int g_HasQuit=0;
	static int g_AGAW_Paused=0;
	static int g_AGAW_EndofGame=0;
	static int g_AGAW_LastRank=-1;
	static int g_AGAW_LastPlay=0;
	/**
	 * Holds the highlighted entry for each list slot, read and moved by g_List; g_Options uses
	 * slot 47 as a slide-in offset, and the pause list uses slot 49.
	 */
	static int[] g_AGAW_MenuPos=new int[64];
	/**
	 * While g_kdis[0] is set, menu input is locked until g_ClearKdis sees every menu control and
	 * touch released.
	 */
	static int[] g_kdis=new int[10];
	static int[] g_Joy_Disable=new int[10];
	/**
	 * Each game type has 20 ints starting at type*20: entries 0 to 4 are the best scores and 5 to
	 * 9 the last ones, as g_Draw_Scoreboard reads them.
	 */
	static int[] g_AGAW_Score=new int[80];
	/**
	 * Set[1] is sound and Set[2] is music, each 1 for on.
	 */
	static int[] g_AGAW_Set=new int[128];
	static float[] g_plr=new float[64];
	static float[] g_obj=new float[1010];
	static float[] g_grid=new float[12500];
	static int g_AGAW_WebQueue=0;
	static String g_AGAW_WebReceived="";
	static int g_AGAW_CanSend=0;
	static int g_GameNumber=0;
	static String g_Keyword="";
	static String g_Name="";
	static ArrayList<String> g_CreditLines=new ArrayList<String>();
	static int g_OUYA=0;
	static int g_Mixed=0;
	//Draw state
	static int g_Col=Color.WHITE;
	static int g_CLSCol=Color.BLACK;
	static float g_Rot=0.0f;
	static float g_SizeX=1.0f;
	static float g_SizeY=1.0f;
	static Typeface g_Font=Typeface.DEFAULT;
	//Command list: this frame's, and the one handed over
	static int g_Sprtup=0;
	static ArrayList<Consumer<Canvas>> g_Cmds=new ArrayList<Consumer<Canvas>>();
	static ArrayList<Consumer<Canvas>> g_Shown=new ArrayList<Consumer<Canvas>>();
	static Bitmap[] g_Img=new Bitmap[100];
	static int[] g_ImgW=new int[100];
	static int[] g_ImgH=new int[100];
	//Particles {x,y,kind,frame,vx,vy,life} and floating scores
	static ArrayList<float[]> g_Parts=new ArrayList<float[]>();
	static ArrayList<float[]> g_Floats=new ArrayList<float[]>();
	static float[] g_Stars=null;
	//Input
	static boolean[] g_Keys=new boolean[512];
	static float g_PadX=0.0f;
	static boolean[] g_TouchOn=new boolean[10];
	static float[] g_TouchX=new float[10];
	static float[] g_TouchY=new float[10];
	static int g_mdAll=0;
	static StringBuilder g_Typed=new StringBuilder();
	static String g_TypedNow="";
	//Sound
	static int[] g_Sfx=new int[100];
	static MediaPlayer g_Tune=null;

	public static int g_SetGameNumber(int t_n){
		g_GameNumber=t_n;
		return 0;
	}
	public static int g_SetKeyword(String t_k){
		g_Keyword=t_k;
		return 0;
	}
	public static int g_ShowQuitButton(int t_n){
		g_HasQuit=t_n;
		return 0;
	}
	// Every device drives the one player here, so these only keep their setting
	public static int g_SetOUYA(int t_n){
		g_OUYA=t_n;
		return 0;
	}
	public static int g_MixControls(){
		g_Mixed=1;
		return 0;
	}
	public static int g_SetSet(int t_n,int t_v){
		g_AGAW_Set[t_n]=t_v;
		return 0;
	}
	public static int g_Goto(int t_mode,int t_type){
		g_AGAW_GameMode=t_mode;
		if(t_type>-1){
			g_AGAW_GameType=t_type;
		}
		return 0;
	}
	public static int g_Rand(float t_lo,float t_hi){
		// Returns whole numbers from lo to hi inclusive: for 3 and 8, Math.random() in [0,1) gives
		// 3 plus [0,6), which floors to 3..8.
		return (int)Math.floor(t_lo+Math.random()*(t_hi-t_lo+1.0));
	}
	public static int g_FreeObj(int t_count,int t_stride){
		// Slots are t_stride floats apart, and a zero first float marks a free slot. With stride
		// 10 and slot 0 in use, the result is index 10; when all t_count slots are taken it is -1.
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			if(g_obj[t_i*t_stride]==0.0f){
				return t_i*t_stride;
			}
		}
		return -1;
	}
	public static int g_FlushGame(){
		Arrays.fill(g_plr,0.0f);
		Arrays.fill(g_obj,0.0f);
		Arrays.fill(g_grid,0.0f);
		g_Parts.clear();
		g_Floats.clear();
		g_AGAW_EndofGame=0;
		g_AGAW_Paused=0;
		return 0;
	}
	//########## Drawing ##########
	static int g_Channel(float t_v){
		return Math.max(0,Math.min(255,(int)t_v));
	}
	public static int g_SetCol(float t_r,float t_g,float t_b,float t_a){
		// Colour channels run 0..255 but alpha runs 0..1 and is scaled. An alpha of exactly -100
		// keeps the current alpha, and (255,0,0,1) gives opaque red.
		int t_alpha=t_a==-100.0f ? Color.alpha(g_Col) : g_Channel(t_a*255.0f);
		g_Col=Color.argb(t_alpha,g_Channel(t_r),g_Channel(t_g),g_Channel(t_b));
		return 0;
	}
	public static int g_Alpha(float t_a){
		// Replaces only the top byte, so 0.5 gives alpha 127 over the same RGB.
		g_Col=(g_Col&0xffffff)|(g_Channel(t_a*255.0f)<<24);
		return 0;
	}
	public static int g_SetRot(float t_deg){
		g_Rot=t_deg;
		return 0;
	}
	public static int g_SetSize(float t_sx,float t_sy){
		g_SizeX=t_sx;
		// A second argument equal to the sum on this line makes the Y scale follow X; g_DoStars
		// uses this for an even half size.
		g_SizeY=t_sy==-2930.0f-34241.0f ? t_sx : t_sy;
		return 0;
	}
	public static int g_ResetDraw(){
		g_Col=Color.WHITE;
		g_Rot=0.0f;
		g_SizeX=1.0f;
		g_SizeY=1.0f;
		return 0;
	}
	public static int g_SetCLSCol(float t_r,float t_g,float t_b,float t_a){
		g_CLSCol=Color.argb(g_Channel(t_a*255.0f),g_Channel(t_r),g_Channel(t_g),g_Channel(t_b));
		return 0;
	}
	static Paint g_Paint(){
		Paint t_p=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
		t_p.setColor(g_Col);
		return t_p;
	}
	static int g_AddCmd(Consumer<Canvas> t_cmd){
		// Commands at index g_Sprtup onward are dropped first, so lowering g_Sprtup rewinds the
		// recording. With five commands and g_Sprtup at 2, indices 2 to 4 go and the new command
		// becomes index 2.
		if(g_Cmds.size()>g_Sprtup){
			g_Cmds.subList(g_Sprtup,g_Cmds.size()).clear();
		}
		g_Cmds.add(t_cmd);
		g_Sprtup=g_Sprtup+1;
		return 0;
	}
	public static int g_LoadImg(int t_id,String t_name,int t_fw,int t_fh,int t_frames){
		// Images are PNG assets named t_name.png. A missing one raises an error with a message,
		// which the frame loop rethrows rather than treating as a quit.
		try(InputStream t_in=g_Context.getAssets().open(t_name+".png")){
			g_Img[t_id]=BitmapFactory.decodeStream(t_in);
		}catch(IOException t_ex){
			bb_std_lang.error("No image "+t_name);
		}
		g_ImgW[t_id]=t_fw;
		g_ImgH[t_id]=t_fh;
		return 0;
	}
	public static int g_DrawImg(int t_id,final float t_x,final float t_y,int t_frame){
		final Bitmap t_img=g_Img[t_id];
		if(t_img==null){
			return 0;
		}
		final int t_fw=g_ImgW[t_id];
		final int t_fh=g_ImgH[t_id];
		// Frames are laid out row by row in the sheet. A 256-wide sheet of 64-wide frames has 4
		// columns, so frame 6 is column 2, row 1, with source (128,64)-(192,128).
		int t_cols=Math.max(1,t_img.getWidth()/t_fw);
		final Rect t_src=new Rect((t_frame%t_cols)*t_fw,(t_frame/t_cols)*t_fh,(t_frame%t_cols+1)*t_fw,(t_frame/t_cols+1)*t_fh);
		// The destination is centred on the origin, so t_x, t_y is the sprite's centre, and
		// rotation and scale turn about that point.
		final RectF t_dst=new RectF(-t_fw/2.0f,-t_fh/2.0f,t_fw/2.0f,t_fh/2.0f);
		final Paint t_p=g_Paint();
		// The colour multiplies the image's RGB, and white leaves it unchanged; the filter's alpha
		// is forced opaque, so transparency comes from the paint colour instead.
		t_p.setColorFilter(new PorterDuffColorFilter(g_Col|0xff000000,PorterDuff.Mode.MULTIPLY));
		final float t_rot=g_Rot;
		final float t_sx=g_SizeX;
		final float t_sy=g_SizeY;
		return g_AddCmd(t_c->{
			t_c.save();
			t_c.translate(t_x,t_y);
			t_c.rotate(t_rot);
			t_c.scale(t_sx,t_sy);
			t_c.drawBitmap(t_img,t_src,t_dst,t_p);
			t_c.restore();
		});
	}
	public static int g_Rect(final float t_x,final float t_y,final float t_w,final float t_h,float t_a,float t_b){
		final Paint t_p=g_Paint();
		return g_AddCmd(t_c->t_c.drawRect(t_x,t_y,t_x+t_w,t_y+t_h,t_p));
	}
	public static int g_Triangle(float t_x1,float t_y1,float t_x2,float t_y2,float t_x3,float t_y3){
		final Path t_path=new Path();
		t_path.moveTo(t_x1,t_y1);
		t_path.lineTo(t_x2,t_y2);
		t_path.lineTo(t_x3,t_y3);
		t_path.close();
		final Paint t_p=g_Paint();
		return g_AddCmd(t_c->t_c.drawPath(t_path,t_p));
	}
	public static int g_Line(final float t_x1,final float t_y1,final float t_x2,final float t_y2){
		final Paint t_p=g_Paint();
		return g_AddCmd(t_c->t_c.drawLine(t_x1,t_y1,t_x2,t_y2,t_p));
	}
	public static int g_LoadFont(int t_id,String t_name){
		g_Font=Typeface.create(t_name,Typeface.NORMAL);
		return 0;
	}
	// Vertical middle at y; returns the x where the text ends
	public static int g_Text(final float t_x,final float t_y,final String t_txt,float t_centre,float t_size,float t_a,float t_b){
		final Paint t_p=g_Paint();
		t_p.setTypeface(g_Font);
		// Text is 32 pixels per unit of t_size. With t_centre at 1 the text is centred on t_x, so
		// 100 pixels of text at x 100 spans 50..150, and 150 is returned.
		t_p.setTextSize(32.0f*t_size);
		float t_w=t_p.measureText(t_txt);
		final float t_left=t_centre==1.0f ? t_x-t_w/2.0f : t_x;
		// ascent is negative, so subtracting the mean of ascent and descent moves the baseline
		// down until the middle of the glyphs sits on t_y.
		final float t_base=t_y-(t_p.ascent()+t_p.descent())/2.0f;
		final float t_rot=g_Rot;
		g_AddCmd(t_c->{
			t_c.save();
			t_c.rotate(t_rot,t_x,t_y);
			t_c.drawText(t_txt,t_left,t_base,t_p);
			t_c.restore();
		});
		return (int)(t_left+t_w);
	}
	public static String g_rstr(String t_s,int t_n,String t_ch){
		StringBuilder t_b=new StringBuilder(t_s);
		for(int t_i=0;t_i<t_n;t_i=t_i+1){
			t_b.append(t_ch);
		}
		return t_b.toString();
	}
	//########## Input ##########
	static int g_KeyEvent(int t_code,KeyEvent t_e,boolean t_down){
		if(t_code<g_Keys.length){
			g_Keys[t_code]=t_down;
		}
		// Delete becomes a backspace character in the typed buffer, and g_EnterName turns it into
		// removing one letter.
		if(t_down && t_code==KeyEvent.KEYCODE_DEL){
			g_Typed.append('\b');
		}else if(t_down && t_e.getUnicodeChar()>0){
			g_Typed.append((char)t_e.getUnicodeChar());
		}
		return 0;
	}
	static int g_TouchEvent(MotionEvent t_e,float t_sx,float t_sy){
		int t_a=t_e.getActionMasked();
		// Every slot is cleared first, and each event rewrites all its pointers, so a touch counts
		// as held only while the latest event reports it. Pointers past the tenth are ignored, and
		// a pointer that is lifting is already marked up.
		Arrays.fill(g_TouchOn,false);
		for(int t_i=0;t_i<t_e.getPointerCount() && t_i<10;t_i=t_i+1){
			g_TouchOn[t_i]=!(t_a==MotionEvent.ACTION_UP || t_a==MotionEvent.ACTION_CANCEL || (t_a==MotionEvent.ACTION_POINTER_UP && t_i==t_e.getActionIndex()));
			g_TouchX[t_i]=t_e.getX(t_i)*t_sx;
			g_TouchY[t_i]=t_e.getY(t_i)*t_sy;
		}
		return 0;
	}
	/**
	 * Control numbers map to key sets: 0 is up, 8 down, 10 action, 11 cancel, 12 menu and 20 back.
	 * Any other number has no keys, so g_PlayKey returns 0 for it.
	 */
	static int[] g_Codes(int t_control){
		switch(t_control){
			case 0: return new int[]{KeyEvent.KEYCODE_DPAD_UP,KeyEvent.KEYCODE_W};
			case 8: return new int[]{KeyEvent.KEYCODE_DPAD_DOWN,KeyEvent.KEYCODE_S};
			case 10: return new int[]{KeyEvent.KEYCODE_DPAD_CENTER,KeyEvent.KEYCODE_ENTER,KeyEvent.KEYCODE_SPACE,KeyEvent.KEYCODE_BUTTON_A};
			case 11: return new int[]{KeyEvent.KEYCODE_BUTTON_B,KeyEvent.KEYCODE_ESCAPE};
			case 12: return new int[]{KeyEvent.KEYCODE_MENU,KeyEvent.KEYCODE_BUTTON_START};
			case 20: return new int[]{KeyEvent.KEYCODE_BACK};
		}
		return new int[0];
	}
	public static float g_PlayKey(int t_control,int t_device){
		for(int t_code:g_Codes(t_control)){
			if(g_Keys[t_code]){
				return 1.0f;
			}
		}
		return 0.0f;
	}
	public static float g_ControlX(int t_device,int t_axis){
		float t_x=g_PadX;
		if(g_Keys[KeyEvent.KEYCODE_DPAD_LEFT] || g_Keys[KeyEvent.KEYCODE_A]){
			t_x=t_x-1.0f;
		}
		if(g_Keys[KeyEvent.KEYCODE_DPAD_RIGHT] || g_Keys[KeyEvent.KEYCODE_D]){
			t_x=t_x+1.0f;
		}
		// Pad and keys add up and are then clamped: pad 0.6 with right held gives 1.6, which
		// clamps to 1; left and right held together cancel out.
		return Math.max(-1.0f,Math.min(1.0f,t_x));
	}
	public static int g_MouseIn(float t_x,float t_y,float t_w,float t_h){
		for(int t_i=0;t_i<10;t_i=t_i+1){
			if(g_TouchOn[t_i] && g_TouchX[t_i]>=t_x && g_TouchX[t_i]<t_x+t_w && g_TouchY[t_i]>=t_y && g_TouchY[t_i]<t_y+t_h){
				return 1;
			}
		}
		return 0;
	}
	public static int g_Button(int t_id,float t_x,float t_y,int t_frame){
		g_DrawImg(t_id,t_x,t_y,t_frame);
		// The hit box uses the drawn sprite's centre and current scale; abs keeps it positive for
		// a mirrored, negative scale.
		float t_w=g_ImgW[t_id]*Math.abs(g_SizeX);
		float t_h=g_ImgH[t_id]*Math.abs(g_SizeY);
		return g_MouseIn(t_x-t_w/2.0f,t_y-t_h/2.0f,t_w,t_h);
	}
	public static int g_LockKeys(){
		g_kdis[0]=1;
		g_kdis[9]=1;
		return 0;
	}
	// This frame's input
	public static int g_UpdateWorld(){
		g_mdAll=0;
		for(boolean t_on:g_TouchOn){
			if(t_on){
				g_mdAll=1;
			}
		}
		// The typed buffer is emptied into g_TypedNow, so each character is handed out by one
		// g_UpdateWorld call only.
		g_TypedNow=g_Typed.toString();
		g_Typed.setLength(0);
		return 0;
	}
	//########## Frame ##########
	public static int g_Buffer(){
		// Both lists are walked from the end, so removing an entry does not skip the next one.
		for(int t_i=g_Parts.size()-1;t_i>=0;t_i=t_i-1){
			float[] t_p=g_Parts.get(t_i);
			if(g_AGAW_Paused==0){
				t_p[0]=t_p[0]+t_p[4];
				t_p[1]=t_p[1]+t_p[5];
				// Kinds 10 and up fall, gaining 0.2 of downward speed per frame. Life drops 0.02
				// per frame, so a particle lasts about 50 frames and fades, since life is also its
				// alpha. While paused, particles hold still but are still drawn.
				if(t_p[2]>=10.0f){
					t_p[5]=t_p[5]+0.2f;
				}
				t_p[6]=t_p[6]-0.02f;
			}
			if(t_p[6]<=0.0f){
				g_Parts.remove(t_i);
				continue;
			}
			g_ResetDraw();
			g_Alpha(t_p[6]);
			// The cast binds before %, so kind 12 draws image 72 and kind 3 draws image 73.
			g_DrawImg(70+(int)t_p[2]%10,t_p[0],t_p[1],(int)t_p[3]);
		}
		for(int t_i=g_Floats.size()-1;t_i>=0;t_i=t_i-1){
			float[] t_f=g_Floats.get(t_i);
			// Pop-ups {x, y, points, timer} rise one pixel per frame, even while paused, and fade
			// out over their 60-frame timer.
			t_f[1]=t_f[1]-1.0f;
			t_f[3]=t_f[3]-1.0f;
			if(t_f[3]<=0.0f){
				g_Floats.remove(t_i);
				continue;
			}
			g_ResetDraw();
			g_Alpha(t_f[3]/60.0f);
			g_Text(t_f[0],t_f[1],"+"+(int)t_f[2],1.0f,1.0f,0.0f,0.0f);
		}
		g_ResetDraw();
		// The recorded list becomes the one g_RenderWorld replays, and recording starts again on a
		// new list.
		g_Shown=g_Cmds;
		g_Cmds=new ArrayList<Consumer<Canvas>>();
		return 0;
	}
	public static int g_RenderWorld(){
		// SRC mode replaces every pixel, alpha included, with the clear colour. Commands recorded
		// after the last g_Buffer are not in g_Shown, so they are not drawn.
		g_Canvas.drawColor(g_CLSCol,PorterDuff.Mode.SRC);
		for(Consumer<Canvas> t_cmd:g_Shown){
			t_cmd.accept(g_Canvas);
		}
		return 0;
	}
	//########## Game helpers ##########
	public static int g_Gimme(int t_points,float t_x,float t_y,int t_show){
		g_plr[50]=g_plr[50]+(float)t_points;
		if(t_show==1){
			g_Floats.add(new float[]{t_x,t_y,t_points,60.0f});
		}
		return 0;
	}
	public static int g_ThrowParticle(float t_x,float t_y,int t_kind,int t_frame,float t_angle,float t_speed){
		double t_r=Math.toRadians(t_angle);
		// Angles are in degrees with y pointing down, so 90 at speed 2 moves 2 pixels down per
		// frame; a particle starts at full life.
		g_Parts.add(new float[]{t_x,t_y,t_kind,t_frame,(float)Math.cos(t_r)*t_speed,(float)Math.sin(t_r)*t_speed,1.0f});
		return 0;
	}
	public static int g_DoStars(float t_speed,float t_angle,int t_frame){
		if(g_Stars==null){
			// Makes 64 stars as x, y pairs, placed at random over the virtual screen, on the first
			// call only.
			g_Stars=new float[128];
			for(int t_i=0;t_i<128;t_i=t_i+2){
				g_Stars[t_i]=bb_random.g_Rnd(0.0f,g_jscrw);
				g_Stars[t_i+1]=bb_random.g_Rnd(0.0f,g_jscrh);
			}
		}
		double t_r=Math.toRadians(t_angle);
		g_ResetDraw();
		g_SetSize(0.5f,-2930.0f-34241.0f);
		for(int t_i=0;t_i<128;t_i=t_i+2){
			// Nearer stars move faster
			float t_s=t_speed*(1+t_i%6);
			// t_i is even, so t_i%6 is 0, 2 or 4, and speeds are 1, 3 or 5 times t_speed. The
			// double modulo also wraps negatives, so x -3 on a 640-wide screen becomes 637.
			g_Stars[t_i]=((g_Stars[t_i]+(float)Math.cos(t_r)*t_s)%g_jscrw+g_jscrw)%g_jscrw;
			g_Stars[t_i+1]=((g_Stars[t_i+1]+(float)Math.sin(t_r)*t_s)%g_jscrh+g_jscrh)%g_jscrh;
			g_DrawImg(74,g_Stars[t_i],g_Stars[t_i+1],t_frame);
		}
		g_ResetDraw();
		return 0;
	}
	public static int g_ShowScores(int t_score,int t_best,int t_a,int t_b,int t_c,int t_d){
		g_ResetDraw();
		if(t_score==1){
			g_Text(16.0f,32.0f,"Score: "+(int)g_plr[50],0.0f,1.0f,0.0f,0.0f);
		}
		if(t_best==1){
			g_Text(16.0f,72.0f,"Best: "+g_AGAW_Score[g_AGAW_GameType*20],0.0f,0.75f,0.0f,0.0f);
		}
		return 0;
	}
	public static int g_Draw_Scoreboard(float t_x,float t_y){
		g_ResetDraw();
		g_DrawImg(82,t_x,t_y,0);
		// Best scores fill the left column and last scores the right, in five rows 36 pixels
		// apart; the row at g_AGAW_LastRank is drawn yellow.
		int t_board=g_AGAW_LastPlay*20;
		g_Text(t_x,t_y-100.0f,"Best   Last",1.0f,0.75f,0.0f,0.0f);
		for(int t_i=0;t_i<5;t_i=t_i+1){
			g_ResetDraw();
			if(t_i==g_AGAW_LastRank){
				g_SetCol(255.0f,255.0f,0.0f,1.0f);
			}
			g_Text(t_x-64.0f,t_y-60.0f+t_i*36.0f,""+g_AGAW_Score[t_board+t_i],1.0f,0.75f,0.0f,0.0f);
			g_ResetDraw();
			g_Text(t_x+64.0f,t_y-60.0f+t_i*36.0f,""+g_AGAW_Score[t_board+5+t_i],1.0f,0.75f,0.0f,0.0f);
		}
		g_ResetDraw();
		return 0;
	}
	public static int g_EndGame(int t_n){
		if(g_AGAW_EndofGame==0){
			g_AGAW_EndofGame=1;
		}
		return 0;
	}
	public static int g_GameOver(){
		g_AGAW_EndofGame=g_AGAW_EndofGame+1;
		g_ResetDraw();
		g_Text(g_jscrw/2,g_jscrh/2-40,"Game Over",1.0f,2.0f,0.0f,0.0f);
		g_Text(g_jscrw/2,g_jscrh/2+40,"Score: "+(int)g_plr[50],1.0f,1.0f,0.0f,0.0f);
		// The action key counts after half a second, so a held jump does not skip it
		if(g_AGAW_EndofGame>180 || (g_AGAW_EndofGame>30 && g_PlayKey(10,-2)!=0.0f)){
			g_AGAW_EndofGame=0;
			g_Goto(1,-1);
		}
		return 0;
	}
	//########## Screens ##########
	// A list of entries from t_y down on MenuPos[t_pos]: up/down move, action or a touch picks; returns the index or -1
	static int g_List(float t_x,float t_y,String[] t_items,int t_pos){
		int t_sel=-1;
		int t_len=t_items.length;
		g_ResetDraw();
		for(int t_n=0;t_n<t_len;t_n=t_n+1){
			// Rows are 48 pixels apart. Each row's touch box runs from t_x to the end of its text,
			// 20 pixels above and below the row's middle.
			float t_ty=t_y+t_n*48.0f;
			int t_w=g_Text(t_x,t_ty,(g_AGAW_MenuPos[t_pos]==t_n ? "> " : "")+t_items[t_n],0.0f,1.0f,0.0f,0.0f);
			// A touch highlights and picks an entry on contact, not on release.
			if(g_MouseIn(t_x,t_ty-20.0f,t_w-t_x,40.0f)!=0 && g_kdis[0]==0){
				g_AGAW_MenuPos[t_pos]=t_n;
				t_sel=t_n;
			}
		}
		if(g_kdis[0]==0 && g_PlayKey(0,-2)!=0.0f){
			// Up and down wrap around: from 0 in a three-entry list, up gives (0+2)%3 = 2.
			g_AGAW_MenuPos[t_pos]=(g_AGAW_MenuPos[t_pos]+t_len-1)%t_len;
			g_LockKeys();
		}
		if(g_kdis[0]==0 && g_PlayKey(8,-2)!=0.0f){
			g_AGAW_MenuPos[t_pos]=(g_AGAW_MenuPos[t_pos]+1)%t_len;
			g_LockKeys();
		}
		if(g_kdis[0]==0 && g_PlayKey(10,-2)!=0.0f){
			// The modulo keeps the pick inside this list if the slot was last moved in a longer
			// one.
			t_sel=g_AGAW_MenuPos[t_pos]%t_len;
		}
		if(t_sel>-1){
			g_LockKeys();
			g_PlaySFX(99,-1.0f,1.0f,0.0f);
		}
		return t_sel;
	}
	// The back button or the cancel, menu and back keys
	static int g_Back(){
		g_ResetDraw();
		g_Alpha(0.75f);
		int t_b=g_Button(90,64.0f,64.0f,11);
		g_ResetDraw();
		if(g_kdis[0]==0 && (t_b!=0 || g_PlayKey(11,-2)!=0.0f || g_PlayKey(12,-2)!=0.0f || g_PlayKey(20,-2)!=0.0f)){
			g_LockKeys();
			g_PlaySFX(99,-1.0f,1.0f,0.0f);
			return 1;
		}
		g_ClearKdis();
		return 0;
	}
	// kdis[0] is cleared once no touch and no menu control is held
	static int g_ClearKdis(){
		if(g_mdAll==0 && g_PlayKey(0,-2)==0.0f && g_PlayKey(8,-2)==0.0f && g_PlayKey(10,-2)==0.0f && g_PlayKey(11,-2)==0.0f && g_PlayKey(12,-2)==0.0f && g_PlayKey(20,-2)==0.0f){
			g_kdis[0]=0;
		}
		return 0;
	}
	public static int g_InGame(){
		if(g_AGAW_Paused==0){
			g_ResetDraw();
			g_Alpha(0.75f);
			// The pause button sits at the top right. Pausing is refused once the game has ended,
			// and resetting slot 49 highlights Resume.
			int t_b=g_Button(90,g_jscrw-64.0f,64.0f,12);
			if(g_kdis[0]==0 && g_AGAW_EndofGame==0 && (t_b!=0 || g_PlayKey(11,-2)!=0.0f || g_PlayKey(12,-2)!=0.0f || g_PlayKey(20,-2)!=0.0f)){
				g_AGAW_Paused=1;
				g_AGAW_MenuPos[49]=0;
				g_LockKeys();
			}
		}else{
			g_ResetDraw();
			g_Text(g_jscrw/2,g_jscrh/2-96,"Paused",1.0f,1.5f,0.0f,0.0f);
			int t_sel=g_List(0.3f*g_jscrw,g_jscrh/2,new String[]{"Resume","Quit to menu"},49);
			// Cancel or back while paused quits to the menu; the menu key is not checked here.
			if(g_kdis[0]==0 && (g_PlayKey(11,-2)!=0.0f || g_PlayKey(20,-2)!=0.0f)){
				t_sel=1;
				g_LockKeys();
			}
			if(t_sel==0){
				g_AGAW_Paused=0;
			}
			if(t_sel==1){
				g_AGAW_Paused=0;
				g_Goto(1,-1);
			}
		}
		g_ClearKdis();
		return 0;
	}
	public static int g_Options(){
		g_SetCLSCol(40.0f,60.0f,90.0f,1.0f);
		// MenuPos[47] is a slide-in offset that shrinks by 8 pixels a frame, so 64 takes 8 frames.
		if(g_AGAW_MenuPos[47]>0){
			g_AGAW_MenuPos[47]=g_AGAW_MenuPos[47]-8;
		}
		g_ResetDraw();
		g_Text(g_jscrw/2,160.0f,"Options",1.0f,1.5f,0.0f,0.0f);
		String[] t_items={"Sound: "+(g_AGAW_Set[1]==1 ? "On" : "Off"),"Music: "+(g_AGAW_Set[2]==1 ? "On" : "Off"),"Name: "+g_Name};
		int t_sel=g_List(0.25f*g_jscrw+g_AGAW_MenuPos[47],g_jscrh/2-48,t_items,48);
		if(t_sel==0 || t_sel==1){
			// Entries 0 and 1 flip Set[1] and Set[2] between 0 and 1; settings are saved only on
			// leaving.
			g_AGAW_Set[t_sel+1]=1-g_AGAW_Set[t_sel+1];
		}
		if(t_sel==2){
			g_AGAW_OptCred=3;
		}
		if(g_Back()!=0){
			g_AGAW_OptCred=0;
			g_Save();
		}
		return 0;
	}
	public static int g_DefaultCredits(){
		g_CreditLines.clear();
		g_AddCredit(g_Keyword,"Game "+g_GameNumber,"","","");
		return 0;
	}
	public static int g_AddCredit(String t_a,String t_b,String t_c,String t_d,String t_e){
		g_CreditLines.addAll(Arrays.asList(t_a,t_b,t_c,t_d,t_e));
		return 0;
	}
	public static int g_Credits(){
		g_SetCLSCol(40.0f,60.0f,90.0f,1.0f);
		g_ResetDraw();
		g_Text(g_jscrw/2,128.0f,"Credits",1.0f,1.5f,0.0f,0.0f);
		for(int t_i=0;t_i<g_CreditLines.size();t_i=t_i+1){
			g_Text(g_jscrw/2,208.0f+t_i*36.0f,g_CreditLines.get(t_i),1.0f,0.75f,0.0f,0.0f);
		}
		if(g_Back()!=0){
			g_AGAW_OptCred=0;
		}
		return 0;
	}
	public static int g_EnterName(){
		g_SetCLSCol(40.0f,60.0f,90.0f,1.0f);
		for(char t_ch:g_TypedNow.toCharArray()){
			// This frame's typed characters apply in order: backspace removes the last letter, and
			// letters, digits and spaces are added up to 12 characters.
			if(t_ch=='\b' && g_Name.length()>0){
				g_Name=g_Name.substring(0,g_Name.length()-1);
			}
			if((Character.isLetterOrDigit(t_ch) || t_ch==' ') && g_Name.length()<12){
				g_Name=g_Name+t_ch;
			}
		}
		g_ResetDraw();
		g_Text(g_jscrw/2,g_jscrh/2-64,"Your name",1.0f,1.0f,0.0f,0.0f);
		g_Text(g_jscrw/2,g_jscrh/2,g_Name+"_",1.0f,1.5f,0.0f,0.0f);
		// Space types a space here, so of the action keys it alone does not end
		int t_end=g_PlayKey(10,-2)!=0.0f && !g_Keys[KeyEvent.KEYCODE_SPACE] && g_kdis[0]==0 ? 1 : 0;
		if(g_Back()!=0 || t_end==1){
			g_LockKeys();
			g_AGAW_OptCred=1;
			g_Save();
		}
		return 0;
	}
	//########## Saved data ##########
	static String g_Join(int[] t_a){
		StringBuilder t_b=new StringBuilder();
		for(int t_v:t_a){
			t_b.append(t_v).append(',');
		}
		return t_b.toString();
	}
	static int g_Split(String t_s,int[] t_a){
		String[] t_v=t_s.split(",");
		// split drops the trailing empty field, and the isEmpty test keeps "" from being parsed.
		// The loop stops at the shorter of the array and the saved values, so later entries keep
		// their current values.
		for(int t_i=0;t_i<t_a.length && t_i<t_v.length && !t_s.isEmpty();t_i=t_i+1){
			t_a[t_i]=Integer.parseInt(t_v[t_i]);
		}
		return 0;
	}
	public static int g_Save(){
		g_Context.getSharedPreferences("agaw",Context.MODE_PRIVATE).edit().putString("score",g_Join(g_AGAW_Score)).putString("set",g_Join(g_AGAW_Set)).putString("name",g_Name).apply();
		return 0;
	}
	public static int g_Load(){
		SharedPreferences t_p=g_Context.getSharedPreferences("agaw",Context.MODE_PRIVATE);
		Arrays.fill(g_AGAW_Score,0);
		Arrays.fill(g_AGAW_Set,0);
		//Sound and music on
		g_AGAW_Set[1]=1;
		g_AGAW_Set[2]=1;
		// Saved values overwrite the defaults above, so with nothing saved, sound and music stay
		// on and everything else is zero.
		g_Split(t_p.getString("score",""),g_AGAW_Score);
		g_Split(t_p.getString("set",""),g_AGAW_Set);
		g_Name=t_p.getString("name","");
		return 0;
	}
	//########## Sound ##########
	// SoundPool and MediaPlayer take files, so an asset is copied out once
	static String g_AssetFile(String t_name) throws IOException{
		// Slashes become underscores in the cache name, so "sfx/3.wav" is stored as sfx_3.wav, and
		// an existing copy is reused.
		File t_f=new File(g_Context.getCacheDir(),t_name.replace('/','_'));
		if(!t_f.exists()){
			try(InputStream t_in=g_Context.getAssets().open(t_name);OutputStream t_out=new FileOutputStream(t_f)){
				byte[] t_buf=new byte[8192];
				for(int t_n;(t_n=t_in.read(t_buf))>0;){
					t_out.write(t_buf,0,t_n);
				}
			}
		}
		return t_f.getPath();
	}
	public static int g_LoadSFX(int t_n){
		try{
			// Keeps the sample ID from SoundPool.load; g_PlaySFX skips any slot still holding 0.
			g_Sfx[t_n]=g_Pool.load(g_AssetFile("sfx/"+t_n+".wav"),1);
		}catch(IOException t_ex){
			bb_std_lang.error("No sound "+t_n);
		}
		return 0;
	}
	public static int g_PlaySFX(int t_n,float t_rate,float t_volume,float t_pan){
		if(g_AGAW_Set[1]==0 || g_Sfx[t_n]==0){
			return 0;
		}
		// Pan shares the volume between sides: pan 0.5 plays the left at half volume and the right
		// at full. A negative rate plays at normal speed.
		g_Pool.play(g_Sfx[t_n],t_volume*Math.min(1.0f,1.0f-t_pan),t_volume*Math.min(1.0f,1.0f+t_pan),1,0,t_rate<0.0f ? 1.0f : t_rate);
		return 0;
	}
	public static int g_PlayTune(String t_name,int t_loop){
		g_StopTune();
		if(g_AGAW_Set[2]==0){
			return 0;
		}
		try{
			g_Tune=new MediaPlayer();
			// Plays the cached copy of music/<name>.ogg, which is prepared synchronously before it
			// starts; any current tune has already been stopped, even with music off.
			g_Tune.setDataSource(g_AssetFile("music/"+t_name+".ogg"));
			g_Tune.setLooping(t_loop==1);
			g_Tune.prepare();
			g_Tune.start();
		}catch(IOException t_ex){
			bb_std_lang.error("No tune "+t_name);
		}
		return 0;
	}
	public static int g_StopTune(){
		if(g_Tune!=null){
			g_Tune.release();
			g_Tune=null;
		}
		return 0;
	}
}
