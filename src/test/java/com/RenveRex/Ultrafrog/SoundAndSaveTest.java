/*
 * Tests saving across a restart, the looping music and the sound effects. Game state is changed,
 * quit to the menu, and the arrays are wiped before start() runs again. Effect playback is read
 * through Robolectric's ShadowSoundPool.
 */
package com.RenveRex.Ultrafrog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class SoundAndSaveTest extends GameRun{
	@Test
	public void aSecondRunHasTheScoresAndSettings(){
		startGame();
		key(KeyEvent.KEYCODE_BACK);
		bb_agaw.g_plr[50]=70.0f;
		bb_agaw.g_AGAW_Set[2]=0;
		key(KeyEvent.KEYCODE_BACK);
		// The arrays are zeroed so that any value seen after start() must come from the save.
		Arrays.fill(bb_agaw.g_AGAW_Score,0);
		Arrays.fill(bb_agaw.g_AGAW_Set,0);
		start();
		assertEquals(70,bb_agaw.g_AGAW_Score[40]);
		// The quit score of 70 shows up in both slot 40 and slot 45.
		assertEquals(70,bb_agaw.g_AGAW_Score[45]);
		assertEquals(1,bb_agaw.g_AGAW_Set[5]);
		assertEquals(1,bb_agaw.g_AGAW_Set[1]);
		assertEquals(0,bb_agaw.g_AGAW_Set[2]);
	}
	@Test
	public void theTunePlaysInGameAndStopsAtTheMenu(){
		startGame();
		MediaPlayer t_tune=bb_agaw.g_Tune;
		assertTrue(t_tune.isPlaying());
		assertTrue(t_tune.isLooping());
		key(KeyEvent.KEYCODE_BACK);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(0,bb_agaw.g_AGAW_GameMode);
		// Going back to the menu drops the tune, so g_Tune is null.
		assertNull(bb_agaw.g_Tune);
	}
	/**
	 * Effects are checked by file path: effect n is the cache file sfx_n.wav, so n=4 means
	 * cacheDir/sfx_4.wav.
	 */
	boolean played(int t_n){
		ShadowSoundPool t_pool=shadowOf(bb_agaw.g_Pool);
		return t_pool.wasPathPlayed(new File(m_Act.getCacheDir(),"sfx_"+t_n+".wav").getPath());
	}
	@Test
	public void effectsPlayOnlyWithSoundOn(){
		startGame();
		bb_agaw.g_AGAW_Set[1]=0;
		frames(60);
		key(KeyEvent.KEYCODE_SPACE);
		// With g_AGAW_Set[1] at 0, neither the 60-frame effect 4 nor the SPACE effect 2 plays. The
		// same steps with it at 1 play both.
		assertFalse(played(4) || played(2));
		bb_agaw.g_AGAW_Set[1]=1;
		frames(60);
		assertTrue(played(4));
		key(KeyEvent.KEYCODE_SPACE);
		assertTrue(played(2));
	}
}
