/*
 * Shows a list of payment details, each row with its method name, formatted amount and a delete
 * icon. The list is the caller's own instance, held by reference, so removeItem changes it
 * directly. Tapping delete removes nothing by itself: the holder passes its current position and
 * bound item to the PaymentMethodInterface given at construction.
 */
package com.dalvoto.app.hxadistribution.payment.activity.paymentmethod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

import timber.log.Timber;

public class RpAdapter extends RecyclerView.Adapter<RpAdapter.ViewHolder> {

    private final List<PaymentDetailItems> payments;
    private final PaymentMethodInterface paymentMethodInterface;

    /**
     * Created once from the first parent's context and reused for every row.
     */
    private LayoutInflater layoutInflater;

    public RpAdapter(List<PaymentDetailItems> payments, PaymentMethodInterface paymentMethodInterface) {
        this.payments = payments;
        this.paymentMethodInterface = paymentMethodInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_list_payment_method, parent, false);
        return new ViewHolder(view, paymentMethodInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentDetailItems item = getItem(position);
        // Stores the item in the holder, so a later delete tap reports the item shown now rather
        // than one bound before recycling.
        holder.bindContent(item);
        holder.mNameView.setText(item.getPaymentMethodName());
        // The amount string goes through GeneralUtil.formatStringToNum before display.
        holder.mTotalView.setText(GeneralUtil.formatStringToNum(item.getAmount()));
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    private PaymentDetailItems getItem(int position) {
        return payments.get(position);
    }

    /**
     * Only an empty list is rejected; pos must still be in range, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int pos) {
        if (payments.size() > 0 ) {
            notifyItemRemoved(pos);
            payments.remove(pos);
        } else {
           // A new exception is logged so the log entry carries a stack trace.
           Timber.e(new RuntimeException(), "Removing payment method list item at non existing position. ");
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.payment_method_name)
        public TextView mNameView;
        @BindView(R.id.total_paid)
        public TextView mTotalView;
        @BindView(R.id.delete_payment_method)
        public ImageView mDeleteView;

        private PaymentDetailItems paymentDetailItems;

        public ViewHolder(View itemView, PaymentMethodInterface paymentMethodInterface) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mDeleteView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // With a null interface, the tap is ignored.
                    if (paymentMethodInterface != null) {
                        // getLayoutPosition is the position as currently laid out, which can
                        // differ from the adapter position while changes are pending.
                        paymentMethodInterface.onPaymentMethodDelete(getLayoutPosition(), paymentDetailItems);
                    }
                }
            });
        }

        public void bindContent(PaymentDetailItems model) {
            paymentDetailItems = model;
        }
    }
}
