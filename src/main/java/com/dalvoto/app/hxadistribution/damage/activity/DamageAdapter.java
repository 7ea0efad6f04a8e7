/*
 * Adapts a list of damage records to rows showing number, customer name and date, and reports taps
 * through a DamageInterface. Each holder records the item bound to it in onBindViewHolder, and its
 * click listener passes that item on. The list can be swapped for another list object by setList
 * or refilled in place by addDamage.
 */
package com.dalvoto.app.hxadistribution.damage.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.damage.modal.DamageItems;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class DamageAdapter extends RecyclerView.Adapter<DamageAdapter.ViewHolder> {

    private final Context mContext;
    private final DamageInterface damageInterface;
    private List<DamageItems> damageItems;
    private LayoutInflater layoutInflater;

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * once the adapter is notified.
     */
    public DamageAdapter(Context context, List<DamageItems> mArticles, DamageInterface damageInterface) {
        this.damageItems = mArticles;
        this.damageInterface = damageInterface;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is made once from the first parent's context and reused for every row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_damage, parent, false);
        return new ViewHolder(view, damageInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DamageItems item = getItem(position);
        // Stores the item on the holder first, so a tap on this row reports this item.
        holder.bindContent(item);
        // Prefixes the number with "# ", so number 42 shows as "# 42".
        String damageNumber = String.format(Locale.ENGLISH,"%s %s", "#", item.getDamageNumber() );
        holder.mDamageNumber.setText(damageNumber);
        // New items (flag "1") are blue and bold; others get the normal color and weight back,
        // which a recycled row that last showed a new item needs.
        if (item.getDamageIsNew().equals("1")) {
            holder.mDamageNumber.setTextColor(Color.BLUE);
            holder.mDamageNumber.setTypeface(null, Typeface.BOLD);
        } else {
            holder.mDamageNumber.setTextColor(mContext.getResources().getColor(R.color.text_on_primary));
            holder.mDamageNumber.setTypeface(null, Typeface.NORMAL);
        }
        holder.mCustomerNameView.setText(item.getDamageCustomerName());
        holder.mDamageDate.setText(item.getDamageDate());
    }

    @Override
    public int getItemCount() {
        return damageItems.size();
    }

    /**
     * Replaces the contents of the held list, not the list object; a null or empty argument leaves
     * the rows untouched.
     */
    public void addDamage(List<DamageItems> damageItems) {
        if (damageItems != null && !damageItems.isEmpty()) {
            this.damageItems.clear();
            this.damageItems.addAll(damageItems);
            notifyDataSetChanged();
        } else {
            Timber.e("Adding empty damage list.");
        }
    }

    public List<DamageItems> getList() {
        return damageItems;
    }

    /**
     * Swaps in the given list object itself; later changes to it show after the next notify.
     */
    public void setList(List<DamageItems> damageItems) {
        this.damageItems = damageItems;
        notifyDataSetChanged();
    }
    // PRIVATE //

    private DamageItems getItem(int position) {
        return damageItems.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.request_number)
        public TextView mDamageNumber;
        @BindView(R.id.customer_name)
        public TextView mCustomerNameView;

        /**
         * Item last bound to this row, set by bindContent and read by the click listener.
         */
        private DamageItems damageItems;

        @BindView(R.id.request_date)
        public TextView mDamageDate;

        public ViewHolder(View itemView, DamageInterface damageInterface) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is created once per holder and reads the field at tap time, so it
            // reports whatever item is bound then; a null callback makes taps do nothing.
            itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (damageInterface != null) {
                        damageInterface.onDamageSelected(damageItems);
                    }
                }
            });
        }


        public void bindContent(DamageItems damageItems) {
            this.damageItems = damageItems;
        }

    }
}
