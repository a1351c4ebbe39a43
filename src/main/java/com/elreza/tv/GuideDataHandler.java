/*
 * Fills NewGuideActivity's home screen from locally cached tables when message 100001 arrives, and
 * refreshes the clock text on 100005. The advertisement list supplies the banner image. Each
 * cached topic is matched by its image file name against the activity's iconName table to pick an
 * icon resource and a label. Matched topics collect in myList, which fills the category buttons in
 * order; leftover buttons get the default icon and lose focusability. myList is then cleared and a
 * SilentCallTask thread is started with this handler.
 */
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

final class GuideDataHandler extends Handler {
    final NewGuideActivity activity;

    GuideDataHandler(NewGuideActivity newGuideActivity) {
        this.activity = newGuideActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 100001) {
            this.activity.dataList = (ArrayList) AdvertisementTable.getInstance().selectAll();
            if (this.activity.dataList != null && this.activity.dataList.size() > 0) {
                for (int i = 0; i < this.activity.dataList.size(); i++) {
                    // When several ads have type "1", the last one wins, because each match
                    // overwrites advertisement and the image URL.
                    if ("1".equals(((Advertisement) this.activity.dataList.get(i)).getType())) {
                        this.activity.advertisement = (Advertisement) this.activity.dataList.get(i);
                        this.activity.adView.setImageUrl(this.activity.advertisement.getImageUrl());
                    }
                }
            }
            this.activity.itemList = (ArrayList) TopicTable.getInstance().selectAll();
            if (this.activity.itemList != null && this.activity.itemList.size() > 0) {
                for (int i = 0; i < this.activity.itemList.size(); i++) {
                    // topics is indexed by cache position, so it must be at least as long as
                    // itemList.
                    this.activity.topics[i] = new Topic();
                    // Reduce the image URL to its lowercase file name without extension
                    String imgUrl = ((Topic) this.activity.itemList.get(i)).getImgUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        String separator = "/";
                        if (TextUtils.isEmpty(separator)) {
                            imgUrl = "";
                        } else {
                            int slashIndex = imgUrl.lastIndexOf(separator);
                            imgUrl = (slashIndex == -1 || slashIndex == imgUrl.length() - separator.length()) ? "" : imgUrl.substring(slashIndex + separator.length());
                        }
                    }
                    String iconName = imgUrl.toLowerCase();
                    if (!TextUtils.isEmpty(iconName)) {
                        String dot = ".";
                        if (!TextUtils.isEmpty(dot)) {
                            // indexOf finds the first dot, so "food.png" gives "food" and
                            // "a.b.png" gives "a".
                            int dotIndex = iconName.indexOf(dot);
                            if (dotIndex != -1) {
                                iconName = iconName.substring(0, dotIndex);
                            }
                        }
                    }
                    // iconName, iconRes and textIconName are parallel arrays indexed by j; a topic
                    // is added once per matching entry, so a repeated iconName entry adds it
                    // twice.
                    int j = 0;
                    // Topics whose name matches no iconName entry are dropped. myList keeps cache
                    // order.
                    while (j < this.activity.iconName.length) {
                        if (this.activity.iconName[j].equals(iconName)) {
                            // The drawable id is carried as a string in the topic id and parsed
                            // back when the button is filled.
                            this.activity.topics[i].setId(String.valueOf(this.activity.iconRes[j]));
                            this.activity.topics[i].setName(this.activity.textIconName[j]);
                            this.activity.myList.add(this.activity.topics[i]);
                        }
                        j++;
                    }
                }
            }
            // myList.size() must not exceed the number of category buttons.
            for (int i = 0; i < this.activity.myList.size(); i++) {
                this.activity.cataTxs[i].setText(((Topic) this.activity.myList.get(i)).getName());
                this.activity.cataTxs[i].setTextSize(20.0f);
                // Setting 0 first drops the old background before the topic's drawable is applied.
                this.activity.cateIvs[i].setBackgroundResource(0);
                this.activity.cateIvs[i].setBackgroundResource(Integer.valueOf(((Topic) this.activity.myList.get(i)).getId()).intValue());
                this.activity.cataBtns[i].setFocusable(true);
                this.activity.cataBtns[i].setOnFocusChangeListener(this.activity.focusListener);
                this.activity.cataBtns[i].setOnClickListener(this.activity.clickListener);
            }
            // Reset the remaining buttons that have no topic
            for (int i = 0; i < NewGuideActivity.buttonCount - this.activity.myList.size(); i++) {
                this.activity.cataTxs[(NewGuideActivity.buttonCount - i) - 1].setText("");
                this.activity.cateIvs[(NewGuideActivity.buttonCount - i) - 1].setBackgroundResource(0);
                this.activity.cateIvs[(NewGuideActivity.buttonCount - i) - 1].setBackgroundResource(R.drawable.icon_topic_default);
                this.activity.cataBtns[(NewGuideActivity.buttonCount - i) - 1].setFocusable(false);
            }
            // Clearing myList lets the next 100001 message rebuild it without keeping the earlier
            // entries.
            this.activity.myList.clear();
            // A new thread is started for every 100001 message.
            new Thread(new SilentCallTask(this)).start();
        } else if (message.what == 100005) {
            this.activity.timeTextView.setText(Utils.getCurrentTime());
        }
    }
}
