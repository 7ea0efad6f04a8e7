/*
 * Shows a three-column grid of home tiles in the "actual" mode. Each tile opens a screen, and most
 * launches carry the extra is_actual_or_official set to "1". After the layout is inflated and
 * bound, onViewCreated fetches the preference and permission singletons and calls prepareRecycler.
 * prepareRecycler creates both tile lists, the adapter and the click switch, then starts
 * GenerateItemsAsync with this fragment as its listener. Through that listener, doInBackground
 * collects the allowed tiles into itemsList, and onPostExecute moves them into shownItems, the
 * list the adapter draws.
 */
package com.dalvoto.app.hxadistribution.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.activity.CustomerActivity;
import com.dalvoto.app.hxadistribution.damage.activity.DamageActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.returnInvoice.ReturnInvoiceActivity;
import com.dalvoto.app.hxadistribution.main.HomeRecyclerAdapter;
import com.dalvoto.app.hxadistribution.main.OnHomeItemClick;
import com.dalvoto.app.hxadistribution.main.model.HomeFragmentItems;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentActivity;
import com.dalvoto.app.hxadistribution.person.activity.PersonActivity;
import com.dalvoto.app.hxadistribution.product.activity.ProductListingActivity;
import com.dalvoto.app.hxadistribution.reports.ReportsActivity;
import com.dalvoto.app.hxadistribution.rto.activity.RtoActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleActivity;
import com.dalvoto.app.hxadistribution.supplier.activity.SupplierActivity;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.visit.activity.VisitActivity;

import java.util.ArrayList;
import java.util.List;

public class ActualFragment extends Fragment implements GenerateItemsAsync.GenerateItemsAsyncListener {

    /**
     * ButterKnife fills this field in onCreateView, and its bound fields may not be private.
     * prepareRecycler reads it, so binding must happen before onViewCreated runs, and the fragment
     * lifecycle keeps that order.
     */
    @BindView(R.id.fragment_list)
    public RecyclerView recyclerView;

    private SharedPreferenceHelper preferenceHelper;
    private AppPermissionHandler appPermissionHandler;
    /**
     * Staging list for the allowed tiles, filled by doInBackground; the adapter never receives
     * this list object.
     */
    private List<HomeFragmentItems> itemsList;
    /**
     * Same list object the adapter draws from. It starts empty, so the grid shows nothing until
     * onPostExecute adds to it.
     */
    private List<HomeFragmentItems> shownItems;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    /**
     * Value of the is_actual_or_official extra on each launch that carries one; the sibling grid
     * sends "0" under the same key.
     */
    private final String isActual = "1";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passes false so the view is not attached to container here; the fragment manager adds
        // the returned view itself, and attaching it now would give it a parent first.
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Binds recyclerView from this view, so every later use of recyclerView depends on this
        // call having run.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preferenceHelper = SharedPreferenceHelper.getInstance(getContext());
        appPermissionHandler = AppPermissionHandler.getInstance();
        // Runs on the shared handler before prepareRecycler starts the tile build, so it comes
        // ahead of every isAllowed check in doInBackground.
        appPermissionHandler.isUserAppPermissionEmpty(getContext());

