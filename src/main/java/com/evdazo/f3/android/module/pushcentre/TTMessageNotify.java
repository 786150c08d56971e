/*
 * Mutable holder of a pushed message's sender id and content; TTMsgManager.receiveMessage stores
 * both with an empty message id. Both fields are null until they are set.
 */
package com.evdazo.f3.android.module.pushcentre;

/**
 * A message pushed to the device.
 */
public class TTMessageNotify {
	private String fromUserId;
	private String msgContent;

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
}
