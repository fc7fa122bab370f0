/*
 * Presents a CurrencySelectionAdapter through the BaseAdapter and Filterable interfaces used by
 * AdapterView widgets. Counts, ids, view types, view holders and binding all go to the delegate.
 * getView creates a holder through the delegate or reuses one stored in the view tag. getFilter
 * builds a CurrencyFilter over a copy of the delegate's full list. Its results are written into
 * the delegate's shown list by updateItems. Selecting an item that was present at construction
 * resets the shown list back to the full list.
 */
package tz.cc.activity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.currencyitem.CurrencyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a CurrencySelectionAdapter as a BaseAdapter with filtering. Rows, ids and view types come
 * from the delegate, and filtering replaces the delegate's shown items.
 */
public class CurrencyListAdapter<VH extends RecyclerView.ViewHolder> extends BaseAdapter implements Filterable {
    private final CurrencySelectionAdapter delegate;
    private Context context;

    public CurrencyListAdapter(CurrencySelectionAdapter delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
        registerListeners();
    }

    /**
     * Listeners are added only to items present at construction. Selecting one of them resets the
     * delegate's list through refreshItems(false).
     */
    private void registerListeners() {
    	for (CurrencyItem item : delegate.getFilteredItems()) {
    		// Both callbacks react only when an item becomes selected. Selecting an item therefore
    		// clears any active filter and shows every item again.
    		CurrencyItem.CurrencyItemListener listener = new CurrencyItem.CurrencyItemListener() {
				@Override
				public void onItemStateChanged(String currencyCode, boolean itemVisible, boolean itemSelected) {
					if (itemSelected) {
						refreshItems(false);
					}
				}

				@Override
				public void onItemSelectionChanged(String currencyCode, boolean itemSelected) {
					if (itemSelected) {
						refreshItems(false);
					}
				}
    		};
    		item.addListener(listener);
    	}
    }
    
    @Override
    public int getCount() {
        // This is the size of the delegate's shown list, so it shrinks while a filter is applied.
        return delegate.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public class CurrencyFilter extends Filter {

        public CurrencyFilter(List<CurrencyItem> items) {
            // The filter works on its own copy, so changes to the delegate's lists after creation
            // do not alter the rows searched.
            this.sourceItems = new ArrayList<CurrencyItem>(items);
            this.filteredResults = new ArrayList<CurrencyItem>();
        }

        private final String TAG = CurrencyFilter.class.getSimpleName();
        private List<CurrencyItem> sourceItems;
        private List<CurrencyItem> filteredResults;
        
        /**
         * The match is a case-insensitive substring test on each element. A null array or a null
         * search gives false, and any exception, such as a null element, also gives false.
         */
        private boolean containsInArray(String[] array, String search) {
        	try {
	        	if (null != array) {
	        		for (int i = 0; i < array.length; i++) {
	        			if (null != search) {
	        				if (array[i].toLowerCase().contains(search.toLowerCase())) return true;
        				}
					}
				} 
				return false;
        	} catch(Exception ex) {
        		Log.e(TAG, "stringArrayContains", ex);
        		return false;
        	}
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs performFiltering on a worker thread, and the result list is rebuilt on
            // every call.
            this.filteredResults = new ArrayList<CurrencyItem>();
            FilterResults results = new FilterResults();
            try {
	            // An empty or null constraint returns every source item.
	            if (constraint == null || constraint.length() == 0) {
	                this.filteredResults = new ArrayList<CurrencyItem>(this.sourceItems);
	            } else {
	            	// The query is lower-cased and trimmed. For example, " Eur " matches the code
	            	// "EUR" and any name that contains "eur".
	            	String constraintStr = constraint.toString().toLowerCase().trim();
	            	for (CurrencyItem item : this.sourceItems) {
	            		try {
	                		String currencyCode = item.getCurrencyCode();
	                		String[] currencyFlags = null;
	                		try {
	                			// The icon resource id is also read as a string array of search
	                			// terms. If it is not one, the lookup throws, the array stays
	                			// null, and only the name and code are matched.
	                			currencyFlags = context.getResources().getStringArray(item.getIconResId());
                			}  catch(Exception ignore) {
                			}
	                		if (item.getCurrencyName().toLowerCase().contains(constraintStr.toLowerCase())
	                				|| currencyCode.toLowerCase().contains(constraintStr.toLowerCase())
	                				|| containsInArray(currencyFlags, constraintStr))
	                			this.filteredResults.add(item);
	            		}
	            		catch (Exception iex) {
	            			Log.e(TAG, "performFiltering", iex);
	            		}
					}
	            }

	            results.values = this.filteredResults;
	            results.count = this.filteredResults.size();
            } catch (Exception ex) {
                Log.e(TAG, "performFiltering", ex);
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // getFilter copies the delegate's full list, so each query searches every row.
                updateItems((List<CurrencyItem>) filterResults.values);
            } catch (Exception ex) {
                Log.e(TAG, "publishResults", ex);
            }
        }
    }
    
    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The holder is stored in the row view's tag, so a recycled convertView brings its holder
        // back without inflating again.
        VH holder;
        if (convertView == null) {
            holder = (VH)delegate.onCreateViewHolder(parent, getItemViewType(position));
            holder.itemView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        // Binding goes through RecyclerView.Adapter.bindViewHolder, which sets the holder's
        // position and then calls the delegate's onBindViewHolder.
        delegate.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public void updateItems(List<CurrencyItem> items) {
        // Only the shown rows change; the delegate's full list stays for refreshItems.
        delegate.getFilteredItems().clear();
        delegate.getFilteredItems().addAll(items);
        notifyDataSetChanged();
    }

    public void updateItemsWithSelection(List<CurrencyItem> items, boolean showImages) {
        // setItems rebuilds both of the delegate's lists, including state filtering and sorting,
        // so any active filter is dropped.
        delegate.setItems(items, showImages);
        notifyDataSetChanged();
    }

    /**
     * True sorts again, false restores the last stored order.
     */
    public void refreshItems(boolean sort) {
        delegate.refreshItems(sort);
        notifyDataSetChanged();
    }

    public CurrencySelectionAdapter getDelegate() {
        return delegate;
    }
    
    @Override
    public Filter getFilter() {
    	// The full list is copied on every call, so each filter instance starts from all items
    	// rather than from the rows currently shown.
    	return new CurrencyFilter(new ArrayList<CurrencyItem>(delegate.getAllItems()));
    }
}
