package com.RenveRex.Ultrafrog;

import android.view.KeyEvent;
import java.io.FileOutputStream;
import org.junit.Test;

// Starts the game: mvn -B test -Dtest=Start -Dframes=300 -Dkeys=ENTER,DPAD_DOWN
// Each key is held 5 frames with 30 frames between; the last frame goes to target/play.png.
public class Start extends GameRun{
	@Test
	public void play() throws Exception{
		start();
		int t_frames=Integer.getInteger("frames",300);
		String t_keys=System.getProperty("keys","");
		frames(90);
		for(String t_k:t_keys.isEmpty() ? new String[0] : t_keys.split(",")){
			press(KeyEvent.keyCodeFromString("KEYCODE_"+t_k.trim()),5,30);
		}
		frames(t_frames);
		try(FileOutputStream t_out=new FileOutputStream("target/play.png")){
			m_Act.m_Frame.compress(android.graphics.Bitmap.CompressFormat.PNG,100,t_out);
		}
		System.out.println("game mode "+bb_agaw.g_AGAW_GameMode+", score "+(int)bb_agaw.g_plr[50]);
	}
}
