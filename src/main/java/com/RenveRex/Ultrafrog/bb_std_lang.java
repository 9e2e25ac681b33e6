/*
 * Small runtime helpers: logging at info level, string replace, array length, and error, which
 * throws for the frame loop to handle.
 */
package com.RenveRex.Ultrafrog;

class bb_std_lang{
	public static void print(String t_s){
		android.util.Log.i("Ultrafrog",t_s);
	}
	public static String replace(String t_s,String t_find,String t_with){
		return t_s.replace(t_find,t_with);
	}
	public static int length(String[] t_a){
		return t_a.length;
	}
	// An empty message quits: GameActivity finishes on it
	public static void error(String t_msg){
		throw new RuntimeException(t_msg);
	}
}
