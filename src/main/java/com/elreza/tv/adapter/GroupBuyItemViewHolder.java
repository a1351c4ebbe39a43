/*
 * Wraps one inflated two-card row and finds each left and right child view on its first request,
 * keeping it for later calls so recycled rows skip repeated lookups. The image getters also resize
 * the image on every call from the adapter's imageWidth and imageHeight, so the sizes must be set
 * through initImageSize before rows are bound. The left and right getters mirror each other, using
 * the left_ and right_ ids.
 */
package com.elreza.tv.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.tv.R;
import com.elreza.tv.view.AsyncImageView;

/**
 * listview item的holder
 */
public final class GroupBuyItemViewHolder {
	/**
	 * Left card container and its fields; the adapter makes the card focusable and clickable as a
	 * whole.
	 */
	private RelativeLayout leftShopping;
	private AsyncImageView leftImg;
	private TextView leftTitle;
	private TextView leftContent;
	private TextView leftNewPrice;
	private TextView leftOldPrice;
	private TextView leftDistance;

	/**
	 * Right-card counterpart, which the adapter hides when a row holds only one item.
	 */
	private RelativeLayout rightShopping;
	private AsyncImageView rightImg;
	private TextView rightTitle;
	private TextView rightContent;
	private TextView rightNewPrice;
	private TextView rightOldPrice;
	private TextView rightDistance;

	/**
	 * Root of the row layout that every lookup searches; fixed for the holder's lifetime.
	 */
	private View itemView;
	final GroupBuyListAdapter adapter;

	public GroupBuyItemViewHolder(GroupBuyListAdapter adapter,View view) {
		this.adapter = adapter;
		itemView = view;
	}

	/**
	 * Lazy lookup: findViewById runs only while the cached field is null, and after a hit the
	 * field is returned directly.
	 */
	public final RelativeLayout getLeftShopping() {
		if (leftShopping == null) {
			leftShopping = (RelativeLayout) itemView.findViewById(R.id.left_shopping);
		}
		return leftShopping;
	}

	public final AsyncImageView getLeftImg() {
		if (leftImg == null) {
			leftImg = (AsyncImageView) itemView.findViewById(R.id.left_img);
		}
		// New params on each call; if initImageSize has not run, both sizes are 0 and the image is
		// laid out with no area.
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(adapter.imageWidth,adapter.imageHeight);
		leftImg.setLayoutParams(para);
		return leftImg;
	}

	public final TextView getLeftTitle() {
		if (leftTitle == null) {
			leftTitle = (TextView) itemView.findViewById(R.id.left_title);
		}
		return leftTitle;
	}

	public final TextView getLeftContent() {
		if (leftContent == null) {
			leftContent = (TextView) itemView.findViewById(R.id.left_content);
		}
		return leftContent;
	}

	public final TextView getLeftNewPrice() {
		if (leftNewPrice == null) {
			leftNewPrice = (TextView) itemView.findViewById(R.id.left_newprice);
		}
		return leftNewPrice;
	}

	public final TextView getLeftOldPrice() {
		if (leftOldPrice == null) {
			leftOldPrice = (TextView) itemView.findViewById(R.id.left_oldprice);
		}
		return leftOldPrice;
	}

	public final TextView getLeftDistance() {
		if (leftDistance == null) {
			leftDistance = (TextView) itemView.findViewById(R.id.left_distance);
		}
		return leftDistance;
	}

	public final RelativeLayout getRightShopping() {
		if (rightShopping == null) {
			rightShopping = (RelativeLayout) itemView.findViewById(R.id.right_shopping);
		}
		return rightShopping;
	}

	public final AsyncImageView getRightImg() {
		if (rightImg == null) {
			rightImg = (AsyncImageView) itemView.findViewById(R.id.right_img);
		}
		// Same resizing as the left image, so both cards in a row share one image size.
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(adapter.imageWidth, adapter.imageHeight);
		rightImg.setLayoutParams(para);
		return rightImg;
	}

	public final TextView getRightTitle() {
		if (rightTitle == null) {
			rightTitle = (TextView) itemView.findViewById(R.id.right_title);
		}
		return rightTitle;
	}

	public final TextView getRightContent() {
		if (rightContent == null) {
			rightContent = (TextView) itemView.findViewById(R.id.right_content);
		}
		return rightContent;
	}

	public final TextView getRightNewPrice() {
		if (rightNewPrice == null) {
			rightNewPrice = (TextView) itemView.findViewById(R.id.right_newprice);
		}
		return rightNewPrice;
	}

	public final TextView getRightOldPrice() {
		if (rightOldPrice == null) {
			rightOldPrice = (TextView) itemView.findViewById(R.id.right_oldprice);
		}
		return rightOldPrice;
	}

	public final TextView getRightDistance() {
		if (rightDistance == null) {
			rightDistance = (TextView) itemView.findViewById(R.id.right_distance);
		}
		return rightDistance;
	}
}
