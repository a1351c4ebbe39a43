/*
 * Runs the home screen: it shows the date and a clock, a city label, a search button, a row of hot
 * words, an ad view and eight category buttons. `initViews` gives each focusable view a small
 * integer id so that D-pad focus links can point at it, and then wires those links by hand.
 * `onCreate` either asks `handler` for data straight away or starts `DelayedResultTask`, then
 * builds the views and registers a receiver for city changes. `onDestroy` undoes the receiver and
 * stops the clock thread. A double press of Back exits.
 */
package com.elreza.tv;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.tv.entity.Advertisement;
import com.elreza.tv.entity.Topic;
import com.elreza.tv.response.LoginResponse;
import com.elreza.tv.utils.ConvertUtils;
import com.elreza.tv.utils.Utils;
import com.elreza.tv.view.AsyncImageView;
import com.elreza.tv.view.PressScaleAnimator;
import com.elreza.tv.view.ScalableLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 首页
 * 
 */
public class NewGuideActivity extends BaseActivity {

	/** 按钮个数 */
	static int buttonCount = 8;

    /**
     * Ids 0 to 7 match the index of each category button in `cataBtns`, so a button's id doubles
     * as its slot index.
     */
    private static int idBtn0 = 0;
    private static int idBtn1 = 1;
    private static int idBtn2 = 2;
    private static int idBtn3 = 3;
    private static int idBtn4 = 4;
    private static int idBtn5 = 5;
    private static int idBtn6 = 6;
    private static int idBtn7 = 7;

    /**
     * The ids after the buttons run on from `buttonCount`: with 8 buttons the ad view is 8, search
     * is 9, the city label is 10, and hot words start at 11.
     */
    private static int idAdView = buttonCount;

    private static int idSearchBtn = buttonCount + 1;

    private static int idCityName = buttonCount + 2;

    /**
     * Hot word i gets id `idHotKeyBase + i`, so the first hot word is always `idHotKeyBase`, which
     * is the search button's down target.
     */
    private static int idHotKeyBase = buttonCount + 3;

	private TextView weekTextView;
	private TextView dateTextView;
	TextView timeTextView;
	PressScaleAnimator scaleAnimator;
	ArrayList dataList;
	Advertisement advertisement;
	List itemList;
	LoginResponse loginResponse;
	/**
	 * Filled once in `initViews` from the current date; `month` is already 1-based and `dayOfWeek`
	 * is a 0-based index into `weeks`.
	 */
	int year;
	int month;
	int dayOfMonth;
	int dayOfWeek;
	/** 热门搜索栏 */
	private LinearLayout hot_layout;
	/** 本地化的城市名称 */
	TextView cityName;
	private ImageButton searchButton;
	/** 广告view */
	AsyncImageView adView;
	/** 热词 */
	private String[] hotWords;
	/** 分类按钮view */
	ScalableLinearLayout[] cataBtns = new ScalableLinearLayout[buttonCount];
	/**
	 * These arrays are filled in `initViews` with index i matching `cataBtns[i]`; `topics` has the
	 * same length but gets no entries in this class.
	 */
	TextView[] cataTxs = new TextView[buttonCount];
	ImageView[] cateIvs = new ImageView[buttonCount];
	List myList = new ArrayList();
	/**
	 * The arrays below each hold eight entries in category slot order (index 0 to 7), one per
	 * button.
	 */
	Topic[] topics = new Topic[buttonCount];

    /** 分类图标 */
    int[] iconRes = new int[] {

            R.drawable.icon_fenlei_dianying, R.drawable.icon_fenlei_jiudian, R.drawable.icon_fenlei_lvyou,
            R.drawable.icon_fenlei_meirong,  R.drawable.icon_fenlei_meishi, R.drawable.icon_fenlei_shenghuo,
             R.drawable.icon_fenlei_wanggou, R.drawable.icon_fenlei_yule
            
    };

    /** 分类按钮的背景色 */
    int[] bgColors = new int[] {
    		  R.color.item0_bg, R.color.item1_bg, R.color.item2_bg,
              R.color.item3_bg, R.color.item4_bg, R.color.item5_bg,
              R.color.item6_bg, R.color.item7_bg,
    };

    /** 分类按钮获得焦点时的背景色 */
    int[] focusBgColors = new int[] {

        R.color.item0_focus_bg, R.color.item1_focus_bg, R.color.item2_focus_bg,
        R.color.item3_focus_bg, R.color.item4_focus_bg, R.color.item5_focus_bg,
        R.color.item6_focus_bg, R.color.item7_focus_bg,

    };

