/*
 * Shows a dialog in which the user searches a locally stored product list by name or barcode,
 * enters a quantity on a row, and sends the chosen product with a Bundle of computed values back
 * to the hosting activity. The host activity type decides three things: which arguments onCreate
 * reads, which ProductAddInterface prepareRecycler gives the adapter, and which class id and list
 * type doInBackground queries. Loading runs through GenerateItemsAsync with this fragment as
 * listener. Its doInBackground fills products, then on the UI thread passes them to the adapter
 * and wires the category picker. Scanner results arrive through setRequestCode and are written
 * into the search box, and filter then narrows the list and pre-fills the first row's quantity. A
 * quantity reaches this fragment through setQuantityValue, and submitForm checks it before any add
 * is processed.
 */
package com.dalvoto.app.hxadistribution.product.dialog;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.damage.activity.DamageAEActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.product.AddProductRecyclerAdapter;
import com.dalvoto.app.hxadistribution.product.dialog.scanner.ScannerDialog;
import com.dalvoto.app.hxadistribution.product.interfaces.ProductAddInterface;
import com.dalvoto.app.hxadistribution.product.model.CategoryItems;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.rto.activity.RtoManipulateActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleAEActivity;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

/**
 * Serves as the scanner's callback and as the listener of its own loader. doInBackground is run by
 * GenerateItemsAsync at start and is also called directly from the category picker to reload the
 * list.
 */
public class ProductDialog extends DialogFragment implements ScannerDialog.InterfaceCommunicator, GenerateItemsAsync.GenerateItemsAsyncListener {

    /**
     * Bundle keys for the values each add handler puts into the result Bundle passed to
     * InterfaceCommunicator.setRequestCode. The receiving activity reads the values back under
     * these names.
     */
    public static final String PRODUCT_ID = "id";
    public static final String PRODUCT_NAME = "name";
    public static final String PRODUCT_PRICE = "price";
    public static final String TOTAL_PRICE = "total_price";
    public static final String TOTAL_PRICE_VAT = "total_price_vat";
    public static final String VAT_PERCENTAGE = "product_vat_percentage";
    /**
     * Private, unlike its neighbours, but its value still travels in the Bundle next to the public
     * keys.
     */
    private static final String VAT_VALUE = "product_vat_value";
    public static final String PRODUCT_PRICE_VAT = "price_vat";
    public static final String PRODUCT_QUANTITY = "quantity";
    public static final String DEFAULT_QUANTITY = "default_quantity";

    /**
     * Argument keys. onCreate reads some of them when the host is InvoiceAEActivity or
     * SaleAEActivity. The value of CURRENCY_ID begins with a space, so callers must pass the
     * constant rather than a typed literal.
     */
    public static final String CUSTOMER_CLASS_ID = "customer_id";
    public static final String CURRENCY_ID = " currency_id";
    public static final String CURRENCY_RATE = "currency_rate";
    public static final String CURRENCY_ROUND = "currency_round";
    public static final String CURRENCY_SYMBOL = "currency_symbol";
    public static final String UOM_ID = "uom_id";
    public static final String UOM_NAME = "uom_name";
    public static final String INVOICE_IS_PURCHASE = "invoice_is_purchase";
    public static final String RELATED_PRODUCT_REQUIRED = "required_related_prod";
    public static final String RELATED_PRODUCT_ID = "related_product_id";
    public static final String RELATED_PRODUCT_QTY = "related_product_qty";
    public static final String PRODUCT_CHANGE_PRICE_FORCE = "product_price_force";

    /**
     * Views bound by ButterKnife.bind in onCreateView. Code that touches them must run after that
     * call.
     */
    @BindView(R.id.my_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.close_list)
    public ImageView mCloseView;
    @BindView(R.id.search_product)
    public EditText mSearchProductView;
    @BindView(R.id.product_recycler)
    public RecyclerView mListView;
    @BindView(R.id.scanner)
    public ImageView mScanner;
    @BindView(R.id.progressBar)
    public RelativeLayout mProgress;
    @BindView(R.id.showCatBtn)
    public RelativeLayout mShowCatBtn;
    @BindView(R.id.showButton)
    public Button btnShow;

