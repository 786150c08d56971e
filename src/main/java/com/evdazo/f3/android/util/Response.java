package com.evdazo.f3.android.util;

import android.content.ContentValues;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A request whose answer is XML, for example
 * {@code <response><result>1</result><message>ok</message></response>}.
 */
public class Response {
	private boolean result;
	private String message = "";
	private Object tag;

	/**
	 * Posts off the calling thread, parses the answer and hands it to parseXML there.
	 */
	public void execute(final String url, final ContentValues values) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// On a failed request nothing is parsed: result stays false and message stays "".
				String answer = ResponseJsonClient.post(url, values);
				if (answer == null) {
					return;
				}
				try {
					parseXML(DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new ByteArrayInputStream(answer.getBytes("UTF-8"))));
				} catch (Exception e) {
					LogManager.logEx(e);
				}
			}
		}).start();
	}

	public Response parseXML(Document document) {
		getDefaultNode(document, this);
		return this;
	}

	/**
	 * Reads the answer's result flag ("1" or "true") and message into rsp.
	 */
	public void getDefaultNode(Document document, Response rsp) {
		String flag = text(document, "result");
		// Any other flag, including a missing result element, counts as failure.
		rsp.result = "1".equals(flag) || "true".equalsIgnoreCase(flag);
		rsp.message = text(document, "message");
	}

	private static String text(Document document, String name) {
		NodeList nodes = document.getElementsByTagName(name);
		// Takes the first element with this name anywhere in the document, trimmed; a missing
		// element gives "".
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
	}

	public boolean isResult() {
		return result;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
