/*
 * Sends a click on a row's effect view to the adapter's list as an item click. It passes the row
 * view and uses the position as both position and id.
 */
package com.branelia.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final View view;
    final int position;

    final BaseItemEffectAdapter adapter;

    ItemClickListener(BaseItemEffectAdapter adapter, View view, int position)
    {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.listView.performItemClick(view,position,position);
    }
}
