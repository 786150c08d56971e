package com.evdazo.f3.android.module.pushcentre;

import java.io.Serializable;

/**
 * A message the server holds for the user, before its content is fetched.
 */
public class TTMessage implements Serializable {
	/**
	 * Serializable lets it ride in an Intent extra. The fixed serialVersionUID keeps its form
	 * stable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private String msgId;
	private String fromUser;

	public TTMessage(String msgId, String fromUser) {
		this.msgId = msgId;
		this.fromUser = fromUser;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFromUser() {
		return fromUser;
	}
}
