/*
 * Feeds a two-level city list of up to two groups, hot cities then user-defined cities, built from
 * whichever of the two lists is non-null. The constructor counts the groups once, and the other
 * methods branch on that count and the group position to pick a list. Each child row reuses its
 * view holder through the view tag, shows the city name, hides its divider if it is the last row,
 * and gets a click listener that posts the name to the shared handler.
 */
package com.elreza.tv.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.elreza.tv.R;
import com.elreza.tv.entity.City;

import java.util.ArrayList;

/**
 * 城市列表的adapter
 */
public final class CityExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList customCities;
	private ArrayList hotCities;
	/**
	 * Number of non-null lists passed in, 0 to 2; fixed after construction.
	 */
	private int groupCount = 0;
	Handler handler;
	public CityExpandableAdapter(Context context,ArrayList customCities, ArrayList hotCities,Handler handler){
	  this.context = context;
	  this.handler = handler;
	  if(customCities != null){
		  groupCount++;
		  this.customCities = customCities;
	  }
	  if(hotCities != null){
		  groupCount++;
		  this.hotCities = hotCities;
	  }
	}
	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// With a single group, position 0 is read from customCities; with two, group 0 is hot
		// cities and group 1 is custom cities.
		if(groupCount == 1){
			return customCities.get(childPosition);
		}else if(groupPosition ==0){
			return hotCities.get(childPosition);
		}else{
			return customCities.get(childPosition);
		}
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Ids carry no meaning, and hasStableIds returns false to match.
		return 0;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = convertView;
		String cityName;
		// A fresh row is inflated with no parent and its holder is stored as the tag, so a
		// recycled convertView already carries one.
		if (view == null) {
		  view = LayoutInflater.from(context).inflate(R.layout.citylist_child,
			null);
		  view.setTag(new CityChildViewHolder(this,view));
		}
		view.setFocusable(true);
		CityChildViewHolder holder = (CityChildViewHolder) view.getTag();
		if(groupCount== 1){
			cityName = ((City) customCities.get(childPosition)).getName();
			view.setOnClickListener(new CustomCityClickListener(this,cityName));
			holder.cityText.setText(cityName);
			// Only the last child hides its divider; for example, with 4 cities, child 3 has none.
			if(childPosition == customCities.size()-1){
				holder.divider.setVisibility(View.GONE);
			}else{
				holder.divider.setVisibility(View.VISIBLE);
			}
		}else if(groupPosition == 0){
			cityName = ((City) hotCities.get(childPosition)).getName();
			view.setOnClickListener(new HotCityClickListener(this,cityName));
			holder.cityText.setText(cityName);
			if(childPosition == hotCities.size()-1){
				holder.divider.setVisibility(View.GONE);
			}else{
				holder.divider.setVisibility(View.VISIBLE);
			}
		}else if(groupPosition == 1){
			cityName = ((City) customCities.get(childPosition)).getName();
			view.setOnClickListener(new CityItemClickListener(this,cityName));
			holder.cityText.setText(
					((City) customCities.get(childPosition)).getName());
			if(childPosition == customCities.size()-1){
				holder.divider.setVisibility(View.GONE);
			}else{
				holder.divider.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		if(groupCount == 1){
			// A null list yields 0 rows here.
			return customCities != null?customCities.size():0;
		}else{
			if(groupPosition ==0){
				return hotCities != null?hotCities.size():0;
			}else{
			  return customCities != null?customCities.size():0;
			}
		}
	}

	@Override
	public final Object getGroup(int groupPosition) {
		// No group object exists; getGroupView builds its header text from groupCount and position
		// alone.
		return null;
	}

	@Override
	public final int getGroupCount() {
		return groupCount;
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
		  view = LayoutInflater.from(context).inflate(R.layout.citylist_group,
			null);
		  view.setTag(new CityGroupViewHolder(this,view));
		}
		view.setFocusable(true);
		CityGroupViewHolder holder = (CityGroupViewHolder) view.getTag();
		// The header follows getChild's mapping, so a single group is titled as custom cities.
		if(groupCount == 1){
			holder.cityGroupText.setText(context.getResources().getString(
					R.string.citygroup_customcity));
		}else if( groupPosition == 0){
			holder.cityGroupText.setText(context.getResources().getString(
					R.string.citygroup_hotcity));
		}else if( groupPosition == 1){
			holder.cityGroupText.setText(context.getResources().getString(
					R.string.citygroup_customcity));
		}
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
