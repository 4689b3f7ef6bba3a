/*
 * Carries the text that SessionHistoryStore writes, and whether that text is appended to the
 * history file or replaces it.
 */
package com.dranetro.common.model;

public class SessionWriteRequest {

	private boolean append = true;
	private String content = null;

	public SessionWriteRequest(String content, boolean bAppend) {
		this.content = content;
		this.append = bAppend;
	}

	public boolean isAppend() { return append; }

	public String getContent() { return content; }
}