    String[] iconName = new String[] { 
    		"icon_fenlei_dianying","icon_fenlei_jiudian", "icon_fenlei_lvyou", "icon_fenlei_meirong",
   		   "icon_fenlei_meishi",  "icon_fenlei_shenghuo",  "icon_fenlei_wanggou",  "icon_fenlei_yule"
    };

    String[] textIconName = new String[] { 
    		"电影","酒店", "旅行", "美容保健", "美食",
    		"生活服务", "网购", "娱乐" 
    };
	/**
	 * Index 0 is Sunday, which matches `dayOfWeek` after `initViews` subtracts one from the
	 * Calendar value.
	 */
	String[] weeks = new String[] { "星期日", "星期一", "星期二", "星期三",
			"星期四", "星期五", "星期六" };

	/**
	 * 后退键处理
	 */
	boolean exitPending = false;

    /**
     * Bound to this activity; `onCreate` either sends it message 100001 directly or hands work to
     * `DelayedResultTask`.
     */
    Handler handler = new GuideDataHandler(this);
    // Posts the clock refresh every minute until onDestroy interrupts it
    PeriodicRefreshThread refreshThread;

	/**
	 * Posted two seconds after the first Back press, so a second press after that window starts
	 * the exit prompt again instead of finishing.
	 */
	private Runnable exitResetTask = new Runnable() {
		public void run() {
			exitPending = false;
		}
	};

	/**
	 * 按钮监听器
	 */
	View.OnFocusChangeListener focusListener = new GuideFocusListener(this);

	View.OnClickListener clickListener = new GuideClickListener(this);

	/**
	 * Registered in `onCreate` for action "com.elreza.tv.10003" and unregistered in `onDestroy`;
	 * the two calls must stay paired.
	 */
	private BroadcastReceiver receiver = new CityChangeReceiver(this);

    /**
     * 把搜索词保存到搜索历史的最前面
     */
    static void saveSearchHistory(NewGuideActivity activity, String key) {
        // A null or blank key changes nothing; otherwise both the last key and the history list
        // are rewritten.
        if (key != null && key.trim().length() > 0) {
            activity.prefs.edit().putString("searchKey", key).commit();
            List list = new ArrayList();
            // History is a single string of entries, each followed by "☆"; empty pieces from the
            // split are dropped, so "" gives an empty list.
            String[] its = activity.prefs.getString("search_history", "").split("☆");
            for (String entry : its) {
                if (entry != null && entry.length() != 0)
                    list.add(entry);
            }
            boolean found = false;
            // If the key is already present, the entries before it shift down one place,
            // overwriting its old slot, and the key goes to the front: [a,b,c] with key c becomes
            // [c,a,b].
            for (int i = 0; i < list.size(); i++) {
                if (((String) list.get(i)).equals(key)) {
                    // 已有的记录移到最前面
                    for (int j = i - 1; j >= 0; j--) {
                        list.set(j + 1, (String) list.get(j));
                    }
                    list.set(0, key);
                    found = true;
                    break;
                }
            }
            StringBuilder builder = new StringBuilder();
            // A new key is written before the old list, so "a☆b☆" with key x becomes "x☆a☆b☆";
            // nothing here limits the list's length.
            if (!found) {
                builder.append(key);
                builder.append("☆");
            }
            for (int i = 0; i < list.size(); i++) {
                builder.append((String) list.get(i));
                builder.append("☆");
            }
            activity.prefs.edit().putString("search_history", builder.toString()).commit();
        }
    }

    private void initViews() {

        hot_layout = (LinearLayout) findViewById(R.id.hot_layout);

        Calendar cd = Calendar.getInstance();
        Date today = new Date();
        cd.setTime(today);

        // Calendar's DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives 0
        // to 6 for `weeks`.
        dayOfMonth = cd.get(Calendar.DAY_OF_MONTH);
        dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek <= 0) {
            dayOfWeek = 1;
        } else {
            dayOfWeek -= 1;
        }
        // Calendar.MONTH is 0-based, so one is added for display.
        month = cd.get(Calendar.MONTH) + 1;
        year = cd.get(Calendar.YEAR);
        timeTextView = (TextView) findViewById(R.id.time_txv);
        timeTextView.setText(Utils.getCurrentTime());

        weekTextView = (TextView) findViewById(R.id.week_txv);
        weekTextView.setText(weeks[dayOfWeek]);

        dateTextView = (TextView) findViewById(R.id.date_txv);
        dateTextView.setText(year + "年" + month + "月" + dayOfMonth + "日");

        // The thread is started here and interrupted in `onDestroy`, so `initViews` must run
        // before the activity can be destroyed.
        refreshThread = new PeriodicRefreshThread(this);
        refreshThread.start();

