/*
 * Shows group-buy deals two per row in a list driven by focus. getCount halves the item count and
 * rounds up, and getView maps row n to items 2n and 2n+1, filling the left and right cards through
 * the holder and hiding the right card when it has no item. Each card gets focus targets so that
 * leaving the grid up, left or right lands on the control whose id was passed to setFocusId, plus
 * a click listener that sends the deal to the handler.
 */
package com.elreza.tv.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.tv.R;
import com.elreza.tv.entity.GroupBuyDetail;
import com.elreza.tv.utils.ConvertUtils;
import com.elreza.tv.view.AsyncImageView;

import java.util.List;

/**
 * 团购信息的list adapter，每行两条
 */
public final class GroupBuyListAdapter extends BaseAdapter {
	private List items;//数据源
	private Context context;//上下文
	/**
	 * Id of the control that focus jumps to when it leaves the grid; 0 until setFocusId is called.
	 */
	private int focusId = 0;//焦点控件id
	int imageWidth = 0;//图片的宽度
	int imageHeight = 0;//图片的高度
	private ScaleAnimation scaleAnimation;//缩放动画
	Handler handler;//点击按钮，响应事件的传递

	 public GroupBuyListAdapter(Context context, List items,Handler handler) {
	  this.context = context;
	  this.items = items;
	  this.handler = handler;
	  scaleAnimation = new ScaleAnimation(1f, 1.05f, 1f, 1.05f,
	    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
	    0.5f);
	  scaleAnimation.setFillAfter(true);
	  // Scales up 5% about the centre over 50 ms and keeps the end state.
	  scaleAnimation.setDuration(50);
	 }

	 /**
	  * Computes the sizes once and ignores later calls while imageWidth is non-zero. For example,
	  * width 1920 with dpToPx giving 100 and 60 yields (1920-100)/2-60 = 850 wide and
	  * (int)(850*0.66) = 561 high.
	  */
	 public final void initImageSize(int width) {
		 if(imageWidth == 0){
			 imageWidth = ((width - ConvertUtils.dpToPx(100.0F)) / 2) - ConvertUtils.dpToPx(60.0F);
			 imageHeight = (int) (imageWidth*0.66);
		 }
	 }
	public final void setFocusId(int id){
		focusId = id;
	}
	 public final int getCount() {
		  int count = 0;
		  if (items!= null) {
			  int itemCount = items.size();
			   // Rows round up: 5 items give 5>>1 = 2, plus 1 for the odd item, so 3 rows.
			   count = items.size()>>1;
			   if (itemCount% 2!= 0) {
			    count++;
			   }
		  }
		  return count;
	 }

	 public final Object getItem(int position) {
	  return items.get(position);
	 }

	 public final long getItemId(int position) {
	  return position;
	 }

	 public final View getView(int position, View convertView, ViewGroup parent) {
		  GroupBuyDetail tuan;
		  RelativeLayout shopping;
		  GroupBuyItemViewHolder holder;
		  if (convertView == null) {
		   convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null);
		   holder = new GroupBuyItemViewHolder(this,convertView);
		   convertView.setTag(holder);
		  }else{
			  holder = (GroupBuyItemViewHolder) convertView.getTag();
		  }
		  // The row itself takes no focus; only its two cards do.
		  convertView.setFocusable(false);
		  //item容器包含两个view
		  //左边
		  tuan = (GroupBuyDetail) items.get(position*2);
		  shopping = holder.getLeftShopping();
		  shopping.setFocusable(true);
		  if(position == 0){
			  //如果是第一行的item
			  shopping.setNextFocusUpId(focusId);
			  if(this.getCount() == 1){
				  //如果只有一行item,向右的焦点也指向该控件
				  shopping.setNextFocusRightId(focusId);
			  }else{
				  shopping.setNextFocusRightId(View.NO_ID);
			  }
		  }else{
			  // Rows are recycled, so a later row clears what the first row set.
			  shopping.setNextFocusUpId(View.NO_ID);
			  shopping.setNextFocusRightId(View.NO_ID);
		  }
		  shopping.setNextFocusLeftId(focusId);//向左的焦点指向该控件
		  shopping.setOnClickListener(new LeftGroupBuyClickListener(this,tuan));//设置item的点击回调
		  holder.getLeftTitle().setText(tuan.getVendorName());//团购信息标题
		  holder.getLeftContent().setText(tuan.getLongTitle());//团购信息内容
		  holder.getLeftNewPrice().setText("￥"+tuan.getPrice());//团购价
		  TextView option = holder.getLeftOldPrice();//市场价，设置中划线
		  // Strike-through is ORed onto the existing paint flags, so repeated binds keep the other
		  // flags.
		  option.getPaint().setFlags(option.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		  option.setText("￥"+tuan.getFirstPrice());//市场价
		  holder.getLeftDistance().setText(tuan.getDealTime());//距离
		  AsyncImageView img = holder.getLeftImg();//团购图片
		  img.setPlaceholderType(2);
		  img.setSizeParams(tuan.getWifiSmallImgSuffix(), tuan.getWifiLargeImgSuffix());
		  img.setImageUrl(tuan.getLargeImg());
		  //右边,同上
		  shopping = holder.getRightShopping();
		  shopping.setFocusable(true);
		  // The right card repeats the up-target rule and always sends right focus out of the
		  // grid.
		  if(position == 0){
			 shopping.setNextFocusUpId(focusId);
		  }else{
			 shopping.setNextFocusUpId(View.NO_ID);
		  }
		  shopping.setNextFocusRightId(focusId);
		  // For example, with 5 items, row 2 gives index 5 >= 5, so the right card is hidden but
		  // keeps its layout space.
		  if(position*2+1 >= items.size()){
			 shopping.setVisibility(View.INVISIBLE);
		  }else{
			 shopping.setVisibility(View.VISIBLE);
			 tuan = (GroupBuyDetail) items.get(position*2+1);
			 shopping.setOnClickListener(new RightGroupBuyClickListener(this,tuan));
			 holder.getRightTitle().setText(tuan.getVendorName());
			 holder.getRightContent().setText(tuan.getLongTitle());
			 holder.getRightNewPrice().setText("￥"+tuan.getPrice());
			 option = holder.getRightOldPrice();
			 option.getPaint().setFlags(option.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
			 option.setText("￥"+tuan.getFirstPrice());
			 holder.getRightDistance().setText(tuan.getDealTime());
			 img = holder.getRightImg();
			 img.setPlaceholderType(2);
			 img.setSizeParams(tuan.getWifiSmallImgSuffix(), tuan.getWifiLargeImgSuffix());
			 img.setImageUrl(tuan.getLargeImg());
		  }
		  return convertView;
	 }
}
