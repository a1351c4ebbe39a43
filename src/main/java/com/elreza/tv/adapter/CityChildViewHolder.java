/*
 * Holds the label and divider of one city child row, gives the label its unfocused look, and
 * attaches the focus listener that swaps styles as the row gains or loses focus.
 */
package com.elreza.tv.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreza.tv.R;
import com.elreza.tv.utils.ConvertUtils;

final class CityChildViewHolder {
	final CityExpandableAdapter adapter;
  public TextView cityText;
  public LinearLayout divider;
  public CityChildViewHolder(CityExpandableAdapter adapter,View view){
	  this.adapter = adapter;
	  cityText = (TextView) view.findViewById(R.id.citychild);
	  // Same size and colour the focus listener restores on blur.
	  cityText.setTextSize(ConvertUtils.dpToPx(24.0F));
	  cityText.setTextColor(Color.parseColor("#FFFFFF"));
	  view.setOnFocusChangeListener(new CityChildFocusListener(this));
	  divider = (LinearLayout) view.findViewById(R.id.child_divider);
  }
}
