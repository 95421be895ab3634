/*
 * Shows the overall ranking: the player's own place, country, nickname and total score, with a
 * list of ranked players below. onCreateView returns the empty layout at once and starts a
 * background request. Its callback passes the answer to setView, which fills the fixed fields from
 * the "myRank" object and hands the "ranks" array to the list adapter.
 */
package com.quavoZa.Activity.Component.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quavoZa.Activity.Abstract.AbstractFragment;
import com.quavoZa.Activity.Component.TotalRankListViewAdapter;
import com.quavoZa.Activity.R;
import com.quavoZa.Network.Dao.Record;
import com.quavoZa.Network.STNetwork;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalRank extends AbstractFragment {

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Kept final so that the callback can fill this same view once the answer arrives.
		final View totalRankView = inflater.inflate(R.layout.rank_total, null);
		// The request runs in the background; its answer fills the view, a failed one leaves it
		// empty.
		STNetwork.totalRank(new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject reponseJson, AjaxStatus ajaxStatus) {
				if (reponseJson != null)
					setView(inflater, totalRankView, reponseJson);
			}
		});
		return totalRankView;
	}

	public void setView(LayoutInflater inflater, View view, JSONObject reponseJson){
	
		Record totalRank = null;
		try {
			// A null or absent "myRank" is shown as an empty record instead of being parsed.
			if(reponseJson.isNull("myRank"))
				totalRank = Record.emptyRecord();
			else
				totalRank = Record.record(reponseJson.getJSONObject("myRank"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		TextView rankNumberView = (TextView)view.findViewById(R.id.rank_total_textView_rankNumber);
		ImageView countryView = (ImageView)view.findViewById(R.id.rank_total_imageView_country);
		TextView nicknameView = (TextView)view.findViewById(R.id.rank_total_textView_nickname);
		TextView scoreView = (TextView)view.findViewById(R.id.rank_total_textView_score);
		ListView rankListView = (ListView)view.findViewById(R.id.rank_total_listView);
		
		rankNumberView.setText(String.format("%d", totalRank.getRank()));
		countryView.setImageBitmap(totalRank.countryBitmap());
		nicknameView.setText(totalRank.getNickname());
		scoreView.setText(String.format("%d", totalRank.getTotalScore()));
		
		// If "ranks" is missing or is not an array, the exception is caught and the list gets no
		// adapter, while the player's own fields above stay filled.
		JSONArray totalRankList = null;
		try {
			totalRankList = reponseJson.getJSONArray("ranks");
			rankListView.setAdapter(new TotalRankListViewAdapter(inflater, totalRankList));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
