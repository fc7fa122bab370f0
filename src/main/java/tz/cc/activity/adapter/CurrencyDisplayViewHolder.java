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
	 * showImages goes to the binding's selected variable, which shows or hides the flag icon.
	 */
	public void bind(RankedEntry entry, boolean showImages) {	
		binding.setItem(entry);
		binding.setSelected(showImages);
	}
}
