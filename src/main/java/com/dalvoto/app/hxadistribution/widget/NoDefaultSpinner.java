package com.dalvoto.app.hxadistribution.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * A Spinner that starts with no item chosen. An empty first row (showing the prompt, if any) is
 * put in front of the adapter's items and hidden from the drop-down; the listener sees the
 * adapter's own positions and gets onNothingSelected for that first row.
 */
public class NoDefaultSpinner extends Spinner {

    private static final Object PLACEHOLDER = new Object();

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The Spinner constructor may hand an adapter set during construction back to this
        // method, so an adapter that is already wrapped is kept as it is.
        super.setAdapter(adapter == null || adapter instanceof PlaceholderAdapter ? adapter : new PlaceholderAdapter(adapter));
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    listener.onNothingSelected(parent);
                } else {
                    listener.onItemSelected(parent, view, position - 1, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    private class PlaceholderAdapter implements SpinnerAdapter {
        private final SpinnerAdapter adapter;

        PlaceholderAdapter(SpinnerAdapter adapter) {
            this.adapter = adapter;
        }

        private View reusable(View convertView) {
            return convertView != null && convertView.getTag() == PLACEHOLDER ? null : convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                TextView prompt = (TextView) View.inflate(getContext(), android.R.layout.simple_spinner_item, null);
                prompt.setText(getPrompt());
                prompt.setTag(PLACEHOLDER);
                return prompt;
            }
            return adapter.getView(position - 1, reusable(convertView), parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                // An empty view has no height, so the first row does not show in the list.
                View empty = new View(getContext());
                empty.setTag(PLACEHOLDER);
                return empty;
            }
            return adapter.getDropDownView(position - 1, reusable(convertView), parent);
        }

        @Override
        public int getCount() {
            return adapter.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : adapter.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? INVALID_ROW_ID : adapter.getItemId(position - 1);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        /**
         * A Spinner accepts only one view type, so the placeholder shares it; the tag check in
         * reusable() keeps a placeholder view from being handed to the wrapped adapter.
         */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : adapter.getItemViewType(position - 1);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
