package com.elreza.tv;

import android.text.Editable;
import android.text.TextWatcher;

import com.elreza.tv.adapter.CityExpandableAdapter;
import com.elreza.tv.entity.City;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Rebuilds the city list adapter each time the search box text changes.
 */
final class CityFilterWatcher implements TextWatcher {
    final CityListActivity activity;

    CityFilterWatcher(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the search box itself, not the Editable argument. The untrimmed text is what gets
        // matched.
        String trim = this.activity.et.getText().toString();
        this.activity.filteredcitys = new ArrayList();
        // A blank or whitespace-only query restores the full list, with the hot-city group.
        if (trim.trim() == null || trim.trim().equals("")) {
            this.activity.adapter = new CityExpandableAdapter(this.activity, this.activity.citys, this.activity.hotcitys, this.activity.handler);
        } else {
            int charAt = trim.charAt(0);
            // Wide characters are matched against the city name, single-byte ones against the pinyin
            if (charAt < 913 || charAt > 65509) {
                // A first character below 913 but above 255 matches nothing, so the filtered list
                // stays empty.
                if (charAt >= 0 && charAt <= 255) {
                    Iterator it = this.activity.citys.iterator();
                    while (it.hasNext()) {
                        City city = (City) it.next();
                        // Pinyin is compared with the lower-cased query, so uppercase input still
                        // matches. Names are compared as typed.
                        if (city.getPinyin().startsWith(trim.toLowerCase())) {
                            this.activity.filteredcitys.add(city);
                        }
                    }
                }
            } else {
                Iterator it2 = this.activity.citys.iterator();
                while (it2.hasNext()) {
                    City city2 = (City) it2.next();
                    if (city2.getName().startsWith(trim)) {
                        this.activity.filteredcitys.add(city2);
                    }
                }
            }
            // Filtered results never carry the hot-city group, which is passed as null.
            this.activity.adapter = new CityExpandableAdapter(this.activity, this.activity.filteredcitys, null, this.activity.handler);
        }
        this.activity.citylist.setAdapter(this.activity.adapter);
        // This runs after setAdapter, so it expands the groups of the new adapter.
        this.activity.expandAllGroups();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
