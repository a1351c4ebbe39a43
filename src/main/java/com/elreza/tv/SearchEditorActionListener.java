package com.elreza.tv;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    SearchEditorActionListener(SearchActivity a)
    {
        activity = a;
    }

    /**
     * 3 is EditorInfo.IME_ACTION_SEARCH. Only that action starts a search, but every action is
     * reported as handled.
     */
    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        if(actionId == 3)
            SearchActivity.doSearch(activity, textview.getText().toString());
        return true;
    }

    final SearchActivity activity;
}
