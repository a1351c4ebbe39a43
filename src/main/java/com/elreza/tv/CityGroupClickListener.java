/*
 * Consumes every group click in the city list by returning true, so the list's default expand and
 * collapse on click never runs.
 */
package com.elreza.tv;

import android.view.View;
import android.widget.ExpandableListView;

final class CityGroupClickListener
    implements android.widget.ExpandableListView.OnGroupClickListener
{

    CityGroupClickListener(CityListActivity a)
    {
        cityActivity = a;
    }

    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
    {
        return true;
    }

    final CityListActivity cityActivity;
}
