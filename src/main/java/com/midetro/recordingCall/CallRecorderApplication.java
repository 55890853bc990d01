package com.midetro.recordingCall;

import android.app.Application;

import call.recorder.database.DBManager;

/**
 * Hands the application context to DBManager before any screen opens.
 */
public class CallRecorderApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before any new DBManager(), which reads this context.
		DBManager.init(this);
	}
}
