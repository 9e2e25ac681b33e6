/*
 * Tests web requests made through p_GetURL against a local HttpServer. The test sends a request,
 * then polls frames until g_AGAW_WebQueue reaches 2. It then checks the query the server saw, the
 * kept reply, the status and g_AGAW_CanSend. A port with no listener must give status -1.
 */
package com.RenveRex.Ultrafrog;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class WebTest extends GameRun{
	void waitForReply() throws InterruptedException{
		// Waits up to 500 × 10 ms, about 5 seconds, stepping one frame each time and stopping
		// early at queue state 2. On a timeout it returns quietly and the asserts after it fail.
		for(int t_i=0;t_i<500 && bb_agaw.g_AGAW_WebQueue!=2;t_i=t_i+1){
			Thread.sleep(10);
			frames(1);
		}
	}
	@Test
	public void theRequestArrivesEncodedAndTheReplyIsKept() throws Exception{
		// Port 0 lets the system pick a free port, which is read back with getPort().
		HttpServer t_server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		// A one-element array lets the handler lambda pass the raw query back, because captured
		// locals must be effectively final.
		final String[] t_query={""};
		t_server.createContext("/",t_ex->{
			t_query[0]=t_ex.getRequestURI().getRawQuery();
			// Only path /s answers 200 "OK 42". Any other path gets 404 "none".
			boolean t_found=t_ex.getRequestURI().getPath().equals("/s");
			byte[] t_body=(t_found ? "OK 42" : "none").getBytes(StandardCharsets.UTF_8);
			t_ex.sendResponseHeaders(t_found ? 200 : 404,t_body.length);
			t_ex.getResponseBody().write(t_body);
			t_ex.close();
		});
		t_server.start();
		try{
			toMenu();
			// CanSend is cleared so that setting it back to 1 shows the reply was handled.
			bb_agaw.g_AGAW_CanSend=0;
			((c_MyGame)bb_app.g_App).p_GetURL("http://127.0.0.1:"+t_server.getAddress().getPort()+"/s?d=","a&b/c",1);
			// State 1 right after the call means the request is still pending.
			assertEquals(1,bb_agaw.g_AGAW_WebQueue);
			waitForReply();
			// In "a&b/c", & arrives as *!A!* and / as *!F!*.
			assertEquals("d=a*!A!*b*!F!*c",t_query[0]);
			assertEquals(2,bb_agaw.g_AGAW_WebQueue);
			assertEquals("OK 42",bb_agaw.g_AGAW_WebReceived);
			assertEquals(1,bb_agaw.g_AGAW_CanSend);
			// An error status keeps its body
			c_MyGame t_game=(c_MyGame)bb_app.g_App;
			t_game.p_GetURL("http://127.0.0.1:"+t_server.getAddress().getPort()+"/x?d=","",1);
			waitForReply();
			assertEquals(404,t_game.m_get_req.p_Status());
			assertEquals("none",bb_agaw.g_AGAW_WebReceived);
		}finally{
			// stop(0) in finally frees the port even when an assert fails.
			t_server.stop(0);
		}
	}
	@Test
	public void aRequestNobodyAnswersFails() throws Exception{
		int t_port;
		// The socket is closed right away, so nothing listens on the port that it found.
		try(ServerSocket t_s=new ServerSocket(0)){
			t_port=t_s.getLocalPort();
		}
		toMenu();
		bb_agaw.g_AGAW_CanSend=0;
		c_MyGame t_game=(c_MyGame)bb_app.g_App;
		t_game.p_GetURL("http://127.0.0.1:"+t_port+"/s?d=","x",1);
		waitForReply();
		assertEquals(-1,t_game.m_get_req.p_Status());
		assertEquals(1,bb_agaw.g_AGAW_CanSend);
	}
}
