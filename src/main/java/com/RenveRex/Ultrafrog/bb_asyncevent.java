package com.RenveRex.Ultrafrog;

import java.util.concurrent.ConcurrentLinkedQueue;

class bb_asyncevent{
	// Requests finished on their threads, waiting for the game thread
	static ConcurrentLinkedQueue<c_HttpRequest> g_Done=new ConcurrentLinkedQueue<c_HttpRequest>();
	public static int g_UpdateAsyncEvents(){
		c_HttpRequest t_req;
		while((t_req=g_Done.poll())!=null){
			t_req.m_listener.p_OnHttpRequestComplete(t_req);
		}
		return 0;
	}
}
