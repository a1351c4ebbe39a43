/*
 * Rebuilds the city list adapter each time the search text changes. A blank query restores the
 * full list with the hot-cities section. Otherwise the cities whose pinyin or name starts with the
 * query are collected into filteredcitys and shown without hot cities. The new adapter is then
 * attached and every group is expanded again.
 */
package com.elreza.tv;

import android.text.Editable;
import android.text.TextWatcher;

import com.elreza.tv.adapter.CityExpandableAdapter;
import com.elreza.tv.entity.City;

import java.util.ArrayList;
import java.util.Iterator;

final class CityFilterWatcher implements TextWatcher {
    final CityListActivity activity;

    CityFilterWatcher(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The query is read from et, not from the editable argument; the trim only feeds the
        // emptiness test, and matching uses the untrimmed text.
        String query = this.activity.et.getText().toString();
        this.activity.filteredcitys = new ArrayList();
        if (query.trim() == null || query.trim().equals("")) {
            this.activity.adapter = new CityExpandableAdapter(this.activity, this.activity.citys, this.activity.hotcitys, this.activity.handler);
        } else {
            // Only the first character picks the field to match; for example, a query starting
            // with 'b' is lowercased and compared against each pinyin.
            int firstChar = query.charAt(0);
            // Wide characters are matched against the city name, single-byte ones against the pinyin
            if (firstChar < 913 || firstChar > 65509) {
                // First characters between 256 and 912, or above 65509, match nothing, so the
                // filtered list stays empty.
                if (firstChar >= 0 && firstChar <= 255) {
                    Iterator it = this.activity.citys.iterator();
                    while (it.hasNext()) {
                        City city = (City) it.next();
                        if (city.getPinyin().startsWith(query.toLowerCase())) {
                            this.activity.filteredcitys.add(city);
                        }
                    }
                }
            } else {
                Iterator it = this.activity.citys.iterator();
                while (it.hasNext()) {
                    City city = (City) it.next();
                    // Name matching uses the query exactly as typed and is case-sensitive.
                    if (city.getName().startsWith(query)) {
                        this.activity.filteredcitys.add(city);
                    }
                }
            }
            this.activity.adapter = new CityExpandableAdapter(this.activity, this.activity.filteredcitys, null, this.activity.handler);
        }
        this.activity.citylist.setAdapter(this.activity.adapter);
        // Groups are expanded after every setAdapter call because each call installs a new
        // adapter.
        this.activity.expandAllGroups();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
