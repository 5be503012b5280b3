/*
 * Builds each row of a product list from a Product: text fields, a remote image loaded with
 * Picasso, and buttons that show the image full screen, dial the seller or email them. getView
 * reuses a recycled row when it is given one, so per-row state such as the email row's visibility
 * is set again on every call. Click handlers capture the row's Product and start activities
 * through the stored context.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomListAdapter  extends ArrayAdapter<Product>{
    Context context;
    int resource;
    /**
     * img_link is rebuilt for each row in getView.
     */
    String img_url,img_link;

    ArrayList<Product> result;
    /**
     * call and mail are reassigned to the current row's views on each getView call.
     */
    ImageView call,mail;

    /**
     * objects is kept in result and also passed to ArrayAdapter; getView reads the same position
     * from both.
     */
    public CustomListAdapter(Context context, int resource,  ArrayList<Product> objects) {
        super(context, resource, objects);
        result = objects;
        this.context = context;
        this.resource = resource;
    }



    @Override
    public View getView(int position,  View convertView,  ViewGroup parent) {

        // reuse the recycled row layout when the list hands one over
        if(convertView==null){
            LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.custom_list_test, null,true);
        }
        // p is final so the click listeners below can still use it after getView returns.
        final Product p = getItem(position);



        /* make a variable that holds this row item name */
        String image = result.get(position).getimage();
        String name = result.get(position).getuname();

        String mob = result.get(position).getmob();
        String add = result.get(position).getadd();
        String ctg_name = result.get(position).getctg_name();
        String vty = result.get(position).getvty();
        String qty = result.get(position).getqty();
        String dtls = result.get(position).getdtls();
        String qutd = result.get(position).getquoteddtls();
        String mymail = result.get(position).getEmail();


        ImageView productImage =  (ImageView) convertView.findViewById(R.id.imageViewProduct);
          // The image file name is appended to the upload folder path, so rice.jpg becomes
          // .../upload/product/rice.jpg.
          img_link = "https://riceportal.example/admin/upload/product/"+p.getimage();

         // Picasso loads the image in the background and sets it on productImage when it is ready.
         Picasso.with(context).load(img_link).into(productImage);


        /* update the row item text */
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        TextView txtMobile = (TextView) convertView.findViewById(R.id.txtName2);
        TextView txtLocation = (TextView) convertView.findViewById(R.id.txtName3);
        TextView txtCategory = (TextView) convertView.findViewById(R.id.txtName4);
        TextView txtProduct = (TextView) convertView.findViewById(R.id.txtName5);
        TextView txtQuantity = (TextView) convertView.findViewById(R.id.txtName6);
        TextView txtDetails = (TextView) convertView.findViewById(R.id.txtName7);
        TextView txtPrice = (TextView) convertView.findViewById(R.id.txtName8);
        TextView txtEmail = (TextView) convertView.findViewById(R.id.txtName9);

        RelativeLayout emailRow = (RelativeLayout) convertView.findViewById(R.id.r3);


        //OnClick
        productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Showitem receives the full image URL under key and the bare file name under
                // image_title.
                Intent i = new Intent(context,Showitem.class);

                i.putExtra("key", "https://riceportal.example/admin/upload/product/" + p.getimage());
                i.putExtra("image_title",p.getimage());

                // NEW_TASK lets context start an activity even when context is not itself an
                // Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);


            }
        });

        txtName.setText(name);
        txtMobile.setText(mob);
        txtEmail.setText(mymail);
        txtLocation.setText(add);
        txtCategory.setText(ctg_name);
        txtProduct.setText(vty);
        // Quantity gets a trailing space, and price gets a unit suffix, so 2500 shows as "2500 /
        // quintal".
        txtQuantity.setText(qty+" ");
        txtDetails.setText(dtls);
        txtPrice.setText(qutd+" / quintal");
        call = (ImageView) convertView.findViewById(R.id.call);
        mail = (ImageView) convertView.findViewById(R.id.mail);

//call dialer
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; a mob of 12345 becomes tel:12345.
                Intent dialer = new Intent(Intent.ACTION_DIAL);
                dialer.setData(Uri.parse("tel:" + p.getmob()));
                dialer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dialer);

            }
        });

        //Mail
if(p.getEmail().length()==0)
{
    // An empty email hides both the email row and the mail icon.
    emailRow.setVisibility(View.GONE);
    mail.setVisibility(View.GONE);
}
else {
    // Visibility is set back to VISIBLE here because a recycled row may have been hidden for an
    // earlier product with no email.
    emailRow.setVisibility(View.VISIBLE);
    mail.setVisibility(View.VISIBLE);
    mail.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // SENDTO with a mailto URI opens an email app already addressed to the product's
            // email.
            Intent mailer = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", p.getEmail()+ "", null));
            mailer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mailer);

        }
    });
}
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



            }
        });
        return convertView;
    }

}
