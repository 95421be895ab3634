/*
 * Shows the stage ranking screen: a list whose rows are stages, and above it three fixed rows for
 * the first, second and third places of the stage picked. setView builds the three rows and starts
 * a background request; when the answer arrives, the list adapter is filled and the first stage's
 * records go into the rows through setTopRank. Tapping a list row calls setTopRank again with that
 * row's records. setView must therefore run first, since setTopRank writes into mStageTitle and
 * mTopRankComponentList.
 */
package com.quavoZa.Activity.Component.Fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quavoZa.Activity.Abstract.AbstractFragment;
import com.quavoZa.Activity.Component.StageRankListViewAdapter;
import com.quavoZa.Activity.R;
import com.quavoZa.Network.Dao.Record;
import com.quavoZa.Network.STNetwork;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StageRank extends AbstractFragment implements AdapterView.OnItemClickListener {

	public final static String STAGE_FORMAT = "STAGE %d";

	private static final int TOP_RANK_COUNT = 3;
	
	private TextView mStageTitle;
	/**
	 * Holds the inflated top rows in rank order; setTopRank reads index i as place i+1, so the
	 * list's size must match TOP_RANK_COUNT.
	 */
	private ArrayList<View> mTopRankComponentList = new ArrayList<View>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with no parent, because the returned view is attached by the fragment framework
		// rather than here.
		View stageRankView = inflater.inflate(R.layout.rank_stage, null);
		setView(inflater, stageRankView);
		return stageRankView;
	}

	public void setView(LayoutInflater inflater, View view){
		LinearLayout topRankLayout = (LinearLayout)view.findViewById(R.id.rank_stage_top_layer);
		// A view made again gets new rows: the old ones are no longer shown.
		mTopRankComponentList.clear();
		
		mStageTitle = (TextView)view.findViewById(R.id.rank_stage_textView);
		mStageTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "arialbi.ttf"));
	
		// With three rows, the first gets the top drawable, the middle one grey and the last the
		// bottom drawable; an even row that is neither first nor last would keep the background
		// from its own layout.
		for(int i = 0; i < TOP_RANK_COUNT; ++i){
			View topRank = inflater.inflate(R.layout.rank_stage_toprank, null);
			if((i % 2) == 0){
				if(i == 0)
					topRank.setBackgroundResource(R.drawable.stage_top_ranks_top);
				else if(i == TOP_RANK_COUNT-1)
					topRank.setBackgroundResource(R.drawable.stage_top_ranks_bottom);
			}else{
				topRank.setBackgroundColor(Color.argb(255, 169,169,169));
			}
			mTopRankComponentList.add(topRank);
			topRankLayout.addView(topRank);
		}
		
		final ListView rankListView = (ListView)view.findViewById(R.id.rank_stage_listView);
		// The request runs in the background; an answer that failed, or came after the screen
		// closed, changes nothing.
		STNetwork.stagesRank(new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject stageRecords, AjaxStatus ajaxStatus) {
				if (stageRecords == null || !isAdded())
					return;
				StageRankListViewAdapter rankListViewAdapter = new StageRankListViewAdapter(mContext, stageRecords);
				rankListView.setAdapter(rankListViewAdapter);
				
				// Shows the first stage on open; each item is a JSONArray of records.
				setTopRank(0, rankListViewAdapter.getItem(0));
			}
		});
		
		// The listener is set at once, before the request ends; until the adapter is set there are
		// no rows to tap.
		rankListView.setOnItemClickListener(this);
	}
	
	public void setTopRank(int stageNumber, JSONArray topRankRecords){
		
		// The stage number is zero-based: index 0 shows as STAGE 1.
		mStageTitle.setText(String.format(STAGE_FORMAT, stageNumber+1));
		
		for(int i = 0; i < TOP_RANK_COUNT; ++i){
			Record record = null;
			// With fewer than three records, getJSONObject throws for the missing places, so those
			// rows are blanked below rather than keeping the previously shown stage's names.
			try {
				record = Record.record(topRankRecords.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			View topRank = mTopRankComponentList.get(i);
			
			TextView rankNumberView = (TextView)topRank.findViewById(R.id.rank_stage_toprank_textView_rankNumber);
			ImageView countryView = (ImageView)topRank.findViewById(R.id.rank_stage_toprank_imageView_country);
			TextView nicknameView = (TextView)topRank.findViewById(R.id.rank_stage_toprank_textView_nickname);
			TextView timeView = (TextView)topRank.findViewById(R.id.rank_stage_toprank_textView_time);
		
			if(record == null){
				rankNumberView.setText("");
				countryView.setImageBitmap(null);
				nicknameView.setText("");
				timeView.setText("");
			}else{
				switch(i){
				case 0: rankNumberView.setText(getResources().getString(R.string.top_rank_1st)); break;
				case 1: rankNumberView.setText(getResources().getString(R.string.top_rank_2nd)); break;
				case 2: rankNumberView.setText(getResources().getString(R.string.top_rank_3rd)); break;
				}
				
				countryView.setImageBitmap(record.countryBitmap());
				nicknameView.setText(record.getNickname());
				// Three decimals: a time of 12.5 shows as 12.500.
				timeView.setText(String.format("%.03f", record.getTime()));
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> adpater, View view, int position, long id) {
		
		// The list position is also the stage index, so row 0 is titled STAGE 1.
		JSONArray record = (JSONArray) adpater.getItemAtPosition(position);
		setTopRank(position, record);
	}
}
