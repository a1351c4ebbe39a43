/*
 * Shared accessor for the topic table: it stores entities through TableBase's insert-or-replace
 * and reads every row back as a Topic.
 */
package com.elreza.tv.data;

import android.database.Cursor;

import com.elreza.tv.entity.BaseEntity;
import com.elreza.tv.entity.Topic;

import java.util.ArrayList;
import java.util.List;

public final class TopicTable extends TableBase {

	private static TopicTable instance;

	private TopicTable() {
	}

	public static TopicTable getInstance() {
		if (instance == null) {
			instance = new TopicTable();
		}
		return instance;
	}

	@Override
	protected String tableName() {
		return "topic";
	}

	public void save(BaseEntity entity) {
		super.insertEntity(entity);
	}

	@Override
	public List selectAll() {
		final List list = new ArrayList();
		final String sql = buildQuery(QueryType.SELECT);
		final Cursor c = rawQuery(sql);

		// The cursor is read to its end and then closed here, because rawQuery leaves closing to
		// the caller.
		while (c.moveToNext()) {
			list.add(new Topic(c));
		}
		c.close();
		return list;
	}
}
