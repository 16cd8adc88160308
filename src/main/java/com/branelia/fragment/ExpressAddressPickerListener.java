/*
 * Applies a province and city chosen in the options picker to the address fragment, reading both
 * from the fragment's provinces and citys lists by the first two option indexes; the third index
 * is not read.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.OptionsPickerView;

import java.util.ArrayList;

class ExpressAddressPickerListener implements OptionsPickerView.OnOptionsSelectListener {

	final ExpressAddressFragment fragment;

	ExpressAddressPickerListener(ExpressAddressFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onOptionsSelect(int option1, int option2, int option3) {
		// The display text joins province and city with no separator; for example, province "X"
		// and city "Y" give "XY", which is written to the city field.
		String tx = fragment.provinces.get(option1).getPickerViewText()
				+ fragment.citys.get(option1).get(option2);
		if (!fragment.province.equals(fragment.provinces.get(option1).getPickerViewText())) {
			fragment.province = fragment.provinces.get(option1).getPickerViewText();
		}
		if (!fragment.city.equals(fragment.citys.get(option1).get(option2))){
			fragment.city = fragment.citys.get(option1).get(option2);
		}

		ArrayList<String> provinceList = new ArrayList<String>();

		provinceList.add(tx);
		provinceList.add(fragment.provinces.get(option1).getPickerViewText());
		provinceList.add(fragment.citys.get(option1).get(option2));
		fragment.cityInput.setText(tx);
	}
}
