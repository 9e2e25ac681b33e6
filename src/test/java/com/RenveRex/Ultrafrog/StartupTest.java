/*
 * Steps through startup: after 5 frames the loader is running, with image 95 already loaded. After
 * 130 more frames the loader is done, the menu mode is set, all listed images exist and the logo's
 * colour is on screen.
 */
package com.RenveRex.Ultrafrog;

import static org.junit.Assert.*;

import android.graphics.Color;
import org.junit.Test;

public class StartupTest extends GameRun{
	@Test
	public void loadingRunsThenTheMainMenuIsDrawn(){
		start();
		frames(5);
		assertTrue(bb_agaw.g_AGAW_Loader>1);
		assertNotNull(bb_agaw.g_Img[95]);
		frames(130);
		assertEquals(0,bb_agaw.g_AGAW_Loader);
		assertEquals(0,bb_agaw.g_AGAW_GameMode);
		// Every one of these image slots must be filled once g_AGAW_Loader reaches 0.
		for(int t_id:new int[]{95,96,70,71,72,73,74,80,90,91,69,68,81,82,1,2,3}){
			assertNotNull("image "+t_id,bb_agaw.g_Img[t_id]);
		}
		// The logo, slid in, is on top of the menu
		assertEquals(Color.rgb(240,220,60),m_Act.m_Frame.getPixel(bb_agaw.g_jscrw/2,160));
	}
}
