/*
 * Exposes the native intercom library to Java and keeps static video-surface state. The static
 * block loads both native libraries before any native method can be called. request turns a path
 * and XML command into bytes for the native to call, and the setConfig variants build a SIP proxy,
 * user and password block and send it to /talk/setcfg. setSurfaceView and setRect store display
 * state, which releaseResources resets.
 */
package com.ixdavo.evertalk.communication;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixdavo.evertalk.config.UrlConfig;
import com.ixdavo.evertalk.util.DXml;

import org.linphone.ms2.video.AndroidVideoWindowImpl;

public class talk {
	static {
		// If either library fails to load, UnsatisfiedLinkError is thrown and the class cannot be
		// initialised.
		System.loadLibrary("mediastreamer2-armeabi-v7a");
		//TALK
		System.loadLibrary("talk");
	}
	public static native int init();
	public static native void exit();
	public static native void setAppMic(float voice);
	public static native int setVideoWindow(AndroidVideoWindowImpl v);
	public static native int to(byte[] url,byte[] command);
	public static native int atx(short[] d,int l);
	public static native int arx(short[] b,int l);
	public static native int sendImsg(String to,String content);
	
	/**
	 * Strings become bytes in the platform default charset; a null url or command is sent as the
	 * four bytes of "null". The native return code is passed through.
	 */
	public static int request(String url,String command) {
		return to(
				url==null?"null".getBytes():url.getBytes(),
				command==null?"null".getBytes():command.getBytes()
				);
	}
	/**
	 * Uses the configured proxy and fixed built-in account values.
	 */
	public static void setConfig(){
		DXml dxml = new DXml();
		dxml.setText("/sys/sip/proxy", UrlConfig.SIP_URL);
		dxml.setText("/sys/sip/ex_user", "ixdavo_share_app_sip_account");
		dxml.setText("/sys/sip/passwd", "ixdavo_share_app_sip_password");
		request("/talk/setcfg", dxml.toString());
	}
	public static void setConfig(String account, String password){
		DXml dxml = new DXml();
		dxml.setText("/sys/sip/proxy", UrlConfig.SIP_URL);
		dxml.setText("/sys/sip/ex_user", account);
		dxml.setText("/sys/sip/passwd", password);
		request("/talk/setcfg", dxml.toString());
	}
	/**
	 * Takes the proxy address from the argument instead of UrlConfig.
	 */
	public static void setConfig(String account, String password,String SIP){
		DXml dxml = new DXml();
		dxml.setText("/sys/sip/proxy", SIP);
		Log.e("点击配置", SIP);
		dxml.setText("/sys/sip/ex_user", account);
		dxml.setText("/sys/sip/passwd", password);
		request("/talk/setcfg", dxml.toString());
	}
	
	public static void setUnRegister(){
		request("/talk/unregister_user", null);
	}
	
	
	/**
	 * Puts every video field back to its default; isReadyForVideo stays false until setSurfaceView
	 * runs again.
	 */
	public static void releaseResources(){
		isReadyForVideo = false;
		rectX=0;
		rectY=0;
		rectWidth=0;
		rectHeight=0;
		holder=null;
		sf_view=null;
		sys_indraw = false; 
		width = 0; 
		height = 0; 
		w_scale = 0;
		h_scale = 0;
	}
	
	static int width = 0; 
	static int height = 0; 
	private static int rectX;
	private static int rectY;
	private static int rectWidth;
	private static int rectHeight; 
	private static float w_scale = 0; 
	private static float h_scale = 0;
	private static boolean sys_indraw = false; 
	
	/**
	 * The width and height parameters shadow the static fields, so only the rect fields change
	 * here.
	 */
	public static void setRect(int x, int y, int width, int height) {
		rectX = x;
		rectY = y;
		rectWidth = width;
		rectHeight = height; 
	}
	
	public static boolean isReadyForVideo = false;
	private static SurfaceView sf_view = null;
	private static SurfaceHolder holder = null;
	
	public static void setSurfaceView(SurfaceView view) {
		Log.e("功能：设置视频播界面参数", "1--------------");
		sf_view = view;
		if (sf_view!=null) {
			Log.e("功能：设置视频播界面参数", "2--------------");
			holder=sf_view.getHolder();
			holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		}else {
			holder=null;
		}
		// Set true even when the view is null and the holder was cleared.
		isReadyForVideo = true;
	}
	public static void drawBitmap(Bitmap bitmap) {
		Log.e("Bitmap", "-------------------");
		
		Log.e("Bitmap", "--------111-----------");
	}
	
}
