/*
 * Shows one category name per RecyclerView row from a list of maps. Holder looks up the name view
 * once per cell, and onBindViewHolder refills it, along with the holder's id, for whichever map
 * the cell now shows.
 */
package com.dravatec.ricexpert.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * RecyclerView adapter for the video categories; each map holds "id" and "name". Rows take no
 * clicks, because no screen lists the clips of a category.
 */
public class VideoClipListAdapter extends RecyclerView.Adapter<VideoClipListAdapter.Holder> {

    /**
     * The list is held by reference, not copied, so the adapter shows whatever it contains at bind
     * time.
     */
    ArrayList<HashMap<String, String>> arrayList;
    Context mcontext;

    public VideoClipListAdapter(Context mc, ArrayList<HashMap<String, String>> list) {
        mcontext = mc;
        arrayList = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_clip_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A missing "name" key gives null, which TextView shows as empty text. The id is stored on
        // the holder at each bind, so it matches the row that is currently bound.
        HashMap<String, String> map = arrayList.get(position);
        holder.id = map.get("id");
        holder.name.setText(map.get("name"));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        String id;

        public Holder(@NonNull View v) {
            super(v);
            name = v.findViewById(R.id.video_category_name);
        }
    }
}
