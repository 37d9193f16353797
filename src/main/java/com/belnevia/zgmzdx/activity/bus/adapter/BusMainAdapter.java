/*
 * Builds the bus home list: a search header at row 0, one row per direction, and a footer with a
 * show/hide toggle and a rental service link. Directions from the map are ordered by ascending id,
 * and at most five are shown until the toggle expands the list to all of them; count and endSize
 * track how many rows are visible and where the footer sits. Text typed in the search box is kept
 * in searchTxt, sent to IBusMain.searchSuggest on each change and to searchBusLine when the button
 * is pressed. Header and footer are inflated anew on every getView, while direction rows reuse a
 * tagged convertView.
 */
package com.belnevia.zgmzdx.activity.bus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.BusBespeakActivity;
import com.belnevia.zgmzdx.activity.bus.entity.BusEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** 校车主页面数据填充适配器 */
public class BusMainAdapter extends BaseAdapter {
	Context mContext;

	/**
	 * Total number of directions in the map; count is the visible subset, between 0 and this
	 * value.
	 */
	int busLineSize = 0;
	/**
	 * Footer position, kept equal to 1 + count.
	 */
	int endSize = 0;
	/**
	 * Number of directions shown while the list is collapsed.
	 */
	int maxSize = 5;
	// 焦点触点
	int index = -1;
	int count = 0;
	/**
	 * Kept outside the views because the header is re-inflated on each getView; the next header
	 * restores this text.
	 */
	String searchTxt = "";

	/**
	 * Row icons, cycled by position % 3.
	 */
	int[] resArr = {R.drawable.com_ic_green_small, 
					R.drawable.com_ic_orange_small, 
					R.drawable.com_ic_blue_small };
	IBusMain iBusMain;
	private List<BusEntity> busEntityList = new ArrayList<BusEntity>();

	public BusMainAdapter(Context c, Map<Long, String> mdirections,
			IBusMain mIBusMain) {
		this.mContext = c;
		if (mdirections != null) {
			// Keys are copied into a primitive array and sorted, so rows follow ascending
			// direction id whatever the map's iteration order; keys {7, 2, 5} give rows for 2, 5
			// and 7.
			long keyArr[] = new long[mdirections.keySet().size()];
			int i = 0;
			for (long mkey : mdirections.keySet()) {
				keyArr[(i)] = mkey;
				i++;
			}
			Arrays.sort(keyArr);
			int len = keyArr.length;
			for (int k = 0; k < len; k++) {
				BusEntity be = new BusEntity();
				be.setDirectionId(keyArr[k]);
				be.setDirectionName(mdirections.get(keyArr[k]));
				busEntityList.add(be);
			}

			busLineSize = busEntityList.size();
			// Starts collapsed: 3 directions show 3 rows, 8 directions show 5.
			count = busLineSize > maxSize ? maxSize : busLineSize;
		}
		// With a null map, count stays 0 and only header and footer appear.
		endSize = 1 + count;
		this.iBusMain = mIBusMain;

	}

	@Override
	public int getCount() {
		// Header, visible directions and footer, so 5 visible directions give 7 rows.
		return count + 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		private EditText searchEditText;
		private Button searchBtn;

		private TextView busLineText;// 线路

		private TextView optionBusLineText;// 线路展示与关闭
		private TextView rentalServiceText;// 租车服务
	}

	/**
	 * Takes a list position, not a data index: it expects a direction row from 1 to count, and
	 * position 1 returns the first entity.
	 */
	public BusEntity getBusEntity(int pos) {
		return busEntityList.get(pos - 1);
	}

