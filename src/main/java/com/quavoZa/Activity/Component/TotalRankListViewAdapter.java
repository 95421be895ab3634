/*
 * Adapter for the overall ranking list. The constructor turns each JSON object in the array into a
 * Record up front, and getView then fills a rank_total_element row from the Record at that
 * position with rank, country image, nickname and total score. Rows are inflated only when the
 * list has none to recycle; setView rewrites every field, so a reused row shows no leftovers from
 * its previous record.
 */
package com.quavoZa.Activity.Component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoZa.Activity.R;
import com.quavoZa.Network.Dao.Record;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalRankListViewAdapter extends BaseAdapter {
	private final ArrayList<Record> mRecords;
	private final LayoutInflater mLayoutInflater;

	public TotalRankListViewAdapter(LayoutInflater layoutInflater,
			JSONArray jsonArray) {
		mRecords = new ArrayList<Record>(jsonArray.length());
		mLayoutInflater = layoutInflater;

		JSONObject jsonObject = null;
		// An element that throws JSONException is logged and skipped, so the list can be shorter
		// than the array: with three elements and a bad second one, two rows remain and positions
		// shift.
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				jsonObject = jsonArray.getJSONObject(i);
				Record record = Record.record(jsonObject);
				mRecords.add(record);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getCount() {
		return mRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return mRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the row is not attached to the list here; the
			// ListView attaches the returned view itself.
			convertView = mLayoutInflater.inflate(
					R.layout.rank_total_element, null);
		}

		setView(convertView, position);

		return convertView;
	}

	private void setView(View view, int position) {
		Record record = mRecords.get(position);

		TextView textViewRankNumber = (TextView) view
				.findViewById(R.id.rank_total_element_textView_rankNumber);
		ImageView imageViewCountry = (ImageView) view
				.findViewById(R.id.rank_total_element_imageView_country);
		TextView textViewNickname = (TextView) view
				.findViewById(R.id.rank_total_element_textView_nickname);
		TextView textViewScore = (TextView) view
				.findViewById(R.id.rank_total_element_textView_score);

		// The rank shown is the one stored in the record, not the row position, so skipped
		// elements leave no gaps in the displayed numbers.
		textViewRankNumber.setText(String.format("%d", record.getRank()));
		imageViewCountry.setImageBitmap(record.countryBitmap());
		textViewNickname.setText(record.getNickname());
		textViewScore.setText(String.format("%d", record.getTotalScore()));
	}
}
