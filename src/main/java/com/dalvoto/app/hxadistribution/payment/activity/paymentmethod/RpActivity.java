/*
 * Lets the user pick cash or cheque as a payment method, enter the amount (and for a cheque its
 * number and due date), choose a stored account, and return these to the caller as an activity
 * result. Choosing a method in the top spinner drives everything: it stores the position, swaps
 * which input containers are visible, resets the account id and loads or resets that method's
 * account spinner. Each method's account list is read from the local SQLite store once and kept in
 * an adapter for the rest of the activity's life. Tapping apply first copies the text fields, then
 * validates them for the chosen method, and only on success sets RESULT_OK with the extras and
 * finishes.
 */
package com.dalvoto.app.hxadistribution.payment.activity.paymentmethod;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentAccountItems;
import com.dalvoto.app.hxadistribution.util.DateUtils;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.dalvoto.app.hxadistribution.widget.NoDefaultSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class RpActivity extends BaseActivity {
    /**
     * These are positions in R.array.method_array, where 0 is cash and 1 is cheque. The same
     * numbers are sent back as PAYMENT_METHOD and passed as the account query code.
     */
    private static final int SPINNER_OPTION_FIRST = 0;
    private static final int SPINNER_OPTION_SECOND = 1;
    /**
     * Holds the last picked date so the picker reopens on it, and starts at the current time.
     */
    private final Calendar calendar = Calendar.getInstance();
    @BindView(R.id.method_picker)
    public NoDefaultSpinner mMethodPickerView;
    @BindView(R.id.cash_amount_container)
    public LinearLayout mCashAmountContainerView;
    @BindView(R.id.cash_account_container)
    public LinearLayout mCashAccountContainer;
    @BindView(R.id.cheque_account_container)
    public LinearLayout mChequeAccountContainer;
    @BindView(R.id.cash_amount)
    public EditText mCashAmountView;
    @BindView(R.id.cheque_number_container)
    public LinearLayout mChequeNumberContainerView;
    @BindView(R.id.cheque_number)
    public EditText mChequeNumberView;
    @BindView(R.id.cheque_amount_container)
    public LinearLayout mChequeAmountContainerView;
    @BindView(R.id.cheque_amount)
    public EditText mChequeAmountView;
    @BindView(R.id.due_date_container)
    public LinearLayout mChequeDueDateContainerView;
    @BindView(R.id.cheque_due_date)
    public TextView mChequeDueDateView;
    @BindView(R.id.apply_payment_btn)
    public FrameLayout mApplyPaymentBtnView;
    /**
     * These are the extra keys of the result Intent. All six are put on every successful submit,
     * whatever the method, so the reader must check PAYMENT_METHOD to know which ones matter.
     */
    public static final String PAYMENT_METHOD = "payment_method";
    public static final String Payment_ACCOUNT_ID = "payment_account_id";
    public static final String CASH_AMOUNT = "cash_amount";
    public static final String CHEQUE_NUMBER = "cheque_number";
    public static final String CHEQUE_AMOUNT = "cheque_amount";
    public static final String CHEQUE_DUE_DATE = "cheque_due_date";

    /**
     * Snapshots of the three text fields, filled by getTexts just before validation, and empty
     * strings when a field is blank.
     */
    private String cashAmount;
    private String chequeAmount;
    private String chequeNumber;
    /**
     * Cheque due date, set from DateUtils.getCurrentDate when cheque is chosen and overwritten by
     * the picker in yyyy-MM-dd form.
     */
    private String selectedDate;
    /**
     * Position chosen in the method spinner. It stays -1 until the user picks one, and
     * submitPayment rejects -1.
     */
    private int paymentMethod = -1;
    /**
     * Account id of the row picked in the current account spinner. It is 0 for the leading Select
     * Account row, and toggleSelection also resets it to 0 on every method change.
     */
    private int pay_account_id = 0;

    private List<PaymentAccountItems> payment_cash_accounts;
    private List<PaymentAccountItems> payment_cheque_accounts;

    /**
     * Account ids aligned with the spinner rows: index 0 holds "0" for the Select Account row, and
     * index i holds the id of the account at list position i-1.
     */
    private String [] spinnerPayCashIdsArray;
    private String [] spinnerPayChequeIdsArray;
    /**
     * Null until that method's account list is first loaded. Once set, loadSpinnerData only resets
     * the selection and does not query again.
     */
    private ArrayAdapter<String> dataSpinnerCashAdapter = null;
    private ArrayAdapter<String> dataSpinnerChequeAdapter = null;

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rp);
        // Fills the @BindView fields, so it must run after setContentView and before any view
        // below is touched.
        ButterKnife.bind(this);
        Toolbar toolbar = getToolbar();
        // Tints the up arrow black; DrawableCompat.wrap is what lets setTint take effect on older
        // platform versions.
        Drawable navigationIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_up_black, getTheme());
        navigationIcon = DrawableCompat.wrap(navigationIcon);
        DrawableCompat.setTint(navigationIcon, ContextCompat.getColor(this, R.color.colorBlack));
        toolbar.setNavigationIcon(navigationIcon);

        toolbar.setNavigationOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                navigateUpOrBack(RpActivity.this, null);
            }
        });

        prepareSpinner();


        mApplyPaymentBtnView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Copy the inputs first, because submitPayment validates the copied fields and
                // does not read the views.
                getTexts();

                if (submitPayment()) {
                    Intent intent = new Intent();
                    intent.putExtra(PAYMENT_METHOD, paymentMethod);
                    intent.putExtra(CASH_AMOUNT, cashAmount);
                    intent.putExtra(CHEQUE_AMOUNT, chequeAmount);
                    intent.putExtra(CHEQUE_NUMBER, chequeNumber);
                    intent.putExtra(CHEQUE_DUE_DATE, selectedDate);
                    // Sent as a String, while the method is sent as an int.
                    intent.putExtra(Payment_ACCOUNT_ID, String.valueOf(pay_account_id));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Reads all three inputs even when hidden, so a hidden field still holds whatever was typed
     * before the method was switched.
     */
    private void getTexts() {
        cashAmount = mCashAmountView.getText().toString();
        chequeNumber = mChequeNumberView.getText().toString();
        chequeAmount = mChequeAmountView.getText().toString();
    }

    private void prepareSpinner() {
        // Method labels come from R.array.method_array, and their order must match
        // SPINNER_OPTION_FIRST and SPINNER_OPTION_SECOND.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.method_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMethodPickerView.setAdapter(adapter);
        mMethodPickerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // toggleSelection runs before loadSpinnerData, so its reset of pay_account_id to 0
                // happens first and the account spinner's listener can then set it again.
                paymentMethod = pos;
                toggleSelection(pos);
                loadSpinnerData(String.valueOf(paymentMethod));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Checks only the chosen method's fields and stops at the first missing one, so at most one
     * toast appears. For a cheque with number "12" and an empty amount, the amount toast is shown.
     * The due date is not checked, and amounts are only tested for emptiness, never parsed.
     */
    private boolean submitPayment() {
        boolean valid = true;
        switch (paymentMethod) {
            case SPINNER_OPTION_FIRST:
                if (TextUtils.isEmpty(cashAmount)) {
                    Toast.makeText(this, "Cash amount can not be empty", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                break;
            case SPINNER_OPTION_SECOND:
                if (TextUtils.isEmpty(chequeNumber)) {
                    Toast.makeText(this, "Cheque number can not be empty", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if (TextUtils.isEmpty(chequeAmount)) {
                    Toast.makeText(this, "Cheque amount can not be empty", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                break;
            // AdapterView.INVALID_POSITION is -1, the same as the initial paymentMethod, so an
            // untouched spinner lands here.
            case AdapterView.INVALID_POSITION:
            default:
                Toast.makeText(this, " Select a payment method ", Toast.LENGTH_SHORT).show();
                valid = false;
        }
        return valid;
    }

    /**
     * Shows the cash fields for position 0 and the cheque fields for position 1. Any other
     * position changes neither visibility nor pay_account_id.
     */
    private void toggleSelection(int pos) {
        switch (pos) {
            case SPINNER_OPTION_FIRST:
                mChequeAmountContainerView.setVisibility(View.GONE);
                mChequeDueDateContainerView.setVisibility(View.GONE);
                mChequeNumberContainerView.setVisibility(View.GONE);
                mCashAmountContainerView.setVisibility(View.VISIBLE);
                mCashAccountContainer.setVisibility(View.VISIBLE);
                mChequeAccountContainer.setVisibility(View.GONE);
                // Clears the account picked under the other method so that id is not returned for
                // this one.
                pay_account_id = 0;
                updateChequeDueDateView("");
                break;
            case SPINNER_OPTION_SECOND:
                mChequeAmountContainerView.setVisibility(View.VISIBLE);
                mChequeDueDateContainerView.setVisibility(View.VISIBLE);
                mChequeNumberContainerView.setVisibility(View.VISIBLE);
                mCashAmountContainerView.setVisibility(View.GONE);
                mCashAccountContainer.setVisibility(View.GONE);
                mChequeAccountContainer.setVisibility(View.VISIBLE);
                pay_account_id = 0;
                // Resets selectedDate to today each time cheque is chosen, but the picker still
                // opens on the calendar's last picked date.
                prepareShowDate();
                break;
        }
    }

    private void updateChequeDueDateView(String date) {
        mChequeDueDateView.setText(date);
    }

    /**
     * Setting the listener again on each cheque selection replaces the earlier one, so a tap opens
     * only one picker.
     */
    private void prepareShowDate() {
        selectedDate = DateUtils.getCurrentDate();
        updateChequeDueDateView(selectedDate);
        mChequeDueDateView.setOnClickListener(view -> {
            showDatePicker();
        });
    }

    private void showDatePicker() {
        // DatePickerDialog reports a 0-based month, which matches Calendar.MONTH, so it is stored
        // unchanged. For example, day 5 of the third month arrives as month 2 and formats as
        // yyyy-03-05.
        DatePickerDialog.OnDateSetListener dateSetListener =
                (view, year, month, dayOfMonth) -> {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                    selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                            .format(calendar.getTime());
                    if (selectedDate != null) {
                        mChequeDueDateView.setText(selectedDate);
                    } else {
                        mChequeDueDateView.setText(DateUtils.getCurrentDate());
                    }
                };

        // Opens on the calendar's date, which is the last pick or, before any pick, the current
        // date.
        new DatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * transactionID is the method position as text. "0" loads cash accounts into the cash spinner,
     * and anything else loads cheque accounts into the cheque spinner.
     */
    private void loadSpinnerData(String transactionID) {
        boolean isCash = transactionID.equals("0");

        Spinner accountPicker = findViewById(isCash?R.id.pay_cash_account_id:R.id.pay_cheque_account_id);
        boolean isSelectedFirst = false;

        if(isCash && dataSpinnerCashAdapter != null)
            isSelectedFirst = true;

        if(!isCash && dataSpinnerChequeAdapter != null)
            isSelectedFirst = true;

        Timber.d(isCash +"===" + transactionID + " === "  + isSelectedFirst+" --- " + (dataSpinnerCashAdapter != null) + " --- " + (dataSpinnerChequeAdapter != null));

        // Row 0 is Select Account, which matches pay_account_id having just been reset to 0 by
        // toggleSelection.
        if(isSelectedFirst)
        {
            // The account list for this method is already loaded; just reset it
            accountPicker.setSelection(0);

        }else
        {
            // Spinner Drop down elements
            SQLiteHandler db = new SQLiteHandler(getApplicationContext());
            List<PaymentAccountItems> payment_accounts = new ArrayList<PaymentAccountItems>();

            payment_accounts = db.enhancedGetAllPayAccounts(transactionID);

            // The cast requires the query to return an ArrayList; any other List type throws
            // ClassCastException here.
            ArrayList<PaymentAccountItems> renderedData = (ArrayList) payment_accounts;

            // One extra slot holds the Select Account row. With 2 accounts, both arrays have
            // length 3: names [Select Account, A, B] and ids ["0", idA, idB].
            String[] dataSpinner = new String[renderedData.size() + 1];

            if (isCash) {
                spinnerPayCashIdsArray = new String[renderedData.size()+1];

                spinnerPayCashIdsArray[0] = "0";

            } else {
                spinnerPayChequeIdsArray = new String[renderedData.size()+1];

                spinnerPayChequeIdsArray[0] = "0";

            }

            dataSpinner[0] = "Select Account";


            // Shifts each account down one row, so row i shows account i-1.
            for (int i = 1; i < renderedData.size() + 1; i++) {
                if (isCash) {
                    spinnerPayCashIdsArray[i] = renderedData.get(i - 1).getPaymentAccountId();

                } else {
                    spinnerPayChequeIdsArray[i] = renderedData.get(i - 1).getPaymentAccountId();
                }

                dataSpinner[i] = renderedData.get(i - 1).getPaymentAccountName();
            }


            // Keeping the adapter in a field is what makes the next selection of this method skip
            // the query.
            if(isCash) {
                dataSpinnerCashAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, dataSpinner);

                dataSpinnerCashAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                accountPicker.setAdapter(dataSpinnerCashAdapter);
            }else{
                dataSpinnerChequeAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, dataSpinner);

                dataSpinnerChequeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                accountPicker.setAdapter(dataSpinnerChequeAdapter);
            }

            // The listener is attached only on the first load and stays on this spinner
            // afterwards.
            accountPicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {

                    parent.getItemAtPosition(pos).toString();

                    if (isCash) {
                        // ArrayAdapter reports an item id equal to its position, so id indexes the
                        // ids array directly. Choosing row 2 with ids ["0","7","9"] sets
                        // pay_account_id to 9, and row 0 sets it to 0. Ids must be numeric
                        // strings, or parseInt throws NumberFormatException.
                        pay_account_id = Integer.parseInt(spinnerPayCashIdsArray[(int) id]);
                    } else {
                        pay_account_id = Integer.parseInt(spinnerPayChequeIdsArray[(int) id]);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

        }

    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {

    }
}
