/*
 * Declares the singleton-scoped component that draws on NetworkModule and lists every activity
 * type able to request injection. DaggerDeps supplies the implementation, with one inject overload
 * per declared method.
 */
package com.dalvoto.app.hxadistribution.deps;

import com.dalvoto.app.hxadistribution.customer.activity.CustomerAEActivity;
import com.dalvoto.app.hxadistribution.damage.activity.DamageAEActivity;
import com.dalvoto.app.hxadistribution.damage.activity.DamageActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.login.LoginActivity;
import com.dalvoto.app.hxadistribution.main.MainActivity;
import com.dalvoto.app.hxadistribution.networking.NetworkModule;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity;
import com.dalvoto.app.hxadistribution.person.activity.PersonAEActivity;
import com.dalvoto.app.hxadistribution.person.activity.PersonActivity;
import com.dalvoto.app.hxadistribution.privacy.PrivacyActivity;
import com.dalvoto.app.hxadistribution.reports.sales.AccLedgerActivity;
import com.dalvoto.app.hxadistribution.reports.sales.ItemConsignmentActivity;
import com.dalvoto.app.hxadistribution.reports.sales.ItemMovementActivity;
import com.dalvoto.app.hxadistribution.reports.sales.supplierLedgerByQty;
import com.dalvoto.app.hxadistribution.rto.activity.RtoActivity;
import com.dalvoto.app.hxadistribution.rto.activity.RtoManipulateActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleAEActivity;
import com.dalvoto.app.hxadistribution.visit.activity.VisitAEActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton scope matches the DoubleCheck caching in DaggerDeps: there is one Retrofit,
 * NetworkService and Service per built component.
 */
@Singleton
@Component(modules = {NetworkModule.class})
public interface Deps {
    // Adding an activity means declaring an overload here, and the implementing class must then
    // provide a matching inject method.
    void inject(CustomerAEActivity activity);

    // DaggerDeps injects nothing for this type, nor for RtoActivity, so both calls are no-ops.
    void inject(DamageActivity activity);

    void inject(DamageAEActivity damageAEActivity);

    // In DaggerDeps, InvoiceAEActivity and SaleAEActivity each receive the service through two
    // members injectors.
    void inject(InvoiceAEActivity invoiceAEActivity);

    void inject(LoginActivity activity);

    void inject(MainActivity activity);

    void inject(PersonActivity activity);

    void inject(PersonAEActivity activity);

    void inject(RtoActivity activity);

    void inject(RtoManipulateActivity activity);

    void inject(SaleAEActivity activity);

    void inject(VisitAEActivity activity);

    void inject(PaymentManipulateActivity activity);

    void inject(PrivacyActivity activity);

    void inject(ItemMovementActivity activity);

    void inject(AccLedgerActivity activity);

    void inject(ItemConsignmentActivity activity);

    void inject(supplierLedgerByQty activity);

}
