/*
 * Drives a fixed settings list of eight rows in a RecyclerView: row 0 is a currency search box,
 * rows 1 to 6 are switch rows, and row 7 picks a number from a spinner. Each row's position is
 * also its view type, so onCreateViewHolder picks the layout and holder class from the position,
 * and onBindViewHolder asks the SettingsViewModel for the matching item and hands it to that
 * holder. The state map given to setData is kept in currencyStates and read when row 0 is bound.
 * The holder bound at row 0 is remembered so closeSearch can collapse the search input from
 * outside.
 */
package tz.cc.activity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.currency.ui.SettingsViewModel;
import app.currency.ui.SettingsViewModel.BooleanSettingItem;
import app.currency.ui.SettingsViewModel.CurrencyListSettings;
import app.currency.ui.SettingsViewModel.IntSettingItem;
import app.data.store.RankedEntry;
import tz.cc.data.model.SectionState;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tz.cc.activity.R;
import tz.cc.activity.binding.AutoCompleteBinding;
import tz.cc.activity.binding.SettingsItemBaseBinding;
import tz.cc.activity.binding.SwitchBinding;

public class SettingsAdapter extends RecyclerView.Adapter
{
	private static final String TAG = SettingsAdapter.class.getSimpleName();
	
	/**
	 * Used for the string resources in onBindViewHolder and for building the spinner adapter in
	 * IntegerListHolder.
	 */
	private Context context;
	private SettingsViewModel model;
	/**
	 * Latest state map from updateData. CurrencySearchHolder.bind passes it to the currency
	 * selection adapter, so it only reaches the screen when row 0 is bound.
	 */
	private Map<String, SectionState> currencyStates;
	
	private CurrencySearchHolder searchHolder;
	
	public SettingsAdapter(SettingsViewModel model, Context context)
	{
		this.context = context;
		this.model = model;
		
		// No change notification here, because the adapter has only just been built and no
		// RecyclerView can have observed it yet.
		updateData(model.getCurrencies(), model.getCurrencyStates(), false);
	}
	
	/**
	 * Closes the search. Before row 0 has been bound, this does nothing and returns false.
	 * Otherwise it returns true only if the search input was open.
	 */
	public boolean closeSearch()
	{
		if(searchHolder != null)
			return searchHolder.hideSearch();
		
		return false;
	}
	
	/**
	 * Stores the state map and sorts the given list in place by its natural order; the adapter
	 * keeps no reference to the list itself. The update flag decides whether every row is redrawn
	 * afterwards.
	 */
	private void updateData(List<RankedEntry> data, Map<String, SectionState> rates, boolean update)
	{
		try
		{
			this.currencyStates = rates;
			// States are assigned before sorting. If the sort throws, the new states are kept but no
			// change notification is sent.
			Collections.sort(data);
			
			if(update)
				notifyDataSetChanged();
		}
		catch(Exception e)
		{
			Log.e(TAG, "updateData", e);
		}
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		
		// type 0 is the currency search, 1 to 6 are switches, 7 is the integer list
		if(viewType < 1)
		{
			AutoCompleteBinding searchBinding = DataBindingUtil.inflate(
				inflater, R.layout.listitem_settingscurrencysearch,
				parent, false);
			
			return new CurrencySearchHolder(searchBinding);
		}
		else if (viewType < 7)
		{
			SwitchBinding settingsBinding = DataBindingUtil.inflate(
				inflater, R.layout.listitem_settings,
				parent, false);
			
			return new SettingHolder(settingsBinding);
		}
		else
		{
			SettingsItemBaseBinding intListBinding = DataBindingUtil.inflate(
				inflater, R.layout.listitem_settingsintegerlist,
				parent, false);
			
			return new IntegerListHolder(intListBinding);
		}
	}
	
	/**
	 * Unlike the constructor's call, this notifies, so all eight rows rebind and the search row
	 * picks up the new states.
	 */
	public void setData(List<RankedEntry> data, Map<String, SectionState> rates)
	{
		updateData(data, rates, true);
	}
	
