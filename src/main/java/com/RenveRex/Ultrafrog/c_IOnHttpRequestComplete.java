/*
 * Callback that g_UpdateAsyncEvents calls with each finished request.
 */
package com.RenveRex.Ultrafrog;

interface c_IOnHttpRequestComplete{
	void p_OnHttpRequestComplete(c_HttpRequest t_req);
}
