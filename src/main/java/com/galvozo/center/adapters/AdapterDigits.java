/*
 * Supplies digit suggestions as the user types, keeping only Digits entries whose digit starts
 * with the typed text. The constructor keeps the caller's list as items, the same list
 * ArrayAdapter holds, plus a separate snapshot in tempItems. The filter searches the snapshot on a
 * worker thread, and publishResults rewrites the shown list on the UI thread. getView draws each
 * shown entry's digit into tv_digits.
 */
package com.galvozo.center.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.galvozo.center.R;
import com.galvozo.center.model.Digits;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdapterDigits extends ArrayAdapter<Digits> {
    private int resourceId;
    /**
     * items is the list shown and counted; suggestions holds the latest pass's matches.
     */
    private List<Digits> items, tempItems, suggestions;
    private Context context;

    public AdapterDigits(Context context, int resource, ArrayList<Digits> objects) {
        super(context, resource, objects);
        this.items = objects;
        this.context = context;
        this.resourceId = resource;
        // Unfiltered copy used as the source for filtering
        this.tempItems = new ArrayList<>(items);
        this.suggestions = new ArrayList<>();
    }

    @Override
    public android.view.View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // Inflation uses the Activity's inflater, so context must be an Activity. A reused
                // convertView skips this step.
                convertView = ((Activity) context).getLayoutInflater().inflate(resourceId, parent, false);
            }
            Digits digits = getItem(position);
            TextView tvDigit = convertView.findViewById(R.id.tv_digits);
            tvDigit.setText(Objects.requireNonNull(digits).getDigit());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exceptions during binding are printed and the row is still returned. Only if inflation
        // itself failed is convertView null, and requireNonNull then throws NullPointerException.
        return Objects.requireNonNull(convertView);
    }

    @Override
    public Digits getItem(int position) {
        // Reads items, which publishResults rewrites through clear() and add(), so positions refer
        // to the filtered entries.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Custom Filter implementation for custom suggestions we provide.
     */
    private Filter digitsFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Puts the chosen suggestion's digit string into the text field.
            return ((Digits) resultValue).getDigit();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // Each pass fills a new suggestions list, so a later pass on the filter thread does
                // not change the list an earlier pass handed to publishResults.
                suggestions = new ArrayList<>();
                for (Digits digits : tempItems) {
                    // This is a case-sensitive prefix match: typing "1" keeps "1" and "12" but not
                    // "21". An empty constraint matches every entry.
                    if (digits.getDigit().startsWith(constraint.toString())) {
                        suggestions.add(digits);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with count 0, which publishResults treats
                // as no match.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Digits> filterList = (ArrayList<Digits>) results.values;
            // With matches, the shown list is replaced by them; otherwise it is emptied and no
            // suggestion is shown.
            if (results != null && results.count > 0) {
                // clear() and add() change items itself, while tempItems keeps every entry. A
                // later, shorter query can therefore bring back rows this one removed.
                clear();
                for (Digits digits : filterList) {
                    add(digits);
                }
                notifyDataSetChanged();
            } else {
                clear();
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        // The same Filter instance is returned on every call, so all passes share the suggestions
        // field.
        return this.digitsFilter;
    }

}
