/*
 * Runs one HTTP request on its own thread and keeps the status and body text. It then queues
 * itself on bb_asyncevent.g_Done, so that g_UpdateAsyncEvents calls the listener on the game
 * thread. The concurrent queue's handover orders the worker's writes before the listener's reads.
 */
package com.RenveRex.Ultrafrog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class c_HttpRequest{
	String m_method="";
	String m_url="";
	c_IOnHttpRequestComplete m_listener=null;
	/**
	 * Stays -1 until a response arrives, and becomes -1 again after any I/O failure.
	 */
	int m_status=-1;
	String m_text="";
	public final c_HttpRequest m_HttpRequest_new(String t_method,String t_url,c_IOnHttpRequestComplete t_listener){
		m_method=t_method;
		m_url=t_url;
		m_listener=t_listener;
		return this;
	}
	public final int p_Send(){
		new Thread(new Runnable(){
			public void run(){
				p_Run();
				bb_asyncevent.g_Done.add(c_HttpRequest.this);
			}
		}).start();
		return 0;
	}
	final void p_Run(){
		try{
			HttpURLConnection t_con=(HttpURLConnection)new URL(m_url).openConnection();
			t_con.setRequestMethod(m_method);
			int t_status=t_con.getResponseCode();
			// Statuses of 400 and up read the error stream, which can be null; the loop then
			// leaves the text empty.
			InputStream t_in=t_status<400 ? t_con.getInputStream() : t_con.getErrorStream();
			ByteArrayOutputStream t_out=new ByteArrayOutputStream();
			byte[] t_buf=new byte[4096];
			for(int t_n;t_in!=null && (t_n=t_in.read(t_buf))>0;){
				t_out.write(t_buf,0,t_n);
			}
			m_text=t_out.toString("UTF-8");
			m_status=t_status;
			t_con.disconnect();
		}catch(IOException t_ex){
			m_status=-1;
		}
	}
	public final int p_Status(){
		return m_status;
	}
	public final String p_ResponseText(){
		return m_text;
	}
}
