/*
 * Holds the currency rows for a selection list in two lists. allItems is the full list after state
 * filtering and sorting, and filteredItems is the list actually shown. setItems rebuilds both
 * lists. refreshItems copies allItems back into filteredItems. CurrencyListAdapter writes directly
 * into filteredItems when filtering. currencyStates is keyed by currency name and controls which
 * items are dropped, which are sorted first, and what each row binds as its item.
 */
package tz.cc.activity.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.currencyitem.CurrencyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tz.cc.activity.R;
import tz.cc.activity.binding.CurrencySelectionBinding;
import tz.cc.data.model.SectionState;

public class CurrencySelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private static final String TAG = CurrencySelectionAdapter.class.getSimpleName();
	
	private List<CurrencyItem> allItems;
	private List<CurrencyItem> filteredItems;
	private boolean showImages;
	private Map<String, SectionState> currencyStates;
	private boolean sortByState;
	/**
	 * Set from the noRestrict argument. When true, items whose state is not visible are kept.
	 */
	private boolean includeUnavailable;
	
	public CurrencySelectionAdapter(
			List<CurrencyItem> items,
			boolean showImages,
			boolean sortByState,
			boolean noRestrict) {
		this.sortByState = sortByState;
		// currencyStates is still null when setItems runs here, so every item is kept and sorted
		// by code alone.
		this.includeUnavailable = noRestrict;
		setItems(items, showImages);
	}
	
	private void sortItems() {
		// Favourite sections come first only when sortByState is set and states are known. All
		// other pairs are ordered by currency code, e.g. favourite "USD" before non-favourite "AUD",
		// and "AUD" before "EUR" otherwise.
		Collections.sort(filteredItems, (item1, item2) -> {
			if (currencyStates != null && sortByState) {
				SectionState state1 = currencyStates.get(item1.getCurrencyName());
				SectionState state2 = currencyStates.get(item2.getCurrencyName());
				if ((state1 != null && state1.isFavourite()) && (state2 == null || !state2.isFavourite())) return -1; // state1 is favourite
				if ((state2 != null && state2.isFavourite()) && (state1 == null || !state1.isFavourite())) return 1;  // state2 is favourite
			}
			return item1.getCurrencyCode().compareTo(item2.getCurrencyCode());
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		CurrencySelectionBinding selectionBinding = DataBindingUtil.inflate(
				LayoutInflater.from(parent.getContext()),
				R.layout.listitem_currencyselection, parent, false);
		return new SelectionViewHolder(selectionBinding);
	}
	
	/**
	 * The live list is returned and not a copy, so callers that change it change the rows shown.
	 */
	public List<CurrencyItem> getFilteredItems() {
		return filteredItems;
	}
	
	public List<CurrencyItem> getAllItems() {
		return allItems;
	}
	
	public boolean getSortByState() { return sortByState; }
	
	public boolean getShowImages() {
		return showImages;
	}
	
	public void refreshItems(boolean sort) {
		filteredItems = new ArrayList<CurrencyItem>(allItems);
		if (sort)
			sortItems();
	}
	
	public void setItems(List<CurrencyItem> items, boolean showImages) {
		this.showImages = showImages;
		filteredItems = new ArrayList<CurrencyItem>();
		for (CurrencyItem currencyItem : items) {
			// An item with no state counts as visible. Only a state whose isVisible is false
			// removes the item, and only when includeUnavailable is false.
			SectionState state = currencyStates == null ? null : currencyStates.get(currencyItem.getCurrencyName());
			if (!includeUnavailable) {
				if ((state == null || state.isVisible())) {
					filteredItems.add(currencyItem);
				}
			} else {
				filteredItems.add(currencyItem);
			}
		}
		sortItems();
		// allItems is copied after sorting, so refreshItems(false) brings back this sorted order.
		allItems = new ArrayList<CurrencyItem>(filteredItems);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		try {
			((SelectionViewHolder)holder).bind(filteredItems.get(position));
		} catch (Exception e) {
			Log.e(TAG, "onBindViewHolder", e);
		}
	}
	
	public void setItemsKeepingSelection(List<CurrencyItem> items) {
		setItems(items, showImages);
	}

	
	/**
	 * New states are not applied to filtering or sorting until the next setItems or
	 * refreshItems(true). Only the bound rows are redrawn here.
	 */
	public void setCurrencyStates(Map<String, SectionState> states) {
		currencyStates = states;
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemCount() {
		// The count comes from the shown list, not from allItems.
		return filteredItems.size();
	}

	class SelectionViewHolder extends RecyclerView.ViewHolder {
		private CurrencySelectionBinding binding;
		
		SelectionViewHolder(CurrencySelectionBinding itemBinding) {
			super(itemBinding.getRoot());
			this.binding = itemBinding;
		}

		public void bind(CurrencyItem item) {
			try {
				binding.setListener(item);
				// With no states set the row has no state.
				binding.setItem(currencyStates == null ? null : currencyStates.get(item.getCurrencyName()));
				// The adapter itself is passed to the binding as its viewModel.
				binding.setViewModel(CurrencySelectionAdapter.this);
			} catch (Exception e) {
				Log.e(TAG, "bind", e);
			}
		}
	}
	
	
}
