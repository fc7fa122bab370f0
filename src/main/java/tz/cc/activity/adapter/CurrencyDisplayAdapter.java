/*
 * Shows RankedEntry rows in a RecyclerView. It inflates listitem_currencydisplay through data
 * binding and hands each entry to a CurrencyDisplayViewHolder. setItems replaces the list, sorts
 * it and redraws every row.
 */
package tz.cc.activity.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import tz.cc.activity.R;
import tz.cc.activity.binding.CurrencyDisplayBinding;
import app.data.store.RankedEntry;

public class CurrencyDisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final String TAG = CurrencyDisplayAdapter.class.getSimpleName();
	private List<RankedEntry> items;
	/**
	 * Every view holder is inflated from this single layout, whatever the view type.
	 */
	private Integer layoutRes = R.layout.listitem_currencydisplay;

	private boolean showImages;

	public CurrencyDisplayAdapter(List<RankedEntry> items, boolean showImages) {
		setItems(items, showImages);
	}
	
	public void setItems(List<RankedEntry> items, boolean showImages) {
		this.items = items;
		this.showImages = showImages;
		// The list is sorted in place by RankedEntry's natural order, so the caller's own list is
		// reordered too.
		Collections.sort(items);
		notifyDataSetChanged();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		CurrencyDisplayBinding displayBinding = DataBindingUtil.inflate(
				LayoutInflater.from(parent.getContext()),
				layoutRes,
				parent, false);
		return new CurrencyDisplayViewHolder(displayBinding);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// A row whose binding fails is logged and left as it was, instead of crashing the list.
		try {
			((CurrencyDisplayViewHolder)holder).bind(items.get(position), showImages);
		} catch (Exception e) {
			Log.e(TAG, "onBindViewHolder", e);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return items != null ? items.size() : 0;
	}
	
}