        // Comes after both helper fields are set, because the click listener reads
        // preferenceHelper and doInBackground reads appPermissionHandler.
        prepareRecycler();
    }

    /**
     * Appends tiles to itemsList in place. The adapter holds a separate list, so new tiles appear
     * only after onPostExecute copies them into it and calls notifyDataSetChanged. Nothing here
     * clears the list, so a second run on the same list would add every tile again. Append order is
     * the grid order. The ids 1–14 are the keys the click switch matches, and that switch has no
     * default, so a tile whose id changes would do nothing when tapped.
     */
    @Override
    public Boolean doInBackground() {

        // Each tile object is built whatever the check says, but it joins the list only when its
        // key is allowed. A user with no allowed keys gets an empty grid.
        HomeFragmentItems customer_item = new HomeFragmentItems(1, getString(R.string.customers), R.drawable.ic_supervisor_account_black_48dp);
        if (appPermissionHandler.isAllowed("app_customers"))
            itemsList.add(customer_item);

        HomeFragmentItems supplier_item = new HomeFragmentItems(2, getString(R.string.supplier), R.drawable.ic_supervisor_account_black_48dp);
        if (appPermissionHandler.isAllowed("app_suppliers"))
            itemsList.add(supplier_item);

        HomeFragmentItems person_item = new HomeFragmentItems(3, getString(R.string.person), R.drawable.ic_supervisor_account_black_48dp);
        if (appPermissionHandler.isAllowed("app_persons"))
            itemsList.add(person_item);

        HomeFragmentItems product_item = new HomeFragmentItems(4, getString(R.string.products), R.drawable.ic_product_black_48dp);
        if (appPermissionHandler.isAllowed("app_products"))
            itemsList.add(product_item);

        HomeFragmentItems invoice_item = new HomeFragmentItems(5, getString(R.string.invoices), R.drawable.ic_description_black_48dp);
        // The invoice, return, purchase, purchase return, payment and sales order tiles check keys
        // ending in _actual. The other eight tiles check the same keys the official grid uses.
        if (appPermissionHandler.isAllowed("app_invoices_actual"))
            itemsList.add(invoice_item);

        HomeFragmentItems return_invoice_item = new HomeFragmentItems(6, getString(R.string.invoice_return), R.drawable.ic_keyboard_return_black_48dp);
        if (appPermissionHandler.isAllowed("app_return_actual"))
            itemsList.add(return_invoice_item);

        HomeFragmentItems purchase_invoice_item = new HomeFragmentItems(7, getString(R.string.purchase_invoice), R.drawable.ic_description_black_48dp);
        if (appPermissionHandler.isAllowed("app_purchase_invoice_actual"))
            itemsList.add(purchase_invoice_item);

        HomeFragmentItems return_purchase_invoice_item = new HomeFragmentItems(8, getString(R.string.purchase_return), R.drawable.ic_keyboard_return_black_48dp);
        if (appPermissionHandler.isAllowed("app_return_purchase_invoice_actual"))
            itemsList.add(return_purchase_invoice_item);

        HomeFragmentItems payment_item = new HomeFragmentItems(9, getString(R.string.payment), R.drawable.ic_payment_black_48dp);
        if (appPermissionHandler.isAllowed("app_payments_actual"))
            itemsList.add(payment_item);

        HomeFragmentItems sales_order_item = new HomeFragmentItems(10, getString(R.string.sales_order), R.drawable.ic_list_black_48dp);
        if (appPermissionHandler.isAllowed("app_sales_order_actual"))
            itemsList.add(sales_order_item);

        HomeFragmentItems request_transfer_order_item = new HomeFragmentItems(11, getString(R.string.rto_title), R.drawable.ic_transfer_black_48dp);
        if (appPermissionHandler.isAllowed("app_request_transfer_order"))
            itemsList.add(request_transfer_order_item);

        HomeFragmentItems damage_item = new HomeFragmentItems(12, getString(R.string.damage), R.drawable.ic_damage_48dp);
        if (appPermissionHandler.isAllowed("app_damage"))
            itemsList.add(damage_item);

        HomeFragmentItems visits_item = new HomeFragmentItems(13, getString(R.string.visit), R.drawable.ic_visit_48dp);
        if (appPermissionHandler.isAllowed("app_visits"))
            itemsList.add(visits_item);

        HomeFragmentItems reports_item = new HomeFragmentItems(14, getString(R.string.reports), R.drawable.ic_file_chart_black_48dp);
        if (appPermissionHandler.isAllowed("app_reports"))
            itemsList.add(reports_item);

        // Returns TRUE on every path, so onPostExecute always takes its display branch for this
        // result.
        return Boolean.TRUE;
    }

    @Override
    public void onPostExecute(Boolean data) {
        // Only a TRUE result fills the grid; FALSE leaves shownItems and the screen unchanged.
        if (data) {
            // prepareRecycler passed this exact list object to the adapter, so tiles are added to
            // it in place. Assigning a new list to the field would leave the adapter holding the
            // old one.
            shownItems.addAll(itemsList);
            // One full refresh covers all tiles just added; no per-item notifications are sent.
            homeRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private void prepareRecycler() {

        // Both lists are created before the adapter and before the task starts, because the
        // adapter takes shownItems and doInBackground appends to itemsList. Since each view
        // creation makes new lists, tiles do not pile up when the view is recreated.
        itemsList = new ArrayList<>();
        shownItems = new ArrayList<>();

        // A tapped tile is routed by its id; an id with no matching case starts nothing.
        OnHomeItemClick clickListener = (HomeFragmentItems model) -> {

            switch (model.getId()) {
                case 1:
                    Intent intent0 = new Intent(getContext(), CustomerActivity.class);
                    intent0.putExtra("is_actual_or_official",isActual);
                    startActivity(intent0);
                    break;

                case 2:
                    Intent intent = new Intent(getContext(), SupplierActivity.class);
                    intent.putExtra("is_actual_or_official",isActual);
                    startActivity(intent);
                    break;

                case 3:
                    Intent intent1 = new Intent(getContext(), PersonActivity.class);
                    intent1.putExtra("is_actual_or_official",isActual);
                    startActivity(intent1);
                    break;

                // Products open with no mode extra, so this tile starts the same screen from
                // either grid. Damage (12) and visits (13) also send no extra.
                case 4:
                    Intent intent2 = new Intent(getContext(), ProductListingActivity.class);
                    startActivity(intent2);
                    break;

                case 5:
                    Intent intent3 = new Intent(getContext(), InvoiceActivity.class);
                    intent3.putExtra("is_actual_or_official",isActual);
                    startActivity(intent3);
                    break;

                case 6:
                    Intent intent4 = new Intent(getContext(), ReturnInvoiceActivity.class);
                    intent4.putExtra("is_actual_or_official",isActual);
                    startActivity(intent4);
                    break;

                case 7:
                    // Purchase invoices reuse InvoiceActivity. The extra is_purchase_invoice = "1"
                    // is the only difference from case 5, just as case 8 differs from case 6.
                    Intent intent14 = new Intent(getContext(), InvoiceActivity.class);
                    intent14.putExtra("is_actual_or_official",isActual);
                    intent14.putExtra("is_purchase_invoice","1");
                    startActivity(intent14);
                    break;

                case 8:
                    Intent intent15 = new Intent(getContext(), ReturnInvoiceActivity.class);
                    intent15.putExtra("is_actual_or_official",isActual);
                    intent15.putExtra("is_purchase_invoice","1");
                    startActivity(intent15);
                    break;

                case 9:
                    Intent intent13 = new Intent(getContext(), PaymentActivity.class);
                    intent13.putExtra("is_actual_or_official",isActual);
                    startActivity(intent13);
                    break;

                case 10:
                    Intent intent6 = new Intent(getContext(), SaleActivity.class);
                    intent6.putExtra("is_actual_or_official",isActual);
                    startActivity(intent6);
                    break;

                case 11:
                    // Opens the transfer screen only when the stored value is neither empty nor
                    // "0". For example, "1" opens it, while "" or "0" shows the warning toast
                    // instead. This check is separate from the app_request_transfer_order
                    // permission, which only decides whether the tile appears at all.
                    if (!preferenceHelper.getDefaultIsAllowedRequest().equals("") && !preferenceHelper.getDefaultIsAllowedRequest().equals("0")) {
                        startActivity(new Intent(getContext(), RtoActivity.class));

                    } else {
                        Toast.makeText(getContext(), getString(R.string.warning_rto), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 12:
                    Intent intent7 = new Intent(getContext(), DamageActivity.class);
                    startActivity(intent7);
                    break;

                case 13:
                    Intent intent8 = new Intent(getContext(), VisitActivity.class);
                    startActivity(intent8);
                    break;

                case 14:
                    Intent intent10 = new Intent(getContext(), ReportsActivity.class);
                    intent10.putExtra("is_actual_or_official",isActual);
                    startActivity(intent10);
                    break;
            }
        };

        // The adapter starts with the still-empty shownItems and the click switch; tiles appear
        // later through onPostExecute.
        homeRecyclerAdapter = new HomeRecyclerAdapter(getContext(), shownItems, clickListener);
        // Three columns: with all 14 tiles allowed, that gives four full rows plus two tiles in a
        // fifth row (14 = 3 × 4 + 2).
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        // Declares that the RecyclerView's own size does not change with its contents, so adapter
        // updates are not measured against its bounds.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(homeRecyclerAdapter);

        // Started last, once the lists, listener and adapter all exist, because the task's
        // callbacks write to itemsList and shownItems.
        new GenerateItemsAsync(this).execute();
    }

}
