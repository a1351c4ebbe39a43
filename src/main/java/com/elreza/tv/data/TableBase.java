package com.elreza.tv.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.elreza.tv.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base for per-table accessors: a subclass names its table, and the shared code builds SQL around
 * that name and runs it on DbHelper's static database. initDatabase must run before any other
 * static call here, because they all use that field.
 */
public abstract class TableBase {

	protected abstract String tableName();

	/**
	 * Returns the chosen prefix followed by the table name, e.g. DELETE on the topic table gives
	 * "DELETE FROM topic".
	 */
	protected final String buildQuery(QueryType type) {
		final StringBuffer selectType = new StringBuffer();
		if (type == QueryType.SELECT) {
			selectType.append("SELECT * FROM ");
		}
		if (type == QueryType.SELECT_COUNT) {
			selectType.append("SELECT COUNT(*) FROM ");
		}
		if (type == QueryType.DELETE) {
			selectType.append("DELETE FROM ");
		}

		selectType.append(tableName());
		selectType.append(new StringBuffer());

		if (type == QueryType.SELECT) {
			final String orderBy = null;
			if (!TextUtils.isEmpty(orderBy)) {
				selectType.append(new StringBuilder(" ").append(orderBy).toString());
			}
		}
		return selectType.toString();
	}

	/**
	 * Builds an INSERT OR REPLACE with one column and one ? per ContentValues entry, so a row that
	 * clashes with a unique index is replaced.
	 */
	protected final void insertEntity(BaseEntity entity) {
		if (entity == null) {
			return;
		}
		final StringBuffer sql = new StringBuffer();
		sql.append("INSERT OR REPLACE INTO ").append(tableName());
		sql.append(" (");

		final StringBuffer value = new StringBuffer();

		final ContentValues cv = entity.toContentValues();
		final List<String> values = new ArrayList<String>();

		int i = 0;
		// Column and placeholder are appended in the same pass, so they stay aligned whatever
		// order valueSet yields; e.g. {type="a", flag=true} gives "(type,flag) VALUES (?,?)" bound
		// to "a", "1".
		for (Map.Entry<String, Object> entry : cv.valueSet()) {
			final String prefix = (i > 0) ? "," : "";
			sql.append(prefix);
			final String key = entry.getKey();
			sql.append(key);

			value.append((i > 0) ? "," : "");
			final Object columnValue = cv.get(key);
			value.append("?");
			if (columnValue instanceof Boolean) {
				values.add(String.valueOf(((Boolean) columnValue) ? 1 : 0));
			} else {
				// A null value is bound as an empty string, not as SQL NULL.
				values.add(columnValue == null ? "" : columnValue.toString());
			}
			i++;
		}
		sql.append(") VALUES (").append(value.toString()).append(")");
		execSql(sql.toString(), values.toArray());
	}

	public final void deleteAll() {
		final String[] args = {};
		execSql(buildQuery(QueryType.DELETE), args);
	}

	/**
	 * The caller owns the returned Cursor and must close it.
	 */
	public static Cursor rawQuery(String sql) {
		return DbHelper.database.rawQuery(sql, null);
	}

	public abstract List selectAll();

	/**
	 * 执行sql
	 * @param sql sql
	 */
	private static void execSql(String sql, Object[] value) {
		DbHelper.database.execSQL(sql, value);
	}

	public static void beginTransaction() {
		DbHelper.database.beginTransaction();
	}

	/**
	 * Marks the transaction successful before ending it, so every transaction started with
	 * beginTransaction is committed.
	 */
	public static void endTransaction() {
		DbHelper.database.setTransactionSuccessful();
		DbHelper.database.endTransaction();
	}

	/**
	 * 初始化数据库
	 * @param context Context
	 */
	public static void initDatabase(Context context) {
		DbHelper.init(context);
	}

}
