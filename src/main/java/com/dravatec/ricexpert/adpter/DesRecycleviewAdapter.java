/*
 * Binds each CategoryDisease to a grid cell: Picasso fetches the thumbnail from a fixed thumbnail
 * folder plus the item's image name, and the caption is the item's title. Holder looks up both
 * views once per cell, and onBindViewHolder refills them for whichever item the recycled cell now
 * shows.
 */
package com.dravatec.ricexpert.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.LoadImageActivity;
import com.dravatec.ricexpert.helper.CategoryDisease;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * RecyclerView adapter for the description image grid; a tap opens the image in LoadImageActivity.
 */
public class DesRecycleviewAdapter extends RecyclerView.Adapter<DesRecycleviewAdapter.Holder> {

    ArrayList<CategoryDisease> arrayList;
    Context mcontext;

    public DesRecycleviewAdapter(Context mc, ArrayList<CategoryDisease> list) {
        mcontext = mc;
        arrayList = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.des_image_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final CategoryDisease item = arrayList.get(position);
        // The loder drawable is shown while the thumbnail loads and again if loading fails, so a
        // recycled cell does not keep its previous thumbnail while the new one arrives.
        Picasso.with(mcontext).load("https://nrri.in/admin/upload/content/thumb/" + item.getCat_img()).placeholder(R.drawable.loder).error(R.drawable.loder).into(holder.des_image);
        holder.des_caption.setText(item.getCat_title());
        // The listener is set again on every bind and captures the final item, so a recycled cell
        // opens the item it shows now. LoadImageActivity receives the bare image name under "key",
        // not the full address.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcontext.startActivity(new Intent(mcontext, LoadImageActivity.class).putExtra("key", item.getCat_img()).putExtra("image_title", item.getCat_title()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView des_image;
        TextView des_caption;

        public Holder(@NonNull View v) {
            super(v);
            des_image = v.findViewById(R.id.des_image);
            des_caption = v.findViewById(R.id.des_caption);
        }
    }
}
