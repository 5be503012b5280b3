/*
 * Fills a list of team members from TeamHelper items. Each row shows the member's name,
 * designation, email and phone number, plus a photo that Picasso loads from a fixed upload folder
 * followed by the item's image file name. A category heading is shown for every category name
 * except the marker "no". Rows are reused through a Viewholder kept in the view's tag.
 */
package com.dravatec.ricexpert.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.helper.TeamHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TeamAdapter extends BaseAdapter {
    ArrayList<TeamHelper> arrayList;
    Context mContext;

    public TeamAdapter(Context context, ArrayList<TeamHelper> list) {
        arrayList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        Viewholder holder = null;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout params declared on the root of the team
            // layout are not applied.
            view = mInflater.inflate(R.layout.team, null);
            holder = new Viewholder();

            holder.category_name=(TextView)view.findViewById(R.id.category_name);
            holder.userImage = (ImageView) view.findViewById(R.id.team_image);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.deg = (TextView) view.findViewById(R.id.designation);
            holder.email = (TextView) view.findViewById(R.id.email);
            holder.phone = (TextView) view.findViewById(R.id.phone_no);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        // The stored image value is only a file name; for example, a value of a.jpg becomes the
        // upload folder path followed by a.jpg.
        String url_photo = "https://rice-institute.example/admin/upload/team/" + arrayList.get(i).getImage();
        String cat_name=arrayList.get(i).getCategory_name();
        // A category name of "no" means the header is hidden
        String cat_name_value="no";
        // getCategory_name must not be null, because equals is called on it. Visibility is set in
        // both branches because a reused row keeps the state of the item it showed before. Without
        // the VISIBLE branch, a heading hidden once would stay hidden for a later member whose
        // category is real.
        if(cat_name.equals(cat_name_value)){
            holder.category_name.setText(cat_name);
            holder.category_name.setVisibility(View.GONE);
        }else{
            holder.category_name.setText(cat_name);
            holder.category_name.setVisibility(View.VISIBLE);
        }
        // The team drawable shows while the photo loads and stays in place if loading fails.
        Picasso.with(mContext).load(url_photo).placeholder(R.drawable.team).error(R.drawable.team).into(holder.userImage);
        // Every text field is set on each call, so a recycled row never shows an earlier member's
        // details.
        holder.name.setText(arrayList.get(i).getName());
        holder.deg.setText(arrayList.get(i).getDesignation());
        holder.email.setText(arrayList.get(i).getEmail());
        holder.phone.setText(arrayList.get(i).getPhone_no());
        return view;
    }

    class Viewholder {
        TextView name, deg, email, phone,category_name;
        ImageView userImage;
    }

}
