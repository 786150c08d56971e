/*
 * Routes the app's own broadcasts by action, compared without case. A received-message broadcast
 * hands its serialized TTMessage to GetMsgTask. Send failure and success show toasts. A
 * new-message broadcast queries t_msg for received rows in download-done, done-with-error or
 * failed status. showNotification posts an inbox notification whose sound and vibration follow the
 * saved preferences.
 */
package com.evdazo.f3.android.module.pushcentre.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import com.evdazo.f3.android.corea.manager.App;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.manager.PushbPreferences;
import com.evdazo.f3.android.module.pushcentre.GetMsgTask;
import com.evdazo.f3.android.module.pushcentre.InboxIconUI;
import com.evdazo.f3.android.module.pushcentre.TTMessage;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.LogManager;

public class TTBroadcastReceiver extends BroadcastReceiver {

	private Context context;
	private PushbPreferences appPreferenceManager;

	App mApp = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Refreshed on every broadcast; showNotification reads these fields.
		this.context=context;
		final String action = intent.getAction(); 
		LogManager.d("action:"+action);
		LogManager.logPushForGeiTui("receiver download message command");
		appPreferenceManager = new PushbPreferences(context);
		mApp = (App) context.getApplicationContext();

		if ("com.evdazo.tt.ec690097.android.braodcast_pushb_action_receive_msg".equalsIgnoreCase(action)) {
			Bundle b = intent.getExtras();
			// With no extras nothing is started.
			if (b != null) {
				TTMessage ttMessage = (TTMessage) b.getSerializable("TTMessage");

				GetMsgTask msgTask = new GetMsgTask(context);
				msgTask.execute(ttMessage);
			}
		}else if ("com.evdazo.tt.ec690097.android.braodcast_action_send_msg_fail".equalsIgnoreCase(action)) {
			Bundle b = intent.getExtras();
			try {
				// The error text comes from the "errercode" extra; a missing bundle or non-string
				// value is logged and no toast appears.
				String errer=(String) b.get("errercode");
				Toast.makeText(context,errer, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				LogManager.logEx(e);
			}
		}else if ("com.evdazo.tt.ec690097.android.braodcast_action_send_msg_done".equalsIgnoreCase(action)) {
			try {
				Toast.makeText(context,"发送成功", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				LogManager.logEx(e);
			}
		}else if ("com.evdazo.tt.ec690097.android.braodcast_pushb_action_received_new_message".equalsIgnoreCase(action)) { //更新消息
			DataBaseHelper dbHelper=null;
			Cursor cursor = null; 
			try {
				dbHelper= new DataBaseHelper(context);
				// Placeholders bind in order: is_received = 1, then the three status constants.
				String where = "is_received= ? and (status = ?  or status = ?  or status= ? )";
				String[] values = { String.valueOf(1), String.valueOf(Constants.MSG_STATUS_DOWNLOAD_DONE),String.valueOf(Constants.MSG_STATUS_DOWNLOAD_DONE_ERROR), String.valueOf(Constants.MSG_STATUS_DOWNLOAD_FAIL)};
				cursor = dbHelper.selectByConditions("t_msg", where, values);
				cursor.getCount();
			} catch (Exception e) {
				LogManager.logEx(e);
			} finally {
				// Cleanup failures are logged, not thrown, so onReceive still returns normally.
				try {
					cursor.close();
					dbHelper.close();
				} catch (Exception e) {
					LogManager.logEx(e);
				}
			} 
		}
	} 
	
	
	
	/**
	 * 在Notification上显示接受的消息
	 */
	private void showNotification(int icon, String content) {
		NotificationManager notiManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notifyIntent = new Intent(context, InboxIconUI.class);// 启动InboxIconUI类
		Bundle mbundle = new Bundle();// 创建Bundle对象
		mbundle.putString("showtab", "inbox");// 装入数据
		notifyIntent.putExtras(mbundle);// 把Bundle塞入Intent里面
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent appIntent = PendingIntent.getActivity(context, 0,
				notifyIntent, 0);

		Notification myNoti = new Notification();
		myNoti.icon = icon;
		myNoti.tickerText = content;
		// Both settings give vibrate plus sound; one setting gives only that one; neither leaves
		// defaults at 0.
		if (appPreferenceManager.getSettingSoundAlert()
				&& appPreferenceManager.getSettingVibrateAlert()) {
			// 设置声音和震动
			myNoti.defaults = Notification.DEFAULT_VIBRATE
					| Notification.DEFAULT_SOUND;
		} else if (appPreferenceManager.getSettingSoundAlert()) {
			// 设置声音提示
			myNoti.defaults = Notification.DEFAULT_SOUND;
		} else if (appPreferenceManager.getSettingVibrateAlert()) {
			// 设置震动
			myNoti.defaults = Notification.DEFAULT_VIBRATE;
		}
		// With id 0 reused, a replacement posted while the previous notification is still showing
		// updates it without sounding or vibrating again.
		myNoti.flags = Notification.FLAG_ONLY_ALERT_ONCE;// 只执行一次提示
		myNoti = Notification.Builder.recoverBuilder(context, myNoti).setContentTitle("新消息").setContentText(content)
				.setContentIntent(appIntent).build();
		notiManager.notify(0, myNoti);
	}

}