    /**
     * Set to the host activity, cast to the host's own type, only when an add completes with a
     * verified result.
     */
    private InterfaceCommunicator interfaceCommunicator;
    /**
     * Class ids that choose which product class is loaded. doInBackground prefers userClassId,
     * then a non-empty customerClassId, then defaultClassId.
     */
    private String customerClassId;
    private String userClassId;
    private String defaultClassId;
    /**
     * Currency of the document being built. When it is null, invoice and sale adds stop with a
     * warning toast.
     */
    public String invoiceCurrencyId;
    /**
     * invoiceCurrencyRate is the divisor used when converting prices into the invoice currency.
     * defaultCurrencyId comes from preferences and marks the currency that needs no rate step.
     */
    private String invoiceCurrencyRate, invoiceCurrencySymbol, defaultCurrencyId;
    /**
     * Full list from the last load. filter searches this list, not the adapter's, so it must be
     * non-null before any text change. prepareRecycler sets it to an empty list first.
     */
    private List<ProductItems> products;
    /**
     * Categories behind the spinner labels. Label position i+1 in items maps to index i here.
     */
    private List<CategoryItems> categories;
    /**
     * Scan-mode flags read by filter. isCameraScanner is set when the scanner opens or returns
     * code 300. isBarcodeScanner is set by Done or Enter in the search box and cleared at the end
     * of every filter UI pass.
     */
    private boolean isCameraScanner;
    private boolean isBarcodeScanner;
    /**
     * Quantity last reported through setQuantityValue. One field serves all rows. The invoice,
     * sale and RTO handlers null it after a hand-off.
     */
    private String productQuantity;
    private SharedPreferenceHelper sharedPreferenceHelper;
    private SQLiteHandler sqLiteHandler;
    private AddProductRecyclerAdapter addProductRecyclerAdapter;
    /**
     * Category picker, rebuilt by showCatDialog after each load.
     */
    public SpinnerDialog spinnerDialog;
    /**
     * Spinner labels: "All" at index 0, then category names in list order. initItems fills it
     * once.
     */
    public ArrayList<String> items;

    /**
     * Taken from the arguments. "1" makes the invoice handler price the product, and its minimum,
     * at zero.
     */
    private String invoiceIsPurchase = "0";
    /**
     * Category filter passed to the product query. It is null until the user picks from the
     * spinner and "0" after picking All.
     */
    private String catID;

    /**
     * Guards initItems. Without it, each opening of the picker would append the categories to
     * items again.
     */
    public boolean isCatInit = false;

    /**
     * Loads categories and fills items on the first call only; later calls return at once.
     * Categories added to the database afterwards appear only in a new dialog instance.
     */
    private void initItems(){
        if (isCatInit){
            return;
        }
        categories = sqLiteHandler.getCategoryList();
        items.add(0, "All");

        for (int i= 0; i< categories.size(); i++) {
            // Offset by one so slot 0 stays "All". For example, three categories give four labels.
            items.add(i + 1, categories.get(i).getCategoryName());
        }

        isCatInit = true;
    }


    /**
     * Creates items here so initItems can add to it without a null check.
     */
    public ProductDialog() {
        this.items = new ArrayList<String>();
    }

    /**
     * Returns a fragment with no arguments. Unless the caller sets them, onCreate finds
     * getArguments() null and leaves the currency and customer class fields unset.
     */
    public static ProductDialog newInstance() {
        return new ProductDialog();
    }

