/*
 * Maps each layout resource id to the binding class for that layout, and maps a view tag back to
 * its layout id. The layoutIds table turns a resource id into a small index from 1 to 12.
 * getDataBinder switches on that index, checks that the view carries the expected
 * "layout/<name>_0" tag, and only then builds the binding. getLayoutId runs the reverse lookup
 * from tag to resource id through the nested InnerLayoutIdLookup map. collectDependencies names
 * the two further mappers this one is paired with.
 */
package tz.cc.activity;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tz.cc.activity.binding.AboutBinding;
import tz.cc.activity.binding.AutoCompleteSettingsBinding;
import tz.cc.activity.binding.CurrencyDisplayItemBinding;
import tz.cc.activity.binding.CurrencySelectionItemBinding;
import tz.cc.activity.binding.CurrencySettingsItemBinding;
import tz.cc.activity.binding.CursorSettingsAdBinding;
import tz.cc.activity.binding.DrawerBinding;
import tz.cc.activity.binding.ExchangeRateDetailBinding;
import tz.cc.activity.binding.HeaderBinding;
import tz.cc.activity.binding.ManualRateInputBinding;
import tz.cc.activity.binding.SettingsItemBinding;
import tz.cc.activity.binding.SwitchItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Resource ids are large and unrelated numbers, so they are first mapped to the dense indexes
	 * 1 to 12 that the switch below uses. SparseIntArray.get returns 0 for an id that is not in
	 * the table, and 0 is never used as an index.
	 */
	private static final SparseIntArray layoutIds = new SparseIntArray(12);

	static {
		layoutIds.put(R.layout.activity_main, 1);
		layoutIds.put(R.layout.fragment_about, 2);
		layoutIds.put(R.layout.fragment_main, 3);
		layoutIds.put(R.layout.fragment_manualrate, 4);
		layoutIds.put(R.layout.fragment_settings, 5);
		layoutIds.put(R.layout.listitem_currencydates, 6);
		layoutIds.put(R.layout.listitem_currencydisplay, 7);
		layoutIds.put(R.layout.listitem_currencyselection, 8);
		layoutIds.put(R.layout.listitem_settings, 9);
		layoutIds.put(R.layout.listitem_settingscurrencysearch, 10);
		layoutIds.put(R.layout.listitem_settingsintegerlist, 11);
		layoutIds.put(R.layout.nav_header_main, 12);
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// An index of 0 means the layout is not one of the twelve listed, so the method skips the
		// tag check and returns null.
		final int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			final Object tag = view.getTag();
			// A layout in the table must come with a tagged root view, so a missing tag is treated
			// as an error and is not reported as an unknown layout.
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Each case accepts exactly one tag string. A view from a known layout with any other
			// tag throws, and the message includes the tag that was received so the mismatch can
			// be traced.
			switch(localizedLayoutId) {
				case 1:
				if("layout/activity_main_0".equals(tag)) {
					return new DrawerBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
				case 2:
				if("layout/fragment_about_0".equals(tag)) {
					return new AboutBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
				case 3:
				if("layout/fragment_main_0".equals(tag)) {
					return new ExchangeRateDetailBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
				case 4:
				if("layout/fragment_manualrate_0".equals(tag)) {
					return new ManualRateInputBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_manualrate is invalid. Received: " + tag);
				case 5:
				if("layout/fragment_settings_0".equals(tag)) {
					return new CursorSettingsAdBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
				case 6:
				if("layout/listitem_currencydates_0".equals(tag)) {
					return new CurrencySettingsItemBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for listitem_currencydates is invalid. Received: " + tag);
				case 7:
				if("layout/listitem_currencydisplay_0".equals(tag)) {
					return new CurrencyDisplayItemBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for listitem_currencydisplay is invalid. Received: " + tag);
				case 8:
				if("layout/listitem_currencyselection_0".equals(tag)) {
					return new CurrencySelectionItemBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for listitem_currencyselection is invalid. Received: " + tag);
				case 9:
				if("layout/listitem_settings_0".equals(tag)) {
					return new SwitchItemBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for listitem_settings is invalid. Received: " + tag);
				case 10:
				if("layout/listitem_settingscurrencysearch_0".equals(tag)) {
					return new AutoCompleteSettingsBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for listitem_settingscurrencysearch is invalid. Received: " + tag);
				case 11:
				if("layout/listitem_settingsintegerlist_0".equals(tag)) {
					return new SettingsItemBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for listitem_settingsintegerlist is invalid. Received: " + tag);
				case 12:
				if("layout/nav_header_main_0".equals(tag)) {
					return new HeaderBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
			}
		}
		// Only layouts that are not in the table reach this line.
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		if(views == null || views.length == 0) {
			return null;
		}
		// Only the first view's tag is checked, and only for layouts in the table. No binding is
		// built from a view array here, so every path returns null.
		if(layoutIds.get(layoutId) > 0) {
			if(views[0].getTag() == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		// A null tag gives 0, the same value as a tag that is not in the map.
		if (tag == null) {
			return 0;
		}
		// Unboxing a null Integer would throw, so a missing key is turned into 0 explicitly.
		Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// Both mappers are created fresh on every call.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new app.currency.ui.DataBinderMapperImpl());
		return result;
	}

	/**
	 * The map is held in a nested class, so Java builds it only when getLayoutId first reads sKeys
	 * and not when the outer class loads.
	 */
	private static class InnerLayoutIdLookup {
		static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

		static {
			sKeys.put("layout/activity_main_0", R.layout.activity_main);
			sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
			sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
			sKeys.put("layout/fragment_manualrate_0", R.layout.fragment_manualrate);
			sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
			sKeys.put("layout/listitem_currencydates_0", R.layout.listitem_currencydates);
			sKeys.put("layout/listitem_currencydisplay_0", R.layout.listitem_currencydisplay);
			sKeys.put("layout/listitem_currencyselection_0", R.layout.listitem_currencyselection);
			sKeys.put("layout/listitem_settings_0", R.layout.listitem_settings);
			sKeys.put("layout/listitem_settingscurrencysearch_0", R.layout.listitem_settingscurrencysearch);
			sKeys.put("layout/listitem_settingsintegerlist_0", R.layout.listitem_settingsintegerlist);
			sKeys.put("layout/nav_header_main_0", R.layout.nav_header_main);
		}
	}
}
