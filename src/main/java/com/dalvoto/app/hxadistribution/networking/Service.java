/*
 * Wraps each remote call of a NetworkService in an RxJava 1 pipeline and reports the outcome
 * through a small per-request callback interface. Every public method gets an Observable from
 * networkService, subscribes it on the io scheduler and moves delivery to the Android main thread.
 * Emitted items go to the callback's onSuccess, and errors go to onError wrapped in a NetworkError
 * and are logged with Timber. The returned Subscription is the caller's only handle on a request
 * in flight. The only shared state is the injected networkService; addInvoice also reads a stored
 * version through SharedPreferenceHelper to choose its endpoint.
 */
package com.dalvoto.app.hxadistribution.networking;

import android.content.Context;

import com.dalvoto.app.hxadistribution.currency.model.CurrencyResponse;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.damage.modal.DamageResponse;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;
import com.dalvoto.app.hxadistribution.login.model.FireBaseResponse;
import com.dalvoto.app.hxadistribution.login.model.LoginResponse;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentResponse;
import com.dalvoto.app.hxadistribution.person.model.PersonResponse;
import com.dalvoto.app.hxadistribution.product.model.CategoryResponse;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.product.price.model.ProductPriceResponse;
import com.dalvoto.app.hxadistribution.rto.modal.RtoResponse;
import com.dalvoto.app.hxadistribution.sale.model.SaleResponse;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierResponse;
import com.dalvoto.app.hxadistribution.uom.modal.UomResponse;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.visit.model.VisitResponse;
import com.dalvoto.app.hxadistribution.year.model.YearResponse;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Holds no per-request state, so one instance can serve many overlapping requests. Each call
 * builds and subscribes its own chain and owns its own anonymous Subscriber.
 */
public class Service {
    /**
     * Final and set once by the constructor; every request method starts by calling into it, so it
     * must be non-null before any of them run.
     */
    private final NetworkService networkService;

    /**
     * Stores the given NetworkService without a null check. With null, each request method would
     * throw NullPointerException synchronously when it calls networkService, before any callback
     * could run.
     */
    public Service(NetworkService networkService) {
        this.networkService = networkService;
    }

