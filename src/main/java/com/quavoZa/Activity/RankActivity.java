/*
 * Shows the total and the stage ranking as two pages and keeps the two buttons in step with them.
 * A button click only moves the pager; the page-change listener then calls showTab. The highlight
 * therefore follows clicks and swipes by the same path.
 */
package com.quavoZa.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavoZa.Activity.Abstract.AbstractFragmentActivity;
import com.quavoZa.Activity.Component.Fragment.StageRank;
import com.quavoZa.Activity.Component.Fragment.TotalRank;

/**
 * Ranking screen: the total and the stage ranking in a ViewPager, the two buttons switching
 * between them and showing which one is on.
 */
public class RankActivity extends AbstractFragmentActivity implements View.OnClickListener {
	private View mTotalButton;
	private View mStageButton;
	private ViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedStateInstance) {
		mClassName = "RankActivity";
		super.onCreate(savedStateInstance);

		setContentView(R.layout.rank);

		mTotalButton = findViewById(R.id.rank_button_total);
		mStageButton = findViewById(R.id.rank_button_stage);
		mTotalButton.setOnClickListener(this);
		mStageButton.setOnClickListener(this);

		mViewPager = (ViewPager) findViewById(R.id.rank_ViewPage_contents);
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls getItem only when it holds no fragment for that
				// position yet, so each page's fragment is normally built once.
				return position == 0 ? new TotalRank() : new StageRank();
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTab(position);
			}
		});
		// Setting the adapter does not report the first page as selected, so the total button is
		// highlighted here by hand.
		showTab(0);
	}

	public void onClick(View button) {
		// Any view other than the total button opens the stage page.
		mViewPager.setCurrentItem(button == mTotalButton ? 0 : 1);
	}

	private void showTab(int position) {
		mTotalButton.setSelected(position == 0);
		mStageButton.setSelected(position == 1);
	}
}
