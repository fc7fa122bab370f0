package tz.cc.activity.adapter;

import androidx.recyclerview.widget.RecyclerView;

import tz.cc.activity.binding.CurrencyDisplayBinding;
import app.data.store.RankedEntry;

public class CurrencyDisplayViewHolder extends RecyclerView.ViewHolder {
	private CurrencyDisplayBinding binding;

	CurrencyDisplayViewHolder(CurrencyDisplayBinding itemBinding) {
		super(itemBinding.getRoot());
		this.binding = itemBinding;
	}

	/**
	 * showDates goes to the binding's selected variable. The layout decides what that shows.
	 */
	public void bind(RankedEntry entry, boolean showDates) {	
		binding.setItem(entry);
		binding.setSelected(showDates);
	}
}