    /**
     * Callback from ScannerDialog. Code 300 turns camera mode on and writes the barcode into the
     * search box, which fires the TextWatcher and therefore filter. Code 150 turns camera mode
     * off. Any other code changes nothing.
     */
    @Override
    public void setRequestCode(int requestCode, String barcode) {
        if (requestCode == 300) {
            this.isCameraScanner = true;
            // Posted through runOnUiThread so setText runs on the main thread whichever thread
            // delivers the callback.
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSearchProductView.setText(barcode);
                }
            });
        } else if (requestCode == 150) {
            this.isCameraScanner = false;
        }
    }

    /**
     * Resets both scan flags on every creation. Arguments are read only for invoice and sale
     * hosts, so under damage and RTO hosts the currency fields stay null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isCameraScanner = false;
        isBarcodeScanner = false;

        if ((getActivity() instanceof InvoiceAEActivity) ||
                (getActivity() instanceof SaleAEActivity)){
            Bundle arguments = getArguments();
            if (arguments != null) {
                customerClassId = arguments.getString(CUSTOMER_CLASS_ID);
                invoiceCurrencyId = arguments.getString(CURRENCY_ID);
                invoiceCurrencyRate = arguments.getString(CURRENCY_RATE);
                invoiceCurrencySymbol = arguments.getString(CURRENCY_SYMBOL);
                // Defaults to "0" when the key is missing, so the purchase pricing applies only
                // when the caller sets it.
                invoiceIsPurchase = arguments.getString(INVOICE_IS_PURCHASE, "0");

            }
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View view = li.inflate(R.layout.dialog_product, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after binding, so the views exist. The database and preference helpers and the class
     * ids must be ready before prepareRecycler starts the loader, because doInBackground uses
     * them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sqLiteHandler = new SQLiteHandler(getActivity());
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(getActivity());
        defaultCurrencyId = sharedPreferenceHelper.getDefaultCurrencyId();
        defaultClassId = sharedPreferenceHelper.getDefaultClassId();
        userClassId = sharedPreferenceHelper.getUserClassId();

        // The category button shows only when the stored version parses to 18.5 or more. For
        // example, "18.4" hides it and "19" shows it.
        Double f = Doublify(sharedPreferenceHelper.getHxaVersion());
        if (f >=18.5){
            mShowCatBtn.setVisibility(View.VISIBLE);
        } else {
            mShowCatBtn.setVisibility(View.GONE);
        }

        // prepareRecycler creates the adapter that filter later calls, so it runs before
        // prepareSearch attaches the listeners.
        prepareRecycler();

        prepareSearch();

        prepareButton();
    }

    /**
     * Close dismisses the dialog. The scanner icon opens ScannerDialog with this fragment as its
     * callback.
     */
    private void prepareButton() {
        mCloseView.setOnClickListener(v -> dismiss());
        mScanner.setOnClickListener(v -> showScannerDialog());
    }

    /**
     * Sets camera mode before showing, so a returned scan takes the camera branch of filter. The
     * add handlers call it again after an add while camera mode is on, reopening the scanner for
     * the next item.
     */
    private void showScannerDialog() {
        isCameraScanner = true;
        ScannerDialog.newInstance(this).
                show(getFragmentManager(), "dialog_scanner");
    }

    /**
     * Three triggers run filter: every text change, the Done editor action, and a hardware Enter
     * key-up. The last two set isBarcodeScanner first, so input that ends in Done or Enter takes
     * the barcode branch.
     */
    private void prepareSearch() {
        mSearchProductView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                filter(s.toString());
            }
        });

        mSearchProductView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isBarcodeScanner = true;
                    filter(mSearchProductView.getText().toString());
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        mSearchProductView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int actionId, KeyEvent keyEvent) {
                // Matching only ACTION_UP keeps one Enter press from running filter twice, once
                // for key-down and once for key-up.
                if (keyEvent.getAction() ==  KeyEvent.ACTION_UP && actionId == KeyEvent.KEYCODE_ENTER) {
                    isBarcodeScanner = true;
                    filter(mSearchProductView.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * Keeps each product whose name contains the text, ignoring case, or else whose barcode does.
     * A product that matches both is added only once. The adapter update then runs in one of three
     * modes chosen by the scan flags.
     */
    private void filter(final String text) {

        Timber.e("filter %s", 1);

        final List<ProductItems> filteredNames = new ArrayList<>();

        for (ProductItems items : products) {
            if (items.getProductName().toLowerCase().contains(text.toLowerCase())) {
                filteredNames.add(items);
            }else if(items.getUomBarcode() != null && items.getUomBarcode().toLowerCase().contains(text.toLowerCase())){
                filteredNames.add(items);
            }
        }


        // The matching list is built on the calling thread. Adapter and view work is posted to the
        // main thread.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Timber.e("filter %s", 2);

                // Barcode mode takes precedence when both flags are set. Barcode mode shows the
                // filterBarcode result, sets the first row's quantity after layout and refocuses
                // the search box. Camera mode looks up row 0's holder at once; if the list has not
                // laid out yet the holder is null and no quantity is filled.
                if (isBarcodeScanner || isCameraScanner) {
                    if (isBarcodeScanner) {

                        Timber.e("filter %s", 3);

                        addProductRecyclerAdapter.filterBarcode(filteredNames);
                        // post defers the lookup until after the pending layout, so
                        // findViewByPosition(0) can return the row built for the new list.
                        mListView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListView.getLayoutManager() != null){
                                    View viewHolder = mListView.getLayoutManager().findViewByPosition(0);
                                    if (viewHolder != null){
                                        EditText editText = viewHolder.findViewById(R.id.quantity);
                                        // The quantity comes from a preference, so each scanned
                                        // match starts with that preset amount.
                                        editText.setText(sharedPreferenceHelper.getAutoProductOnScanBarcode());
                                    }
                                }
                            }
                        });
                        addProductRecyclerAdapter.notifyDataSetChanged();
                        // Focus returns to the search box so the next scan types there and not
                        // into a row.
                        mSearchProductView.requestFocus();
                    } else if (isCameraScanner) {

                        Timber.e("filter %s", 4);

                        addProductRecyclerAdapter.filterBarcode(filteredNames);

                        AddProductRecyclerAdapter.ViewHolder viewHolder = (AddProductRecyclerAdapter.ViewHolder) mListView.findViewHolderForAdapterPosition(0);

                        Timber.e("filter viewHolder %s", viewHolder == null ? false : true);
                        if (viewHolder != null) {
                            viewHolder.mQuantityView.setText(sharedPreferenceHelper.getAutoProductOnScanBarcode());
                        }
                        addProductRecyclerAdapter.notifyDataSetChanged();
                    }
                } else {

                    Timber.e("filter %s", 5);

                    // Plain typing only narrows the list, with no quantity pre-fill and no focus
                    // change.
                    addProductRecyclerAdapter.filterList(filteredNames);
                }
                // Only the Enter/Done flag is cleared here. Camera mode lasts until the scanner
                // returns code 150 or onCreate runs again.
                isBarcodeScanner = false;
            }
        });
    }

    /**
     * Shows the progress view, binds an empty list, and picks the adapter's add handler by host
     * activity type. Loading then starts through GenerateItemsAsync with this fragment as
     * listener; its doInBackground replaces products and hides the progress view.
     */
    private void prepareRecycler() {
        showProgress(true);
        products = new ArrayList<>();

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setHasFixedSize(false);
        mListView.setItemAnimator(new DefaultItemAnimator());

        if (getActivity() instanceof InvoiceAEActivity) {
            addProductRecyclerAdapter = new AddProductRecyclerAdapter(getActivity(), products, productAddInterfaceForInvoice);
        } else if (getActivity() instanceof DamageAEActivity) {
            addProductRecyclerAdapter = new AddProductRecyclerAdapter(getActivity(), products, productAddInterfaceForDamage);
        }else if (getActivity() instanceof RtoManipulateActivity) {
            addProductRecyclerAdapter = new AddProductRecyclerAdapter(getActivity(), products, productAddInterfaceForRTO);
        } else if (getActivity() instanceof SaleAEActivity){
            addProductRecyclerAdapter = new AddProductRecyclerAdapter(getActivity(), products, productAddInterfaceForSale);
        }

        mListView.setAdapter(addProductRecyclerAdapter);

        new GenerateItemsAsync(this).execute();
    }

    /**
     * true shows the loading view and hides the list; false does the reverse.
     */
    private void showProgress(boolean b) {
        if (b) {
            mProgress.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mProgress.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Add handler for InvoiceAEActivity. Once submitForm passes, it reopens the scanner at once if
     * in camera mode. The prices are then computed in GenerateItemsAsync's doInBackground, and
     * onPostExecute sends the product and Bundle to the host with code 300.
     */
    private final ProductAddInterface productAddInterfaceForInvoice = new ProductAddInterface() {
        @Override
        public void onAddProduct(final ProductItems productItems) {

            if (submitForm()) {
                if (isCameraScanner) {
                    showScannerDialog();
                }
                GenerateItemsAsync generateItemsAsync = new GenerateItemsAsync(new GenerateItemsAsync.GenerateItemsAsyncListener() {
                    private Bundle bundle;

                    @Override
                    public Boolean doInBackground() {
                        // Without an invoice currency there is nothing to convert into. The toast
                        // is posted to the UI thread, and false makes onPostExecute skip the
                        // hand-off.
                        if (invoiceCurrencyId == null) {
                            requireActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getString(R.string.warning_currency), Toast.LENGTH_SHORT).show());
                            return Boolean.FALSE;
                        }

                        //PRODUCT PRICE IN THE INVOICE CURRENCY
                        Double newProductPrice;
                        // For a purchase ("1") the price starts at zero, which also skips the
                        // conversion below.
                        if (invoiceIsPurchase.equals("1")) {
                            newProductPrice = Double.valueOf(0);
                        } else {
                            newProductPrice = Doublify(productItems.getProductPrice());
                        }

                        // Converts only a non-zero price held in a currency other than the
                        // invoice's. A price outside the default currency is first multiplied by
                        // its own rate. It is then divided by the invoice rate unless the invoice
                        // is in the default currency. Example: price 10 at product rate 1.5 gives
                        // 15, and invoice rate 3 turns that into 5.
                        if (newProductPrice != 0 && !(productItems.getProductCurrencyId().equals(invoiceCurrencyId))) {
                            if (!(productItems.getProductCurrencyId().equals(defaultCurrencyId))) {
                                newProductPrice = newProductPrice * Doublify(productItems.getProductCurrencyRate());
                            }
                            //GET THE XRATE, CONVERT TO THE XRATE
                            if (!(invoiceCurrencyId.equals(defaultCurrencyId)) && invoiceCurrencyRate != null) {
                                // A zero rate would divide to infinity, so the price becomes 0
                                // instead.
                                if (Doublify(invoiceCurrencyRate) != 0) {
                                    newProductPrice = newProductPrice / Doublify(invoiceCurrencyRate);
                                } else {
                                    newProductPrice = 0D;
                                }
                            }
                        }


                        //MINIMUM CURRENCY
                        Double minimumProductPrice;
                        if (invoiceIsPurchase.equals("1")) {
                            minimumProductPrice = Double.valueOf(0);
                        } else {
                            minimumProductPrice = Doublify(productItems.getMinimumProductPrice());
                        }

                        // The minimum price goes through the same two steps, using its own
                        // currency and rate.
                        if (minimumProductPrice != 0 && !(productItems.getMinimumProductCurrency().equals(invoiceCurrencyId))) {
                            if (!(productItems.getMinimumProductCurrency().equals(defaultCurrencyId))) {
                                minimumProductPrice = minimumProductPrice * Doublify(productItems.getMinimumProductCurrencyRate());
                            }
                            //GET THE XRATE, CONVERT TO THE XRATE
                            if (!(invoiceCurrencyId.equals(defaultCurrencyId)) && invoiceCurrencyRate != null) {
                                if (Doublify(invoiceCurrencyRate) != 0) {
                                    minimumProductPrice = minimumProductPrice / Doublify(invoiceCurrencyRate);
                                } else {
                                    minimumProductPrice = 0D;
                                }
                            }
                        }

                        Timber.d("minmin price in invoce" + minimumProductPrice);
                        // Writes the converted minimum back into productItems, tagged with the
                        // invoice currency and rate, so the object's minimum now matches the
                        // invoice currency.
                        productItems.setMinimumProductPrice(String.valueOf(minimumProductPrice));
                        productItems.setMinimumProductCurrency(invoiceCurrencyId);
                        productItems.setMinimumProductCurrencyRate(invoiceCurrencyRate);

                        bundle = new Bundle();
                        bundle.putString(PRODUCT_ID, productItems.getProductID());
                        bundle.putString(PRODUCT_NAME, productItems.getProductName());
                        bundle.putString(PRODUCT_CHANGE_PRICE_FORCE, productItems.getProductChangePrice());
                        bundle.putString(RELATED_PRODUCT_ID, productItems.getRelatedProductId());
                        bundle.putString(RELATED_PRODUCT_REQUIRED, productItems.getRelatedProductRequired());

                        // Locale.ENGLISH fixes '.' as the decimal separator, so the formatted
                        // string parses back with Double.valueOf. The pattern has no grouping and
                        // at most seven fraction digits.
                        DecimalFormat d = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
                        d.applyPattern("#.#######");

                        bundle.putDouble(PRODUCT_PRICE, newProductPrice);
                        bundle.putString(PRODUCT_QUANTITY, productQuantity);
                        // Base quantity is the typed quantity times the unit's conversion amount.
                        // For example, 3 with conversion 12 gives 36.
                        Double calQuantity = Doublify(productQuantity) * Doublify(productItems.getConversionAmount());
                        bundle.putDouble(DEFAULT_QUANTITY, calQuantity);
                        bundle.putString(UOM_ID, productItems.getUomId());
                        bundle.putString(UOM_NAME, productItems.getUomName());
                        Double productVat = Doublify(productItems.getProductVat());
                        bundle.putString(VAT_PERCENTAGE, String.valueOf(productVat));

                        // VAT is a percentage of the unit price. For example, 10 at 15 gives 1.5,
                        // so PRODUCT_PRICE_VAT becomes 11.5.
                        Double vatValue = productVat * newProductPrice / 100;

                        bundle.putString(VAT_VALUE, String.valueOf(vatValue));

                        Double productPriceVat = Double.valueOf(newProductPrice) + vatValue;
                        // Round-trips through the formatter to cut to seven decimals. For example,
                        // 11.50000001 becomes 11.5.
                        productPriceVat = Double.valueOf(d.format(productPriceVat));

                        bundle.putDouble(PRODUCT_PRICE_VAT, productPriceVat);

                        // The total is the pre-VAT unit price times quantity, with VAT then added
                        // on that total. For example, 10 × 3 = 30, and 15 percent VAT makes 34.5.
                        Double totalPrice = newProductPrice * Doublify(productQuantity);
                        d.format(totalPrice);

                        bundle.putDouble(TOTAL_PRICE, totalPrice);
                        vatValue = productVat * totalPrice / 100;
                        Double totalPriceWithVat = totalPrice + vatValue;
                        d.format(totalPriceWithVat);

                        bundle.putDouble(TOTAL_PRICE_VAT, totalPriceWithVat);

                        return Boolean.TRUE;
                    }

                    @Override
                    public void onPostExecute(Boolean stateVerified) {
                        if (stateVerified) {
                            // Communicate with parent activity
                            interfaceCommunicator = (InvoiceAEActivity) getActivity();
                            // The null check covers a fragment that is no longer attached, where
                            // getActivity() gives null.
                            if (interfaceCommunicator != null) {
                                interfaceCommunicator.setRequestCode(300, productItems, bundle);
                                // Clearing the quantity makes the next add fail submitForm until a
                                // new quantity is reported.
                                productQuantity = null;
                            }
                        }
                    }

                });
                // Focus goes back to the search box before the work starts, so scanning can
                // continue meanwhile.
                mSearchProductView.requestFocus();
                generateItemsAsync.execute();
            }
        }

        // Stores the quantity reported through this interface. Whichever row reported last
        // supplies the quantity for the next add.
        @Override
        public void setQuantityValue(String quantityValue) {
            productQuantity = quantityValue;
        }
    };

    /**
     * Sale version of the invoice handler, with two differences. It has no purchase zero-pricing,
     * and it reopens the scanner only after a verified result, in onPostExecute, so a missing
     * currency does not reopen it.
     */
    private final ProductAddInterface productAddInterfaceForSale = new ProductAddInterface() {
        @Override
        public void onAddProduct(final ProductItems productItems) {

            if (submitForm()) {
                GenerateItemsAsync generateItemsAsync = new GenerateItemsAsync(new GenerateItemsAsync.GenerateItemsAsyncListener() {
                    private Bundle bundle;

                    @Override
                    public Boolean doInBackground() {
                        if (invoiceCurrencyId == null) {
                            requireActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getString(R.string.warning_currency), Toast.LENGTH_SHORT).show());
                            return Boolean.FALSE;
                        }

                        //PRODUCT PRICE IN THE INVOICE CURRENCY
                        Double newProductPrice = Doublify(productItems.getProductPrice());


                        if (newProductPrice != 0 && !(productItems.getProductCurrencyId().equals(invoiceCurrencyId))) {
                            if (!(productItems.getProductCurrencyId().equals(defaultCurrencyId))) {
                                newProductPrice = newProductPrice * Doublify(productItems.getProductCurrencyRate());
                            }
                            //GET THE XRATE, CONVERT TO THE XRATE
                            if (!(invoiceCurrencyId.equals(defaultCurrencyId)) && invoiceCurrencyRate != null) {
                                if (Doublify(invoiceCurrencyRate) != 0) {
                                    newProductPrice = newProductPrice / Doublify(invoiceCurrencyRate);
                                } else {
                                    newProductPrice = 0D;
                                }
                            }
                        }


                        //MINIMUM CURRENCY
                        Double minimumProductPrice = Doublify(productItems.getMinimumProductPrice());

                        if (minimumProductPrice != 0 && !(productItems.getMinimumProductCurrency().equals(invoiceCurrencyId))) {
                            if (!(productItems.getMinimumProductCurrency().equals(defaultCurrencyId))) {
                                minimumProductPrice = minimumProductPrice * Doublify(productItems.getMinimumProductCurrencyRate());
                            }
                            //GET THE XRATE, CONVERT TO THE XRATE
                            if (!(invoiceCurrencyId.equals(defaultCurrencyId)) && invoiceCurrencyRate != null) {
                                if (Doublify(invoiceCurrencyRate) != 0) {
                                    minimumProductPrice = minimumProductPrice / Doublify(invoiceCurrencyRate);
                                } else {
                                    minimumProductPrice = 0D;
                                }
                            }
                        }

                        Timber.d("minmin price in invoce" + minimumProductPrice);
                        productItems.setMinimumProductPrice(String.valueOf(minimumProductPrice));
                        productItems.setMinimumProductCurrency(invoiceCurrencyId);
                        productItems.setMinimumProductCurrencyRate(invoiceCurrencyRate);

                        bundle = new Bundle();
                        bundle.putString(PRODUCT_ID, productItems.getProductID());
                        bundle.putString(PRODUCT_NAME, productItems.getProductName());
                        bundle.putString(PRODUCT_CHANGE_PRICE_FORCE, productItems.getProductChangePrice());
                        bundle.putString(RELATED_PRODUCT_ID, productItems.getRelatedProductId());
                        bundle.putString(RELATED_PRODUCT_REQUIRED, productItems.getRelatedProductRequired());

                        DecimalFormat d = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
                        d.applyPattern("#.#######");

                        bundle.putDouble(PRODUCT_PRICE, newProductPrice);
                        bundle.putString(PRODUCT_QUANTITY, productQuantity);
                        Double calQuantity = Doublify(productQuantity) * Doublify(productItems.getConversionAmount());
                        bundle.putDouble(DEFAULT_QUANTITY, calQuantity);
                        bundle.putString(UOM_ID, productItems.getUomId());
                        bundle.putString(UOM_NAME, productItems.getUomName());
                        Double productVat = Doublify(productItems.getProductVat());
                        bundle.putString(VAT_PERCENTAGE, String.valueOf(productVat));

                        Double vatValue = productVat * newProductPrice / 100;

                        bundle.putString(VAT_VALUE, String.valueOf(vatValue));

                        Double productPriceVat = Double.valueOf(newProductPrice) + vatValue;
                        // The rounded string is parsed through Doublify here, where the invoice
                        // handler uses Double.valueOf.
                        productPriceVat = Doublify(d.format(productPriceVat));

                        bundle.putDouble(PRODUCT_PRICE_VAT, productPriceVat);

                        Double totalPrice = newProductPrice * Doublify(productQuantity);
                        d.format(totalPrice);

                        bundle.putDouble(TOTAL_PRICE, totalPrice);
                        vatValue = productVat * totalPrice / 100;
                        Double totalPriceWithVat = totalPrice + vatValue;
                        d.format(totalPriceWithVat);

                        bundle.putDouble(TOTAL_PRICE_VAT, totalPriceWithVat);

                        return Boolean.TRUE;
                    }

                    @Override
                    public void onPostExecute(Boolean stateVerified) {
                        if (stateVerified) {
                            if (isCameraScanner) {
                                showScannerDialog();
                            }
                            // Communicate with parent activity
                            interfaceCommunicator = (SaleAEActivity) getActivity();
                            if (interfaceCommunicator != null) {
                                // The host receives the same key set as in the invoice flow, so
                                // one reader on the activity side can handle both.
                                interfaceCommunicator.setRequestCode(300, productItems, bundle);
                                productQuantity = null;
                            }
                        }
                    }

                });
                mSearchProductView.requestFocus();
                generateItemsAsync.execute();
            }
        }

        @Override
        public void setQuantityValue(String quantityValue) {

            productQuantity = quantityValue;

        }


    };

    /**
     * Damage hosts get no pricing: the Bundle holds only the typed and base quantity. Unlike the
     * other handlers, this one keeps productQuantity after the hand-off, so the next add can pass
     * submitForm without a new quantity.
     */
    private final ProductAddInterface productAddInterfaceForDamage = new ProductAddInterface() {
        @Override
        public void onAddProduct(final ProductItems productItems) {
            if (submitForm()) {
                GenerateItemsAsync generateItemsAsync = new GenerateItemsAsync(new GenerateItemsAsync.GenerateItemsAsyncListener() {
                    private Bundle bundle;

                    @Override
                    public Boolean doInBackground() {
                        bundle = new Bundle();
                        bundle.putString(PRODUCT_QUANTITY, productQuantity);
                        // Same base quantity rule as elsewhere. For example, 2 × 6 gives 12.
                        Double calQuantity = Doublify(productQuantity) * Doublify(productItems.getConversionAmount());
                        bundle.putDouble(DEFAULT_QUANTITY, calQuantity);
                        return Boolean.TRUE;
                    }

                    @Override
                    public void onPostExecute(Boolean stateVerified) {
                        if (stateVerified) {
                            if (isCameraScanner) {
                                showScannerDialog();
                            }
                            // Communicate with parent activity
                            interfaceCommunicator = (DamageAEActivity) getActivity();
                            if (interfaceCommunicator != null) {
                                interfaceCommunicator.setRequestCode(300, productItems, bundle);
                            }
                        }
                    }
                });
                mSearchProductView.requestFocus();
                generateItemsAsync.execute();
            }
        }

        @Override
        public void setQuantityValue(String quantityValue) {
            productQuantity = quantityValue;
        }
    };

    /**
     * RTO hosts get the same quantity-only Bundle as damage hosts, but the quantity is cleared
     * after the hand-off, as in the invoice and sale flows.
     */
    private final ProductAddInterface productAddInterfaceForRTO = new ProductAddInterface() {
        @Override
        public void onAddProduct(final ProductItems productItems) {
            if (submitForm()) {
                GenerateItemsAsync generateItemsAsync = new GenerateItemsAsync(new GenerateItemsAsync.GenerateItemsAsyncListener() {
                    private Bundle bundle;

                    @Override
                    public Boolean doInBackground() {
                        bundle = new Bundle();
                        bundle.putString(PRODUCT_QUANTITY, productQuantity);
                        Double calQuantity = Doublify(productQuantity) * Doublify(productItems.getConversionAmount());
                        bundle.putDouble(DEFAULT_QUANTITY, calQuantity);
                        return Boolean.TRUE;
                    }

                    @Override
                    public void onPostExecute(Boolean stateVerified) {
                        if (stateVerified) {
                            if (isCameraScanner) {
                                showScannerDialog();
                            }
                            // Communicate with parent activity
                            interfaceCommunicator = (RtoManipulateActivity) getActivity();
                            if (interfaceCommunicator != null) {
                                interfaceCommunicator.setRequestCode(300, productItems, bundle);
                                productQuantity = null;
                            }
                        }
                    }
                });
                mSearchProductView.requestFocus();
                generateItemsAsync.execute();
            }
        }

        @Override
        public void setQuantityValue(String quantityValue) {
            productQuantity = quantityValue;
        }
    };

    /**
     * Delegates to GeneralUtil.Doublify, which the price, rate, VAT and quantity parsing in this
     * class goes through.
     */
    private double Doublify(String data) {
        return GeneralUtil.Doublify(data);
    }

    /**
     * Gate for every add handler. TextUtils.isEmpty treats null and an empty string alike, so a
     * quantity never reported also fails. The exact string "0" is refused with its own message.
     */
    private boolean submitForm() {
        if (TextUtils.isEmpty(productQuantity)) {
            Toast.makeText(getActivity(), getString(R.string.product_quantity_hint), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (productQuantity.equals("0")){
            Toast.makeText(getActivity(), getString(R.string.product_quantity_hint_zero), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Builds a plain Dialog with no title bar. Touches outside it are ignored, so a tap beside the
     * list does not close it. The empty RelativeLayout is only a placeholder until onCreateView's
     * layout replaces it.
     */
    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout titleView = new RelativeLayout(getActivity());
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog builder = new Dialog(requireActivity());
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setCanceledOnTouchOutside(false);
        builder.setContentView(titleView);

        // Starts at full screen size. onResume narrows the width afterwards.
        Objects.requireNonNull(builder.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return builder;
    }
    /**
     * Sets the size each time the dialog resumes: width is 90 percent of the display width, height
     * fills the screen, centred. For example, a 1080-pixel display gives 972.
     */
    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = null;
        if (window != null){
            display = window.getWindowManager().getDefaultDisplay();
        }
        display.getSize(size);

        int width = size.x;

        window.setLayout((int) (width * 0.90), WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        super.onResume();
    }

    /**
     * Contract each host activity is cast to. The handlers here send only code 300, along with the
     * product and its Bundle.
     */
    public interface InterfaceCommunicator {
        void setRequestCode(int requestCode, ProductItems productItems, Bundle bundle);
    }

    /**
     * Loader body. GenerateItemsAsync runs it at start, and the category picker calls it directly.
     * The host type selects the class id and the list argument: "0" for invoice and sale, "2" for
     * damage, "1" for RTO. Each call also passes the current catID.
     */
    @Override
    public Boolean doInBackground() {
        if ((getActivity() instanceof InvoiceAEActivity) || (getActivity() instanceof SaleAEActivity)) {
            // The first non-empty id wins. With no user class and customer "7", "7" is used; with
            // neither set, defaultClassId is used.
            String classId = !userClassId.equals("") ? userClassId : (customerClassId != null && !customerClassId.equals("")) ? customerClassId : defaultClassId;
            products = sqLiteHandler.getProductList(classId, "0", catID);

        } else if (getActivity() instanceof DamageAEActivity) {
            products = sqLiteHandler.getProductList(defaultClassId, "2", catID);

        } else if (getActivity() instanceof RtoManipulateActivity) {
            products = sqLiteHandler.getProductList(defaultClassId, "1", catID);

        }

        // The UI update is skipped when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addProductRecyclerAdapter.setList(products);
                    // The picker is rebuilt after every load, including reloads that the picker
                    // itself started.
                    showCatDialog();
                    showProgress(false);
                }
            });
        }
        return Boolean.TRUE;
    }

    /**
     * Creates a SpinnerDialog over items and wires btnShow to fill items on first use and open the
     * picker. Position 0 sets catID to "0"; any other position maps to categories[position-1], so
     * position 2 selects the second category. The pick then reloads the list.
     */
    public void showCatDialog(){
         spinnerDialog =new SpinnerDialog(getActivity(),items,"Select or Search Category");

        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                if (position == 0){
                    catID = "0";
                    btnShow.setText("Show Category");
                }
                else{
                    catID = categories.get(position-1).getCategoryID();
                    btnShow.setText(item);
                }

                // Direct call, so the reload runs on the click's thread instead of through
                // GenerateItemsAsync, and it refreshes products, the adapter and the picker.
                doInBackground();
            }
        });

        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initItems runs before showing, so the first opening has labels and later
                // openings skip the database read.
                initItems();
                spinnerDialog.showSpinerDialog();
            }
        });
    }

    /**
     * Nothing to do on completion, because doInBackground posts its own UI update.
     */
    @Override
    public void onPostExecute(Boolean stateVerified) {

    }
}
