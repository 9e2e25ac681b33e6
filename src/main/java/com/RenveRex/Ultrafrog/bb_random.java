/*
 * Returns a random float from lo up to, but not including, hi.
 */
package com.RenveRex.Ultrafrog;

class bb_random{
	public static float g_Rnd(float t_lo,float t_hi){
		return t_lo+(float)Math.random()*(t_hi-t_lo);
	}
}
