package com.ixdavo.evertalk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.ixdavo.evertalk.communication.RecvMsg4Jni;
import com.ixdavo.evertalk.communication.talk;
import com.ixdavo.evertalk.config.Constant;

/**
 * Keeps the SIP intercom running: starts the talk stack, and registers the SIP account given in
 * the extras "name" and "psw"; stopping the service unregisters it.
 */
public class SmartHomeService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		// The upcall handlers must be in place before the stack reports anything.
		RecvMsg4Jni.init(getApplicationContext());
		talk.init();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String name = intent == null ? null : intent.getStringExtra("name");
		String psw = intent == null ? null : intent.getStringExtra("psw");
		Log.i(Constant.LOG_SERVICE, "register sip account:" + name);
		if (!TextUtils.isEmpty(name)) {
			talk.setConfig(name, psw);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		talk.setUnRegister();
		talk.exit();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