        cityName = (TextView) findViewById(R.id.city_name);
        cityName.setText(prefs.getString("cityname", ""));
        cityName.setFocusable(true);
        // The fixed id lets `cityName` be the right-focus target of the last hot word.
        cityName.setId(idCityName);

        ColorStateList csCity = getResources().getColorStateList(
                R.color.city_txt_color);
        cityName.setTextColor(csCity);

        OpenCityListListener openCityListAction = new OpenCityListListener(this);
        cityName.setOnClickListener(openCityListAction);

        searchButton = (ImageButton) findViewById(R.id.search_btn);
        searchButton.setFocusable(true);
        // Search gets initial focus, and its down link (set at the end of this method) leads into
        // the hot words or the ad view.
        searchButton.requestFocus();
        searchButton.setId(idSearchBtn);
        OpenSearchListener openSearchListener = new OpenSearchListener(this);
        searchButton.setOnClickListener(openSearchListener);

        String hw = prefs.getString("hw", "");
        // Hot words come from a comma-separated preference; if it is empty, `hotWords` stays null
        // and no hot word views are added.
        if (hw != null && !"".equals(hw)) {
            hotWords = hw.trim().split(",");
        }

        if (hotWords != null && hotWords.length > 0) {
            for (int i = 0; i < hotWords.length; i++) {
                TextView hotTextView = new TextView(this);
                // Every word except the last gets a "、" separator, so "a,b" shows as "a、" and "b".
                if (i < hotWords.length - 1) {
                    hotTextView.setText(hotWords[i] + "、");
                } else {
                    hotTextView.setText(hotWords[i]);
                }
                // Ids run on from `idHotKeyBase`, one per word, in the order they are added to
                // `hot_layout`.
                hotTextView.setId(idHotKeyBase + i);
                hotTextView.setTextSize(20F);
                hotTextView.setTextColor(getResources().getColorStateList(
                        R.color.hotkey_txt_color));
                hotTextView.setGravity(Gravity.CENTER_VERTICAL);
                hotTextView.setSingleLine();
                hotTextView.setPadding(ConvertUtils.dpToPx(2), ConvertUtils.dpToPx(5),
                        ConvertUtils.dpToPx(2), 0);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = ConvertUtils.dpToPx(2);
                lp.rightMargin = ConvertUtils.dpToPx(2);
                hotTextView.setLayoutParams(lp);
                hot_layout.addView(hotTextView);
                hotTextView.setFocusable(true);

                TextSizeFocusListener listener = new TextSizeFocusListener(
                        this, hotTextView);
                hotTextView.setOnFocusChangeListener(listener);
                // Pressing down from any hot word goes to the ad view; only the last word gets a
                // right link, which leads to the city label.
                hotTextView.setNextFocusDownId(idAdView);
                if (i == hotWords.length - 1) {
                    hotTextView.setNextFocusRightId(idCityName);
                }
                KeywordClickListener keywordClickListener = new KeywordClickListener(
                        this, hotTextView);
                hotTextView.setOnClickListener(keywordClickListener);
            }
        }

        adView = (AsyncImageView) findViewById(R.id.adView);
        adView.setPlaceholderType(3);
        adView.setFocusable(true);
        adView.setOnFocusChangeListener(focusListener);
        adView.setId(idAdView);
        adView.setOnClickListener(clickListener);

		// Each category button gets an id equal to its index so the focus links below can name it;
		// its label and icon are found inside the button's own layout.
		cataBtns[0] = (ScalableLinearLayout) findViewById(R.id.btn0);
        cataBtns[0].setId(idBtn0);
        cataBtns[0].setBackgroundColor(getResources().getColor(R.color.item0_bg));

        cataTxs[0] = (TextView) cataBtns[0].findViewById(R.id.tv0);
		cateIvs[0] = (ImageView) cataBtns[0].findViewById(R.id.iv0);

		cataBtns[1] = (ScalableLinearLayout) findViewById(R.id.btn1);
        cataBtns[1].setId(idBtn1);
        cataBtns[1].setBackgroundColor(getResources().getColor(R.color.item1_bg));

        cataTxs[1] = (TextView) cataBtns[1].findViewById(R.id.tv1);
		cateIvs[1] = (ImageView) cataBtns[1].findViewById(R.id.iv1);

		cataBtns[2] = (ScalableLinearLayout) findViewById(R.id.btn2);
        cataBtns[2].setId(idBtn2);
        cataBtns[2].setBackgroundColor(getResources().getColor(R.color.item2_bg));

        cataTxs[2] = (TextView) cataBtns[2].findViewById(R.id.tv2);
		cateIvs[2] = (ImageView) cataBtns[2].findViewById(R.id.iv2);

