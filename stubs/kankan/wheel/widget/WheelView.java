/*
 * A small replacement of the android-wheel library (kankan.wheel): a view group showing the
 * current item of its adapter. A tap on the upper half or a downward swipe moves to the previous
 * item, a tap on the lower half or an upward swipe to the next one, within the item range.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends FrameLayout {
	private WheelViewAdapter mViewAdapter;
	private int mCurrentItem;
	private View mItemView;
	private float mDownY;
	private final int mTouchSlop;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		mViewAdapter = viewAdapter;
		mItemView = null;
		setCurrentItem(mCurrentItem);
	}

	/**
	 * Clamps index to the adapter's range and shows that item.
	 */
	public void setCurrentItem(int index) {
		if (mViewAdapter == null || mViewAdapter.getItemsCount() == 0)
			return;

		// Clamps; android-wheel ignores an out-of-range index unless cyclic.
		mCurrentItem = Math.max(0, Math.min(index, mViewAdapter.getItemsCount() - 1));

		View view = mViewAdapter.getItem(mCurrentItem, mItemView, this);
		if (view != mItemView) {
			removeAllViews();
			addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			mItemView = view;
		}
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float moved = event.getY() - mDownY;
			int step;
			if (Math.abs(moved) > mTouchSlop)
				step = moved < 0 ? 1 : -1;
			else
				step = event.getY() < getHeight() / 2 ? -1 : 1;
			setCurrentItem(mCurrentItem + step);
		}
		return true;
	}
}
