/*
 * A dialog that lists stored currencies, filters them by name, and hands the chosen one to the
 * hosting activity. onViewCreated loads the currencies through SQLiteHandler and picks a selection
 * callback based on the host activity's type. It then wires the close button and the search box.
 * The invoice and sale screens receive request code 100 plus a Bundle of the item's fields. The
 * payment screen receives code 200 with no Bundle. The dialog dismisses itself after a selection,
 * and onResume resizes the window to 90% of the screen width.
 */
package com.dalvoto.app.hxadistribution.currency.dialog;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.currency.model.CurrencyItems;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleAEActivity;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CurrencyDialog extends DialogFragment {

    /**
     * Bundle keys for the five fields sent with request code 100.
     */
    public static final String SELECTED_CURRENCY_ID = "currency_id";
    public static final String SELECTED_CURRENCY_NAME = "currency_name";
    public static final String SELECTED_CURRENCY_SYMBOL = "currency_symbol";
    public static final String SELECTED_CURRENCY_RATE= "currency_rate";
    public static final String SELECTED_CURRENCY_ROUND= "currency_round";

    /**
     * The full unfiltered list, loaded once; filter always searches it, while the adapter may hold
     * a subset.
     */
    private List<CurrencyItems> currencies;
    private CurrencyRecyclerAdapter currencyRecyclerAdapter;
    private CurrencyInterfaceCommunicator currencyInterfaceCommunicator;
    private SQLiteHandler sqLiteHandler;

    @BindView(R.id.currency_recycler) public RecyclerView mCurrencyListView;
    @BindView(R.id.close_list) public ImageView mCloseListView;
    @BindView(R.id.search_currency) public EditText mSearchView;

    public static CurrencyDialog newInstance() {
        return new CurrencyDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_currency, container, false);
        // Fills the three @BindView fields; they stay null until this runs, so it must precede
        // onViewCreated's setup.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sqLiteHandler = new SQLiteHandler(getActivity());
        // prepareRecycler must run before prepareSearch, because filter reads currencies and
        // currencyRecyclerAdapter.
        prepareRecycler();
        closeDialog();
        prepareSearch();
    }

    private void prepareRecycler(){
        currencies = sqLiteHandler.getAllCurrencies();
        mCurrencyListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCurrencyListView.setHasFixedSize(false);
        mCurrencyListView.setItemAnimator(new DefaultItemAnimator());

        // Invoice and sale hosts share one callback and payment hosts use another. With any other
        // host no adapter is created and the list stays empty.
        if (getActivity() instanceof InvoiceAEActivity) {
            currencyRecyclerAdapter = new CurrencyRecyclerAdapter(currencies, currencyInterfaceForInvoiceOrSale);
        } else if (getActivity() instanceof SaleAEActivity){
            currencyRecyclerAdapter = new CurrencyRecyclerAdapter(currencies, currencyInterfaceForInvoiceOrSale);
        } else if (getActivity() instanceof PaymentManipulateActivity){
            currencyRecyclerAdapter = new CurrencyRecyclerAdapter(currencies, currencyInterfaceForPayment);
        }

        mCurrencyListView.setAdapter(currencyRecyclerAdapter);
    }

    private void closeDialog(){
        // Besides a selection, this is the only way to close the dialog, since outside touches are
        // disabled in onCreateDialog.
        mCloseListView.setOnClickListener(v -> dismiss());
    }

    private void prepareSearch(){
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on the whole current text after every edit.
                filter(editable.toString());
            }
        });
    }

    /**
     * Case-insensitive substring match on the name that keeps list order. For example, "dol"
     * matches "US Dollar". An empty search matches every item, so clearing the box restores the
     * full list.
     */
    private void filter(String searched) {
        List<CurrencyItems> searchedCurrency = new ArrayList<>();
        for (CurrencyItems item : currencies) {
            if (item.getCurrencyName().toLowerCase().contains(searched.toLowerCase())) {
                searchedCurrency.add(item);
            }
        }
        // Only the adapter's list is replaced; currencies is left intact for later searches.
        currencyRecyclerAdapter.filterList(searchedCurrency);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);
        // This full-screen size is replaced in onResume by 90% width and wrapped height.
        Objects.requireNonNull(dialog.getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onResume() {
        // Dialog takes 90% of the screen width and is centered
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = null;
        if (window != null) {
            display = window.getWindowManager().getDefaultDisplay();
        }
        if (display != null) {
            display.getSize(size);
        }
        // On a 1080-pixel-wide display the window becomes 972 pixels wide. If no display was
        // found, size stays at 0 and the width is 0.
        int width = size.x;
        window.setLayout((int) (width * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        super.onResume();
    }

    /**
     * The host is checked again at selection time. Because currencyInterfaceCommunicator is a
     * field, a host matching neither type keeps any value set earlier. The dialog dismisses
     * whether or not a communicator was found.
     */
    private final CurrencyInterface currencyInterfaceForInvoiceOrSale = currencyItems -> {
        if (getActivity() instanceof InvoiceAEActivity) {
            currencyInterfaceCommunicator = (InvoiceAEActivity)getActivity();
        } else if (getActivity() instanceof SaleAEActivity){
            currencyInterfaceCommunicator = (SaleAEActivity)getActivity();
        }
        if(currencyInterfaceCommunicator!=null){
            Bundle bundle = new Bundle();
            bundle.putString(SELECTED_CURRENCY_ID, currencyItems.getCurrencyId());
            bundle.putString(SELECTED_CURRENCY_NAME, currencyItems.getCurrencyName());
            bundle.putString(SELECTED_CURRENCY_SYMBOL, currencyItems.getCurrencySymbol());
            bundle.putString(SELECTED_CURRENCY_RATE, currencyItems.getCurrencyRate());
            bundle.putString(SELECTED_CURRENCY_ROUND, currencyItems.getCurrencyRound());
            currencyInterfaceCommunicator.setCurrencyRequestCode(100, currencyItems, bundle);
        }
        dismiss();
    };

    /**
     * This callback is attached only when the host is a PaymentManipulateActivity. A null activity
     * (detached fragment) passes the cast and is skipped by the null check.
     */
    private final CurrencyInterface currencyInterfaceForPayment = currencyItems -> {
        currencyInterfaceCommunicator = (PaymentManipulateActivity) getActivity();
        if(currencyInterfaceCommunicator!=null){
            currencyInterfaceCommunicator.setCurrencyRequestCode(200, currencyItems, null);
        }
        dismiss();
    };

    /**
     * Implemented by the host activities. requestCode tells the path apart (100 for invoice or
     * sale with a Bundle, 200 for payment with a null Bundle).
     */
    public interface CurrencyInterfaceCommunicator {
        void setCurrencyRequestCode(int requestCode, CurrencyItems currencyItems, Bundle bundle);
    }
}
