/*
 * Holds the running app and the tick rate that GameActivity schedules frames at.
 */
package com.RenveRex.Ultrafrog;

class bb_app{
	static c_App g_App;
	static int g_UpdateRate=60;
	public static int g_SetUpdateRate(int t_hertz){
		g_UpdateRate=t_hertz;
		return 0;
	}
}
