/*
 * List adapter that shows one centered "STAGE n" row per key in a JSON object of stage records.
 * Rows are plain TextViews built in code, and a recycled row only gets its label rewritten.
 * getItem maps a zero-based row position to the one-based key "stageN" and returns that stage's
 * record array.
 */
package com.quavoZa.Activity.Component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StageRankListViewAdapter extends BaseAdapter {
	private final JSONObject mStageRecords;
	private final Context mContext;

	public StageRankListViewAdapter(Context context, JSONObject stageRecords) {
		 // The records come fetched, so creating the adapter never waits for the network.
		 mStageRecords = stageRecords;
		 mContext = context;
	}

	@Override
	public int getCount() {
		// The row count is the number of keys in the object, so each key adds one stage row.
		return mStageRecords.length();
	}

	@Override
	public JSONArray getItem(int position) {
		JSONArray jsonArray = new JSONArray();
		try {
			// Position 0 reads "stage1". A missing key is logged and returns an empty array.
			jsonArray = mStageRecords.getJSONArray(String.format("stage%d", position + 1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonArray;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Styling and the asset font load happen only for new rows; recycled rows keep them and
		// just get new text.
		if(convertView == null) {
			TextView textView = new TextView(mContext);
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.CENTER);
			textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "arialbi.ttf"));
			textView.setTextSize(20);
			convertView = textView;
		}
		
		TextView textView = (TextView) convertView;
		// Label is one-based like the keys: position 2 shows "STAGE 3".
		textView.setText(String.format("STAGE %d", position + 1));
		
		return convertView;
	}

}
