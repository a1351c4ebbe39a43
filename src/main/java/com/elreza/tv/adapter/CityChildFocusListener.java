/*
 * Restyles a city row's label as focus moves: larger, highlight-coloured text with a drop shadow
 * while focused, and on focus loss the same size and white colour the holder sets at creation,
 * with no shadow.
 */
package com.elreza.tv.adapter;

import android.graphics.Color;
import android.view.View;

import com.elreza.tv.utils.ConvertUtils;

final class CityChildFocusListener implements View.OnFocusChangeListener {
	final CityChildViewHolder holder;
	CityChildFocusListener(CityChildViewHolder holder){
		this.holder = holder;
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			this.holder.cityText.setTextSize(ConvertUtils.dpToPx(32.0F));
			this.holder.cityText.setTextColor(Color.parseColor("#FBFFB8"));
			this.holder.cityText.setShadowLayer(1, 0, 2, Color.parseColor("#000000"));
		}else{
			this.holder.cityText.setTextSize(ConvertUtils.dpToPx(24.0F));
			this.holder.cityText.setTextColor(Color.parseColor("#FFFFFF"));
			// A shadow radius of 0 clears the shadow added on focus.
			this.holder.cityText.setShadowLayer(0, 0, 0, Color.parseColor("#FFFFFF"));
		}
	}
}
