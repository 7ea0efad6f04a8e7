/*
 * Looks up the five views of one person row inside the row's root view and stores them in the
 * public fields of a PersonRecyclerAdapter.ViewHolder, then clears them again in unbind. The
 * constructor does every lookup at once. unbind works once per binding: a second call finds the
 * target already null and throws IllegalStateException.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PersonRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public PersonRecyclerAdapter$ViewHolder_ViewBinding(PersonRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the given root or the view found is not of
        // the given class, and the quoted text names the field in that error.
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'mNameView'", TextView.class);
        target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.person_company, "field 'mCompanyView'", TextView.class);
        target.mCreateInvoiceView = Utils.findRequiredViewAsType(source, R.id.create_invoice, "field 'mCreateInvoiceView'", FrameLayout.class);
        target.mEdit\u064fPerson = Utils.findRequiredViewAsType(source, R.id.edit_person, "field 'mEdit\u064fPerson'", TextView.class);
        target.mCreateReturnInvoiceView = Utils.findRequiredViewAsType(source, R.id.create_invoice_return, "field 'mCreateReturnInvoiceView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameView = null;
        target.mCompanyView = null;
        target.mCreateInvoiceView = null;
        target.mEdit\u064fPerson = null;
        target.mCreateReturnInvoiceView = null;
    }

    private PersonRecyclerAdapter.ViewHolder target;
}