	@Override
	public int getItemCount()
	{
		// Fixed at 8, matching view types 0 to 7. It does not depend on the data passed to
		// setData.
		return 8;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// An exception from the model or a cast is logged and that row keeps what it showed
		// before, so one failing row does not stop the others from binding.
		try
		{
			int type = holder.getItemViewType();
			
			switch(type)
			{
				case 0:
				// The last bound search holder is kept so that closeSearch can close it. Only
				// row 0 produces one.
				searchHolder = (CurrencySearchHolder)holder;
				searchHolder.bind(model.createCurrencyInfo(
					"settingsDisableCurrency",
					context.getResources().getString(R.string.viewDisableRatesHeader)));
				break;
				
				case 1:
				((SettingHolder)holder).bind(model.createEnableAllItem(
					"disableRates",
					context.getResources().getString(R.string.viewDisableRatesHeader),
					R.drawable.ic_attach_money_black_24dp));
				break;
				
				case 2:
				((SettingHolder)holder).bind(model.createShowFormerItem(
					"settingsFormerCurs",
					context.getResources().getString(R.string.settingsFormerCurs),
					R.drawable.ic_history_black_24dp));
				break;
				
				case 3:
				((SettingHolder)holder).bind(model.createShowImagesItem(
					"settingsShowImages",
					context.getResources().getString(R.string.settingsShowImages),
					R.drawable.ic_flag_black_24dp));
				break;
				
				case 4:
				((SettingHolder)holder).bind(model.createQueryItem(
					"queryRates",
					context.getResources().getString(R.string.layoutQueryRates),
					R.drawable.ic_cached_black_24dp));
				break;
				
				case 5:
				((SettingHolder)holder).bind(model.createInputFormatItem(
					"settingsFormatinput",
					context.getResources().getString(R.string.settingsFormatinput),
					R.drawable.ic_format_shapes_black_24dp));
				break;
				
				case 6:
				((SettingHolder)holder).bind(model.createCurrencyItem(
					"settingsManualRate",
					context.getResources().getString(R.string.settingsManualRateInfo),
					context.getResources().getString(R.string.settingsManualRate),
					R.drawable.ic_edit_black_24dp));
				break;
				
				// The spinner entries for this row come from the array resource id that
				// IntegerListHolder.bind reads back through the item.
				case 7:
				((IntegerListHolder)holder).bind(model.createIntItem(
					"settingsFractions",
					context.getResources().getString(R.string.settingsNumberFractions),
					R.drawable.ic_format_list_numbered_black_24dp,
					R.array.fractions));
			}
		}
		catch(Exception ex)
		{
			Log.e(TAG, "onBindViewHolder", ex);
		}
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// Each position is its own view type, so a holder is only recycled into a row of the same
		// type. This is what lets onBindViewHolder cast by type without checks.
		return position;
	}
	
	
	/**
	 * Holder for row 0. An overlay view stands in for the search input until it is tapped. Tapping
	 * swaps them and opens the dropdown, and losing focus or hideSearch swaps them back.
	 */
	class CurrencySearchHolder extends RecyclerView.ViewHolder
	{
		private AutoCompleteBinding binding;
		
		CurrencySearchHolder(AutoCompleteBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
		}
		
		/**
		 * The return value reports whether autoCompleteSettings was visible before the call.
		 * Afterwards autoCompleteSettingsOverlay is always shown, and autoCompleteSettings is hidden
		 * with its dropdown closed.
		 */
		boolean hideSearch()
		{
			boolean hidden = false;
			
			try
			{
				hidden = binding.autoCompleteSettings.getVisibility() == View.VISIBLE;
				
				binding.autoCompleteSettingsOverlay.setVisibility(View.VISIBLE);
				binding.autoCompleteSettings.setVisibility(View.GONE);
				
				binding.autoCompleteSettings.dismissDropDown();
			}
			catch(Exception ex)
			{
				Log.e(TAG, "onBackPressed", ex);
			}
			
			return hidden;
		}
		
