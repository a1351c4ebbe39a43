/*
 * Caches the header TextView of a city group row so the adapter can set its title without a lookup
 * per bind.
 */
package com.elreza.tv.adapter;

import android.view.View;
import android.widget.TextView;

import com.elreza.tv.R;

final class CityGroupViewHolder {
	final CityExpandableAdapter adapter;
  public TextView cityGroupText;
  public CityGroupViewHolder(CityExpandableAdapter adapter,View view){
	  this.adapter = adapter;
	  cityGroupText = (TextView) view.findViewById(R.id.citygroup);
  }
}
