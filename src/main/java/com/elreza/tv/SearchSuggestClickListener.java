/*
 * Runs a search for the tapped suggestion row. The adapter's item at the clicked position is cast
 * to String, so the adapter must hold Strings, and it is handed to SearchActivity.doSearch.
 */
package com.elreza.tv;

import android.view.View;
import android.widget.AdapterView;

final class SearchSuggestClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    SearchSuggestClickListener(SearchActivity a)
    {
        activity = a;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        String keyword = (String)adapterview.getAdapter().getItem(position);
        SearchActivity.doSearch(activity, keyword);
    }

    final SearchActivity activity;
}
