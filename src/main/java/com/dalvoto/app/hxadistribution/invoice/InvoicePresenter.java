/*
 * Loads invoice, purchase and return lists from Service and uploads invoices, then reports each
 * result to the screen through InvoiceView. Every public method calls showAndWait first, and both
 * the success and error paths end with removeWait. Invoice and purchase lists arrive as a Base64
 * string of gzip-compressed UTF-8 JSON, which is unpacked and parsed with Gson here. Return lists
 * and upload replies arrive already parsed as InvoiceResponse. The Subscription for each request
 * is added to one CompositeSubscription.
 */
package com.dalvoto.app.hxadistribution.invoice;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;
import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.commons.net.util.Base64;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class InvoicePresenter {

    private final InvoiceView invoiceView;
    /**
     * Each Subscription is added here once the service call has returned it.
     */
    private final CompositeSubscription subscriptions;
    private final Service service;

    public InvoicePresenter(Service service, InvoiceView invoiceView){
        this.service = service;
        this.invoiceView = invoiceView;
        this.subscriptions = new CompositeSubscription();
    }


    /**
     * Fetches sales invoices with the given token. msg is passed unchanged to onMessageSuccess
     * after the view has received the list.
     */
    public void getInvoices(String accessToken, String msg) {
        invoiceView.showAndWait();
        Subscription subscription = service.getInvoices(new Service.AddInvoiceCompressesCallBack() {
            @Override
            public void onSuccess(String str) {
                // Payload is Base64-encoded gzip JSON
                String response = "";
                try {
                    // Base64 decoding gives the raw gzip bytes, GZIPInputStream inflates them, and
                    // the reader decodes the inflated bytes as UTF-8.
                    byte[] compressed = Base64.decodeBase64(str.getBytes());
                    ByteArrayInputStream  inputstream_2 = new ByteArrayInputStream(compressed);
                    GZIPInputStream gis = new GZIPInputStream(inputstream_2);
                    BufferedReader bf = new BufferedReader(new InputStreamReader(gis, "UTF-8"));
                    StringBuilder outStr = new StringBuilder();
                    String line;
                    // Lines are joined without their line breaks, so the JSON comes back as one
                    // line; whitespace between JSON tokens does not change what Gson parses.
                    while ((line = bf.readLine()) != null) {
                        outStr.append(line);
                    }
                    bf.close();
                    gis.close();
                    inputstream_2.close();
                    response = outStr.toString();

                } catch (Exception e) {
                    // A decode or inflate failure is only printed. response stays empty, and the
                    // code below goes on with a default InvoiceResponse.
                    e.printStackTrace();
                }
                // A new InvoiceResponse is the fallback when nothing was decoded; Gson replaces it
                // only when the text is non-empty.
                InvoiceResponse invoiceResponse = new InvoiceResponse();
                if(!response.isEmpty()){
                    invoiceResponse = new GsonBuilder().create().fromJson(response, InvoiceResponse.class);
                }
                Timber.d("get invoices size printed" + invoiceResponse.getInvoices());

                // The view gets the data first, then the success and message callbacks, and
                // removeWait comes last, so the wait indicator stays up while the list is handled.
                invoiceView.getInvoices(invoiceResponse);
                Timber.d("after get invoice");
                invoiceView.onGetInvoicesSuccessfully();
                Timber.d("after on get invoice");
                invoiceView.onMessageSuccess(msg);
                invoiceView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                // On error the view gets only the failure message and removeWait, with no list or
                // success callback.
                invoiceView.onFailure(networkError.getAppErrorMessage());
                invoiceView.removeWait();
            }
        }, accessToken);
        subscriptions.add(subscription);
    }


    /**
     * Uses the same decoding and view sequence as getInvoices but calls the purchases service
     * method; the parsed result still goes to the view's getInvoices.
     */
    public void getPurchases(String accessToken, String msg) {
        invoiceView.showAndWait();
        Subscription subscription = service.getPurchases(new Service.AddInvoiceCompressesCallBack() {
            @Override
            public void onSuccess(String str) {
                // Payload is Base64-encoded gzip JSON
                String response = "";
                try {
                    byte[] compressed = Base64.decodeBase64(str.getBytes());
                    ByteArrayInputStream  inputstream_2 = new ByteArrayInputStream(compressed);
                    GZIPInputStream gis = new GZIPInputStream(inputstream_2);
                    BufferedReader bf = new BufferedReader(new InputStreamReader(gis, "UTF-8"));
                    StringBuilder outStr = new StringBuilder();
                    String line;
                    while ((line = bf.readLine()) != null) {
                        outStr.append(line);
                    }
                    bf.close();
                    gis.close();
                    inputstream_2.close();
                    response = outStr.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                InvoiceResponse invoiceResponse = new InvoiceResponse();
                if(!response.isEmpty()){
                    invoiceResponse = new GsonBuilder().create().fromJson(response, InvoiceResponse.class);
                }
                Timber.d("get purchases size printed" + invoiceResponse.getInvoices().size());
                invoiceView.getInvoices(invoiceResponse);
                invoiceView.onGetInvoicesSuccessfully();
                invoiceView.onMessageSuccess(msg);
                invoiceView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                invoiceView.onFailure(networkError.getAppErrorMessage());
                invoiceView.removeWait();
            }

        }, accessToken);
        subscriptions.add(subscription);
    }

    /**
     * Return invoices arrive already parsed through AddInvoiceCallBack, so there is no Base64 or
     * gzip step, and they go to getReturnInvoices on the view.
     */
    public void getReturnInvoices(String accessToken, String msg) {
        invoiceView.showAndWait();
        Subscription subscription = service.getReturnInvoices(new Service.AddInvoiceCallBack() {
            @Override
            public void onSuccess(InvoiceResponse invoiceResponse) {
                invoiceView.getReturnInvoices(invoiceResponse);
                invoiceView.onGetInvoicesSuccessfully();
                invoiceView.onMessageSuccess(msg);
                invoiceView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                invoiceView.onFailure(networkError.getAppErrorMessage());
                invoiceView.removeWait();
            }
        }, accessToken);
        subscriptions.add(subscription);
    }


    /**
     * Return purchases use the same view callback, getReturnInvoices, as return invoices; only the
     * service call differs.
     */
    public void getReturnPurchases(String accessToken, String msg) {
        invoiceView.showAndWait();
        Subscription subscription = service.getReturnPurchases(new Service.AddInvoiceCallBack() {
            @Override
            public void onSuccess(InvoiceResponse invoiceResponse) {
                invoiceView.getReturnInvoices(invoiceResponse);
                invoiceView.onGetInvoicesSuccessfully();
                invoiceView.onMessageSuccess(msg);
                invoiceView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                invoiceView.onFailure(networkError.getAppErrorMessage());
                invoiceView.removeWait();
            }
        }, accessToken);
        subscriptions.add(subscription);
    }


    /**
     * Uploads invoice_items, a serialized invoice payload. isReturn and isPurchase go to the
     * service and are also passed back to the view's addInvoice. Unlike the fetch methods, success
     * ends with onDataAddedSuccessfully and sends no message callback.
     */
    public void addInvoices(Context context, String accessToken, String invoice_items, boolean isReturn, boolean isPurchase) {

        invoiceView.showAndWait();
        Subscription subscription = service.addInvoice(context, new Service.AddInvoiceCallBack() {
            @Override
            public void onSuccess(InvoiceResponse invoiceResponse) {
                invoiceView.addInvoice(invoiceResponse, isReturn, isPurchase);
                invoiceView.onDataAddedSuccessfully();
                invoiceView.removeWait();
            }

            @Override
            public void onError(NetworkError networkError) {
                invoiceView.onFailure(networkError.getAppErrorMessage());
                invoiceView.removeWait();
            }
        }, accessToken, invoice_items, isReturn, isPurchase);

        subscriptions.add(subscription);
    }

}
