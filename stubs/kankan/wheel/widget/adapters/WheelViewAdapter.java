/*
 * A small replacement of the android-wheel library (kankan.wheel): the adapter type a WheelView
 * asks for its items, with only the members the game calls.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	int getItemsCount();

	/**
	 * Returns the view of the item at index, filling convertView when it is not null.
	 */
	View getItem(int index, View convertView, ViewGroup parent);
}
