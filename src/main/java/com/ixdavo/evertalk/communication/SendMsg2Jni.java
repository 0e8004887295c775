/*
 * Sends a monitor request for one device SIP id on a background thread and waits for RecvMsg4Jni
 * to report a reply. doInBackground clears the shared flag, sends the request, then polls the flag
 * every 500 ms until it is set or the timeout passes. The callback receives the cmd string on
 * success, null on timeout, and "cancel" when the task is cancelled. The remaining private senders
 * build XML parameter blocks and pass them to talk.
 */
package com.ixdavo.evertalk.communication;

import android.content.Context;
import android.os.AsyncTask;

import com.ixdavo.evertalk.util.DXml;

public class SendMsg2Jni extends AsyncTask<String, String, String> {
	private String cmd;
	private long startTime=0;
	private int timeOut=0;
	/**
	 * Set in onPostExecute and onCancelled and read by the polling loop.
	 */
	private boolean isCancelled=false;
	private String deviceID;

	public interface IfQueryCallback {
		public void callback(String result);
	}

	private IfQueryCallback callback = null;
	private String result;

	public SendMsg2Jni(Context context, IfQueryCallback callback, String cmd,
			String deviceID) {
		this.callback = callback;
		this.cmd = cmd;
		this.context = context;
		this.deviceID = deviceID;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		result = null;
		// Cleared before init sends the request, so a reply that comes at once is kept.
		RecvMsg4Jni.results = false;
		init(deviceID);
		startTime = System.currentTimeMillis();
		// Overrides the 10000 that init sets just before, so the wait is 8 seconds: with 500 ms
		// sleeps that is about 16 checks, and a reply is noticed up to 500 ms late.
		timeOut = 8000;
		
		// 等待响应、超时或取消
		while(!RecvMsg4Jni.results){
			if (System.currentTimeMillis() - startTime >= timeOut)
			{
				break;
			}
			if (isCancelled)
			{
				break;
			}
			
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// Restores the interrupt status, as from cancel(true), and stops waiting instead
				// of sleeping again.
				Thread.currentThread().interrupt();
				break;
			}
		}
		// Checked again because the loop can end on timeout or interrupt; on success the result is
		// the cmd passed in, not the reply body.
		if (RecvMsg4Jni.results) {
			result = cmd;
		}
		
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		isCancelled =true;
		// callback is used without a null check, so the constructor must be given one.
		callback.callback(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		isCancelled =true;
		// "cancel" lets the caller tell cancellation apart from a timeout, which delivers null.
		callback.callback("cancel");
	}

	private Context context;
	private void init(String sip) {
		timeOut=10000;
		sendMsgMonitor(sip);
	}

	private void sendMsgMonitor(String sip) {
		// 根据sip号发送请求
		DXml dxml = new DXml();
		dxml.setText("/params/id", sip);
		// Sends <params><id>sip</id></params> to the monitor path; the reply arrives through
		// RecvMsg4Jni handlers.
		talk.request("/talk/monitor", dxml.toString());
	}

	@SuppressWarnings("unused")
	private void sendImsgQueryRepaly(String sip) {
		// 重播消息
		DXml dxml = new DXml();
		dxml.setText("/params/event_url", "/talk/redial");
		dxml.setText("/params/event", "redial");
		dxml.setText("/params/app", "talk");
		dxml.setText("/params/sip_id", sip);
		talk.sendImsg(sip, dxml.toString());

	}

	@SuppressWarnings("unused")
	private void sendImsgUnlock(String sip) {
		// 开锁消息
		String ts = System.currentTimeMillis() / 1000 + "";
		DXml dxml = new DXml();
		dxml.setText("/params/event_url", "/talk/unlock");
		dxml.setText("/params/event", "unlock");
		dxml.setText("/params/app", "talk");
		dxml.setText("/params/timestamp", ts);
		dxml.setText("/params/sip_id", "自己APPsip账号");
		dxml.setText("/params/house_id", "HOUSE_ID");
		talk.sendImsg(sip, dxml.toString());
		// A null command reaches the native layer as the bytes of "null", through talk.request.
		talk.request("/talk/unlock", null);
	}
	@SuppressWarnings("unused")
	private void setInputAudioStreamMute(boolean enable) {
		// 设置麦克风通道静音
		DXml dxml = new DXml();
		String url = "/talk/mute/mic";
		// true is sent as "1" and false as "0".
		dxml.setText("/params/mute", enable?"1":"0");
		talk.request(url, dxml.toString());
	}
	@SuppressWarnings("unused")
	private void setOutputAudioStreamMute(boolean enable) {
		// 设置扬声通道静音
		DXml dxml = new DXml();
		String url = "/talk/mute/spk";
		dxml.setText("/params/mute", enable?"1":"0");
		talk.request(url, dxml.toString());
	}

	/**
	 * 用于对讲机调节声音大小
	 * 
	 * @param mic
	 *            增益
	 */
	@SuppressWarnings("unused")
	private void setMic(int mic) {
		talk.setAppMic(mic);
	}

}
