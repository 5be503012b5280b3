/*
 * Binds CategoryDisease items to cards in a RecyclerView: each card shows the category title in a
 * font from assets and an image from the item's URL. While the image loads, and when it fails, the
 * card shows the noimage drawable instead. The item's id and title are copied into the
 * SolventViewHolders during binding, so that its click handler can open the category screen. Each
 * bind also runs AnimationUtil on the card and records the position bound.
 */
package com.dravatec.ricexpert.adpter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.AnimationUtil;
import com.dravatec.ricexpert.helper.CategoryDisease;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SolventRecycleViewAdapter extends RecyclerView.Adapter<SolventViewHolders> {

    ArrayList<CategoryDisease> arrayList;
    Context mcontext;
    /**
     * The position of the last bound item; each bind compares the new position with it and then
     * overwrites it.
     */
    private int previous_position = 0;

    public SolventRecycleViewAdapter(Context mc, ArrayList<CategoryDisease> list) {
        mcontext = mc;
        arrayList = list;
    }

    @NonNull
    @Override
    public SolventViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params on the root of home_custom are not
        // applied to the card.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_custom, null);
        return new SolventViewHolders(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SolventViewHolders holder, int position) {
        CategoryDisease categoryDiseases = arrayList.get(position);
        // id and tittle are rewritten on every bind, because a recycled holder would otherwise
        // keep the values of its earlier item and a tap would open that category.
        holder.id = categoryDiseases.getId();
        holder.tittle = categoryDiseases.getCat_title();
        String img_url = arrayList.get(position).getCat_img();
        // The placeholder shows while the URL loads, and error swaps it in if the download fails.
        Picasso.with(mcontext).load(img_url).placeholder(R.drawable.noimage).error(R.drawable.noimage).into(holder.cat_img);
        holder.cat_tittle.setText(arrayList.get(position).getCat_title());
        Typeface custom_font = Typeface.createFromAsset(mcontext.getAssets(), "fonts/Fabrica.otf");
        holder.cat_tittle.setTypeface(custom_font);

        if (position > previous_position) {
            AnimationUtil.animate(holder, true);
        } else {
            AnimationUtil.animate(holder, true);
        }
        // Saved after the animation runs, so the next bind compares against this position.
        previous_position = position;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
