/*
 * Shows a customer's invoices in a list inside a dialog so the user can pick which ones a payment
 * covers. onCreate reads the customer, currency, rate and already chosen invoice ids from the
 * arguments. prepareRecycler then loads the invoices from SQLite and preselects rows whose ids
 * were passed in. Row clicks keep tempInvoiceIds and addedInvoices in step. Submit copies the
 * working ids back into invoiceIds and hands the chosen InvoiceItems to the hosting
 * PaymentManipulateActivity through PaymentInvoicesInterfaceCommunicator. onCreateDialog builds a
 * bare window, and onResume sizes it to 90% of the screen width.
 */
package com.dalvoto.app.hxadistribution.invoice.dialog;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentInvoicesDialog extends DialogFragment {
    private PaymentInvoicesInterfaceCommunicator paymentInvoicesInterfaceCommunicator;
    @BindView(R.id.payment_invoice_recycler)
    public RecyclerView mListView;
    @BindView(R.id.submit)
    public ImageView mSubmitInvoicesView;
    @BindView(R.id.close_list)
    public ImageView mCloseDialogView;
    private ArrayList<String> invoiceIds;
    /**
     * Working copy of the selection, edited on every row click and copied into invoiceIds only on
     * a successful submit, so closing the dialog leaves invoiceIds as it was.
     */
    private final ArrayList<String> tempInvoiceIds = new ArrayList<>();
    private List<InvoiceItems> invoices;
    /**
     * InvoiceItems matching tempInvoiceIds among the loaded invoices; this list, not the ids, is
     * what the activity receives.
     */
    private ArrayList<InvoiceItems> addedInvoices;
    private SQLiteHandler sqLiteHandler;
    public static final String ARG_INVOICE_IDS = "array_invoice_ids";
    public static final String ARG_CURRENCY_ID = "currency_id";
    public static final String ARG_CURRENCY_RATE = "currency_rate";
    public static final String ARG_CUSTOMER_ID = "customer_id";
    public static final String ARG_SELECTED_INVOICES = "selected_invoices";
    private String customerId, currencyId, currencyRate, isActual;

    private PaymentInvoiceAdapter adapter;

    public PaymentInvoicesDialog() {
        // Required empty public constructor
        this.invoiceIds = new ArrayList<>();
    }

    public static PaymentInvoicesDialog newInstance() {
        PaymentInvoicesDialog paymentInvoicesDialog = new PaymentInvoicesDialog();
        return paymentInvoicesDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null){
            customerId = args.getString(ARG_CUSTOMER_ID);
            currencyId = args.getString(ARG_CURRENCY_ID);
            currencyRate = args.getString(ARG_CURRENCY_RATE);
            // Read under a literal key rather than a constant, then passed unchanged to the
            // invoice query.
            isActual = args.getString("is_actual_or_official");
            invoiceIds = args.getStringArrayList(ARG_INVOICE_IDS);
            // When arguments are present they must carry ARG_INVOICE_IDS, since addAll is called
            // on whatever list comes back.
            tempInvoiceIds.addAll(invoiceIds);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_invoice, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must exist before prepareRecycler, which queries invoices through it.
        sqLiteHandler = new SQLiteHandler(getActivity());

        prepareRecycler();

        mCloseDialogView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                dismiss();

            }
        });

        mSubmitInvoicesView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Proceeds only when at least one row is selected; otherwise submitInvoice shows a
                // toast and the dialog stays open.
                if (submitInvoice()){
                    // Clears and refills the list object read from the arguments instead of
                    // replacing it.
                    invoiceIds.clear();
                    invoiceIds.addAll(tempInvoiceIds);

                    /* send the selected invoices to the activity */
                    paymentInvoicesInterfaceCommunicator = (PaymentManipulateActivity)getActivity();
                    if (paymentInvoicesInterfaceCommunicator != null){
                        Bundle extras = new Bundle();
                        extras.putParcelableArrayList(ARG_SELECTED_INVOICES, addedInvoices);
                        // The activity gets request code 300 together with the selected
                        // InvoiceItems under ARG_SELECTED_INVOICES.
                        paymentInvoicesInterfaceCommunicator.setPaymentInvoiceRequestCode(300, extras);
                    }
                    dismiss();
                }

            }
        });
    }

    private boolean submitInvoice() {
        boolean submitInvoice = true;
        if (adapter.getSelectedItemCount() == 0) {
            submitInvoice = false;
            Toast.makeText(getActivity(), "No invoices were selected", Toast.LENGTH_LONG).show();
        }

        return submitInvoice;
    }

    private void prepareRecycler() {
        addedInvoices = new ArrayList<>();
        // The rate arrives as a string and is converted with GeneralUtil.Doublify; the other fixed
        // arguments are passed as shown.
        invoices = sqLiteHandler.getCustomerInvoices(false,
                "0",
                customerId,
                currencyId,
                GeneralUtil.Doublify(currencyRate),
                isActual, "0", "");
        adapter = new PaymentInvoiceAdapter(invoices, tempInvoiceIds,
                /* On Item Click listener interface */
                (position, items) -> {

                    // A negative position has no row behind it, so the click is ignored.
                    if (position < 0) {
                        return;
                    }

                    // Selection state is read before toggling, so an already selected row is
                    // removed from both lists and an unselected one is added to both, keeping them
                    // in step.
                    if (adapter.isSelected(position)) {
                        tempInvoiceIds.remove(invoices.get(position).getInvoiceId());
                        addedInvoices.remove(invoices.get(position));
                    } else {
                        tempInvoiceIds.add(invoices.get(position).getInvoiceId());
                        addedInvoices.add(invoices.get(position));
                    }

                    adapter.toggleSelection(position, true);
                });

        mListView.setAdapter(adapter);
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Preselects rows from the passed ids, e.g. ids [A, C] over invoices A, B, C adds A and C
        // to addedInvoices and toggles rows 0 and 2; an id with no loaded invoice stays in
        // tempInvoiceIds but adds nothing.
        if (tempInvoiceIds.size() > 0){
            for (int i = 0; i < invoices.size(); i++){
                if (tempInvoiceIds.contains(invoices.get(i).getInvoiceId())){
                    addedInvoices.add(invoices.get(i));
                    adapter.toggleSelection(i, false);
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout layoutBase = new RelativeLayout(getActivity());
        layoutBase.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Untitled dialog that a touch outside does not cancel, first laid out to fill the screen.
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layoutBase);
        Objects.requireNonNull(dialog.getWindow()).setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        // The display is taken from the dialog window's own window manager.
        Display display = window != null ? window.getWindowManager().getDefaultDisplay() : null;
        display.getSize(size);
        // The width is 90% of the display, e.g. 1080 px gives 972 px, while the height stays
        // MATCH_PARENT.
        int width = (int) (size.x * 0.9);
        window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);

        super.onResume();
    }

    /**
     * Implemented by the hosting activity to receive the submitted selection.
     */
    public interface PaymentInvoicesInterfaceCommunicator{
        /*
         * Method to send payment updates to activity.
         * */
        void setPaymentInvoiceRequestCode(int requestCode, Bundle extras);
    }
}