		/**
		 * Builds a fresh selection adapter on every bind from the settings' items and the current
		 * image flag, wraps it for the autocomplete field and wires the listeners. The flag is
		 * read once here, so a later change only shows after the next bind.
		 */
		void bind(CurrencyListSettings settings)
		{
			try
			{
				Boolean showImages = settings.getLiveFlag().getValue();
				CurrencySelectionAdapter adapter = new CurrencySelectionAdapter(
					settings.getItems(), showImages, false, true);
				
				// These states come from the latest updateData call. setData rebinds every row, so
				// this sees the new map.
				adapter.setCurrencyStates(currencyStates);
				
				binding.autoCompleteSettings
					.setAdapter(new CurrencyListAdapter<>(adapter, settings.getContext()));
				// Tapping the overlay hides it, shows the input, clears any leftover text and
				// opens the dropdown with empty text.
				binding.autoCompleteSettingsOverlay.setOnClickListener(view ->
				{
					try
					{
						binding.autoCompleteSettingsOverlay.setVisibility(View.GONE);
						binding.autoCompleteSettings.setVisibility(View.VISIBLE);
						
						binding.autoCompleteSettings.setText("");
						binding.autoCompleteSettings.showDropDown();
					}
					catch(Exception ex)
					{
						Log.e(TAG,
							"SettingsCurrencySearchViewHolder - autoCompleteSettingsOverlay.setOnClickListener",
							ex);
					}
				});
				binding.autoCompleteSettings.setOnFocusChangeListener((view, hasFocus) ->
				{
					if(!hasFocus)
					{
						try
						{
							binding.autoCompleteSettingsOverlay.setVisibility(View.VISIBLE);
							binding.autoCompleteSettings.setVisibility(View.GONE);
							binding.autoCompleteSettings.setText("");
							binding.autoCompleteSettings.dismissDropDown();
						}
						catch(Exception ex)
						{
							Log.e(TAG,
								"SettingsCurrencySearchViewHolder - autoCompleteSettings.setOnFocusChangeListener",
								ex);
						}
					}
				});
				// Losing focus puts the overlay back, clears and closes the input, and posts false
				// to the model's search-active value.
				binding.autoCompleteSettings.setOnFocusChangeListener((view, hasFocus) ->
				{
					if(!hasFocus)
					{
						try
						{
							binding.autoCompleteSettingsOverlay.setVisibility(View.VISIBLE);
							binding.autoCompleteSettings.setVisibility(View.GONE);
							binding.autoCompleteSettings.setText("");
							binding.autoCompleteSettings.dismissDropDown();
							model.getSearchActive().postValue(false);
						}
						catch(Exception ex)
						{
							Log.e(TAG,
								"SettingsCurrencySearchViewHolder - autoCompleteSettings.setOnClickListener",
								ex);
						}
					}
				});
				
				binding.setViewModel(settings);
			}
			catch(Exception ex)
			{
				Log.e(TAG, "bind", ex);
			}
		}
	}
	
	/**
	 * Shared by rows 1 to 6. These rows differ only in the BooleanSettingItem handed to bind.
	 */
	class SettingHolder extends RecyclerView.ViewHolder
	{
		private final SwitchBinding binding;
		
		SettingHolder(SwitchBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
		}
		
		void bind(BooleanSettingItem item)
		{
			try
			{
				binding.setViewModel(item);
			}
			catch(Exception ex)
			{
				Log.e(TAG, "bind", ex);
			}
		}
	}
	
	class IntegerListHolder extends RecyclerView.ViewHolder
	{
		private SettingsItemBaseBinding binding;
		
		IntegerListHolder(SettingsItemBaseBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
		}
		
		/**
		 * The spinner position and the item's current value are the same number. A value of 2
		 * selects the third entry, and picking the first entry stores 0. The entries come from the
		 * array resource whose id getMaxValue returns.
		 */
		void bind(IntSettingItem item)
		{
			try
			{
				binding.setItem(item);
				
				ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					context, item.getMaxValue(), android.R.layout.simple_spinner_item);
				
				adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
				binding.spinner.setAdapter(adapter);
				binding.spinner.setSelection(item.getCurrentValue().intValue());
				
				// Each selection is written straight back to the item as its position index.
				binding.spinner
					.setOnItemSelectedListener(
						new AdapterView.OnItemSelectedListener()
						{
							
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
							{
								item.setCurrentValue(position);
							}
							
							@Override
							public void onNothingSelected(AdapterView<?> parent)
							{
							}
						}
					);
			}
			catch(Exception ex)
			{
				Log.e(TAG, "bind", ex);
			}
		}
	}
}
