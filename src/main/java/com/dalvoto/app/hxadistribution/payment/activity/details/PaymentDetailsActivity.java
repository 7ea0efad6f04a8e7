/*
 * Shows one stored payment. The payment arrives as JSON in the launching intent, its detail lines
 * are loaded from the local SQLite store, and the header, invoice list and payment-line list are
 * filled from the result; the same payment can also be sent to a Zebra printer. onCreate binds the
 * views and builds both recyclers before it starts GenerateItemsAsync with this activity;
 * doInBackground runs getDetails and onPostExecute runs fillDetails. Both adapters share their
 * backing lists with this activity, which fills them in place and then notifies the adapters.
 */
package com.dalvoto.app.hxadistribution.payment.activity.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.PrintingActivity;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailItems;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.printing.PrintHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.zebra.sdk.printer.PrinterLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PaymentDetailsActivity extends PrintingActivity {
	@BindView(R.id.payment_number)
	public TextView mNumberView;
	@BindView(R.id.customer_balance)
	public TextView mBalanceView;
	@BindView(R.id.payment_date)
	public TextView mDateView;
	@BindView(R.id.invoice_tag)
	public TextView mInvoiceTagView;
	@BindView(R.id.invoice_list)
	public RecyclerView mInvoiceListView;
	@BindView(R.id.payment_list)
	public RecyclerView mPaymentListView;
	@BindView(R.id.payment_total)
	public TextView mTotalView;

	private SQLiteHandler sqLiteHandler;
	/**
	 * These lists are created here and handed to the adapters, so any change to them must be
	 * followed by a notify call on the matching adapter.
	 */
	private List<PaymentDetailItems> paymentDetails;
	private List<InvoiceItems> invoices;
	private PaymentInvoiceRecyclerAdapter invoiceRecyclerAdapter;
	private PaymentDetailsRecyclerAdapter detailsRecyclerAdapter;
	/**
	 * Null until getDetails has run; it is read by fillDetails and by the print callback.
	 */
	private PaymentItems paymentItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_details);
		ButterKnife.bind(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		sqLiteHandler = new SQLiteHandler(this);

		// The recyclers are built before the task starts because fillDetails adds into their lists
		// and notifies their adapters.
		prepareInvoiceRecycler();
		preparePaymentRecycler();

		new GenerateItemsAsync(this).execute();
	}

	@Override
	public Boolean doInBackground() {
		getDetails();
		return null;
	}

	@Override
	public void onPostExecute(Boolean result) {
		fillDetails(paymentItems);
	}

	private void getDetails() {
		Intent intent = getIntent();
		if (intent != null) {
			// The extra holds the payment as JSON, and Gson rebuilds a PaymentItems from it. Its
			// detail response is then looked up in SQLite using that payment.
			String result = intent.getStringExtra("payment_json_data");
			paymentItems = new Gson().fromJson(result, PaymentItems.class);
			paymentItems.setPaymentDetailResponse(sqLiteHandler.getPaymentDetail(paymentItems));

		}
	}

	private void fillDetails(PaymentItems paymentItems) {
		if (paymentItems != null) {
			String resolvedTag = String.format("%s # %s", getString(R.string.payment), paymentItems.getPaymentNumber());
			Objects.requireNonNull(getSupportActionBar()).setTitle(resolvedTag);

			// Payment number 42 gives " # 42", with a leading space; Locale.ENGLISH keeps this
			// formatting the same whatever the device locale.
			String resolvedNumber = String.format(Locale.ENGLISH, " %s %s", "#", paymentItems.getPaymentNumber());
			mNumberView.setText(resolvedNumber);
			mBalanceView.setText(GeneralUtil.formatStringToNum(paymentItems.getCustomerBalance()));
			mDateView.setText(paymentItems.getPaymentDate());
			String resolvedTotal = String.format(Locale.ENGLISH, " %s %s", paymentItems.getCurrencySymbol(), GeneralUtil.formatStringToNum(paymentItems.getPaymentPaidTotal()));
			mTotalView.setText(resolvedTotal);

			// The invoice section is shown only when there is an invoice response with at least
			// one invoice; with zero invoices, both the tag and the list are set to GONE.
			if (paymentItems.getInvoiceResponse() != null && paymentItems.getInvoiceResponse().getInvoices().size() > 0) {
				mInvoiceTagView.setVisibility(View.VISIBLE);
				mInvoiceListView.setVisibility(View.VISIBLE);
				if (paymentItems.getInvoiceResponse() != null) {
					invoices.addAll(paymentItems.getInvoiceResponse().getInvoices());
				}
				invoiceRecyclerAdapter.notifyDataSetChanged();
			} else {
				mInvoiceTagView.setVisibility(View.GONE);
				mInvoiceListView.setVisibility(View.GONE);
			}

			if (paymentItems.getPaymentDetailResponse() != null) {
				paymentDetails.addAll(paymentItems.getPaymentDetailResponse().getPaymentDetails());
			}
			// The adapter is notified even when there is no detail response, in which case the
			// list stays empty.
			detailsRecyclerAdapter.notifyDataSetChanged();
		}
	}

	private void prepareInvoiceRecycler() {
		invoices = new ArrayList<>();
		invoiceRecyclerAdapter = new PaymentInvoiceRecyclerAdapter(invoices);
		mInvoiceListView.setLayoutManager(new LinearLayoutManager(this));
		// Rows do not change the RecyclerView's own size, and nested scrolling is turned off so
		// this list takes no part in nested scrolling with its parent.
		mInvoiceListView.setHasFixedSize(true);
		mInvoiceListView.setNestedScrollingEnabled(false);
		mInvoiceListView.setItemAnimator(new DefaultItemAnimator());
		mInvoiceListView.setAdapter(invoiceRecyclerAdapter);
	}

	private void preparePaymentRecycler() {
		paymentDetails = new ArrayList<>();
		detailsRecyclerAdapter = new PaymentDetailsRecyclerAdapter(paymentDetails);
		mPaymentListView.setLayoutManager(new LinearLayoutManager(this));
		mPaymentListView.setHasFixedSize(true);
		mPaymentListView.setNestedScrollingEnabled(false);
		mPaymentListView.setItemAnimator(new DefaultItemAnimator());
		mPaymentListView.setAdapter(detailsRecyclerAdapter);
	}

	/**
	 * Builds the printable bytes for the given printer language from the same paymentItems that is
	 * shown on screen.
	 */
	@Override
	public byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage) {
		return PrintHelper.getPrintPaymentBytes(this, paymentItems, printerLanguage);
	}
}
