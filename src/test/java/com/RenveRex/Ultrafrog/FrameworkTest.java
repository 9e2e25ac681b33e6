/*
 * Checks the bb_agaw framework under the GameRun harness: command handover to the rendered frame,
 * text widths, random ranges and the free-slot search, and that a non-quit error escapes the frame
 * loop.
 */
package com.RenveRex.Ultrafrog;

import static org.junit.Assert.*;

import android.graphics.Color;
import org.junit.Test;

public class FrameworkTest extends GameRun{
	@Test
	public void renderDrawsTheLastHandedOverFrame(){
		toMenu();
		// Rewinding the count drops whatever the menu recorded, leaving only the red square.
		bb_agaw.g_Sprtup=0;
		bb_agaw.g_SetCLSCol(0,0,255,1.0f);
		bb_agaw.g_SetCol(255.0f,0.0f,0.0f,1.0f);
		bb_agaw.g_Rect(0.0f,0.0f,10.0f,10.0f,0.0f,0.0f);
		bb_agaw.g_Buffer();
		// Recorded but not handed over
		bb_agaw.g_Sprtup=0;
		bb_agaw.g_Rect(0.0f,0.0f,40.0f,40.0f,0.0f,0.0f);
		bb_agaw.g_RenderWorld();
		assertEquals(Color.RED,m_Act.m_Frame.getPixel(5,5));
		assertEquals(Color.BLUE,m_Act.m_Frame.getPixel(20,20));
	}
	@Test
	public void textEndsWhereItsHitBoxEnds(){
		toMenu();
		int t_left=bb_agaw.g_Text(100.0f,50.0f,"Options",0.0f,1.0f,0.0f,0.0f);
		int t_centred=bb_agaw.g_Text(100.0f,50.0f,"Options",1.0f,1.0f,0.0f,0.0f);
		assertTrue(t_left>150);
		// The left-aligned end is x plus the width and the centred one x plus half of it, so one
		// offset is twice the other, give or take rounding.
		assertEquals(t_left-100,2*(t_centred-100),2);
	}
	@Test
	public void randIncludesBothEndsAndFreeObjFindsASlot(){
		int t_min=99,t_max=-99;
		for(int t_i=0;t_i<500;t_i=t_i+1){
			int t_r=bb_agaw.g_Rand(3.0f,8.0f);
			t_min=Math.min(t_min,t_r);
			t_max=Math.max(t_max,t_r);
		}
		assertEquals(3,t_min);
		assertEquals(8,t_max);
		bb_agaw.g_FlushGame();
		bb_agaw.g_obj[0]=1.0f;
		// With stride 10 and slot 0 taken, index 10 is the first free slot.
		assertEquals(10,bb_agaw.g_FreeObj(100,10));
		java.util.Arrays.fill(bb_agaw.g_obj,1.0f);
		assertEquals(-1,bb_agaw.g_FreeObj(100,10));
	}
	@Test
	public void anErrorWithAMessageIsReportedNotQuit(){
		toMenu();
		new c_App(){
			@Override
			public int p_OnUpdate(){
				bb_std_lang.error("boom");
				return 0;
			}
		}.m_App_new();
		try{
			frames(1);
			fail();
		}catch(RuntimeException t_ex){
			assertEquals("boom",t_ex.getMessage());
		}
		assertFalse(m_Act.isFinishing());
	}
}
