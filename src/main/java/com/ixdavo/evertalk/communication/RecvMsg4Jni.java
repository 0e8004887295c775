/*
 * Dispatches incoming messages by URL path to handlers, and turns call events into Android
 * broadcasts and shared static flags. init must run first: it stores the Context and fills a
 * static list with anonymous subclasses, each matching one path and overriding recvProcess. A
 * caller hands a path and body to dmsgReceiver, which runs the first matching handler and returns
 * its acknowledgement string. The volatile results flag is shared with SendMsg2Jni, which clears
 * it and polls it while the ringing and status-code handlers set it. The static listents callback
 * is fired on ringing.
 */
package com.ixdavo.evertalk.communication;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixdavo.evertalk.bean.SIpImgBean;
import com.ixdavo.evertalk.config.AppConfig;
import com.ixdavo.evertalk.util.CallIdListent;
import com.ixdavo.evertalk.util.DXml;
import com.ixdavo.evertalk.util.MySaxHandler;

import java.io.ByteArrayInputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class RecvMsg4Jni {
	/**
	 * Set true by the ringing and status-code handlers and cleared and polled by SendMsg2Jni;
	 * volatile so a write on the handler thread is seen by the polling thread.
	 */
	public static volatile boolean results=false;
	private String url;
	/**
	 * Null until init runs; each init call builds a new list, dropping any handlers added before.
	 */
	private static List<RecvMsg4Jni> event_list;
	public RecvMsg4Jni(String u) {
		url = u;
	}

	/**
	 * Base behaviour returning "ok"; every handler registered in init overrides it.
	 */
	public String recvProcess(String request) {
		return "ok";
	}

	/**
	 * Linear search where the first handler whose path matches wins; returns null if init never
	 * ran or no path matches, and a null url throws on equals. Example: "/ui/talk/stop" reaches
	 * talk_stop, which broadcasts and returns "ok".
	 */
	public static String dmsgReceiver(String url, String content) {
		if (event_list == null) {
			return null;
		}
		for (RecvMsg4Jni item : event_list) {
			if (url.equals(item.url)) {
				return item.recvProcess(content);
			}
		}
		return null;
	}

	/**
	 * Set by init before any handler exists, so the broadcasting handlers depend on init having
	 * received a non-null Context.
	 */
	private static Context mContext;
	public static boolean isSwichActivity = false;
	
	// 注册底层通知的事件
	public static void init(Context context) {

		// 保存context
		mContext=context;
		// 创建事件集合
		event_list = new LinkedList<RecvMsg4Jni>();
		// 来电
		RecvMsg4Jni talk_start = new RecvMsg4Jni("/ui/talk/start") {//外部呼入
			@Override
			public String recvProcess(String request) {
				isSwichActivity = false;
				Log.e("接收到消息", "来电-----------》");
				
				// incomingCall always returns true, so this ack is always "ok".
				return doAck((incomingCall(request))?200:0, null);
			}
		};
		event_list.add(talk_start);
		
		// 结束通话
		RecvMsg4Jni talk_stop = new RecvMsg4Jni("/ui/talk/stop") {
			@Override
			public String recvProcess(String request) {
				
				Log.e("消息2", "结束通话");
				callRelease(); 
				
				return doAck(200, null);
			}
		};
		event_list.add(talk_stop);
		
		RecvMsg4Jni talk_statusCode = new RecvMsg4Jni("/ui/talk/statusCode") {
			@Override
			public String recvProcess(String request) {
				// Any non-null body sets results, whatever status code it carries, which ends a
				// waiting SendMsg2Jni poll.
				setSipStatusCode(request);
				return doAck(200, null);
			}
		};
		event_list.add(talk_statusCode);
		
		
		// 来电呼通
		RecvMsg4Jni talk_ringing = new RecvMsg4Jni("/ui/talk/ringing") {
			@Override
			public String recvProcess(String request) {

				Log.e("监视", "--------------》");
				
				// The listener is optional, set through setListent or the public field, so it may
				// be null here.
				if(listents!=null){
					 listents.call();
				 }
				callWaiting();
				return doAck(200, null);
			}
		};
		event_list.add(talk_ringing);
		
		
		// 通话接通
		RecvMsg4Jni talk_connected = new RecvMsg4Jni("/ui/talk/connected") {
			@Override
			public String recvProcess(String request) {

				
				Log.e("消息3", "对方已摘机");
				
				// callConnected has an empty body, so this handler only logs and acknowledges.
				callConnected();
				
				return doAck(200, null);
			}
		};
		event_list.add(talk_connected);
		// 注册状态
		RecvMsg4Jni talk_register = new RecvMsg4Jni("/ui/talk/register") {
			@Override
			public String recvProcess(String request) {
				setRegistrationStatus(request);
				return doAck(200, null);
			}
		};
		event_list.add(talk_register);
		// sip消息
		RecvMsg4Jni talk_imsg = new RecvMsg4Jni("/ui/sip/imsg") {
			@Override
			public String recvProcess(String request) {
				// 接收返回的图片
				if (!TextUtils.isEmpty(request)) {
					Log.e("接收到sip即时消息", request);
					if(request.indexOf("http://")!=-1){
						
						request = request.replaceAll("&lt;","<");
						request = request.replaceAll("&quot;", "\"");
						request = request.replaceAll("&gt;", ">");
						request = request.replaceAll("&#x0A;", "");
						request = request.replaceAll("&#x09;", "");
						try {
							SIpImgBean ip = new SIpImgBean();
							ByteArrayInputStream input = new ByteArrayInputStream(request.getBytes("utf-8"));
							InputSource is = new InputSource(input);
							SAXParserFactory factory = SAXParserFactory.newInstance();
							SAXParser parser = factory.newSAXParser();
							XMLReader xmlReader = parser.getXMLReader();
							// 不解析外部实体
							try {
								// setFeature throws when a parser does not support the feature;
								// the catch lets parsing go on without it.
								xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
								xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							} catch (Exception ignored) {
							}
							MySaxHandler myHandle = new  MySaxHandler(ip);
							xmlReader.setContentHandler(myHandle);
							xmlReader.parse(is);
							// The parsed URL is read from a static field of MySaxHandler, not from
							// the handler instance.
							Log.e("接收到sip图片URL:",MySaxHandler.url);
							// On a parse failure the catch below skips this line, so photoUrl
							// keeps its previous value.
							AppConfig.photoUrl=MySaxHandler.url;
						} catch (Exception e) {
							Log.e("接收到sip图片URL失败", "parse error", e);
						}
					}else if(request.indexOf("/talk/unlock")!=-1){
						//判断请求开门是否成功,更改开门状态
						Intent intent = new Intent("com.ixdavo.evertalk.unlockStateAction");
						DXml xml = new DXml();
						xml.parse(request);
						// A missing result defaults to 0, so only an explicit 200 reports a
						// successful unlock.
						if(xml.getInt("/params/result", 0)==200){
							//开门成功
							intent.putExtra("sipUnlock", true);
						}else{
							//开门失败
							intent.putExtra("sipUnlock", false);
						}
						mContext.sendBroadcast(intent);
					}else if(request.contains("kickoff")){
						Log.e("停止", request);
					}
				}
				// Every instant message is acknowledged "ok", whether or not it was parsed.
				return doAck(200, null);
			}
		};
		event_list.add(talk_imsg);
	}

	/**
	 * A null body skips the broadcast; otherwise the /params/result text goes out as the
	 * device_sip extra. The return value is always true.
	 */
	private static boolean incomingCall(String data){//外部呼入
		if(data!=null){
		    DXml xml = new DXml();
		    xml.parse(data);
		    String result =xml.getText("/params/result");
		    Intent recIntent = new Intent("com.ixdavo.evertalk.alarmAction");
			recIntent.putExtra("device_sip", result);
			mContext.sendBroadcast(recIntent);
			
		}
		return true;
		
	}
	
	
	private static void callConnected(){
	}
	
	private static void callRelease(){
		Intent releaseIntent = new Intent("com.ixdavo.evertalk.CallConnectedAction");
		mContext.sendBroadcast(releaseIntent);
	}

	 public static CallIdListent listents ;

	private static void callWaiting(){
		results = true;
	}
	
	private static void setSipStatusCode(String data) {
		if (data != null) {
			DXml xml = new DXml();
			xml.parse(data);
			// The parsed code is discarded; the only effect is setting results.
			xml.getInt("/params/result", 0);
			results = true;
		}
	}
	
	private static void setRegistrationStatus(String data) {
		int sip_status = 1;

		if (data != null) {
			DXml xml = new DXml();
			xml.parse(data);
			int result = xml.getInt("/params/result", 0);
			// A result of 0 maps to 3 and anything else to 1, and a null body keeps 1; the value
			// is only logged.
			sip_status = result==0?3:1;
		}
		Log.e("接收到注册状态","SIP:"+sip_status);
	}
	
	public static void setListent(CallIdListent listent) {
		listents = listent;
	}
	
	/**
	 * content is ignored; 200 gives "ok" and any other status "err".
	 */
	private static String doAck(int status, String content) {

		if (status != 200)
			return "err";
		return "ok";
	}
}
