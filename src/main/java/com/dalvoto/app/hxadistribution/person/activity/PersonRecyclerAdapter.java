/*
 * Shows a list of PersonItems as rows with a name and phone number, plus per-row buttons to create
 * an invoice, create a return invoice and edit the person. onBindViewHolder fills the views and
 * stores the item in the holder. The holder's click listeners then pass that item and the row
 * position to the PersonInterface, while the edit button starts WebViewAddPerson itself. Which
 * invoice buttons appear depends on the mode string given to setIsActual and on permission names
 * checked through AppPermissionHandler, so setIsActual has to be called before any row is bound.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.person.model.PersonItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

import timber.log.Timber;

/**
 * {@link RecyclerView.Adapter} that can display a {@link PersonItems}.
 */
public class PersonRecyclerAdapter extends RecyclerView.Adapter<PersonRecyclerAdapter.ViewHolder> {
    private final Context context;
    private List<PersonItems> persons;
    private final PersonInterface personInterface;// Handles click events
    private final AppPermissionHandler appPermissionHandler;
    private  String isActual;


    public PersonRecyclerAdapter(Context context, List<PersonItems> personItems, PersonInterface mPersonInterface) {
        this.context = context;
        this.persons = personItems;
        this.personInterface = mPersonInterface;
        appPermissionHandler = AppPermissionHandler.getInstance();
        appPermissionHandler.isUserAppPermissionEmpty(context);

    }
    /**
     * Expects "0" or "1", which picks the permission names that gate the two invoice buttons; with
     * any other value their visibility is left as it was last set on the reused row.
     */
    public void setIsActual(String isActual) {
       this.isActual = isActual;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_list_person, parent, false);
        return new ViewHolder(view,personInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        PersonItems personItems = getItem(position);
        // Stores the item in the holder so its listeners report the item now shown, since a holder
        // is reused for other positions.
        holder.bindContent(personItems);

        holder.mNameView.setText(personItems.getName());
        holder.mNameView.setTextColor(context.getResources().getColor(R.color.text_on_primary));
        holder.mNameView.setTypeface(null, Typeface.NORMAL);

        // The company view is filled with the phone number, not a company.
        holder.mCompanyView.setText(personItems.getPhoneNumber());

        // Example: with isActual "1" and a user allowed "app_invoices_actual" but not
        // "app_return_actual", the create-invoice button is VISIBLE and the return button is GONE.
        // Each branch sets both buttons so a reused row keeps no stale visibility.
        if (isActual.equals("0")) {
            if (appPermissionHandler.isAllowed("app_return")) {
                holder.mCreateReturnInvoiceView.setVisibility(View.VISIBLE);
            } else {
                holder.mCreateReturnInvoiceView.setVisibility(View.GONE);
            }

            if (appPermissionHandler.isAllowed("app_invoices")) {
                holder.mCreateInvoiceView.setVisibility(View.VISIBLE);
            } else {
                holder.mCreateInvoiceView.setVisibility(View.GONE);
            }
        } else if (isActual.equals("1")) {
            if (appPermissionHandler.isAllowed("app_return_actual")) {
                holder.mCreateReturnInvoiceView.setVisibility(View.VISIBLE);
            } else {
                holder.mCreateReturnInvoiceView.setVisibility(View.GONE);
            }

            if (appPermissionHandler.isAllowed("app_invoices_actual")) {
                holder.mCreateInvoiceView.setVisibility(View.VISIBLE);
            } else {
                holder.mCreateInvoiceView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    /**
     * Replaces the contents of the stored list in place, unlike setList, which swaps the
     * reference; a null or empty argument is only logged, so this method never empties the list.
     */
    public void addPerson(List<PersonItems> persons) {
        if (persons == null || persons.isEmpty()) {
            Timber.e("Adding empty Persons list.");
            return;
        }
        this.persons.clear();
        this.persons.addAll(persons);
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so the adapter reads whatever that list holds from
     * now on.
     */
    public void setList(List<PersonItems> items) {
        this.persons = items;

        this.notifyDataSetChanged();
    }

    private PersonItems getItem(int position) {
        return persons.get(position);
    }

    /**
     * Holds one row's views and the item last bound to it; listeners are attached once here and
     * read personItems when clicked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.person_name)
        public TextView mNameView;
        @BindView(R.id.person_company)
        public TextView mCompanyView;
        @BindView(R.id.create_invoice)
        public FrameLayout mCreateInvoiceView;

        @BindView(R.id.edit_person)
        public TextView mEdit\u064fPerson;

        @BindView(R.id.create_invoice_return)
        public FrameLayout mCreateReturnInvoiceView;
        private PersonItems personItems;


        public ViewHolder(View view, final PersonInterface mPersonInterface) {
            super(view);

            // Has to run before the listener setup below, because it fills the view fields those
            // calls use.
            ButterKnife.bind(this, view);

            // Each listener reads getLayoutPosition() at click time rather than keeping a position
            // from creation, and a null PersonInterface turns the click into a no-op.
            view.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (mPersonInterface != null) {
                        mPersonInterface.onPersonSelected(personItems, getLayoutPosition());
                    }
                }
            });


            mCreateInvoiceView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (mPersonInterface != null) {
                        mPersonInterface.onCreateInvoice(personItems, getLayoutPosition());
                    }
                }
            });

            mCreateReturnInvoiceView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (mPersonInterface != null) {
                        mPersonInterface.onCreateInvoiceReturn(personItems, getLayoutPosition());
                    }
                }
            });
            // Opens the person form for this row's id; from an Activity it uses
            // startActivityForResult with PERSON_REFRESH_CODE so the host can get a result,
            // otherwise it falls back to a plain start with no result.
            mEdit\u064fPerson.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    Context context = v.getContext();

                    Intent intent = new Intent(context, WebViewAddPerson.class);
                    intent.putExtra("person_id", personItems.getId());

                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, PersonActivity.PERSON_REFRESH_CODE);
                    } else {
                        context.startActivity(intent);
                    }


                }
            });
        }

        public void bindContent (PersonItems itemsList){
            this.personItems = itemsList;
        }
    }
}
