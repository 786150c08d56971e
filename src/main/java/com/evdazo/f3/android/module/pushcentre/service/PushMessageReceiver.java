/*
 * Handles the Baidu push broadcasts and the app's own start-up broadcasts. An incoming push
 * message is Base64-decoded JSON whose "fromuser" and "message" become a TTMessageNotify for
 * TTMsgManager. On app open or user sync, regBaiduApi fetches an encrypted API key from the module
 * server, decrypts it and calls PushManager.startWork. The bind result comes back later as a
 * RECEIVE broadcast, and SyncPushNotification then posts the channel and user ids to the server,
 * which saves them to preferences on success. onReceive refreshes the context and preference
 * fields on every call, and the private helpers read those fields, so it must run before them.
 */
package com.evdazo.f3.android.module.pushcentre.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.evdazo.f3.android.corea.manager.App;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.corea.manager.PushbPreferences;
import com.evdazo.f3.android.module.pushcentre.GetMsgNotifyThread;
import com.evdazo.f3.android.module.pushcentre.InboxIconUI;
import com.evdazo.f3.android.module.pushcentre.TTMessageNotify;
import com.evdazo.f3.android.module.pushcentre.TTMsgManager;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Response;
import com.evdazo.f3.android.util.ResponseJsonClient;
import com.evdazo.f3.android.util.SecurityUtil;
import com.evdazo.f3.android.util.async_http.JsonHttpResponseHandler;
import com.evdazo.f3.android.util.base.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * Push消息处理receiver
 */
public class PushMessageReceiver extends BroadcastReceiver {
	/** TAG to Log */
	public static final String TAG = PushMessageReceiver.class.getSimpleName();

	/**
	 * Read later inside asynchronous HTTP callbacks, so it holds whatever context the latest
	 * onReceive call stored.
	 */
	private Context context;
	private PushbPreferences manager;
	
	AlertDialog.Builder builder;
 
	App mApp = null;
	/**
	 * The check is "<= 5" before incrementing, so the values 0 through 5 each pass: up to six
	 * re-registrations per receiver instance.
	 */
	private int reRegCount=0;

	private PreferencesManager appPreferenceManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null action or missing extras throws here and ends in the outer catch, which only
		// logs.
		try {
			this.context=context;
			appPreferenceManager=new PreferencesManager(context);
			manager=new PushbPreferences(context);
			mApp = (App) context.getApplicationContext();
			if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
				String message = intent.getExtras().getString("message_string");
				LogManager.logSysInfo("message--"+message);
				TTMessageNotify msg = new TTMessageNotify();
				
				try{ 
					// The bytes are turned into text with the platform default charset.
					String b64decode=new String(Base64.decode(message));

					JSONObject contentJson = new JSONObject(b64decode);
	
					// A missing "fromuser" or "message" key throws JSONException, which logs and
					// returns without delivering the message.
					String fromuser=contentJson.getString("fromuser");
					String msgcontent =contentJson.getString("message");
	
					msg.setFromUserId(fromuser);
					msg.setMsgContent(msgcontent);
					LogManager.logSysInfo("msg--"+msg);
					TTMsgManager.receiveMessage(context, msg);  
				}catch (JSONException e) {  
					Log.d(TAG, "PushB 收到内容非法"+ message);
					LogManager.logSysInfo("JSONException"+ message);
					return;
				}
			} else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
				//处理绑定等方法的返回数据
				//PushManager.startWork()的返回值通过"method_bind"得到
				final String method = intent.getStringExtra("method");

				LogManager.logSysInfo("处理绑定等方法的返回数据"+method);

