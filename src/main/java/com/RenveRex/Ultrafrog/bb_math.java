/*
 * Absolute values; for int, Integer.MIN_VALUE stays negative.
 */
package com.RenveRex.Ultrafrog;

class bb_math{
	public static int g_Abs(int t_x){
		return Math.abs(t_x);
	}
	public static float g_Abs(float t_x){
		return Math.abs(t_x);
	}
}
