package com.Evtezo.B642SelfieCamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Evtezo.B642SelfieCamera.model.LayoutDefinition;
import com.Evtezo.B642SelfieCamera.utility.ICallBack;

import java.util.ArrayList;

/**
 * {@link LayoutDefAdapter} shows the layouts' previews; a tap calls back with the layout.
 */
public class LayoutDefAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<LayoutDefinition> layoutDefinitions;
    private final ICallBack callBack;

    public LayoutDefAdapter(Context context, ArrayList<LayoutDefinition> layoutDefinitions, ICallBack callBack) {
        this.context = context;
        this.layoutDefinitions = layoutDefinitions;
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setPadding(12, 12, 12, 12);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LayoutDefinition layoutDefinition = layoutDefinitions.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageResource(Integer.parseInt(layoutDefinition.previewPath));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onComplete(layoutDefinition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return layoutDefinitions.size();
    }
}
