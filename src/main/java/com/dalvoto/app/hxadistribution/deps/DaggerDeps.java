/*
 * Implements the Deps component: it turns one NetworkModule into a chain of cached providers and
 * uses them to fill the service field of each listed activity. The chain runs from Retrofit, to a
 * NetworkService built from that Retrofit, to a Service built from that NetworkService, and each
 * factory also receives the module. Each public inject overload hands the activity to a private
 * helper, which passes providesServiceProvider.get() to that activity's members injector.
 * Instances come only from Builder, which insists on a non-null module, and each build yields a
 * separate graph with its own cached objects.
 */
package com.dalvoto.app.hxadistribution.deps;

import com.dalvoto.app.hxadistribution.customer.activity.CustomerAEActivity;
import com.dalvoto.app.hxadistribution.customer.activity.CustomerAEActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.damage.activity.DamageAEActivity;
import com.dalvoto.app.hxadistribution.damage.activity.DamageAEActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.damage.activity.DamageActivity;
import com.dalvoto.app.hxadistribution.inventory.activity.InventoryAEActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.login.LoginActivity;
import com.dalvoto.app.hxadistribution.login.LoginActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.main.MainActivity;
import com.dalvoto.app.hxadistribution.main.MainActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.networking.NetworkModule;
import com.dalvoto.app.hxadistribution.networking.NetworkModule_ProvideCallFactory;
import com.dalvoto.app.hxadistribution.networking.NetworkModule_ProvidesNetworkServiceFactory;
import com.dalvoto.app.hxadistribution.networking.NetworkModule_ProvidesServiceFactory;
import com.dalvoto.app.hxadistribution.networking.NetworkService;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity;
import com.dalvoto.app.hxadistribution.payment.activity.PaymentManipulateActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.person.activity.PersonAEActivity;
import com.dalvoto.app.hxadistribution.person.activity.PersonAEActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.person.activity.PersonActivity;
import com.dalvoto.app.hxadistribution.person.activity.PersonActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.privacy.PrivacyActivity;
import com.dalvoto.app.hxadistribution.privacy.PrivacyActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.reports.sales.AccLedgerActivity;
import com.dalvoto.app.hxadistribution.reports.sales.AccLedgerActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.reports.sales.ItemConsignmentActivity;
import com.dalvoto.app.hxadistribution.reports.sales.ItemConsignmentActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.reports.sales.ItemMovementActivity;
import com.dalvoto.app.hxadistribution.reports.sales.ItemMovementActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.reports.sales.supplierLedgerByQty;
import com.dalvoto.app.hxadistribution.reports.sales.supplierLedgerByQty_MembersInjector;
import com.dalvoto.app.hxadistribution.rto.activity.RtoActivity;
import com.dalvoto.app.hxadistribution.rto.activity.RtoManipulateActivity;
import com.dalvoto.app.hxadistribution.rto.activity.RtoManipulateActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.sale.activity.SaleAEActivity;
import com.dalvoto.app.hxadistribution.sale.activity.SaleAEActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.visit.activity.VisitAEActivity;
import com.dalvoto.app.hxadistribution.visit.activity.VisitAEActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDeps implements Deps {
  /**
   * Cached by DoubleCheck, so the module's Retrofit factory runs at most once per DaggerDeps, and
   * every later get() returns that first Retrofit.
   */
  private Provider<Retrofit> provideCallProvider;

  /**
   * Reads its Retrofit from provideCallProvider, so it can only be set up after that field is
   * assigned. It is also cached to a single NetworkService.
   */
  private Provider<NetworkService> providesNetworkServiceProvider;

  /**
   * The only provider the injectors read. Because it is cached, every activity injected by the
   * same DaggerDeps receives the same Service object, and the first get() triggers creation of the
   * whole chain.
   */
  private Provider<Service> providesServiceProvider;

  /**
   * Private so that Builder.build, which has already verified the module, is the only way to
   * construct this class.
   */
  private DaggerDeps(NetworkModule networkModuleParam) {
    initialize(networkModuleParam);
  }

  /**
   * Callers chain networkModule(...) and then build(); skipping the module makes build() throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order is required: each factory receives the provider field set on the step
   * before, so moving a step up would hand it a null field. Nothing is created here, because
   * DoubleCheck defers each factory call to the first get().
   */
  private void initialize(final NetworkModule networkModuleParam) {
    // DoubleCheck uses double-checked locking, so concurrent first calls still produce one
    // instance.
    this.provideCallProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCallFactory.create(networkModuleParam));
    this.providesNetworkServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesNetworkServiceFactory.create(
                networkModuleParam, provideCallProvider));
    this.providesServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesServiceFactory.create(
                networkModuleParam, providesNetworkServiceProvider));
  }

  /**
   * Each overload maps one activity type to its helper. The overload is picked at compile time
   * from the argument's declared type, so callers must pass the concrete activity class.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * A call here has no effect, so this activity gets no Service from the component.
   */
  @Override
  public void inject(DamageActivity damageActivity) {
    // No members to inject.
  }

  @Override
  public void inject(CustomerAEActivity customerAEActivity) {
    injectCustomerAEActivity(customerAEActivity);
  }

  @Override
  public void inject(PersonAEActivity personAEActivity) {
    injectPersonAEActivity(personAEActivity);
  }

  @Override
  public void inject(InvoiceAEActivity invoiceAEActivity) {
    injectInvoiceAEActivity(invoiceAEActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(RtoManipulateActivity rtoManipulateActivity) {
    injectRtoManipulateActivity(rtoManipulateActivity);
  }

  @Override
  public void inject(DamageAEActivity damageAEActivity) {
    injectDamageAEActivity(damageAEActivity);
  }

  @Override
  public void inject(RtoActivity rtoActivity) {
    // No members to inject.
  }

  @Override
  public void inject(PaymentManipulateActivity paymentManipulateActivity) {
    injectPaymentManipulateActivity(paymentManipulateActivity);
  }

  @Override
  public void inject(VisitAEActivity visitAEActivity) {
    injectVisitAEActivity(visitAEActivity);
  }

  @Override
  public void inject(SaleAEActivity saleAEActivity) {
    injectSaleAEActivity(saleAEActivity);
  }

  @Override
  public void inject(PersonActivity personActivity) {
    injectPersonActivity(personActivity);
  }

  @Override
  public void inject(PrivacyActivity privacyActivity) {
    injectPrivacyActivity(privacyActivity);
  }

  @Override
  public void inject(ItemMovementActivity itemMovementActivity) {
    injectItemMovementActivity(itemMovementActivity);
  }

  @Override
  public void inject(AccLedgerActivity accLedgerActivity) {
    injectAccLedgerActivity(accLedgerActivity);
  }

  @Override
  public void inject(ItemConsignmentActivity itemConsignmentActivity) {
    injectItemConsignmentActivity(itemConsignmentActivity);
  }

  @Override
  public void inject(supplierLedgerByQty supplierLedgerByQty) {
    injectSupplierLedgerByQty(supplierLedgerByQty);
  }

  /**
   * Sets the activity's service through its members injector and returns the same instance; the
   * public inject ignores the return value.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private CustomerAEActivity injectCustomerAEActivity(CustomerAEActivity instance) {
    CustomerAEActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private PersonAEActivity injectPersonAEActivity(PersonAEActivity instance) {
    PersonAEActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Runs two members injectors in turn, first the InventoryAEActivity one and then the
   * InvoiceAEActivity one. Both get() calls return the same cached Service, so each injected field
   * points at one object.
   */
  private InvoiceAEActivity injectInvoiceAEActivity(InvoiceAEActivity instance) {
    InventoryAEActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    InvoiceAEActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private RtoManipulateActivity injectRtoManipulateActivity(RtoManipulateActivity instance) {
    RtoManipulateActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private DamageAEActivity injectDamageAEActivity(DamageAEActivity instance) {
    DamageAEActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private PaymentManipulateActivity injectPaymentManipulateActivity(
      PaymentManipulateActivity instance) {
    PaymentManipulateActivity_MembersInjector.injectService(
        instance, providesServiceProvider.get());
    return instance;
  }

  private VisitAEActivity injectVisitAEActivity(VisitAEActivity instance) {
    VisitAEActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Follows the same two-step pattern as the invoice helper: the InventoryAEActivity injector runs
   * before the SaleAEActivity one, and both receive the shared Service.
   */
  private SaleAEActivity injectSaleAEActivity(SaleAEActivity instance) {
    InventoryAEActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    SaleAEActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private PersonActivity injectPersonActivity(PersonActivity instance) {
    PersonActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
    PrivacyActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private ItemMovementActivity injectItemMovementActivity(ItemMovementActivity instance) {
    ItemMovementActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private AccLedgerActivity injectAccLedgerActivity(AccLedgerActivity instance) {
    AccLedgerActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  private ItemConsignmentActivity injectItemConsignmentActivity(ItemConsignmentActivity instance) {
    ItemConsignmentActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * The type name is lower camel case; only the helper's method name capitalises it.
   */
  private supplierLedgerByQty injectSupplierLedgerByQty(supplierLedgerByQty instance) {
    supplierLedgerByQty_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  /**
   * Collects the one module the component needs before construction.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from checkNotNull, so build() never sees an
     * explicitly passed null.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when networkModule was never set. Every
     * call builds a new DaggerDeps with new cached providers, so two built components never share
     * a Service, and callers that rebuild the component get fresh network objects.
     */
    public Deps build() {
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new DaggerDeps(networkModule);
    }
  }
}
