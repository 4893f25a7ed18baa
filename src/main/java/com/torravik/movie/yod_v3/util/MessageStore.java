/*
 * Tracks which system messages the user has read, using the message_type table through the app's
 * ORMLite helper. updateMessage marks a message read and unreported, getReportData joins the
 * unreported read ids for upload, and markReported flags rows after a successful upload. The order
 * must be updateMessage, then getReportData, then markReported.
 */
package com.torravik.movie.yod_v3.util;

import com.j256.ormlite.dao.Dao;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.db.MessageTypeVo;

import java.sql.SQLException;
import java.util.List;

/**
 * 系统消息的本地状态（数据库表 message_type）：看过的消息记为已读，未上报的已读消息 id
 * 由 getReportData 拼成上报数据（UserMessageUp.do 的 parames），上报成功后 markReported。
 */
public class MessageStore {

	private static MessageStore instance;

	public static synchronized MessageStore getInstance() {
		if (instance == null) {
			instance = new MessageStore();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private Dao<MessageTypeVo, Integer> dao() throws SQLException {
		// A DAO is looked up from the application's database helper on every call, not cached
		// here.
		return YodApplication.getInstance().getDatabaseHelper().getDao(MessageTypeVo.class);
	}

	public MessageTypeVo getMessageType(String msgId) {
		try {
			List<MessageTypeVo> list = dao().queryForEq("msgId", msgId);
			// Only the first row for the id is used; no row gives null, as does a database error.
			return list.isEmpty() ? null : list.get(0);
		} catch (SQLException e) {
			LogUtil.e("MessageStore", e.toString());
			return null;
		}
	}

	/** 记为已读（尚未上报） */
	public void updateMessage(String msgId) {
		try {
			MessageTypeVo vo = getMessageType(msgId);
			if (vo == null) {
				dao().create(new MessageTypeVo(msgId, 1));
			} else if (vo.getStatus() != 1) {
				vo.setStatus(1);
				vo.setReported(false);
				dao().update(vo);
			}
		} catch (SQLException e) {
			LogUtil.e("MessageStore", e.toString());
		}
	}

	/** 未上报的已读消息 id，逗号分隔；没有时为空串 */
	public String getReportData() {
		StringBuilder sb = new StringBuilder();
		try {
			for (MessageTypeVo vo : dao().queryForEq("reported", false)) {
				if (vo.getStatus() == 1) {
					// The comma goes only between ids; for example, unreported read ids 5 and 9
					// give "5,9".
					sb.append(sb.length() > 0 ? "," : "").append(vo.getMsgId());
				}
			}
		} catch (SQLException e) {
			LogUtil.e("MessageStore", e.toString());
		}
		return sb.toString();
	}

	/** 上报成功：这些已读状态不再上报 */
	public void markReported() {
		try {
			// Every row still marked unreported is flagged, including rows added after
			// getReportData ran, so this must follow the upload closely.
			for (MessageTypeVo vo : dao().queryForEq("reported", false)) {
				vo.setReported(true);
				dao().update(vo);
			}
		} catch (SQLException e) {
			LogUtil.e("MessageStore", e.toString());
		}
	}
}
