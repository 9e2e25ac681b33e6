/*
 * Plays the game through real input under GameRun: touch menus, running by key and pad, catching
 * and exploding beetles, and the high-score table after a fall. Grid cells are addressed with
 * cell, ten floats per cell in rows of 50.
 */
package com.RenveRex.Ultrafrog;

import static org.junit.Assert.*;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.Arrays;
import org.junit.Test;

public class GameplayTest extends GameRun{
	@Test
	public void touchingStartGameThenNormalBuildsTheCity(){
		toMenu();
		// The third row up from the bottom, at 48 pixels per row.
		int t_y=bb_agaw.g_jscrh-48*3;
		tap(200.0f,t_y);
		assertEquals(2,bb_agaw.g_AGAW_MenuPos[0]);
		// Normal is highlighted, so one touch chooses it
		tap(200.0f,t_y+48);
		assertEquals(10,bb_agaw.g_AGAW_GameMode);
		assertEquals(2,bb_agaw.g_AGAW_GameType);
		for(int t_x=0;t_x<32;t_x=t_x+1){
			assertTrue(bb_agaw.g_grid[cell(t_x,24)]>0.0f);
		}
	}
	@Test
	public void theFrogRunsWithKeysAndThePad(){
		startGame();
		java.util.Arrays.fill(bb_agaw.g_grid,0.0f);
		// A flat city, deep enough to land on
		for(int t_i=0;t_i<32*5;t_i=t_i+1){
			bb_agaw.g_grid[cell(t_i%32,20+t_i/32)]=10.0f;
		}
		frames(60);
		float t_x=bb_agaw.g_plr[1];
		m_Act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DPAD_RIGHT));
		frames(10);
		m_Act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DPAD_RIGHT));
		// Ten frames of right movement must carry the frog more than 30 pixels.
		assertTrue(bb_agaw.g_plr[1]>t_x+30.0f);
		t_x=bb_agaw.g_plr[1];
		MotionEvent.PointerProperties[] t_pp={new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] t_pc={new MotionEvent.PointerCoords()};
		t_pc[0].setAxisValue(MotionEvent.AXIS_X,-1.0f);
		// A joystick event with X at -1 sets g_PadX, which stays until another pad event, so the
		// frog keeps running left.
		m_Act.dispatchGenericMotionEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_MOVE,1,t_pp,t_pc,0,0,1.0f,1.0f,0,0,InputDevice.SOURCE_JOYSTICK,0));
		frames(10);
		assertTrue(bb_agaw.g_plr[1]<t_x-30.0f);
	}
	@Test
	public void aBeetleCaughtAndEatenScoresTen(){
		startGame();
		frames(60);
		bb_agaw.g_obj[0]=1.0f;
		// Places an active beetle 20 pixels above the frog, using plr[1] and plr[2] as the frog's
		// position.
		bb_agaw.g_obj[1]=bb_agaw.g_plr[1];
		bb_agaw.g_obj[2]=bb_agaw.g_plr[2]-20.0f;
		bb_agaw.g_obj[4]=0.0f;
		frames(40);
		assertEquals(10.0f,bb_agaw.g_plr[50],0.0f);
		assertEquals(0.0f,bb_agaw.g_obj[0],0.0f);
	}
	@Test
	public void aBeetleBlowsUpNineLessTheDistance(){
		startGame();
		for(int t_y=14;t_y<25;t_y=t_y+1){
			for(int t_x=0;t_x<32;t_x=t_x+1){
				bb_agaw.g_grid[cell(t_x,t_y)]=10.0f;
			}
		}
		// Landed on brick (16, 20) with the fuse out
		bb_agaw.g_obj[0]=2.0f;
		// x is 16*20+10 = 330, and y adds 20*20 to jscrh-460, which is the test's position for
		// brick (16, 20).
		bb_agaw.g_obj[1]=16*20+10;
		bb_agaw.g_obj[2]=bb_agaw.g_jscrh-460+20*20;
		bb_agaw.g_obj[5]=0.0f;
		frames(1);
		assertEquals(1.0f,bb_agaw.g_grid[cell(16,20)],0.0f);
		assertEquals(5.0f,bb_agaw.g_grid[cell(20,20)],0.0f);
		assertEquals(7.0f,bb_agaw.g_grid[cell(19,23)],0.0f);
		assertEquals(10.0f,bb_agaw.g_grid[cell(20,23)],0.0f);
		assertFalse(bb_agaw.g_Parts.isEmpty());
	}
	@Test
	public void fallingOffEndsTheGameAndPlacesTheScore(){
		startGame();
		int[] t_best={50,30,20,10,5};
		// Normal is type 2, so its best scores start at 2*20 = 40.
		System.arraycopy(t_best,0,bb_agaw.g_AGAW_Score,40,5);
		bb_agaw.g_plr[50]=30.0f;
		Arrays.fill(bb_agaw.g_grid,0.0f);
		// An empty grid leaves nothing to land on.
		frames(60);
		assertTrue(bb_agaw.g_AGAW_EndofGame>0);
		frames(200);
		assertEquals(0,bb_agaw.g_AGAW_GameMode);
		// Equal to the second, so third; 20 and 10 move down and 5 drops out
		assertArrayEquals(new int[]{50,30,30,20,10},Arrays.copyOfRange(bb_agaw.g_AGAW_Score,40,45));
		assertEquals(2,bb_agaw.g_AGAW_LastRank);
		// Index 45 is the first last-score entry for type 2.
		assertEquals(30,bb_agaw.g_AGAW_Score[45]);
		assertEquals(1,bb_agaw.g_AGAW_Set[5]);
	}
}
