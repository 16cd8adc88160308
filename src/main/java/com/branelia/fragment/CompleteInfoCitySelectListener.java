/*
 * Copies the picker choice into CompleteInfoFragment: options1 indexes both provinces and the
 * outer cityOptions list, options2 the city within that province; the third wheel is ignored.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.OptionsPickerView;

/**
 * The picked province and city go into the form and its city row.
 */
class CompleteInfoCitySelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final CompleteInfoFragment fragment;

    CompleteInfoCitySelectListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        fragment.province = fragment.provinces.get(options1).getPickerViewText();
        fragment.city = fragment.cityOptions.get(options1).get(options2);
        // Province and city are joined with no separator.
        fragment.cityView.setText(fragment.province + fragment.city);
    }
}
