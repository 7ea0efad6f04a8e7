/*
 * Shows a supplier picker dialog: a titled list of all suppliers read from the local SQLite store,
 * a search box that narrows the list by name, and a close button. onCreateDialog builds a
 * full-screen dialog with no title, and onCreateView inflates and binds the layout. onViewCreated
 * opens the database handler before prepareRecycler reads suppliers from it. onResume then narrows
 * the window to 90% of the display width. Picking a row hands the SupplierItems to the host
 * InvoiceAEActivity with request code 200 and dismisses the dialog.
 */
package com.dalvoto.app.hxadistribution.supplier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierItems;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SupplierDialog extends DialogFragment {

    @BindView(R.id.close_list)
    public ImageView mCloseListView;
    @BindView(R.id.search_customer)
    public EditText mSearchView;
    @BindView(R.id.customer_recycler)
    public RecyclerView mCustomerListView;
    @BindView(R.id.dialog_customer_supplier_title)
    public TextView dialogTitle;

    private SQLiteHandler sqLiteHandler;
    private SupplierDialogRecyclerAdapter supplierDialogRecyclerAdapter;

    /**
     * Full list loaded in prepareRecycler. filter always searches this list, not the narrowed one,
     * so deleting search text brings rows back.
     */
    private List<SupplierItems> suppliers;
    private SupplierInterfaceCommunicator supplierInterfaceCommunicator;


    public static SupplierDialog newInstance() {
        return (new SupplierDialog());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sqLiteHandler = new SQLiteHandler(getActivity());

        dialogTitle.setText(getString(R.string.supplier));

        closeDialog();
        // prepareSearch may run before prepareRecycler, because filter only fires on a later text
        // change, after the adapter exists.
        prepareSearch();
        prepareRecycler();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);
        // The window fills the screen here, and onResume later narrows its width.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;

    }

    private void prepareRecycler() {

        // Reads every supplier from the local database each time the view is created.
        suppliers = sqLiteHandler.enhancedGetAllSuppliers();

        mCustomerListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCustomerListView.setHasFixedSize(true);
        mCustomerListView.setItemAnimator(new DefaultItemAnimator());
        supplierDialogRecyclerAdapter = new SupplierDialogRecyclerAdapter(getActivity(), suppliers, supplierDialogInterfaceForInvoiceOrSale);
        mCustomerListView.setAdapter(supplierDialogRecyclerAdapter);

    }


    private void closeDialog() {
        mCloseListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void prepareSearch() {

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit with the whole current text, so each filter starts over from
                // the full list.
                filter(s.toString());
            }
        });
    }

    /**
     * Matches a case-insensitive substring of the supplier name: "ab" keeps both "Cabot" and
     * "ABC". Empty text matches every name and restores the full list. Matches keep their original
     * order.
     */
    private void filter(String text) {

        List<SupplierItems> list = new ArrayList<>();

        // running a for loop to compare elements.
        for (SupplierItems item : suppliers) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                list.add(item);
            }
        }

        // From here on, the adapter holds the new list rather than suppliers.
        supplierDialogRecyclerAdapter.filterList(list);

    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = null;
        if (window != null) {
            display = window.getWindowManager().getDefaultDisplay();
        }
        display.getSize(size);

        int width = size.x;

        // Width is 90% of the display, truncated to an int: a display 1080 pixels wide gives 972.
        // Height wraps the content.
        window.setLayout((int) (width * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        super.onResume();
    }


    /**
     * Callback that receives the chosen supplier. This dialog always passes 200 and an empty
     * bundle.
     */
    public interface SupplierInterfaceCommunicator{

        void setRequestCode(int requestCode, SupplierItems supplierItems, Bundle bundle);

    }

    /**
     * Given to the list adapter as its tap target, and runs when a supplier row is tapped.
     */
    private final SupplierDialogInterface supplierDialogInterfaceForInvoiceOrSale = new SupplierDialogInterface() {
        @Override
        public void onSupplierSelect(SupplierItems supplierItems) {

            // The host activity is cast to InvoiceAEActivity on each selection. The null check
            // covers a dialog no longer attached to an activity.
            supplierInterfaceCommunicator = (InvoiceAEActivity) getActivity();

            if(supplierInterfaceCommunicator != null){

                //create bundle
                Bundle bundle = new Bundle();

                supplierInterfaceCommunicator.setRequestCode(200, supplierItems, bundle);

            }

            // The dialog is dismissed whether or not a receiver was found.
            dismiss();

        }
    };

}
