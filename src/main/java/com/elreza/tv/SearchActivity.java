/*
 * Runs the search page: the user types a query or picks a hot word or a history entry, and the
 * result opens in `ShoppingListActivity`. History is kept in the "search_history" preference as
 * "☆"-joined entries. `doSearch` moves the key to the front of that history, while
 * `getSearchHistory` reads it back. `onResume` rebuilds both grids each time, so a search made
 * here shows up in history when the user comes back.
 */
package com.elreza.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elreza.tv.adapter.SearchTextAdapter;
import com.elreza.tv.view.DecorImageView;
import com.elreza.tv.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {

    private LinearLayout hotArea;
    private MyGridView hot;
    private SearchTextAdapter hotAdapter;
    private SearchSuggestClickListener hotListener;
    private LinearLayout historyArea;
    private MyGridView history;
    private SearchTextAdapter historyAdapter;
    /** 点击历史记录处理器 */
    private SearchHistoryClickListener historyListener;
    EditText search;
    /**
     * Screen density taken from the display metrics in `onCreate`.
     */
    float density;

    /**
     * 获取本地保存的历史记录信息
     * 
     * @return 用户搜索历史
     */
    final List getSearchHistory() {
        // Empty pieces from the split are skipped, so an empty preference gives an empty list.
        List list = new ArrayList();
        String history = prefs.getString("search_history", "");
        String[] its = history.split("☆");
        for (String entry : its) {
            if (entry != null && entry.length() != 0)
                list.add(entry);
        }
        return list;
    }

    /**
     * 保存搜索词到历史记录，收起键盘并打开搜索结果
     */
    static void doSearch(SearchActivity activity, String key) {
        // A null or blank key leaves the saved key and the history unchanged, but the keyboard is
        // still hidden and the result page still opens with that key.
        if (key != null && key.trim().length() > 0) {
            activity.prefs.edit().putString("searchKey", key).commit();
            List list = activity.getSearchHistory();
            boolean found = false;
            // A key that is already in the history is moved to the front: [a,b,c] with key b
            // becomes [b,a,c].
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
            // A new key is placed before all old entries; the list has no length limit.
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
        // The keyboard is hidden using the `search` field's window token before the result page
        // starts.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.search.getWindowToken(), 0);
        Intent intent = new Intent(activity, ShoppingListActivity.class);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }

    /**
     * 界面初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Reads the display density before the views are looked up.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        hotArea = (LinearLayout) findViewById(R.id.area_hot);
        hot = (MyGridView) findViewById(R.id.hot);
        historyArea = (LinearLayout) findViewById(R.id.area_history);
        history = (MyGridView) findViewById(R.id.history);
        search = (EditText) findViewById(R.id.search);
        // Typed queries go through `SearchEditorActionListener`, and size changes of the decor
        // view go to `SearchSizeListener`.
        search.setOnEditorActionListener(new SearchEditorActionListener(this));
        DecorImageView ma = (DecorImageView) findViewById(R.id.ma);
        ma.setSizeListener(new SearchSizeListener(this));
    }

    /**
     * 填充热词和用户历史数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Listeners and adapters are rebuilt on every resume, so changes to the hot words or
        // history made elsewhere show up.
        hotListener = new SearchSuggestClickListener(this);
        String[] hw = null;
        String words = prefs.getString("hw", "");
        if (!TextUtils.isEmpty(words)) {
            hw = words.trim().split(",");
        }
        // The hot area is shown whenever the "hw" preference is non-empty, even if every
        // comma-separated entry turns out to be empty.
        if (hw != null) {
            List list = new ArrayList();
            for (int i = 0; i < hw.length; i++) {
                // Empty tokens, as in "a,,b", are left out of the grid.
                if (!TextUtils.isEmpty(hw[i])) {
                    list.add(hw[i]);
                }
            }
            hotAdapter = new SearchTextAdapter(SearchActivity.this,
                    list);
            hot.setAdapter(hotAdapter);
            hot.setOnItemClickListener(hotListener);
            hotArea.setVisibility(View.VISIBLE);
        } else {
            hotArea.setVisibility(View.GONE);
        }
        historyListener = new SearchHistoryClickListener(this);
        // History comes back most recent first, as `doSearch` wrote it; with no entries the area
        // is hidden.
        List list = getSearchHistory();
        if (list != null && list.size() > 0) {
            historyAdapter = new SearchTextAdapter(SearchActivity.this,
                    list);
            history.setAdapter(historyAdapter);
            history.setOnItemClickListener(historyListener);
            historyArea.setVisibility(View.VISIBLE);
        } else {
            historyArea.setVisibility(View.GONE);
        }
    }

}
