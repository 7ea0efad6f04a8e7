/*
 * Shows locally stored customers in a dialog with a name search and hands the chosen customer back
 * to the host activity. onViewCreated opens the SQLite handler, wires the close icon and search
 * box, then loads the customers and picks a selection callback by host type. Invoice and sale
 * hosts receive request code 200 with an empty Bundle, while payment and damage hosts receive 100
 * with null data. Each callback casts the host to CustomerInterfaceCommunicator, reports the
 * customer and dismisses the dialog. onResume sets the window to 90% of the display width.
 */
package com.dalvoto.app.hxadistribution.customer.dialog;

import android.app.Dialog;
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
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.damage.activity.DamageAEActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleAEActivity;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomerDialog extends DialogFragment {
    @BindView(R.id.customer_recycler)
    public RecyclerView mCustomerListView;
    @BindView(R.id.close_list)
    public ImageView mCloseListView;
    @BindView(R.id.search_customer)
    public EditText mSearchView;
    private CustomerDialogRecyclerAdapter customerDialogRecyclerAdapter;
    /**
     * The full list loaded once; filter always searches this list, so clearing the search text
     * shows all rows again.
     */
    private List<CustomerItems> customers;
    private CustomerInterfaceCommunicator customerInterfaceCommunicator;
    private SQLiteHandler sqLiteHandler;
    /**
     * The payment and damage callbacks are method references to the selector methods below.
     */
    private final CustomerDialogInterface customerDialogInterfaceForPayment = this::selectCustomerForPayment;
    private final CustomerDialogInterface customerDialogInterfaceForDamage = this::selectCustomerForDamage;
    /**
     * The host type is checked again at selection time. If it is neither invoice nor sale, the
     * communicator keeps its earlier value, null at first, so nothing is reported but the dialog
     * still closes.
     */
    private final CustomerDialogInterface customerDialogInterfaceForInvoiceOrSale = new CustomerDialogInterface() {
        @Override
        public void onCustomerSelect(CustomerItems customerItems) {
            if (getActivity() instanceof InvoiceAEActivity) {
                customerInterfaceCommunicator = (InvoiceAEActivity) getActivity();
            } else if (getActivity() instanceof SaleAEActivity) {
                customerInterfaceCommunicator = (SaleAEActivity) getActivity();
            }
            if (customerInterfaceCommunicator != null) {
                // Invoice and sale hosts get an empty Bundle, while payment and damage hosts get
                // null, so implementers must accept both.
                Bundle data = new Bundle();
                customerInterfaceCommunicator.setRequestCode(200, customerItems, data);
            }
            dismiss();
        }
    };

    private void selectCustomerForPayment(CustomerItems items) {
        // The cast relies on prepareRecycler choosing this callback only when the host is a
        // PaymentManipulateActivity.
        customerInterfaceCommunicator = (PaymentManipulateActivity) getActivity();
        if (customerInterfaceCommunicator != null) {
            customerInterfaceCommunicator.setRequestCode(100, items, null);
        }
        dismiss();
    }

    private void selectCustomerForDamage(CustomerItems items) {
        // Same pattern as payment, with the cast relying on a DamageAEActivity host.
        customerInterfaceCommunicator = (DamageAEActivity) getActivity();
        if (customerInterfaceCommunicator != null) {
            customerInterfaceCommunicator.setRequestCode(100, items, null);
        }
        dismiss();
    }

    /**
     * Takes no arguments; the behaviour depends entirely on the host activity.
     */
    public static CustomerDialog newInstance() {
        return new CustomerDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_customer, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The handler must exist before prepareRecycler, which reads the customers through it.
        sqLiteHandler = new SQLiteHandler(getActivity());
        closeDialog();
        prepareSearch();

        prepareRecycler();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        relativeLayout.setLayoutParams(params);

        // The dialog has no title, ignores outside touches, and starts with an empty
        // RelativeLayout; DialogFragment puts the view from onCreateView into it afterwards.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(relativeLayout);

        // Full-screen at first; onResume later narrows it to 90% width with wrapped height.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    private void prepareRecycler() {
        customers = sqLiteHandler.enhancedGetAllCustomers(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mCustomerListView.setLayoutManager(linearLayoutManager);
        mCustomerListView.setHasFixedSize(true);
        mCustomerListView.setItemAnimator(new DefaultItemAnimator());
        // Invoice and sale hosts share one callback. For a host of any other type the adapter
        // stays null, and the list shows no rows.
        if (getActivity() instanceof InvoiceAEActivity) {
            customerDialogRecyclerAdapter = new CustomerDialogRecyclerAdapter(getActivity(), customers, customerDialogInterfaceForInvoiceOrSale);
        } else if (getActivity() instanceof SaleAEActivity) {
            customerDialogRecyclerAdapter = new CustomerDialogRecyclerAdapter(getActivity(), customers, customerDialogInterfaceForInvoiceOrSale);
        } else if (getActivity() instanceof PaymentManipulateActivity) {
            customerDialogRecyclerAdapter = new CustomerDialogRecyclerAdapter(getActivity(), customers, customerDialogInterfaceForPayment);
        } else if (getActivity() instanceof DamageAEActivity) {
            customerDialogRecyclerAdapter = new CustomerDialogRecyclerAdapter(getActivity(), customers, customerDialogInterfaceForDamage);
        }
        mCustomerListView.setAdapter(customerDialogRecyclerAdapter);
    }

    /**
     * Only wires the close icon; the dialog closes when the icon is tapped.
     */
    private void closeDialog() {
        mCloseListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The list is filtered again after every edit, including deletions.
     */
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
                filter(s.toString());
            }
        });
    }

    /**
     * Matching is a case-insensitive substring of the name: "ab" matches "Cab Store" and "ABC".
     * Empty text matches every name, which restores the full list.
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        List<CustomerItems> filteredNames = new ArrayList<>();
        //looping through existing elements
        for (CustomerItems s : customers) {
            //if the existing elements contains the search input
            if (s.getName().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filteredNames.add(s);
            }
        }
        //calling a method of the adapter class and passing the filtered list
        customerDialogRecyclerAdapter.filterList(filteredNames);
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = null;

        if (window != null) {
            display = window.getWindowManager().getDefaultDisplay();
        }
        if (display != null) {
            display.getSize(size);
        }

        // Example: a display 1080 px wide gives (int)(1080 * 0.90) = 972 px. If no display was
        // found, size stays 0 and the width is 0.
        int width = (int) (size.x * 0.90);

        // The layout is set before super.onResume.
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        super.onResume();
    }

    /**
     * Implemented by host activities; this dialog passes request code 200 for invoice and sale
     * hosts and 100 for payment and damage hosts.
     */
    public interface CustomerInterfaceCommunicator {
        void setRequestCode(int requestCode, CustomerItems customerItems, Bundle data);
    }
}
