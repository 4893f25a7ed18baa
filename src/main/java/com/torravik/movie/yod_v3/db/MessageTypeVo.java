/*
 * ORMLite row in table message_type, keyed by a generated id, with msgId unique so each message
 * has one row. ORMLite uses the no-argument constructor to build rows from queries.
 */
package com.torravik.movie.yod_v3.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地记下的系统消息状态：status 0 未读，1 已读；reported 表示已读状态已上报。
 */
@DatabaseTable(tableName = "message_type")
public class MessageTypeVo {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(unique = true)
	private String msgId;

	@DatabaseField
	private int status;

	@DatabaseField
	private boolean reported;

	public MessageTypeVo() {
	}

	/**
	 * reported starts false for a new row.
	 */
	public MessageTypeVo(String msgId, int status) {
		this.msgId = msgId;
		this.status = status;
	}

	public String getMsgId() {
		return msgId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isReported() {
		return reported;
	}

	public void setReported(boolean reported) {
		this.reported = reported;
	}
}
