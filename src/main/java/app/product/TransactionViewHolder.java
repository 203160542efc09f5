/*
 * Makes each transaction row's root view its own click target. A click starts TransactionActivity
 * with the row's transactionId under the "transaction_id" extra, using the Context taken from the
 * adapter's host.
 */
package app.product;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.b0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.chuckerteam.chucker.internal.ui.transaction.TransactionActivity;

import h9.RecyclerViewHolder;

public final class TransactionViewHolder extends RecyclerViewHolder implements View.OnClickListener {

    public final BooleanAction adapter;
    public final ic.SkinCareTaskAction binding;
    public Long transactionId;

    public TransactionViewHolder(BooleanAction adapter, ic.SkinCareTaskAction binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((ConstraintLayout) binding.root).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Number n = transactionId;
        // Set transactionId before the row can be clicked; while it is null, clicks do nothing.
        if (n == null) {
            return;
        }
        long id = n.longValue();
        b0_2 host = this.adapter.host;
        // Without a host there is no Context to start the activity from, so the click is dropped.
        if (host == null) {
            return;
        }
        RecyclerView recyclerView = this.ownerRecyclerView;
        // ownerRecyclerView can be null, and then the F call is skipped.
        if (recyclerView != null) {
            recyclerView.F(this);
        }
        int currentTab = TransactionActivity.n;
        Context context = host.M();
        Intent intent = new Intent(context, TransactionActivity.class);
        intent.putExtra("transaction_id", id);
        context.startActivity(intent);
    }
}
