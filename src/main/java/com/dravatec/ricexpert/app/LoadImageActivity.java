/*
 * Shows a single image, fetched over the network by the "key" extra, together with a title and a
 * close button, and lets the user drag it with one finger and pinch-zoom it with two. onTouch runs
 * a small state machine (NONE, DRAG, ZOOM). At the start of each gesture it snapshots the current
 * matrix into savedMatrix. On every move it rebuilds matrix from that snapshot, so offsets and
 * scales are measured from the gesture's start rather than piling up event by event.
 */
package com.dravatec.ricexpert.app;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravatec.ricexpert.R;
import com.squareup.picasso.Picasso;

public class LoadImageActivity extends AppCompatActivity implements View.OnTouchListener {
    private static final String TAG="Touch";
    ImageView loadimage;
    Matrix matrix=new Matrix();
    /**
     * matrix is the transform drawn on screen. savedMatrix is its copy from the moment the current
     * drag or pinch began.
     */
    Matrix savedMatrix=new Matrix();

    ImageButton delete;

    static final int NONE=0;
    static final int DRAG=1;
    static final int ZOOM=2;
    int mode=NONE;

    PointF start=new PointF();
    PointF mid=new PointF();
    /**
     * start is the first finger's down position, mid is the point halfway between two fingers, and
     * oldDist is their spacing when the pinch began.
     */
    float oldDist=1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title if any
        setContentView(R.layout.activity_load_image);
        Intent intent=getIntent();
        String key= intent.getStringExtra("key");
        String image_title=intent.getStringExtra("image_title");

        //call backbutton
        delete = (ImageButton) findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The key is appended as-is to the thumbnail path, so a missing extra produces the text
        // "null" in the URL.
        String URL="https://nrri.in/admin/upload/content/thumb/"+key;
        TextView title=(TextView)findViewById(R.id.title);
        title.setText(image_title);
        loadimage=(ImageView)findViewById(R.id.loadimage);

        // Picasso shows the loder drawable both while loading and if the load fails.
        Picasso.with(getApplicationContext())
                .load(URL)
                .error(R.drawable.loder)
                .placeholder(R.drawable.loder)
                .into(loadimage);
        // FIT_CENTER is used until the first touch, when onTouch switches to MATRIX scaling.
        loadimage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        loadimage.setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent e) {
        ImageView imageView=(ImageView)v;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        switch (e.getAction()&MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:  //first finger down only
                savedMatrix.set(matrix);
                start.set(e.getX(),e.getY());
                mode=DRAG;
                break;
            case MotionEvent.ACTION_UP: //first finger lifted
            case MotionEvent.ACTION_POINTER_UP: //second finger lifted
                mode=NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: //first and second finger down
                oldDist=spacing(e);
                // Pinches with fingers 5px apart or less are ignored, so the later ratio
                // newDist/oldDist never divides by a near-zero distance.
                if (oldDist>5f){
                    savedMatrix.set(matrix);
                    midPoint(mid,e);
                    mode=ZOOM;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode==DRAG){
                    matrix.set(savedMatrix);
                    float left=imageView.getLeft();
                    if (left>=-392){
                        // The offset is measured from the gesture's start point. For example, down
                        // at (100,200) and now at (130,180) translates the snapshot by (30,-20).
                        matrix.postTranslate(e.getX()-start.x,e.getY()-start.y); //create the transformation in the matrix of points
                    }

                }else if (mode==ZOOM){
                    //pinch zooming
                    float newDist=spacing(e);
                    Log.d(TAG,"newDist="+newDist);
                    if (newDist>5f){
                        matrix.set(savedMatrix);
                        // For example, oldDist 100 and newDist 150 give a scale of 1.5, applied
                        // around the midpoint saved when the second finger went down.
                        float scale=newDist/oldDist;//ratio of the new to the old finger distance
                        matrix.postScale(scale,scale,mid.x,mid.y);  //setting the scale
                    }
                }
                break;
        }
        // The matrix is applied after every event. Returning true consumes the touch so the view
        // keeps receiving the move events that follow.
        imageView.setImageMatrix(matrix);
        return true;
    }


    //Determine the space between the first two finger
    private float spacing(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1. For example, (0,0) and (30,40) give 50.
        float x=event.getX(0)-event.getX(1);
        float y=event.getY(0)-event.getY(1);
        return (float)Math.sqrt(x*x+y*y);
    }
    //Calculate the mid point of the first two fingers
    private void midPoint(PointF point, MotionEvent event) {
      // Averages the first two pointers. For example, (0,0) and (30,40) give a midpoint of
      // (15,20).
      float x=event.getX(0)+event.getX(1);
      float y=event.getY(0)+event.getY(1);
      point.set(x/2,y/2);

    }

}
