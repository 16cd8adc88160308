/*
 * Turns a picker choice into the address screen's region. options1 indexes provinces and
 * cityLists, and option2 picks the city within that province. The chosen province and city are
 * stored on the activity and shown joined together in cityText.
 */
package com.branelia.library;

import com.branelia.widget.pickerview.OptionsPickerView;
import com.branelia.widget.pickerview.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

class WeLessonRegionSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final WeLessonAddressActivity activity;


    WeLessonRegionSelectListener(WeLessonAddressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onOptionsSelect( int options1, int option2, int options3) {
        // The name joins province and city with no separator, so a province A with a city B shows
        // as AB.
        String tx = activity.provinces.get(options1).getPickerViewText()
                + activity.cityLists.get(options1).get(option2);

            // province and city must be non-null before any selection is made, or equals throws.
            if (!activity.province.equals(activity.provinces.get(options1).getPickerViewText())) {
                activity.province = activity.provinces.get(options1).getPickerViewText();
            }

            if (!activity.city.equals(activity.cityLists.get(options1).get(option2))) {
                activity.city = activity.cityLists.get(options1).get(option2);
            }

        List<String> list = new ArrayList<String>();
        list.add(tx);
        list.add(activity.provinces.get(options1).getPickerViewText());
        list.add(activity.cityLists.get(options1).get(option2));

        activity.cityText.setText(tx);
    }
}
