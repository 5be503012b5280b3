/*
 * Lets the user type a term, sends it to a search endpoint chosen by the saved language, and lists
 * the returned titles. The search button checks the input and connectivity, stores the request
 * address in the url field, and starts SearchData. That task clears the list and shows a progress
 * dialog, then fetches and parses into arrayList on a worker thread. On the UI thread it either
 * shows a no-result message or binds the list through SearchAdapter. The url, response and
 * arrayList fields are shared between the click handler, the worker thread and the UI callbacks,
 * and tapping a hit opens DescriptionActivity.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.SearchAdapter;
import com.dravatec.ricexpert.helper.Search;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {

    EditText et_serach;
    ImageView img_search;
    ListView list_search;
    ArrayList<Search> arrayList;
    SearchAdapter adapter;
    /**
     * Written by doInBackground and reset to null at the start of each run.
     */
    String response;
    TextView tv_response;
    public static final String mypreference = "mypref";
    /**
     * url is set by the click handler before execute; doInBackground reads this field, not its
     * argument.
     */
    String lang,url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        et_serach=findViewById(R.id.et_search);
        img_search=findViewById(R.id.img_search1);
        list_search=findViewById(R.id.list_data);
        tv_response=findViewById(R.id.tv_res);
        arrayList=new ArrayList<>();

        SharedPreferences preferences = getApplicationContext().getSharedPreferences(mypreference, MODE_PRIVATE);
        // Same preference key as PurchaseActivity; it decides which endpoint the search goes to.
        lang = preferences.getString("key_name", "No Data found"); // getting String

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search_data=et_serach.getText().toString().trim();
                // Empty or whitespace-only input does nothing and shows no message.
                if(search_data.length()>0){

                    // When offline, checkInternetConnection and the else branch below both show
                    // the same toast.
                    if (checkInternetConnection()){
                        // the search term goes into the query string, so it is percent-encoded
                        String query = Uri.encode(search_data);
                        // "English", "hindi" and "asami" pick their endpoints, and any other
                        // value, including the unset default, takes the last branch. Uri.encode
                        // turns "brown spot" into "brown%20spot".
                        if (lang.equals("English")) {
                            url = "https://ricedata.example/mobile_api/search.php?search=" + query;
                        } else if (lang.equals("hindi")) {
                            url = "https://ricedata.example/mobile_api/app_hindi/search.php?search=" + query;
                        } else if (lang.equals("asami")) {
                            url = "https://ricedata.example/mobile_api/app_asami/search.php?search=" + query;
                        } else {
                            url = "https://ricedata.example/mobile_api/app_odiya/search.php?search=" + query;
                        }
                        new SearchData().execute(url);
                        // Clearing the box right after starting is harmless, since the task uses
                        // the url field already built.
                        et_serach.setText("");
                    }else {
                        Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
                    }



                }
            }
        });


    }
    /**
     * getActiveNetworkInfo is null when there is no active network, so the null check must come
     * first; the network must also be available and connected to count.
     */
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if ( cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected() ){
            return true;

        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();

            return false;
        }
    }

    private class SearchData extends AsyncTask<String,Void,String>{
        /**
         * Created in onPreExecute and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing runs on the UI thread before the background fetch, so each search starts
            // from an empty list. The list view also lets go of the old adapter, so the worker
            // fills a list that no shown adapter holds.
            arrayList.clear();
            list_search.setAdapter(null);
            progressDialog = new ProgressDialog(SearchActivity.this);
            progressDialog.setMessage("Please Wait....");
            // Touches outside the dialog do not close it while the search runs.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // A failed request returns null, which onPostExecute shows as no result, rather than
            // the previous search's response.
            response=null;
            HttpURLConnection urlConnection = null;
            try {
                URL url1=new URL(url);
            urlConnection = (HttpURLConnection)  url1.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("GET");

                StringBuilder sb = new StringBuilder();

                // getResponseCode sends the request. A status other than 200 stores the status
                // message, for example "Not Found", which is neither null nor "no result", so
                // onPostExecute binds the empty list.
                int HttpResult =urlConnection.getResponseCode();
                if(HttpResult ==HttpURLConnection.HTTP_OK){
                    try (BufferedReader br = new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream(),"utf-8"))) {
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                    }
                    response=sb.toString();
                    // Runs on the worker thread; onPreExecute has already detached the adapter, so
                    // no shown list watches arrayList while it fills.
                    parseResponse(response);

                }else{
                    response=urlConnection.getResponseMessage();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after success or failure.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // If an exception is thrown before response is assigned, null is returned.
            return response;
        }

        /**
         * optJSONArray gives null when "result" is missing or not an array, which adds nothing. A
         * plain-text body such as "no result" fails in the JSONObject constructor and is only
         * printed. Missing "id" or "title" become empty strings.
         */
        private void parseResponse(String response) {
            try {
                JSONArray jsonArray=new JSONObject(response).optJSONArray("result");
                if (jsonArray !=null){
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.optJSONObject(i);
                        Search search=new Search();
                        String id=jsonObject.optString("id");
                        String title=jsonObject.optString("title");
                        search.setId(id);
                        search.setTitle(title);

                        arrayList.add(search);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The screen was closed or rotated while the search ran.
            if (isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            // The reader adds a trailing "\n", so trim is needed: the body "no result" arrives as
            // "no result\n" and matches only after trimming.
            if (s == null || s.trim().equals("no result")){
                tv_response.setVisibility(View.VISIBLE);
                tv_response.setText("  No result found  ");
            }
            else {
                tv_response.setVisibility(View.GONE);
                // Wraps the arrayList the worker just filled.
                adapter=new SearchAdapter(SearchActivity.this,arrayList);
                list_search.setAdapter(adapter);
                // Set again after each search, replacing the previous listener.
                list_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped item's id and title are passed to DescriptionActivity.
                        Search hit = (Search) adapter.getItem(position);
                        Intent intent = new Intent(SearchActivity.this, DescriptionActivity.class);
                        intent.putExtra("id", hit.getId());
                        // The same title is sent under three keys, "tittle_parent", "tittle_info"
                        // and "title".
                        intent.putExtra("tittle_parent", hit.getTitle());
                        intent.putExtra("tittle_info", hit.getTitle());
                        intent.putExtra("title", hit.getTitle());
                        startActivity(intent);
                    }
                });

            }

        }
    }

}
