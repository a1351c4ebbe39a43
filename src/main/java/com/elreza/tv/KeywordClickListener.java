/*
 * Click handler for a keyword label on the guide screen. It saves the label's text to the search
 * history and then opens the shopping list as a keyword search for it.
 */
package com.elreza.tv;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

final class KeywordClickListener
    implements android.view.View.OnClickListener
{

    KeywordClickListener(NewGuideActivity a, TextView textview)
    {
        activity = a;
        keywordView = textview;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(activity, ShoppingListActivity.class);
        // Every U+3001 character is removed before the text is used as the keyword, so the saved
        // history entry and the search match.
        String keyword = keywordView.getText().toString().replace("\u3001", "");
        intent.putExtra("key", keyword);
        NewGuideActivity.saveSearchHistory(activity, keyword);
        activity.startActivity(intent);
    }

    final NewGuideActivity activity;
    private final TextView keywordView;
}
