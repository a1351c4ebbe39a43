/*
 * Lists group-buy items in one of three modes taken from the launching intent. A "key" extra gives
 * a keyword search, an "id" extra gives a fixed category titled by "name", and with neither the
 * screen builds one category button per stored topic. loadData starts a ShoppingListLoader thread
 * that writes results onto this activity's fields and posts message 3 to ShoppingListHandler,
 * which merges them into items and refreshes the adapter. While isLoading is set, loadData starts
 * no second thread and only records the request. The helper listener classes read and write the
 * package-private fields directly.
 */
package com.elreza.tv;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.tv.adapter.GroupBuyListAdapter;
import com.elreza.tv.data.TopicTable;
import com.elreza.tv.entity.Topic;
import com.elreza.tv.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingListActivity extends BaseActivity {
    /**
     * A value of -1 means no type. Category and filter requests then send an empty value, while
     * keyword searches send it as "-1".
     */
    int pvType;
    /**
     * These two flags pick the loader's request; category mode wins when both are set.
     */
    boolean isKeywordSearch;
    boolean isCategoryMode;
    private String categoryName;
    String keyword;
    String categoryId;
    /**
     * Result count from the last keyword search, shown in the search label.
     */
    String totalCount;
    ListView listView;
    /**
     * items is the list the adapter shows. newItems holds the latest fetched batch until the
     * handler merges it.
     */
    ArrayList items;
    List newItems;
    GroupBuyListAdapter adapter;
    LinearLayout loadingView;
    TextView searchResult;
    TextView searchButton;
    TextView moreText;
    LinearLayout moreProgress;
    /**
     * nextCursor is the page cursor from the last successful response. hasMoreFlag is "1" when a
     * further page can be loaded.
     */
    String nextCursor;
    String hasMoreFlag;
    /**
     * Row to select after a load: 0 for a fresh load, or the old last row for an append.
     */
    int scrollPosition;
    private RadioGroup categoryGroup;
    /**
     * Backs the category buttons; each button's view id is its index in this list.
     */
    ArrayList topics;
    private long lastBackTime;
    /**
     * Whether the current load adds to items or replaces them; the loader and the handler both
     * read it.
     */
    boolean isAppend;
    /**
     * While a loader runs, loadData records the call in pendingRefresh and pendingAppend so the
     * handler can start it afterwards.
     */
    boolean isLoading;
    boolean pendingRefresh;
    boolean pendingAppend;
    private RelativeLayout footView;
    Handler handler;

    RelativeLayout leftView;
    private RelativeLayout rightView;

    ImageView adImage;
    private RelativeLayout categoryLayout;

    public ShoppingListActivity() {
        categoryName = "";
        pvType = -1;
        keyword = "";
        categoryId = "";
        totalCount = "";
        items = new ArrayList();
        newItems = new ArrayList();
        nextCursor = "";
        hasMoreFlag = "0";
        scrollPosition = 0;
        lastBackTime = 0L;
        isLoading = false;
        pendingRefresh = false;
        pendingAppend = false;
        handler = new ShoppingListHandler(this);
    }

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a background page load. For example, with 20 rows in the adapter an append sets
     * scrollPosition to 19, while a fresh load sets it to 0.
     */
    final void loadData(boolean isAppend) {
        // Only the latest queued request is kept; a second call while loading overwrites
        // pendingAppend.
        if (isLoading) {
            pendingAppend = isAppend;
            pendingRefresh = true;
            return;
        }
        pendingRefresh = false;
        isLoading = true;
        if (isAppend)
            scrollPosition = adapter.getCount() - 1;
        else
            scrollPosition = 0;
        // Stored on the activity because the loader thread and the handler read this field, not
        // the parameter.
        this.isAppend = isAppend;
        (new Thread(new ShoppingListLoader(this))).start();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);

        // A non-empty "key" extra switches the screen to keyword search.
        keyword = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(keyword))
            isKeywordSearch = true;

        categoryId = getIntent().getStringExtra("id");
        // "index" chooses which topic button starts checked; it defaults to 0.
        int focusIndex = getIntent().getIntExtra("index", 0);
        // Without an id extra, categoryId starts at "29" and may be replaced below by the chosen
        // topic's id. With an id extra, the screen stays on that category and shows its name.
        if (TextUtils.isEmpty(categoryId))
            categoryId = "29";
        else {
            isCategoryMode = true;
            categoryName = getIntent().getStringExtra("name");
        }

        loadingView = (LinearLayout) findViewById(R.id.loading);

        searchButton = (TextView) findViewById(R.id.search);
        searchButton.setFocusable(true);
        searchButton.setOnClickListener(new ShoppingSearchClickListener(this));

        // The adapter is given the same items list, so rows added to items appear after
        // notifyDataSetChanged.
        adapter = new GroupBuyListAdapter(this, items, handler);

        // Inflated without a parent and attached as the list footer later; it holds the load-more
        // text and the progress row.
        footView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.list_foot, null);

        moreText = (TextView) footView.findViewById(R.id.str_more);
        moreProgress = (LinearLayout) footView.findViewById(R.id.more_process);

        leftView = (RelativeLayout) findViewById(R.id.left_view);
        rightView = (RelativeLayout) findViewById(R.id.right_view);

        adImage = (ImageView) findViewById(R.id.ma);
        // AdImageSizeListener sets the ad image's width from its height after the first layout
        // pass.
        adImage.getViewTreeObserver().addOnGlobalLayoutListener(new AdImageSizeListener(this));

        categoryLayout = (RelativeLayout) findViewById(R.id.fenlei_view);

        searchResult = (TextView) findViewById(R.id.search_result);

        categoryGroup = (RadioGroup) findViewById(R.id.category_view2);
        // The category and keyword modes hide the category bar; only the browse mode builds
        // buttons.
        if (isCategoryMode) {
            categoryLayout.setVisibility(RelativeLayout.GONE);
            searchResult.setText(categoryName);
        } else if (isKeywordSearch) {
            categoryLayout.setVisibility(RelativeLayout.GONE);
            searchResult.setVisibility(View.VISIBLE);
            searchResult.setText("\u641C\u7D22\u201C" + keyword + "\u201D");
        } else {
            categoryLayout.setVisibility(RelativeLayout.VISIBLE);
            searchResult.setVisibility(View.GONE);

            // Each stored topic becomes one radio button. With no topics, no buttons are built and
            // categoryId keeps its default.
            topics = (ArrayList) TopicTable.getInstance().selectAll();
            if (topics != null && topics.size() > 0) {
                // An out-of-range index falls back to the first button and topic 0's id.
                if (focusIndex >= topics.size())
                    focusIndex = 0;
                categoryId = ((Topic) topics.get(focusIndex)).getId();

                int categorySize = topics.size();

                for (int i = 0; i < categorySize; i++) {
                    Topic topic = (Topic) topics.get(i);

                    RadioButton radioButton = new RadioButton(this);
                    // The view id equals the topic's index, which CategoryCheckedListener uses to
                    // look the topic up again.
                    radioButton.setId(i);
                    radioButton.setText(topic.getName());
                    radioButton.setTextColor(getResources().getColorStateList(R.color.fenlei_txt_color));
                    radioButton.setTextSize(24F);
                    radioButton.setGravity(Gravity.CENTER_HORIZONTAL);
                    radioButton.setPadding(ConvertUtils.dpToPx(0F), ConvertUtils.dpToPx(22F), ConvertUtils.dpToPx(0F), 0);
                    radioButton.setBackgroundResource(R.drawable.category_bg);
                    radioButton.setButtonDrawable(R.drawable.shape_null_bg);
                    // The starting button is checked and focused, and the search button, the
                    // load-more text and the adapter are pointed at it. This matches what
                    // CategoryFocusListener does on later focus changes.
                    if (i == focusIndex) {
                        radioButton.setChecked(true);
                        radioButton.requestFocus();

                        searchButton.setNextFocusDownId(i);
                        searchButton.setNextFocusLeftId(i);
                        searchButton.setNextFocusRightId(i);

                        moreText.setNextFocusDownId(i);
                        moreText.setNextFocusLeftId(i);
                        moreText.setNextFocusRightId(i);

                        adapter.setFocusId(i);
                    }
                    categoryGroup.addView(radioButton);
                    // Each button is 133 dp wide, and the -10 dp top margin pulls it up against
                    // the previous one.
                    RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(ConvertUtils.dpToPx(133F),
                            RadioGroup.LayoutParams.WRAP_CONTENT);

                    param.topMargin = ConvertUtils.dpToPx(-10F);
                    radioButton.setLayoutParams(param);
                    radioButton.setOnFocusChangeListener(new CategoryFocusListener(this));
                }
            }
        }

        // Attached only after the buttons exist, so their initial check starts no load; the first
        // load is started at the end of onCreate.
        categoryGroup.setOnCheckedChangeListener(new CategoryCheckedListener(this));
        // The footer controls stay hidden until a response reports more pages.
        moreText.setVisibility(View.GONE);
        moreProgress.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.listView);

        // The footer is added before setAdapter, which is the order older platform versions
        // require.
        listView.addFooterView(footView);
        listView.setAdapter(adapter);
        // Lets focus move to views inside rows rather than only to whole rows.
        listView.setItemsCanFocus(true);
        adapter.notifyDataSetChanged();
        moreText.setOnClickListener(new LoadMoreClickListener(this));
        showLoading();
        // The first load always replaces the list from page one.
        loadData(false);
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean handled = true;
        // The back key finishes the screen directly and reports the event as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        else
            handled = super.onKeyDown(keyCode, keyEvent);
        return handled;
    }

    /**
     * Sets the keyword-search flag again from the stored keyword each time the screen resumes.
     */
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(keyword))
            isKeywordSearch = true;
    }
}
