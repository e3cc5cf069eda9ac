package com.Evtezo.B642SelfieCamera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Evtezo.B642SelfieCamera.gpuImagePlusHelper.Effect;
import com.Evtezo.B642SelfieCamera.utility.ICallBack;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * {@link FilterAdapter} lists the effects by name and marks the selected one; selecting one calls
 * back with its index.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final Effect[] effects;
    private final ICallBack callBack;
    private int selectedPos;

    public FilterAdapter(Context context, AVLoadingIndicatorView progressBar, Effect[] effects, ICallBack callBack) {
        this.context = context;
        this.effects = effects;
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(effects[position].name);
        textView.setTextColor(position == selectedPos ? Color.YELLOW : Color.WHITE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPos(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return effects.length;
    }

    public void setSelectedPos(int position) {
        selectedPos = position;
        notifyDataSetChanged();
        callBack.onComplete(position);
    }
}