    /**
     * Fetches customers with the given token and delivers them on the main thread. The token is
     * passed through unchanged. Subscribing happens inside this call, so the request starts at
     * once; unsubscribing the returned Subscription stops later deliveries to the callback.
     */
    public Subscription getCustomers(final GetCustomersCallBack getCustomersCallBack, String token) {
        // subscribeOn(Schedulers.io()) makes the subscription, and so the work of the
        // NetworkService Observable, run on the io pool instead of the calling thread. observeOn
        // then hands every onNext and onError to the main thread, which lets the callbacks touch
        // views directly.
        return networkService.getCustomers(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CustomerResponse>>() {
                    @Override
                    public Observable<? extends CustomerResponse> call(Throwable throwable) {
                        // Hands the same throwable on as an error, so the subscriber below still
                        // sees the original exception and its message.
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<CustomerResponse>() {
                    // Completion is not reported: the callback only hears onSuccess for each
                    // emitted item, or onError once. If the Observable completes without emitting,
                    // the callback is never called at all.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure is wrapped in a new NetworkError built from the raw
                        // throwable, so the callback gets one type for every kind of failure. Here
                        // the callback runs before the log line.
                        getCustomersCallBack.onError(new NetworkError(e));
                        Timber.e("get Customers Error %s", e.getMessage());
                    }

                    @Override
                    public void onNext(CustomerResponse response) {
                        // Called once per emitted item; the response object is passed on as
                        // received, with no checks in this class.
                        getCustomersCallBack.onSuccess(response);
                    }
                });
    }


    /**
     * Same chain as getCustomers but for persons. The debug log is written on the calling thread
     * before the request is built, and it does not include the token.
     */
    public Subscription getPersons(final GetPersonsCallBack getPersonsCallBack, String token) {
        Timber.d("token Person Presenter");
        return networkService.getPersons(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PersonResponse>>() {
                    @Override
                    public Observable<? extends PersonResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<PersonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getPersonsCallBack.onError(new NetworkError(e));
                        Timber.e("get Persons Error %s", e.getMessage());
                    }

                    @Override
                    public void onNext(PersonResponse response) {
                        getPersonsCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Fetches suppliers with the token; same threading and callback rules as getCustomers, with
     * SupplierResponse as the success type.
     */
    public Subscription getSuppliers(final GetSuppliersCallBack getSuppliersCallBack, String token) {
        return networkService.getSuppliers(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends SupplierResponse>>() {
                    @Override
                    public Observable<? extends SupplierResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<SupplierResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getSuppliersCallBack.onError(new NetworkError(e));
                        Timber.e("get Suppliers Error %s", e.getMessage());
                    }

                    @Override
                    public void onNext(SupplierResponse response) {
                        getSuppliersCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Fetches products. Failures reach getProductsCallBack.onError on the main thread after being
     * wrapped in NetworkError.
     */
    public Subscription getProducts(final GetProductsCallBack getProductsCallBack, String token) {
        return networkService.getProducts(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ProductResponse>>() {
                    @Override
                    public Observable<? extends ProductResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<ProductResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getProductsCallBack.onError(new NetworkError(e));
                        Timber.e("get Products Error %s", e.getMessage());
                    }

                    @Override
                    public void onNext(ProductResponse response) {
                        getProductsCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Fetches categories and reports them through a GetCategoryCallBack, which this method's
     * parameter calls getProductsCallBack.
     */
    public Subscription getCategory(final GetCategoryCallBack getProductsCallBack, String token) {
        return networkService.getCategory(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CategoryResponse>>() {
                    @Override
                    public Observable<? extends CategoryResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<CategoryResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getProductsCallBack.onError(new NetworkError(e));
                        // The log text is the same as in getProducts, so the log entry alone does
                        // not show which of the two requests failed.
                        Timber.e("get Products Error %s", e.getMessage());
                    }

                    @Override
                    public void onNext(CategoryResponse response) {
                        getProductsCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Delegates to networkService.getYear and delivers YearResponse objects to getYearsCallBack on
     * the main thread.
     */
    public Subscription getYears(final GetYearsCallBack getYearsCallBack, String token) {
        return networkService.getYear(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends YearResponse>>() {
                    @Override
                    public Observable<? extends YearResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<YearResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getYearsCallBack.onError(new NetworkError(e));
                        Timber.e("get Years Error %s", e.getMessage());
                    }

                    @Override
                    public void onNext(YearResponse response) {
                        getYearsCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Fetches product prices; each emitted ProductPriceResponse is passed to the callback
     * unchanged.
     */
    public Subscription getProductPrices(final GetProductPricesCallBack getProductPricesCallBack, String token) {
        return networkService.getProductPrices(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ProductPriceResponse>>() {
                    @Override
                    public Observable<? extends ProductPriceResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<ProductPriceResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getProductPricesCallBack.onError(new NetworkError(e));
                        Timber.e("get Products Prices Error %s", e.getMessage());
                    }

                    @Override
                    public void onNext(ProductPriceResponse response) {
                        getProductPricesCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Fetches currency data through the same io-to-main pipeline, with CurrencyResponse as the
     * success type.
     */
    public Subscription getCurrency(final GetCurrencyCallBack getCurrencyCallBack, String token) {
        return networkService.getCurrency(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CurrencyResponse>>() {
                    @Override
                    public Observable<? extends CurrencyResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<CurrencyResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCurrencyCallBack.onError(new NetworkError(e));
                        Timber.e("Get currency error %s", e.getMessage());
                    }

                    @Override
                    public void onNext(CurrencyResponse response) {
                        getCurrencyCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Sends jsonObject, already serialized as a String, together with the token to
     * networkService.addCustomer. This method neither builds nor checks the JSON.
     */
    public Subscription addCustomer(final AddCustomerCallBack addCustomerCallBack, String token, String jsonObject) {
        return networkService.addCustomer(token, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CustomerResponse>>() {
                    @Override
                    public Observable<? extends CustomerResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<CustomerResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        // The same NetworkError wrapping as the read methods, so a screen can
                        // share one error handler between fetching and adding customers.
                        addCustomerCallBack.onError(new NetworkError(e));
                        Timber.e("Add Customer Error: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(CustomerResponse response) {
                        addCustomerCallBack.onSuccess(response);
                    }

                    // Completion is ignored as in the read methods, so a caller waiting for an end
                    // signal must treat onSuccess or onError as the end.
                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Posts a person as a JSON string with the token and reports a PersonResponse.
     */
    public Subscription addPerson(final AddPersonCallBack addPersonCallBack, String token, String jsonObject) {
        return networkService.addPerson(token, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PersonResponse>>() {
                    @Override
                    public Observable<? extends PersonResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<PersonResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        addPersonCallBack.onError(new NetworkError(e));
                        // The log text here is the same as addCustomer's, so search for both when
                        // tracing a failed person save.
                        Timber.e("Add Customer Error: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(PersonResponse response) {
                        addPersonCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Fetches payment accounts. Results go to GetPaymentAccountCallBack, a separate interface from
     * the PaymentCallBack used by addPayment and getPayment, though both deliver PaymentResponse.
     */
    public Subscription getPaymentAccount(final GetPaymentAccountCallBack getPaymentAccountCallBack, String token) {
        return networkService.getPaymentAccount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PaymentResponse>>() {
                    @Override
                    public Observable<? extends PaymentResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<PaymentResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getPaymentAccountCallBack.onError(new NetworkError(e));
                        Timber.e("get Payment Accounts Error %s", e.getMessage());
                    }

                    @Override
                    public void onNext(PaymentResponse response) {
                        getPaymentAccountCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Saves an invoice-like document and picks the endpoint from the stored version and two flags.
     * The context is used only to reach SharedPreferenceHelper. The chosen Observable then runs
     * through the same io-to-main pipeline as the other methods and is reported through
     * addInvoiceCallBack.
     */
    public Subscription addInvoice(Context context, final AddInvoiceCallBack addInvoiceCallBack, String token,
                                   String jsonObject, boolean isReturn, boolean isPurchase) {
        // Assigned on every branch below before use, so the chain at the end always has an
        // Observable to subscribe.
        Observable<InvoiceResponse> requestInvoice;
        // Read on the calling thread while the chain is being built, so the version check uses the
        // value stored at the time of the call, not the value when the request runs.
        SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance(context);
        Timber.d("Version HXA%s", sharedPreferenceHelper.getHxaVersion());
        // Versions below 17.7 take this branch and always call addInvoice, ignoring isReturn and
        // isPurchase. For example, a value of 17.6 sends even a return purchase to addInvoice,
        // while 17.7 or more falls through to the flag-based routing.
        if (GeneralUtil.Doublify(sharedPreferenceHelper.getHxaVersion()) < 17.7) {
            requestInvoice = networkService.addInvoice(token, jsonObject);
        } else {
            // Four-way routing on the flags. isReturn false with isPurchase true goes to
            // addPurchase, and both false go to addInvoice. isReturn true with isPurchase true
            // goes to addReturnPurchase, and isReturn true with isPurchase false goes to
            // addReturnInvoice.
            if (!isReturn) {
                if (isPurchase)
                    requestInvoice = networkService.addPurchase(token, jsonObject);
                else
                    requestInvoice = networkService.addInvoice(token, jsonObject);
            } else {
                if (isPurchase)
                    requestInvoice = networkService.addReturnPurchase(token, jsonObject);
                else
                    requestInvoice = networkService.addReturnInvoice(token, jsonObject);
            }

        }
        // All four endpoints yield InvoiceResponse, so one subscriber handles every branch.
        return requestInvoice.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends InvoiceResponse>>() {
                    @Override
                    public Observable<? extends InvoiceResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<InvoiceResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        // Errors from every routing branch arrive here alike; the callback is not
                        // told which endpoint was chosen.
                        addInvoiceCallBack.onError(new NetworkError(e));
                        Timber.e("Add Invoice Error: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(InvoiceResponse response) {
                        addInvoiceCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Posts a sale JSON string. AddSaleCallBack is shared with getSales, so an implementer cannot
     * tell from the callback type alone which request produced a SaleResponse.
     */
    public Subscription addSale(final AddSaleCallBack addSaleCallBack, String token, String jsonObject) {
        return networkService.addSale(token, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends SaleResponse>>() {
                    @Override
                    public Observable<? extends SaleResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<SaleResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        addSaleCallBack.onError(new NetworkError(e));
                        Timber.e("Add Sale Error: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(SaleResponse response) {
                        addSaleCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Fetches invoices but delivers the body as a raw String rather than a parsed model, through
     * AddInvoiceCompressesCallBack. Any decoding happens in the callback.
     */
    public Subscription getInvoices(final AddInvoiceCompressesCallBack addInvoiceCallBack, String token) {
        return networkService.getInvoices(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onError(Throwable e) {
                        // Here the error is logged before the callback runs, the reverse of the
                        // add methods, so the log entry is written even if the callback throws.
                        Timber.e("Get Invoices Error: %s", e.getMessage());
                        addInvoiceCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(String response) {
                        addInvoiceCallBack.onSuccess(response);

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Same as getInvoices but for purchases; the same AddInvoiceCompressesCallBack type carries
     * the raw String.
     */
    public Subscription getPurchases(final AddInvoiceCompressesCallBack addInvoiceCallBack, String token) {
        return networkService.getPurchases(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Get Purchases Error: %s", e.getMessage());
                        addInvoiceCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(String response) {
                        addInvoiceCallBack.onSuccess(response);

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Fetches sales and reports them through AddSaleCallBack, the interface that addSale also
     * uses.
     */
    public Subscription getSales(final AddSaleCallBack addSaleCallBack, String token) {
        return networkService.getSales(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends SaleResponse>>() {
                    @Override
                    public Observable<? extends SaleResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<SaleResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Get Sales Error: %s", e.getMessage());
                        addSaleCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(SaleResponse response) {
                        addSaleCallBack.onSuccess(response);

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Posts a visit as a JSON string with the token and reports a VisitResponse.
     */
    public Subscription addVisit(final AddVisitCallBack addVisitCallBack, String token, String jsonObject) {
        return networkService.addVisit(token, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends VisitResponse>>() {
                    @Override
                    public Observable<? extends VisitResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<VisitResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        addVisitCallBack.onError(new NetworkError(e));
                        Timber.e("Add visit Error: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(VisitResponse response) {
                        addVisitCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Fetches visits; the callback type is AddVisitCallBack, shared with addVisit.
     */
    public Subscription getVisits(final AddVisitCallBack getVisitCallBack, String token) {
        return networkService.getVisits(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends VisitResponse>>() {
                    @Override
                    public Observable<? extends VisitResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<VisitResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Get Visits Error: %s", e.getMessage());
                        getVisitCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(VisitResponse response) {
                        getVisitCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Fetches return invoices as parsed InvoiceResponse objects, unlike getInvoices, which hands
     * over a raw String.
     */
    public Subscription getReturnInvoices(final AddInvoiceCallBack addInvoiceCallBack, String token) {
        return networkService.getReturnInvoices(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends InvoiceResponse>>() {
                    @Override
                    public Observable<? extends InvoiceResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<InvoiceResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Get Return Invoices Error: %s", e.getMessage());
                        addInvoiceCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(InvoiceResponse response) {
                        addInvoiceCallBack.onSuccess(response);

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Fetches return purchases. This method also uses AddInvoiceCallBack, so one callback type
     * serves addInvoice and both return queries.
     */
    public Subscription getReturnPurchases(final AddInvoiceCallBack addInvoiceCallBack, String token) {
        return networkService.getReturnPurchases(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends InvoiceResponse>>() {
                    @Override
                    public Observable<? extends InvoiceResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<InvoiceResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Get Return Purchases Error: %s", e.getMessage());
                        addInvoiceCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(InvoiceResponse response) {
                        addInvoiceCallBack.onSuccess(response);

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Sends a request transfer order. The payload parameter is named jsonArray but is passed to
     * networkService as an opaque String.
     */
    public Subscription addRequestTransferOrder(final RtoCallBack rtoCallBack, String token, String jsonArray) {
        return networkService.addRequestTransferOrder(token, jsonArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends RtoResponse>>() {
                    @Override
                    public Observable<? extends RtoResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<RtoResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // RtoCallBack is shared with getRequestTransferOrder, so both the add and
                        // the fetch errors reach the same onError signature.
                        rtoCallBack.onError(new NetworkError(e));
                        Timber.e("RTO Error : %s", e.getMessage());
                    }

                    @Override
                    public void onNext(RtoResponse response) {
                        rtoCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Fetches request transfer orders with the token and delivers each RtoResponse on the main
     * thread.
     */
    public Subscription getRequestTransferOrder(final RtoCallBack rtoCallBack, String token) {
        return networkService.getRequestTransferOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends RtoResponse>>() {
                    @Override
                    public Observable<? extends RtoResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<RtoResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        rtoCallBack.onError(new NetworkError(e));
                        Timber.e("getRTO Error : %s", e.getMessage());
                    }

                    @Override
                    public void onNext(RtoResponse response) {
                        rtoCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Fetches damage records; DamageCallBack serves both this method and addDamage.
     */
    public Subscription getDamage(final DamageCallBack getDamageCallBack, String token) {
        return networkService.getDamage(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends DamageResponse>>() {
                    @Override
                    public Observable<? extends DamageResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<DamageResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getDamageCallBack.onError(new NetworkError(e));
                        Timber.e("getDamage Error : %s", e.getMessage());
                    }

                    @Override
                    public void onNext(DamageResponse response) {
                        getDamageCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Posts damage records as a JSON string with the token and reports a DamageResponse.
     */
    public Subscription addDamage(final DamageCallBack addDamageCallBack, String token, String jsonArray) {
        return networkService.addDamage(token, jsonArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends DamageResponse>>() {
                    @Override
                    public Observable<? extends DamageResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<DamageResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        addDamageCallBack.onError(new NetworkError(e));
                        Timber.e("Damage Error : %s", e.getMessage());
                    }

                    @Override
                    public void onNext(DamageResponse response) {
                        addDamageCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Posts a payment as a JSON string; the error is logged before paymentCallBack.onError runs.
     */
    public Subscription addPayment(final PaymentCallBack paymentCallBack, String token, String jsonObject) {
        return networkService.addPayment(token, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PaymentResponse>>() {
                    @Override
                    public Observable<? extends PaymentResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<PaymentResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Payment Error : %s", e.getMessage());
                        paymentCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(PaymentResponse response) {
                        paymentCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * The method name is singular, but it calls networkService.getPayments and delivers
     * PaymentResponse through the same PaymentCallBack as addPayment.
     */
    public Subscription getPayment(final PaymentCallBack paymentCallBack, String token) {
        return networkService.getPayments(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PaymentResponse>>() {
                    @Override
                    public Observable<? extends PaymentResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<PaymentResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Get Payment Error : %s", e.getMessage());
                        paymentCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(PaymentResponse response) {
                        paymentCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Logs in by sending a LoginResponse object as the request argument. Unlike the other methods
     * it takes no token, and the reply also comes back as a LoginResponse.
     */
    public Subscription login(final LoginCallBack loginCallBack, LoginResponse loginResponse) {
        return networkService.login(loginResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends LoginResponse>>() {
                    @Override
                    public Observable<? extends LoginResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed login arrives as a NetworkError like any other request, so the
                        // caller must look inside it to tell a rejected login from a network
                        // failure.
                        loginCallBack.onError(new NetworkError(e));
                        Timber.e("Login Error : %s", e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        loginCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Fetches units of measure through networkService.getUoms and delivers each UomResponse on the
     * main thread.
     */
    public Subscription getUom(final UomCallBack uomCallBack, String token) {
        return networkService.getUoms(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends UomResponse>>() {
                    @Override
                    public Observable<? extends UomResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<UomResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        uomCallBack.onError(new NetworkError(e));
                        Timber.e("Uom Error : %s", e.getMessage());
                    }

                    @Override
                    public void onNext(UomResponse response) {
                        uomCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Fetches product units of measure. The result has the same UomResponse type as getUom but
     * goes to the separate ProductUomCallBack.
     */
    public Subscription getProductUom(final ProductUomCallBack productUomCallBack, String token) {
        return networkService.getProductUoms(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends UomResponse>>() {
                    @Override
                    public Observable<? extends UomResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<UomResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        productUomCallBack.onError(new NetworkError(e));
                        Timber.e("Product Uom Error : %s", e.getMessage());
                    }

                    @Override
                    public void onNext(UomResponse response) {
                        productUomCallBack.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Sends the authorization value and body string to updateFireBaseToken unchanged; neither is
     * checked here.
     */
    public Subscription updateFireBaseToken(final FireBaseCallBack fireBaseCallBack, String authorization, String body) {
        return networkService.updateFireBaseToken(authorization, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends FireBaseResponse>>() {
                    @Override
                    public Observable<? extends FireBaseResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<FireBaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e("FireBase Update Error : %s", e.getMessage());
                        fireBaseCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(FireBaseResponse response) {
                        // The response is handed over as emitted; this class does not store or
                        // inspect it.
                        fireBaseCallBack.onSuccess(response);

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Callback pair for getProductPrices. In every interface below, both methods are invoked on
     * the main thread because each chain uses observeOn(AndroidSchedulers.mainThread()).
     */
    public interface GetProductPricesCallBack {
        void onError(NetworkError error);

        void onSuccess(ProductPriceResponse productPriceResponse);
    }

    /**
     * Used by addVisit and getVisits alike.
     */
    public interface AddVisitCallBack {
        void onError(NetworkError error);

        void onSuccess(VisitResponse visitResponse);
    }

    /**
     * Used by addSale and getSales alike.
     */
    public interface AddSaleCallBack {
        void onError(NetworkError error);

        void onSuccess(SaleResponse saleResponse);
    }

    /**
     * Used by addPersonk; onSuccess receives the PersonResponse returned for the posted JSON.
     */
    public interface AddPersonCallBack {
        void onError(NetworkError error);

        void onSuccess(PersonResponse customerResponse);
    }

    /**
     * Receives the raw response body as a String from getInvoices and getPurchases, not a parsed
     * model.
     */
    public interface AddInvoiceCompressesCallBack {
        void onError(NetworkError error);

        void onSuccess(String saleResponse);
    }

    /**
     * Used by addInvoice on every routing branch, and by getReturnInvoices and getReturnPurchases.
     */
    public interface AddInvoiceCallBack {
        void onError(NetworkError error);

        void onSuccess(InvoiceResponse invoiceResponse);
    }

    /**
     * Used by addCustomer; it has the same method shape as GetCustomersCallBack but is a distinct
     * type.
     */
    public interface AddCustomerCallBack {
        void onError(NetworkError error);

        void onSuccess(CustomerResponse customerResponse);
    }

    /**
     * Used by both addRequestTransferOrder and getRequestTransferOrder.
     */
    public interface RtoCallBack {
        void onError(NetworkError error);

        void onSuccess(RtoResponse rtoResponse);
    }

    public interface GetYearsCallBack {
        void onError(NetworkError error);

        void onSuccess(YearResponse yearResponse);
    }

    public interface GetCurrencyCallBack {
        void onError(NetworkError error);

        void onSuccess(CurrencyResponse currencyResponse);
    }

    /**
     * Used by getPersons; it has the same method shape as AddPersonCallBack but is a distinct
     * type.
     */
    public interface GetPersonsCallBack {
        void onError(NetworkError error);

        void onSuccess(PersonResponse personResponse);
    }

    /**
     * Used only by getPaymentAccount, separate from PaymentCallBack though both deliver
     * PaymentResponse.
     */
    public interface GetPaymentAccountCallBack {
        void onError(NetworkError error);

        void onSuccess(PaymentResponse paymentResponse);
    }

    public interface GetSuppliersCallBack {
        void onError(NetworkError error);

        void onSuccess(SupplierResponse supplierResponse);
    }

    public interface GetProductsCallBack {
        void onError(NetworkError error);

        void onSuccess(ProductResponse productResponse);
    }

    /**
     * Used by getCategory.
     */
    public interface GetCategoryCallBack {
        void onError(NetworkError error);

        void onSuccess(CategoryResponse categoryResponse);
    }

    public interface GetCustomersCallBack {
        void onError(NetworkError error);

        void onSuccess(CustomerResponse customerResponse);
    }

    /**
     * Used by both getDamage and addDamage.
     */
    public interface DamageCallBack {
        void onError(NetworkError error);

        void onSuccess(DamageResponse damageResponse);
    }

    /**
     * Used by both addPayment and getPayment.
     */
    public interface PaymentCallBack {
        void onError(NetworkError error);

        void onSuccess(PaymentResponse paymentResponse);
    }

    /**
     * onSuccess receives the LoginResponse emitted by the login request.
     */
    public interface LoginCallBack {
        void onError(NetworkError error);

        void onSuccess(LoginResponse loginResponse);
    }

    public interface UomCallBack {
        void onError(NetworkError error);

        void onSuccess(UomResponse uomResponse);
    }

    /**
     * Same method shape as UomCallBack but a distinct type, so one class can implement both and
     * still tell getUom results from getProductUom results.
     */
    public interface ProductUomCallBack {
        void onError(NetworkError error);

        void onSuccess(UomResponse uomResponse);
    }

    /**
     * Used by updateFireBaseToken; onSuccess receives the FireBaseResponse as emitted.
     */
    public interface FireBaseCallBack {
        void onError(NetworkError error);

        void onSuccess(FireBaseResponse fireBaseResponse);
    }
}
