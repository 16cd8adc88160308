package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.activity.AdvertH5Activity;

/**
 * Opens the tapped advert through AdvertH5Activity.
 */
class AdvertItemClickListener implements AdapterView.OnItemClickListener {

    final SignNewActivity1 activity;
    AdvertItemClickListener(SignNewActivity1 activity) {
        this.activity = activity;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has been clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.adverts directly, the same list AdvertAdapter draws from.
        // Replacing that list without notifying the adapter would open the wrong advert.
        AdvertH5Activity.openAdvert(activity, activity.adverts.get(position));
    }

}
