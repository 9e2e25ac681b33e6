/*
 * Base app whose hooks do nothing; m_App_new makes an instance the one GameActivity drives.
 */
package com.RenveRex.Ultrafrog;

class c_App{
	public final c_App m_App_new(){
		bb_app.g_App=this;
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
}
