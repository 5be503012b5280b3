package com.dravatec.ricexpert.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravatec.ricexpert.R;

import java.util.ArrayList;

/**
 * Spinner adapter for the FAQ questions. Index 0 is the prompt row. The answer of the selected
 * question is shown in the given answer view, and the answer layout is hidden for the prompt.
 */
public class CustomArrayAdapter extends ArrayAdapter<String> {

    ArrayList<String> names;
    ArrayList<String> answers;
    TextView answerView;
    LinearLayout answerLayout;
    Context context;

    /**
     * answers is read at the same positions as names. Its entry at index 0 is never shown, because
     * that row is the prompt.
     */
    public CustomArrayAdapter(@NonNull Context context, int resource, ArrayList<String> names, ArrayList<String> ids,
                              ArrayList<String> answers, TextView answerView, LinearLayout answerLayout) {
        super(context, resource, names);
        this.context = context;
        this.names = names;
        this.answers = answers;
        this.answerView = answerView;
        this.answerLayout = answerLayout;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Drop-down rows only draw their text and never touch the answer views.
        return getCustomView(position, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The spinner's selected position, not the row position, decides the answer shown, since
        // the spinner may also measure other rows through getView.
        int sel = (parent instanceof AdapterView) ? ((AdapterView<?>) parent).getSelectedItemPosition() : position;
        // Only positions above 0 show an answer. The prompt row (0) and INVALID_POSITION (-1, when
        // nothing is selected) hide the answer layout.
        if (sel > 0) {
            answerView.setText(answers.get(sel));
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            answerLayout.setVisibility(View.GONE);
        }
        return getCustomView(position, parent);
    }

    /**
     * Inflates a new row on each call. The caller passes in the position to draw.
     */
    public View getCustomView(int position, ViewGroup parent) {
        LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View row = layoutInflator.inflate(R.layout.question_adapter, parent, false);
        TextView text = (TextView) row.findViewById(R.id.text);
        ImageView image = (ImageView) row.findViewById(R.id.image);
        text.setText(names.get(position));
        // This adapter never shows a picture, even though the row layout has one.
        image.setVisibility(View.GONE);
        return row;
    }
}
