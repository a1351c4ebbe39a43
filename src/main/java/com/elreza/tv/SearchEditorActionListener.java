/*
 * Keyboard action listener for the search box. A search action passes the field's current text,
 * empty or not, straight to SearchActivity.doSearch.
 */
package com.elreza.tv;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    SearchEditorActionListener(SearchActivity a)
    {
        activity = a;
    }

    /**
     * Only EditorInfo.IME_ACTION_SEARCH starts a search, but every action is reported as handled.
     */
    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        if(actionId == EditorInfo.IME_ACTION_SEARCH)
            SearchActivity.doSearch(activity, textview.getText().toString());
        return true;
    }

    final SearchActivity activity;
}