				if ("method_bind".equals(method)) {

					// When the extra is absent the default of 0 counts as success.
					int errorCode = intent.getIntExtra("error_msg", 0);
					String content = new String(intent.getByteArrayExtra("content"));

					LogManager.logSysInfo("绑定成功-返回内容"+ content);

					// Only code 0 syncs the binding and 30607 retries registration; any other code
					// is only logged below.
					if (errorCode == 0)
					{
						try
						{
							JSONObject jsonContent = new JSONObject(content);
							// Expected shape:
							// {"response_params":{"appid":…,"channel_id":…,"user_id":…}}; any
							// missing key takes the retry path.
							JSONObject params = jsonContent.getJSONObject("response_params");
							String appid = params.getString("appid");
							String channelid = params.getString("channel_id");
							String userid = params.getString("user_id");
	
							//绑定成功，把用户的绑定信息提交到服务器
							this.SyncPushNotification(appid,channelid,userid);
						}catch (JSONException e) {
							//绑定失败，重新绑定
							LogManager.logSysInfo("JSONException 绑定失败，重新绑定");
							if(reRegCount<=5){
								reRegCount++;
								this.regBaiduApi();
							}
						}
					}else if(errorCode==30607){
						//绑定失败，重新绑定
						LogManager.logSysInfo("pushb 绑定失败，重新绑定");
						if(reRegCount<=5){
							reRegCount++;
							this.regBaiduApi();
						}
					}

					LogManager.logSysInfo("baidu Bind "+" errorCode=" + errorCode + " " + content);
				}
			} else if (intent.getAction().equals("com.evdazo.tt.ec690097.android.braodcast_action_open_client")) {
				//开启客户端时，用户信息不为空则注册百度推送
				LogManager.logSysInfo("收到广播------："+intent.getAction());
				// Either a stored user id or a stored password is enough. The channel/user id test
				// below only logs, so regBaiduApi runs even when ids are already saved.
				if(!"".equals(appPreferenceManager.getUserId(""))|| !"".equals(appPreferenceManager.getUserPassword(""))){
					if("".equals(appPreferenceManager.getString("baidu_push_channelid")) && "".equals(appPreferenceManager.getString("baidu_push_userid"))){
						//没有注册百度推送
						LogManager.logSysInfo("需要注册PushB信息-------");
					}
					this.regBaiduApi();
				}else{
					LogManager.logSysInfo("收到广播--用户信息为空，无法注册PushB----");
				}
			} else if ("com.evdazo.tt.ec690097.ASYNC_USER_SUCCESS".equalsIgnoreCase(intent.getAction())) {
				//用户同步成功后，用户信息不为空则注册百度推送
				LogManager.logSysInfo("收到广播------："+intent.getAction());
				// Same rule as the open-client branch above.
				if(!"".equals(appPreferenceManager.getUserId(""))|| !"".equals(appPreferenceManager.getUserPassword(""))){
					if("".equals(appPreferenceManager.getString("baidu_push_channelid")) && "".equals(appPreferenceManager.getString("baidu_push_userid"))){
						//没有注册百度推送
						LogManager.logSysInfo("需要注册PushB信息-------");
					}
					this.regBaiduApi();
				}else{
					LogManager.logSysInfo("收到广播--用户信息为空，无法注册PushB----");
				}
			} else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {
				Log.d(TAG, "intent=" + intent.toUri(0));
				LogManager.logSysInfo("通知用户点击事件处理="+intent.toUri(0));
			} else if (intent.getAction().equals("com.evdazo.tt.ec690097.android.braodcast_action_open_pushb")) {
				//开启获取pushb任务
				GetMsgNotifyThread getNotify=new GetMsgNotifyThread(context, "0", false, false);
				getNotify.start();
			}
		} catch (Exception e) {
			LogManager.logSysInfo("pushb"+e.toString());
		}
	}
	
	/**
	 * Posts ecid, msisdn and imei to the GetECParams endpoint; the work continues asynchronously
	 * in onSuccess.
	 */
	private void regBaiduApi(){
		ContentValues cv = new ContentValues();
		cv.put("ecid", "690097");
		cv.put("msisdn", appPreferenceManager.getUserId(""));
		cv.put("imei", Constants.imei);
		final String interfaceUrl=Constants.getModuleInterfaceServer(context)+ Constants.PUSHB_INTERFACE_GetECParams;
		ResponseJsonClient.post(interfaceUrl, cv, false,new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(JSONObject response) {
				try {
					LogManager.d("onSuccess:"+response.toString());
					// The key is saved still encrypted. A missing key throws here, is caught below
					// and skips startWork.
					String baiduapikey = response.getString("baiduapikey");		
					appPreferenceManager.savePreference("baidu_push_apikey",baiduapikey);
					LogManager.logSysInfo(interfaceUrl+" baiduapikey=========690097");
					if(!"".equals(baiduapikey)){
						// Only the decrypted key reaches startWork, whose bind result returns to
						// onReceive as "method_bind".
						String apiKey = SecurityUtil.desDecrypt(baiduapikey,"YOUR_DES_KEY");
						PushManager.startWork(context,0, apiKey);

						List<String> tags = new ArrayList<String>();
						tags.add("690097");    //设置用户标签为ECID
						PushManager.setTags(context, tags);
					}
				} catch (Exception e) {
					LogManager.logEx(e);
					LogManager.logSysInfo("Exception=="+e.toString()); 
				}
				// The catch sits inside this method, so the superclass handler runs even after a
				// failure.
				super.onSuccess(response);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onCache(String cache) {
				super.onCache(cache);
			}
		});
	}
	
	
	/**
	 * Builds an inbox notification under id 0, so each call replaces the previous one.
	 */
	private void showNotification(int icon, String content) {
		NotificationManager notiManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notifyIntent = new Intent(context, InboxIconUI.class);// 启动InboxIconUI类
		Bundle mbundle = new Bundle();
		mbundle.putString("showtab", "inbox");
		notifyIntent.putExtras(mbundle);
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent appIntent = PendingIntent.getActivity(context, 0,
				notifyIntent, 0);

		Notification myNoti = new Notification();
		myNoti.icon = icon;
		myNoti.tickerText = content;
		// Sound and vibration need notify state 0 with sound enabled, and vibration also needs
		// sound. The state is set to 1 after posting, so later calls stay silent until it is
		// reset.
		if (mApp.getNotify_State() == 0 && manager.getSettingSoundAlert()) {
			// 设置声音提示
			myNoti.defaults = Notification.DEFAULT_SOUND;
			boolean vibrateVariable = manager.getSettingVibrateAlert();// 是否震动
			if (vibrateVariable) {
				Vibrator vibrator = (Vibrator) context
						.getSystemService(Context.VIBRATOR_SERVICE);
				// Waits 10 ms, vibrates 100 ms, pauses 20 ms, vibrates 200 ms; -1 means no repeat.
				vibrator.vibrate(new long[] { 10, 100, 20, 200 }, -1);
			}
		}
		// recoverBuilder carries icon, ticker and defaults into a Builder before title, text and
		// click intent are added.
		myNoti = Notification.Builder.recoverBuilder(context, myNoti).setContentTitle("新消息").setContentText(content).setContentIntent(appIntent).build();
		// 通知
		notiManager.notify(0, myNoti);
		mApp.setNotify_State(1);
	}
	
	
	/**
	 * 同步百度推送绑定信息到服务器
	 */
	private void SyncPushNotification(String appid,String channelId,String userId) {
		// Posts the bind ids with the IMSI and login number; the response is parsed in parseXML
		// below.
		final String interfaceUrl = Constants.getModuleInterfaceServer(context)+ Constants.PUSHB_INTERFACE_SyncPushNotification; 
	
		ContentValues values = new ContentValues();
		values.put("platform", "a");
		values.put("Imsi", Engine.getMe(context).getImsi());
		values.put("ECECCID", "690097");
		values.put("LoginMsisdn", appPreferenceManager.getUserId(""));
		values.put("baidu_channelid", channelId);
		values.put("baidu_userid", userId);
		Response mrsp = new Response() { 
			@Override
			public Response parseXML(Document document) {
				Response rsp = new Response();
				try {
					getDefaultNode(document, rsp);
					// Ids are saved only when the default node reports success; rsp is returned
					// either way.
					if (rsp.isResult()) {
						if (getTag()!=null && !"".equals(getTag().toString())) {
							// 保存百度推送绑定信息到配置文件
							//tag 拼接规则 channelId+","+userId+","+appid)
							String tag=getTag().toString();
							// The tag set below is "channelId,userId,appid", so for "c1,u1,a1" the
							// saved channelid is c1, userid u1 and appid a1.
							String[] arr = tag.split(","); 
							appPreferenceManager.savePreference("baidu_push_channelid",arr[0]);
							appPreferenceManager.savePreference("baidu_push_userid",arr[1]);
							appPreferenceManager.savePreference("baidu_push_appid",arr[2]);
						}
					}
				} catch (Exception e) {
					LogManager.logEx(e);
					LogManager.logSysInfo("Exception==="+e.toString());
					LogManager.e(getClass(), e.toString());
				}
				return rsp;
			}
		};
		try {
			// The tag must be set before execute so parseXML can split it back into the three ids.
			mrsp.setTag(channelId+","+userId+","+appid);
			mrsp.execute(interfaceUrl, values); 
		} catch (Exception e) {
			LogManager.logEx(e);
			LogManager.logSysInfo("Exception==="+e.toString());
			LogManager.e(getClass(), e.toString());
		}
	}
}
