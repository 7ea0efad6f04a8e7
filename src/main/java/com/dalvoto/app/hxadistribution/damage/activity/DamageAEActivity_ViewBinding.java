/*
 * Finds the six @BindView views in the activity's layout, stores them in the activity's public
 * fields, and clears them again on unbind. The one-argument constructor searches from the window's
 * decor view, so setContentView must already have run, as onCreate does before ButterKnife.bind.
 */
package com.dalvoto.app.hxadistribution.damage.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class DamageAEActivity_ViewBinding implements Unbinder {
	private DamageAEActivity target;

	@UiThread
	public DamageAEActivity_ViewBinding(DamageAEActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DamageAEActivity_ViewBinding(DamageAEActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException when the ID is missing or the view
		// has another type; the quoted field name appears in that message.
		target.mCustomerSpinner = Utils.findRequiredViewAsType(source, R.id.customer_picker, "field 'mCustomerSpinner'", TextView.class);
		target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePickerView'", TextView.class);
		target.mProductListView = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProductListView'", RecyclerView.class);
		target.mAddProductView = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'mAddProductView'", TextView.class);
		target.mProgressBarHolderView = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'mProgressBarHolderView'", FrameLayout.class);
		target.mCustomerScanner = Utils.findRequiredViewAsType(source, R.id.customer_scanner, "field 'mCustomerScanner'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DamageAEActivity target = this.target;
		// A second unbind throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Setting the fields to null stops the activity from holding the views after unbinding.
		target.mCustomerSpinner = null;
		target.mDatePickerView = null;
		target.mProductListView = null;
		target.mAddProductView = null;
		target.mProgressBarHolderView = null;
		target.mCustomerScanner = null;
	}
}
