/*
 * Runs HTTP requests on one background worker thread fed by an in-memory queue. send() creates the
 * semaphore, queues and thread on first use, appends the request under the instance lock and
 * releases one permit. The worker acquires a permit, takes the oldest request, runs it through
 * HttpUtils by its GET or POST type, and sets the success flag when the helper returns 0. It then
 * queues the response and dispatches it at once. Listener callbacks run on the worker thread
 * whether or not the request succeeded, and all queue access is guarded by synchronized(this) on
 * the single instance.
 */
package com.cyverex.gameapi.http;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * HttpClient implements memory queue async request.
 */
public class HttpClient
{
    private static String Tag = "HttpClient";
    
    /**
     * Created on the first getInstance() call; that method is synchronized, so only one instance
     * is made.
     */
    private static HttpClient pHttpClient = null;

    public static synchronized HttpClient getInstance()
    {
        if (pHttpClient == null)
        {
            pHttpClient = new HttpClient();
        }
        return pHttpClient;
    }
    
    private static int SEM_VALUE_MAX = 0x7fff;
    
    /**
     * Counts requests sent but not yet dispatched: it goes up in send and down in
     * dispatchResponseCallbacks.
     */
    private static long asyncRequestCount = 0;

    private static Thread pNetworkThread = null;
    private static Semaphore pSem = null;
    private ArrayList<HttpRequest> requestQueue = null;
    private ArrayList<HttpResponse> responeQueue = null;
    private ArrayList<HttpRequest> noResponseQueue = null;

    // thread related functions

    public void send(HttpRequest request)
    {
        if (request == null)
        {
            return;
        }

        // The first call creates the queues and the worker, so it must run before requestQueue is
        // touched.
        if (!lazyInitThreadSemphore())
        {
            return;
        }
        
        ++asyncRequestCount;
        
        synchronized (this)
        {
            requestQueue.add(request);
        }

        // The release comes after the add, so the permit the worker takes always has this request
        // waiting in the queue.
        pSem.release();
    }
    
    /**
     * Synchronized so that two concurrent first sends cannot start two workers or two semaphores.
     */
    public synchronized boolean lazyInitThreadSemphore()
    {
        if (pSem != null)
        {
            return true;            
        }
        else
        {
            // use semaphore to wait request
            pSem = new Semaphore(0);
            // The queues exist before the thread starts, so the worker never sees them as null.
            requestQueue = new ArrayList<HttpRequest>();
            responeQueue = new ArrayList<HttpResponse>();
            noResponseQueue = new ArrayList<HttpRequest>();
            
            pNetworkThread = new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    networkThread();
                }
            });
            
            pNetworkThread.start();
            return true;            
        }
    }

    private void networkThread()
    {
        while (true)
        {
            try
            {
                // Blocks until a send releases a permit; an interrupt is only printed, and the
                // loop goes on.
                pSem.acquire();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            
            int value = pSem.availablePermits();
            
        	if (value < 0)
            {
                android.util.Log.e(Tag, "HttpRequest async thread semaphore error");
                synchronized (this)
                {
                    requestQueue.clear();
                    noResponseQueue.clear();
                }
                
                asyncRequestCount -= requestQueue.size();

                pSem = null;
                
                break;
            }
        	
            boolean needResponse = false;
            
            HttpRequest httpRequest = null;
            
            // step 1: get msg
            synchronized (this)
            {
                // Requests that need a response are taken before anything in noResponseQueue,
                // oldest first.
                if (requestQueue.size() != 0)
                {
                    httpRequest = requestQueue.get(0);
                    requestQueue.remove(0);
                    needResponse = true;
                }
                else
                {
                    if (noResponseQueue.size() != 0)
                    {
                        httpRequest = noResponseQueue.get(0);
                        noResponseQueue.remove(0);
                    }
                }
            }
            
            // Nothing was queued, for example after an interrupted acquire, so the loop waits
            // again.
            if (httpRequest == null)
            {
            	continue;
            }
            
            HttpResponse httpResponse;
        	// HttpUtils returns 0 only for status 200 and 1 otherwise, and that value drives the
        	// success flag below.
        	int responseCode = 0;
        	httpResponse = new HttpResponse(httpRequest);
            
            // step 2: http post or get
            switch (httpRequest.getRequestType())
            {
                case HttpRequestType.kHttpPost:
                    responseCode = HttpUtils.postData(httpRequest, httpResponse);
                    break;
                    
                case HttpRequestType.kHttpGet:
                    responseCode = HttpUtils.getHttp(httpRequest, httpResponse);
                    break;
                    
                default:
                    android.util.Log.e(Tag, "CCHttpClient: unkown request type, only GET and POSt are supported");
                    break;
            }
            
        	// step 3: handle http response code
            boolean ok = (responseCode == 0);
        	httpResponse.setSucceed(ok);            
        	
            // step 4: handle http request need call back or not
            if (needResponse)
            {
                synchronized (this)
                {
                    responeQueue.add(httpResponse);
                }
            }
            
            // Dispatch the callbacks
            dispatchResponseCallbacks();
        }
    }

    /**
     * Takes at most one response per call, oldest first, and each worker pass queues at most one
     * before calling this.
     */
    private void dispatchResponseCallbacks()
    {
    	HttpResponse value = null;
    	// step 1: get value;
        synchronized (this)
        {
            if (responeQueue.size() > 0)
            {
                value = responeQueue.get(0);
                responeQueue.remove(0);
            }
        }

        if (value != null)
        {
	        // The count drops only when a response is actually dispatched.
	        --asyncRequestCount;
	        
	        HttpRequest reqestObj = value.getHttpRequest();
	        
	        // step 2:
	        HttpResponseListener listener = reqestObj.getResponseListener();
	        if (listener != null)
	        {
	            // Runs on the worker thread, so a slow listener delays the next request, and an
	            // exception thrown here is not caught by the loop.
	            listener.onResponseCallback(value.getResponseData());
	        }
        }
    }
}
