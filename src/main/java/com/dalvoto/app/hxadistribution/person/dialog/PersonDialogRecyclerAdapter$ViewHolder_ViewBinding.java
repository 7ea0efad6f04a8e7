/*
 * ButterKnife binding for the adapter's ViewHolder. When ButterKnife.bind runs in the holder, the
 * constructor fills mPersonNameView from the row view; unbind clears it.
 */
package com.dalvoto.app.hxadistribution.person.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PersonDialogRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonDialogRecyclerAdapter.ViewHolder target;

  @UiThread
  public PersonDialogRecyclerAdapter$ViewHolder_ViewBinding(PersonDialogRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if customer_title is missing or is not a TextView, naming the field in the message.
    target.mPersonNameView = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'mPersonNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDialogRecyclerAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonNameView = null;
  }
}
