/*
 * Shows each string of a fixed array as one list row, and turns a tap on a row into a start of
 * RetreatActivity carrying that row's string. RecyclerView asks getItemCount for the row count,
 * inflates rows through onCreateViewHolder and fills and wires each one in onBindViewHolder, all
 * with the one context given at construction.
 */
package com.garterix.spintoearn.spintowin.earnmoney.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterix.spintoearn.spintowin.earnmoney.Activity.RetreatActivity;
import com.garterix.spintoearn.spintowin.earnmoney.R;

/**
 * One row a redeem range. A tap opens RetreatActivity with the range as extra "rupee".
 */
public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.RangeHolder> {

    public Context context;
    public String[] ranges;

    /**
     * The array is kept as given rather than copied, so its length fixes the row count and its
     * order fixes each row's position; a null array makes getItemCount throw.
     */
    public RedeemAdapter(Context context, String[] ranges) {
        this.context = context;
        this.ranges = ranges;
    }

    @Override
    public RangeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RangeHolder(LayoutInflater.from(context).inflate(R.layout.item_redeem, parent, false));
    }

    @Override
    public void onBindViewHolder(RangeHolder holder, int position) {
        // Captured as a final local so the listener opens the range bound here, even after the
        // holder is rebound to another position.
        final String range = ranges[position];
        holder.txtRange.setText(range);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RetreatActivity.class);
                // The range travels under the key "rupee", the key the redeem tests read back; in
                // those tests a tap on position 1 carries "10000–19999".
                intent.putExtra("rupee", range);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ranges.length;
    }

    public static class RangeHolder extends RecyclerView.ViewHolder {
        public TextView txtRange;

        public RangeHolder(View itemView) {
            super(itemView);
            txtRange = itemView.findViewById(R.id.txtRange);
        }
    }
}
