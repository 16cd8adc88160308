/*
 * Picker selection handler that writes the chosen province and city into the fragment's fields and
 * shows the two names joined in the city field. The cities list holds one list of city names per
 * province, in the same order as provinces.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.OptionsPickerView;

import java.util.ArrayList;

class AddressOptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {

	final DetailAddressFragment fragment;

	AddressOptionsSelectListener(DetailAddressFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onOptionsSelect(int provinceIndex, int cityIndex, int districtIndex) {
		// The names are joined with no separator, so province "X" and city "Y" give "XY".
		String str = fragment.provinces
				  .get(provinceIndex).getPickerViewText()
						 +(String) ((ArrayList)fragment.cities
											.get(provinceIndex)).get(cityIndex);
		// equals is called on the current values, so province and city must be non-null before the
		// first selection.
		if (!fragment.province.equals(fragment.provinces
					.get(provinceIndex).getPickerViewText()))
			fragment.province = fragment.provinces
											.get(provinceIndex).getPickerViewText();
		if (!fragment.city.equals(((ArrayList)fragment.cities.get(provinceIndex)).get(cityIndex)))
			fragment.city = (String)((ArrayList)fragment.cities.get(provinceIndex)).get(cityIndex);
		ArrayList selection = new ArrayList();
		selection.add(str);
		selection.add(fragment.provinces
											 .get(provinceIndex).getPickerViewText());
		selection.add(((ArrayList)fragment.cities
												.get(provinceIndex)).get(cityIndex));
		fragment.cityEdit.setText(str);
	}
}
