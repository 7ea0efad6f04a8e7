/*
 * ButterKnife binding for ProductDialog. The constructor finds the toolbar, close icon, search
 * field, product list, scanner icon, progress layout, category layout and show button in the given
 * view and stores them in the dialog's fields. unbind sets all eight back to null.
 */
package com.dalvoto.app.hxadistribution.product.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class ProductDialog_ViewBinding implements Unbinder {
  private ProductDialog target;

  @UiThread
  public ProductDialog_ViewBinding(ProductDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the dialog's layout
    // needs all eight ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.close_list, "field 'mCloseView'", ImageView.class);
    target.mSearchProductView = Utils.findRequiredViewAsType(source, R.id.search_product, "field 'mSearchProductView'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'mListView'", RecyclerView.class);
    target.mScanner = Utils.findRequiredViewAsType(source, R.id.scanner, "field 'mScanner'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", RelativeLayout.class);
    // mShowCatBtn is typed as a RelativeLayout, not a Button; only btnShow is a Button.
    target.mShowCatBtn = Utils.findRequiredViewAsType(source, R.id.showCatBtn, "field 'mShowCatBtn'", RelativeLayout.class);
    target.btnShow = Utils.findRequiredViewAsType(source, R.id.showButton, "field 'btnShow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDialog target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mCloseView = null;
    target.mSearchProductView = null;
    target.mListView = null;
    target.mScanner = null;
    target.mProgress = null;
    target.mShowCatBtn = null;
    target.btnShow = null;
  }
}