	/**
	 * Current search text, as last typed or restored.
	 */
	public String getKey() {
		return searchTxt;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		View view = convertView;
		if (position == 0) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.bus_main_head_view, null);
			holder.searchEditText = (EditText) view
					.findViewById(R.id.public_search_edit);
			holder.searchBtn = (Button) view.findViewById(R.id.public_search_btn);
			holder.searchEditText.setHint(mContext.getResources().getString(
					R.string.bus_search_bus_line_hint));
		} else if (position == endSize) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.bus_main_foot_view, null);
			holder = new ViewHolder();
			holder.optionBusLineText = (TextView) view
					.findViewById(R.id.bus_main_show_text);
			holder.rentalServiceText = (TextView) view
					.findViewById(R.id.bus_main_rental_service_text);
			// The toggle is hidden when every direction already fits in the collapsed view, that
			// is, five or fewer.
			if (busLineSize <= maxSize) {
				holder.optionBusLineText.setVisibility(View.GONE);
			} else {
				holder.optionBusLineText.setVisibility(View.VISIBLE);
			}
			final String str = holder.optionBusLineText.getText().toString();
			holder.optionBusLineText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mContext.getResources().getString(R.string.bus_hide_bus_line).equals(str)) {
                        ((TextView) v).setText(mContext.getResources().getString(R.string.bus_show_bus_line));
                    } else {
                        ((TextView) v).setText(mContext.getResources().getString(R.string.bus_hide_bus_line));
                    }
                    // Expands when some directions are hidden and otherwise collapses back to at
                    // most five, so with 8 directions count goes from 5 to 8 and then back to 5.
                    // The footer moves with endSize, and notifyDataSetChanged rebuilds the rows,
                    // where the label is reset from count.
                    if (busLineSize > count) {
                        count = busLineSize;
                    } else {
                        count = busLineSize < maxSize ? busLineSize : maxSize;
                    }
                    endSize = 1 + count;
                    notifyDataSetChanged();
                }

            });
		} else {
			// 为线路添加布局
			if (position == 1 || convertView == null || convertView.getTag() == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.bus_main_bus_line_view, null);
				holder = new ViewHolder();

				holder.busLineText = (TextView) view
						.findViewById(R.id.bus_main_bus_line_text);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 车次填充
			holder.busLineText.setText(busEntityList.get(position - 1).getDirectionName());

            // 添加图标 textView可以自带drawable
            holder.busLineText.setCompoundDrawablesWithIntrinsicBounds(resArr[position % 3], 0, R.drawable.com_ic_arrow, 0);
            holder.busLineText.setCompoundDrawablePadding(14); // 留一点空隙
		}

		if (position == 0) {

			// Restored before the watcher is added, so restoring the text does not fire
			// searchSuggest again.
			if (!StringUtils.isEmpty(searchTxt)) {
				holder.searchEditText.setText(searchTxt);
			}
			holder.searchEditText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    v.requestFocus();
                    v.setFocusable(true);
                }


            });
			holder.searchEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence txtSeq, int start, int before, int count) {
                    // Every keystroke updates searchTxt and asks the host for suggestions.
                    searchTxt = txtSeq.toString();
                    iBusMain.searchSuggest(searchTxt);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

			holder.searchEditText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    index = 0;
                    v.requestFocus();
                    v.setFocusable(true);
                    // Returning false lets the touch continue to the EditText's own handling.
                    return false;
                }

            });
			holder.searchEditText.requestFocus();
			holder.searchEditText.setFocusable(true);

			holder.searchBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Empty text shows the hint as a toast instead of searching.
                    if (StringUtils.isEmpty(searchTxt)) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.bus_search_bus_line_hint));
                        return;
                    }
                    iBusMain.searchBusLine(searchTxt);
                }

            });
		} else if (position == endSize) {
			holder.rentalServiceText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, BusBespeakActivity.class);
                    mContext.startActivity(intent);
                }
            });
			// The label follows count: above five means the list is expanded, so it offers hide;
			// otherwise it offers show.
			if (count > maxSize) {
				holder.optionBusLineText.setText(mContext.getResources().getString(R.string.bus_hide_bus_line));
			} else {
				holder.optionBusLineText.setText(mContext.getResources().getString(R.string.bus_show_bus_line));
			}
		} 
		return view;
	}

	/**
	 * Host callbacks for a full search and for suggestions while the user types.
	 */
	public interface IBusMain {
		void searchBusLine(String searchText);

		void searchSuggest(String searchText);
	}
}
