/*
 * Pages through shop details using one pre-built view per shop. instantiateItem fills the view at
 * the same index with name, address, phone and hours, a position label and edge arrows, then adds
 * it to the pager, and destroyItem removes that view again. The highlighted flag picks the text
 * colour when a page is built; because getItemPosition always returns POSITION_NONE, a data-set
 * change rebuilds every page and so applies a new flag value.
 */
package com.elreza.tv.adapter;

import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elreza.tv.R;
import com.elreza.tv.entity.Vendor;

import java.util.List;

/**
 * 商户信息滚动列表
 */
public class VendorPagerAdapter extends PagerAdapter {
	/**
	 * Read only inside instantiateItem, so pages already shown keep their colour until they are
	 * rebuilt.
	 */
	boolean highlighted;
	private List vendors;//商户信息
	private List vendorViews;//商户信息的view

	public VendorPagerAdapter(List vendors, List vendorViews) {
		this.vendors = vendors;
		this.vendorViews = vendorViews;
	}

	 public int getCount() {
	  return vendors.size();
	 }

	 public void destroyItem(View container, int position, Object object) {
	  ((ViewPager) container).removeView((View) vendorViews.get(position));
	 }

	 public void finishUpdate(View container) {
	 }

	 public Object instantiateItem(View container, int position) {
	  TextView name=null;
	  TextView address = null;
	  TextView phone = null;
	  TextView time = null;
	  TextView index = null;
	  TextView leftArrow = null;
	  TextView rightArrow = null;
	  Vendor v = null;
	  View vendorView = null;
	  // position indexes both vendorViews and vendors, so both lists need an entry at that index.
	  if(vendorViews.size()>0){
		  vendorView = (View) vendorViews.get(position);
		if (vendors != null && vendors.size()>0) {
			v = (Vendor) vendors.get(position);
			name = (TextView) vendorView.findViewById(R.id.vendor_name);
			address = (TextView) vendorView.findViewById(R.id.vendor_address);
			phone = (TextView) vendorView.findViewById(R.id.vendor_phone);
			time = (TextView) vendorView.findViewById(R.id.vendor_time);
			index = (TextView) vendorView.findViewById(R.id.index);
			leftArrow = (TextView) vendorView.findViewById(R.id.left_arrow);
			rightArrow = (TextView) vendorView.findViewById(R.id.right_arrow);
			leftArrow.setText("\u3008");
			rightArrow.setText("\u3009");
			name.setText(v.getName());
			address.setText(v.getAddress());
			phone.setText(v.getTel());
			if(highlighted){
				index.setTextColor(-1139);
				name.setTextColor(-1139);
				address.setTextColor(-1139);
				phone.setTextColor(-1139);
				time.setTextColor(-1139);
				leftArrow.setTextColor(-1139);
				rightArrow.setTextColor(-1139);
			}else{
				index.setTextColor(Color.WHITE);
				name.setTextColor(Color.WHITE);
				time.setTextColor(Color.WHITE);
				address.setTextColor(Color.WHITE);
				phone.setTextColor(Color.WHITE);
				leftArrow.setTextColor(Color.WHITE);
				rightArrow.setTextColor(Color.WHITE);
			}
			time.setText(v.getBusinessHour());
			// The first page hides the left arrow and the last hides the right; for example, 5
			// views give pages 0 and 4 one arrow each.
			if(position==0){
				leftArrow.setVisibility(View.INVISIBLE);
			}
			if(position==vendorViews.size()-1){
				rightArrow.setVisibility(View.INVISIBLE);
			}
			// The label counts from 1: position 2 of 5 views reads 3/5.
			index.setText((position+1)+"/"+vendorViews.size());
		}
	  }
	  if(vendorView!=null){
		  // Failures while adding are printed, and the view is still returned.
		  try {
			((ViewPager) container).addView(vendorView, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	  }
	  return vendorView;
	 }

	 public boolean isViewFromObject(View view, Object object) {
	  // Works because instantiateItem returns the page view itself as the key object.
	  return view == object;
	 }

	 public void restoreState(Parcelable state, ClassLoader loader) {
	 }

	 public Parcelable saveState() {
	  return null;
	 }

	 public int getItemPosition(Object object) {
	  return POSITION_NONE;
	 }
}
