/*
 * Retrofit declaration of the client's HTTP API. Each method maps to one action value on a single
 * index.php endpoint, resolved against whatever base URL the Retrofit instance was built with.
 * Each returns an RxJava 1 Observable, which sends its request only once subscribed. Most calls
 * carry an Accesstoken header that the caller passes in; the connection check, company lookup,
 * login and location upload send none. Upload methods take a prebuilt string as their body, and
 * the two compressed fetches return the raw body as a String for the caller to decode.
 */
package com.dalvoto.app.hxadistribution.networking;

import com.dalvoto.app.hxadistribution.currency.model.CurrencyResponse;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.damage.modal.DamageResponse;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;
import com.dalvoto.app.hxadistribution.login.model.FireBaseResponse;
import com.dalvoto.app.hxadistribution.login.model.LoginResponse;
import com.dalvoto.app.hxadistribution.main.model.UrlItems;
import com.dalvoto.app.hxadistribution.main.model.UrlResponse;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentResponse;
import com.dalvoto.app.hxadistribution.person.model.PersonResponse;
import com.dalvoto.app.hxadistribution.product.model.CategoryResponse;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.product.price.model.ProductPriceResponse;
import com.dalvoto.app.hxadistribution.rto.modal.RtoResponse;
import com.dalvoto.app.hxadistribution.sale.model.SaleResponse;
import com.dalvoto.app.hxadistribution.services.modal.UserLocationItem;
import com.dalvoto.app.hxadistribution.services.modal.UserLocationResponse;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierResponse;
import com.dalvoto.app.hxadistribution.uom.modal.UomResponse;
import com.dalvoto.app.hxadistribution.visit.model.VisitResponse;
import com.dalvoto.app.hxadistribution.year.model.YearResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface NetworkService {

    /**
     * This takes no arguments or token, so it can probe whichever server the base URL points to
     * before any token exists.
     */
    @GET("index.php?action=check_connection")
    Observable<UrlResponse> validateIpAddress();

    /**
     * The UrlItems body is serialized by the converter configured on the Retrofit instance. The
     * reply's data field comes back as a UrlItems too.
     */
    @POST("index.php?action=get_company")
    Observable<UrlResponse> getUrls(@Body UrlItems urlItems);

    /**
     * The same LoginResponse type is used for both the posted body and the reply, and no token
     * header is sent.
     */
    @POST("index.php?action=login")
    Observable<LoginResponse> login(@Body LoginResponse loginResponse);

    /**
     * The Accesstoken header value is passed on each call and nothing here stores it, so every
     * caller must supply it.
     */
    @GET("index.php?action=get_current_year")
    Observable<YearResponse> getYear(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_products")
    Observable<ProductResponse> getProducts(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_categories")
    Observable<CategoryResponse> getCategory(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_payment_accounts")
    Observable<PaymentResponse> getPaymentAccount(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_customers")
    Observable<CustomerResponse> getCustomers(@Header("Accesstoken") String accessToken);

    /**
     * Unlike getReturnInvoices, this sends response_type=compress and is typed as String, so no
     * model is parsed here and the caller handles decoding the body.
     */
    @GET("index.php?action=get_invoices&response_type=compress")
    Observable<String> getInvoices(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_currencies")
    Observable<CurrencyResponse> getCurrency(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_payments")
    Observable<PaymentResponse> getPayments(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_products_uoms")
    Observable<UomResponse> getProductUoms(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_visits")
    Observable<VisitResponse> getVisits(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_return_invoices")
    Observable<InvoiceResponse> getReturnInvoices(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_sales")
    Observable<SaleResponse> getSales(@Header("Accesstoken") String accessToken);

    /**
     * This follows the same compressed String pattern as getInvoices, while getReturnPurchases
     * below still returns a parsed InvoiceResponse.
     */
    @GET("index.php?action=get_purchases&response_type=compress")
    Observable<String> getPurchases(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_return_purchases")
    Observable<InvoiceResponse> getReturnPurchases(@Header("Accesstoken") String accessToken);

    /**
     * The body is a ready-made String, so the caller owns its format. This method and the other
     * add calls only attach the token and post the string.
     */
    @POST("index.php?action=add_customers")
    Observable<CustomerResponse> addCustomer(@Header("Accesstoken") String accessToken, @Body String customerJsonArray);

    @POST("index.php?action=add_invoices")
    Observable<InvoiceResponse> addInvoice(@Header("Accesstoken") String accessToken, @Body String invoiceJsonArray);

    @POST("index.php?action=add_return_invoices")
    Observable<InvoiceResponse> addReturnInvoice(@Header("Accesstoken") String accessToken, @Body String returnInvoiceJsonArray);

    @POST("index.php?action=add_payments")
    Observable<PaymentResponse> addPayment(@Header("Accesstoken") String accessToken, @Body String paymentJsonArray);

    @POST("index.php?action=add_visits")
    Observable<VisitResponse> addVisit(@Header("Accesstoken") String accessToken, @Body String visitJsonArray);

    @POST("index.php?action=add_sales")
    Observable<SaleResponse> addSale(@Header("Accesstoken") String accessToken, @Body String saleJsonArray);

    /**
     * Request transfer orders use the server's "requests" action name for both fetching and
     * adding.
     */
    @GET("index.php?action=get_requests")
    Observable<RtoResponse> getRequestTransferOrder(@Header("Accesstoken") String accessToken);

    @POST("index.php?action=add_requests")
    Observable<RtoResponse> addRequestTransferOrder(@Header("Accesstoken") String accessToken, @Body String rtoJsonArray);

    /**
     * Purchases and return purchases share InvoiceResponse with invoices as their reply type.
     */
    @POST("index.php?action=add_purchases")
    Observable<InvoiceResponse> addPurchase(@Header("Accesstoken") String accessToken, @Body String purchaseJsonArray);

    @POST("index.php?action=add_return_purchases")
    Observable<InvoiceResponse> addReturnPurchase(@Header("Accesstoken") String accessToken, @Body String returnPurchaseJsonArray);

    @POST("index.php?action=add_persons")
    Observable<PersonResponse> addPerson(@Header("Accesstoken") String accessToken, @Body String personJsonArray);

    @GET("index.php?action=get_persons")
    Observable<PersonResponse> getPersons(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_suppliers")
    Observable<SupplierResponse> getSuppliers(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_products_prices")
    Observable<ProductPriceResponse> getProductPrices(@Header("Accesstoken") String accessToken);

    @GET("index.php?action=get_uoms")
    Observable<UomResponse> getUoms(@Header("Accesstoken") String accessToken);

    @POST("index.php?action=add_damages")
    Observable<DamageResponse> addDamage(@Header("Accesstoken") String accessToken, @Body String damageJsonArray);

    @GET("index.php?action=get_damages")
    Observable<DamageResponse> getDamage(@Header("Accesstoken") String accessToken);

    /**
     * The new Firebase token travels in the body as a String, separate from the Accesstoken header
     * that goes with the call.
     */
    @POST("index.php?action=update_firebase_token")
    Observable<FireBaseResponse> updateFireBaseToken(@Header("Accesstoken") String accessToken, @Body String updateFireBaseToken);

    /**
     * Unlike every other add call, this posts a UserLocationItem object rather than a string, and
     * it sends no Accesstoken header.
     */
    @POST("index.php?action=add_track")
    Observable<UserLocationResponse> sendLocation(@Body UserLocationItem userLocationItem);

}
