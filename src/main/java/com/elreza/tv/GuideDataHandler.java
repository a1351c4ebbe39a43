package com.elreza.tv;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elreza.tv.data.AdvertisementTable;
import com.elreza.tv.data.TopicTable;
import com.elreza.tv.entity.Advertisement;
import com.elreza.tv.entity.Topic;
import com.elreza.tv.utils.Utils;

import java.util.ArrayList;

/**
 * Fills the guide screen from cached tables and keeps its clock current.
 */
final class GuideDataHandler extends Handler {
    final NewGuideActivity activity;

    GuideDataHandler(NewGuideActivity newGuideActivity) {
        this.activity = newGuideActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // 100001 loads the advertisement and topics. 100005 only refreshes the time text.
        if (message.what == 100001) {
            this.activity.dataList = (ArrayList) AdvertisementTable.getInstance().selectAll();
            if (this.activity.dataList != null && this.activity.dataList.size() > 0) {
                for (int i = 0; i < this.activity.dataList.size(); i++) {
                    // The last type "1" advertisement wins, and each match reloads the image.
                    if ("1".equals(((Advertisement) this.activity.dataList.get(i)).getType())) {
                        this.activity.advertisement = (Advertisement) this.activity.dataList.get(i);
                        this.activity.adView.setImageUrl(this.activity.advertisement.getImageUrl());
                    }
                }
            }
            this.activity.itemList = (ArrayList) TopicTable.getInstance().selectAll();
            if (this.activity.itemList != null && this.activity.itemList.size() > 0) {
                for (int i2 = 0; i2 < this.activity.itemList.size(); i2++) {
                    // Topics are indexed by cache position, so the cache must not hold more
                    // entries than topics.
                    this.activity.topics[i2] = new Topic();
                    // Reduce the image URL to its lowercase file name without extension
                    String imgUrl = ((Topic) this.activity.itemList.get(i2)).getImgUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // Keeps the part after the last "/". A URL with no "/" or ending in "/"
                        // gives "". For example, ".../img/Food.PNG" becomes "Food.PNG".
                        String str = "/";
                        if (TextUtils.isEmpty(str)) {
                            imgUrl = "";
                        } else {
                            int lastIndexOf = imgUrl.lastIndexOf(str);
                            imgUrl = (lastIndexOf == -1 || lastIndexOf == imgUrl.length() - str.length()) ? "" : imgUrl.substring(lastIndexOf + str.length());
                        }
                    }
                    String toLowerCase = imgUrl.toLowerCase();
                    if (!TextUtils.isEmpty(toLowerCase)) {
                        String str2 = ".";
                        if (!TextUtils.isEmpty(str2)) {
                            // Cuts at the first dot, so "food.png" gives "food" and "a.b.png"
                            // gives "a".
                            int indexOf = toLowerCase.indexOf(str2);
                            if (indexOf != -1) {
                                toLowerCase = toLowerCase.substring(0, indexOf);
                            }
                        }
                    }
                    int i3 = 0;
                    // Topics whose name matches no iconName entry are dropped. myList keeps cache
                    // order.
                    while (i3 < this.activity.iconName.length) {
                        if (this.activity.iconName[i3].equals(toLowerCase)) {
                            // The drawable resource id is stored as a string and parsed back
                            // below.
                            this.activity.topics[i2].setId(String.valueOf(this.activity.iconRes[i3]));
                            this.activity.topics[i2].setName(this.activity.textIconName[i3]);
                            this.activity.myList.add(this.activity.topics[i2]);
                        }
                        i3++;
                    }
                }
            }
            // myList.size() must not exceed the number of category buttons.
            for (int i4 = 0; i4 < this.activity.myList.size(); i4++) {
                this.activity.cataTxs[i4].setText(((Topic) this.activity.myList.get(i4)).getName());
                this.activity.cataTxs[i4].setTextSize(20.0f);
                this.activity.cateIvs[i4].setBackgroundResource(0);
                this.activity.cateIvs[i4].setBackgroundResource(Integer.valueOf(((Topic) this.activity.myList.get(i4)).getId()).intValue());
                this.activity.cataBtns[i4].setFocusable(true);
                this.activity.cataBtns[i4].setOnFocusChangeListener(this.activity.focusListener);
                this.activity.cataBtns[i4].setOnClickListener(this.activity.clickListener);
            }
            // Reset the remaining buttons that have no topic
            for (int i5 = 0; i5 < NewGuideActivity.buttonCount - this.activity.myList.size(); i5++) {
                // Counts down from the last button. For example, buttonCount 8 with 5 items resets
                // buttons 7, 6 and 5.
                this.activity.cataTxs[(NewGuideActivity.buttonCount - i5) - 1].setText("");
                this.activity.cateIvs[(NewGuideActivity.buttonCount - i5) - 1].setBackgroundResource(0);
                this.activity.cateIvs[(NewGuideActivity.buttonCount - i5) - 1].setBackgroundResource(R.drawable.icon_topic_default);
                // Unfocusable, so D-pad navigation skips the empty buttons.
                this.activity.cataBtns[(NewGuideActivity.buttonCount - i5) - 1].setFocusable(false);
            }
            // Cleared so the next 100001 starts from an empty list.
            this.activity.myList.clear();
            new Thread(new SilentCallTask(this)).start();
        } else if (message.what == 100005) {
            this.activity.timeTextView.setText(Utils.getCurrentTime());
        }
    }
}
