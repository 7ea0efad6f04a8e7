/*
 * Turns a list of persons into name rows and passes a tapped row's person to the
 * PersonDialogInterface given at construction. onBindViewHolder stores each row's person in its
 * holder. The click listener, set once in the holder's constructor, reads that stored person, so
 * it reports the person now shown. filterList swaps the whole list and redraws.
 */
package com.dalvoto.app.hxadistribution.person.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.person.model.PersonItems;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

/**
 * Rows of the person picker: the name only, which reports its person when tapped.
 */
public class PersonDialogRecyclerAdapter extends RecyclerView.Adapter<PersonDialogRecyclerAdapter.ViewHolder> {

    /**
     * Starts as the caller's own list object, not a copy; filterList replaces it.
     */
    private List<PersonItems> persons;
    private final Context context;
    private final PersonDialogInterface dialogInterface;

    public interface PersonDialogInterface {
        void onPersonSelect(PersonItems personItems);
    }

    public PersonDialogRecyclerAdapter(Context context, List<PersonItems> persons, PersonDialogInterface dialogInterface) {
        this.context = context;
        this.persons = persons;
        this.dialogInterface = dialogInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spinner_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Storing the item in the holder keeps clicks correct when a recycled holder is rebound to
        // another position.
        PersonItems personItems = persons.get(position);
        holder.personItems = personItems;
        holder.mPersonNameView.setText(personItems.getName());
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    /**
     * Keeps the given list by reference; the dialog holds the full list apart.
     */
    public void filterList(List<PersonItems> filterList) {
        persons = filterList;
        // Redraws every row, since no per-row changes are worked out.
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so its click listener can reach the adapter's dialogInterface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.customer_title)
        public TextView mPersonNameView;

        private PersonItems personItems;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mPersonNameView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // With a null interface, taps do nothing.
                    if (dialogInterface != null) {
                        dialogInterface.onPersonSelect(personItems);
                    }
                }
            });
        }
    }
}