		cataBtns[3] = (ScalableLinearLayout) findViewById(R.id.btn3);
        cataBtns[3].setId(idBtn3);
        cataBtns[3].setBackgroundColor(getResources().getColor(R.color.item3_bg));

        cataTxs[3] = (TextView) cataBtns[3].findViewById(R.id.tv3);
		cateIvs[3] = (ImageView) cataBtns[3].findViewById(R.id.iv3);

		cataBtns[4] = (ScalableLinearLayout) findViewById(R.id.btn4);
        cataBtns[4].setId(idBtn4);
        cataBtns[4].setBackgroundColor(getResources().getColor(R.color.item4_bg));

        cataTxs[4] = (TextView) cataBtns[4].findViewById(R.id.tv4);
		cateIvs[4] = (ImageView) cataBtns[4].findViewById(R.id.iv4);

		cataBtns[5] = (ScalableLinearLayout) findViewById(R.id.btn5);
        cataBtns[5].setId(idBtn5);
        cataBtns[5].setBackgroundColor(getResources().getColor(R.color.item5_bg));

        cataTxs[5] = (TextView) cataBtns[5].findViewById(R.id.tv5);
		cateIvs[5] = (ImageView) cataBtns[5].findViewById(R.id.iv5);

		cataBtns[6] = (ScalableLinearLayout) findViewById(R.id.btn6);
        cataBtns[6].setId(idBtn6);
        cataBtns[6].setBackgroundColor(getResources().getColor(R.color.item6_bg));

        cataTxs[6] = (TextView) cataBtns[6].findViewById(R.id.tv6);
		cateIvs[6] = (ImageView) cataBtns[6].findViewById(R.id.iv6);

		cataBtns[7] = (ScalableLinearLayout) findViewById(R.id.btn7);
        cataBtns[7].setId(idBtn7);
        cataBtns[7].setBackgroundColor(getResources().getColor(R.color.item7_bg));

        cataTxs[7] = (TextView) cataBtns[7].findViewById(R.id.tv7);
		cateIvs[7] = (ImageView) cataBtns[7].findViewById(R.id.iv7);

        // Focus links below use the ids set above; pressing up from the first two buttons or from
        // the ad view returns to search.
        cityName.setNextFocusDownId(idAdView);

        cataBtns[0].setNextFocusLeftId(idAdView);
        cataBtns[0].setNextFocusDownId(idBtn3);
        cataBtns[0].setNextFocusRightId(idBtn1);
        cataBtns[0].setNextFocusUpId(idSearchBtn);

        cataBtns[1].setNextFocusUpId(idSearchBtn);

        adView.setNextFocusDownId(idBtn0);
        adView.setNextFocusUpId(idSearchBtn);

        // With hot words, down from search lands on the first word (id `idHotKeyBase`); without
        // them, it goes to the ad view.
        if (hotWords != null && hotWords.length > 0) {
            searchButton.setNextFocusDownId(idHotKeyBase);
        } else {
            searchButton.setNextFocusDownId(idAdView);
        }

    }

    /**
     * Clears the same flag that `exitResetTask` clears, for callers that hold only the activity.
     */
    static void resetExitPending(NewGuideActivity activity) {
        activity.exitPending = false;
    }

    /**
     * "firstlogin" defaults to true, so the first launch skips DelayedResultTask and sends 100001
     * to handler directly. The flag is then committed as false, so every later launch starts
     * DelayedResultTask on a new thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_guide);
        // `city` is read before `firstlogin` is written, and both are handed to the task along
        // with an empty Message.
        Message message = new Message();
        String city = prefs.getString("cityname", "");
        if (!prefs.getBoolean("firstlogin", true)) {
            new Thread(new DelayedResultTask(this, city, message)).start();
        } else {
            handler.sendEmptyMessage(100001);
        }
        // Committed after the branch, so the first launch still sees the default true.
        prefs.edit().putBoolean("firstlogin", false).commit();
        initViews();
        // Registered after `initViews` has created `cityName`.
        IntentFilter mFilter = new IntentFilter("com.elreza.tv.10003");
        registerReceiver(receiver, mFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Stops the clock thread that `initViews` started.
        refreshThread.interrupt();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second Back press within the two-second window finishes the activity; the first
			// only shows the prompt and arms the flag.
			if (exitPending) {
				finish();
			} else {
				exitPending = true;
				Toast.makeText(this, "再按一次返回退出示例TV", Toast.LENGTH_SHORT).show();
				// The Handler is made on the UI thread during the key event, so `exitResetTask`
				// runs on that thread.
				new Handler().postDelayed(exitResetTask, 2000);
			}
			// Back is always consumed here, so the default Back behaviour never runs; other keys
			// go to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
