/*
 * Application that passes itself to a library call on create and makes another call on terminate.
 */
package com.cylavo.chicken;

import android.app.Application;

public class MainApp extends Application{

	
	@Override
	public void onCreate(){
	    super.onCreate();
	    
	    com.scoreloop.client.android.ui.c.a(this);
	}

	@Override
	public void onTerminate(){
	    super.onTerminate();
	    com.scoreloop.client.android.ui.c.c();
	}
}
