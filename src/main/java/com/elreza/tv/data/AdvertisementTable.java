/*
 * Gives one shared accessor for the advertisement table. save hands an entity to TableBase's
 * insert-or-replace, and selectAll turns every row into an Advertisement.
 */
package com.elreza.tv.data;

import android.database.Cursor;

import com.elreza.tv.entity.Advertisement;
import com.elreza.tv.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public final class AdvertisementTable extends TableBase {

	private AdvertisementTable() {
	}

	private static AdvertisementTable instance;

	public static AdvertisementTable getInstance() {
		if (instance == null) {
			instance = new AdvertisementTable();
		}
		return instance;
	}

	@Override
	protected String tableName() {
		return "advertisement";
	}

	public void save(BaseEntity entity) {
		super.insertEntity(entity);
	}

	@Override
	public List selectAll() {
		final List list = new ArrayList();
		final String sql = buildQuery(QueryType.SELECT);
		final Cursor c = rawQuery(sql);

		// Each row builds its own Advertisement from the cursor's current position, and the cursor
		// is closed once all rows are read.
		while (c.moveToNext()) {
			Advertisement ad = new Advertisement(c);
			list.add(ad);
		}
		c.close();
		return list;
	}

}
