/*
 * Tests for the menu screens, the name entry, pause and quitting. Each test reaches the menu with
 * toMenu or starts a game with startGame, sends Android key codes through key and steps frames. It
 * then checks the shared static state in bb_agaw: g_AGAW_OptCred for the open screen, g_AGAW_Set,
 * g_Name, g_AGAW_Paused and g_AGAW_Score.
 */
package com.RenveRex.Ultrafrog;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import org.junit.Test;

public class ScreensTest extends GameRun{
	@Test
	public void optionsToggleSoundAndBackCloses(){
		toMenu();
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_ENTER);
		// One DPAD_DOWN and ENTER open the screen that g_AGAW_OptCred marks as 1.
		assertEquals(1,bb_agaw.g_AGAW_OptCred);
		key(KeyEvent.KEYCODE_ENTER);
		// Two ENTER presses in a row show that the first entry toggles g_AGAW_Set[1], from 1 to 0
		// and back to 1.
		assertEquals(0,bb_agaw.g_AGAW_Set[1]);
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals(1,bb_agaw.g_AGAW_Set[1]);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
		// BACK only closes the screen here and must not finish the activity.
		assertFalse(m_Act.isFinishing());
	}
	@Test
	public void creditsOpenAndClose(){
		toMenu();
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals(2,bb_agaw.g_AGAW_OptCred);
		assertEquals("Save us, Ultrafrog",bb_agaw.g_CreditLines.get(0));
		// BUTTON_B closes the credits just as BACK closes the options.
		key(KeyEvent.KEYCODE_BUTTON_B);
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
	}
	@Test
	public void aTypedNameIsKept(){
		toMenu();
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_ENTER);
		// From the options, DPAD_UP and ENTER open the name entry, state 3.
		key(KeyEvent.KEYCODE_DPAD_UP);
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals(3,bb_agaw.g_AGAW_OptCred);
		// F, SPACE and X type "f x". DEL removes the x, and 1 ends it as "f 1".
		for(int t_k:new int[]{KeyEvent.KEYCODE_F,KeyEvent.KEYCODE_SPACE,KeyEvent.KEYCODE_X,KeyEvent.KEYCODE_DEL,KeyEvent.KEYCODE_1}){
			key(t_k);
		}
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals(1,bb_agaw.g_AGAW_OptCred);
		// g_Name is cleared before g_Load, so the expected name can only come back from saved
		// data.
		bb_agaw.g_Name="";
		bb_agaw.g_Load();
		assertEquals("f 1",bb_agaw.g_Name);
	}
	@Test
	public void pauseFreezesAndResumeGoesOn(){
		startGame();
		frames(60);
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(1,bb_agaw.g_AGAW_Paused);
		// These object values are set by hand so that any movement while paused is visible.
		bb_agaw.g_obj[0]=1.0f;
		bb_agaw.g_obj[2]=100.0f;
		bb_agaw.g_obj[4]=2.0f;
		float t_frog=bb_agaw.g_plr[2];
		frames(20);
		assertEquals(100.0f,bb_agaw.g_obj[2],0.0f);
		assertEquals(t_frog,bb_agaw.g_plr[2],0.0f);
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals(0,bb_agaw.g_AGAW_Paused);
		assertTrue(bb_agaw.g_obj[2]>100.0f);
	}
	@Test
	public void quitFromPauseRecordsTheScore(){
		startGame();
		// The first BACK pauses the game, and the second quits to the menu with the score from
		// g_plr[50] kept in slot 40.
		key(KeyEvent.KEYCODE_BACK);
		bb_agaw.g_plr[50]=40.0f;
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(0,bb_agaw.g_AGAW_GameMode);
		assertEquals(40,bb_agaw.g_AGAW_Score[40]);
	}
	@Test
	public void quitEntryFinishesTheActivity(){
		toMenu();
		// With g_HasQuit set, three DPAD_DOWN presses reach an entry whose ENTER finishes the
		// activity.
		bb_agaw.g_HasQuit=1;
		for(int t_i=0;t_i<3;t_i=t_i+1){
			key(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		key(KeyEvent.KEYCODE_ENTER);
		assertTrue(m_Act.isFinishing());
	}
}
