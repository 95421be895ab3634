/*
 * Builds one Country from each plist dictionary once, in the constructor, and then serves the
 * wheel by position. getItem inflates a row only when no view is offered for reuse, then fills it
 * with the flag bitmap from the country asset folder and the name. getCountryIndex and
 * getCountryCode translate between a country code and a wheel position over the same fixed list,
 * so a position found by one stays valid for the other.
 */
package com.quavoZa.Activity.Component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralerix.LanvaNo.NHCCUtility;
import com.quavoZa.Activity.R;
import com.quavoZa.Activity.Object.Country;

import java.util.ArrayList;
import java.util.HashMap;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

/**
 * Wheel adapter of the countries from the plist, each item a flag and a name.
 */
public class CountryWheelAdapter extends AbstractWheelAdapter {
	private final ArrayList<Country> mCountrys;
	private final LayoutInflater mLayoutInflater;

	/**
	 * Every element of countrys must be a HashMap<String, Object>; any other type fails with a
	 * ClassCastException when the loop adds it.
	 */
	@SuppressWarnings("unchecked")
	public CountryWheelAdapter(ArrayList<Object> countrys, LayoutInflater inflater) {
		mCountrys = new ArrayList<Country>(countrys.size());
		mLayoutInflater = inflater;

		for (Object country : countrys) {
			mCountrys.add(new Country((HashMap<String, Object>) country));
		}
	}

	/**
	 * Index of the country with the code, ignoring case; 0 when none has it.
	 */
	public int getCountryIndex(String code) {
		for (int i = 0; i < mCountrys.size(); i++) {
			if (mCountrys.get(i).mCode.equalsIgnoreCase(code))
				return i;
		}

		// An unknown or null code falls back to the first country instead of failing, e.g. "zz"
		// gives position 0, because equalsIgnoreCase(null) is false.
		return 0;
	}

	public String getCountryCode(int index) {
		return mCountrys.get(index).mCode;
	}

	@Override
	public int getItemsCount() {
		return mCountrys.size();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// The wheel passes back a row it no longer shows; only the image and the text are reset,
		// so every row must come from the same layout.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.wheel_element_country, parent, false);
		}

		Country country = mCountrys.get(index);

		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.wheel_element_country_image);
		TextView textView = (TextView) convertView
				.findViewById(R.id.wheel_element_country_name);

		imageView.setImageBitmap(NHCCUtility.getAssetBitmap(NHCCUtility
				.getResourcePath("country/", country.mCountryFilename)));
		textView.setText(country.mName);

		return convertView;
	}
}
