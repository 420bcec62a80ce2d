/*
 * Shows the groups of one category, named by the CATEGORY extra, in a one-column grid with a
 * search box. onCreate starts get_category, which POSTs to SplashActivity.Catagory_api with the
 * escaped category appended, through readnet. It then parses the reply into list and list_name on
 * the main thread. Only after that does it create SingleCat_Adapter, the suggestion adapter and
 * the text watcher, so searching has no effect until data arrives. Each keystroke filters the full
 * list by name and hands the matches to the adapter's show.
 */
package com.MiviVex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

public class Single_Category extends AppCompatActivity {
    /**
     * Search box; it gets suggestions and a filter only after a successful load.
     */
    AutoCompleteTextView actv;
    /**
     * Names for the suggestion list, added in the same order as list.
     */
    ArrayList<String> list_name = new ArrayList<>();
    /**
     * Every parsed group; filtering always searches this full list, not the previous result.
     */
    ArrayList<Group_Whats> list = new ArrayList<>();
    String category = "";
    String config_val;
    /**
     * One column, so the grid lays out as a single vertical list.
     */
    int numberOfColumns = 1;
    RecyclerView recyclerView;
    SingleCat_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_single__category);

        //======================Find View By id RecyclerView=========================================
        recyclerView = findViewById(R.id.rec_single_cat);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), numberOfColumns));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //=======================Try To Catch Data From Previous Activity============================
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras at all, category stays the empty string and the request goes to the
            // bare API URL.
            category = bundle.getString("CATEGORY");
            if (category == null) {
                // finish() does not end onCreate, so the task below still starts; with a null
                // category it ends with empty data.
                finish();
            }
        }
        //============Start AsyncTask Class==========================================================
        get_category get_category = new get_category();
        // Runs on the shared thread pool rather than AsyncTask's default serial executor.
        get_category.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        //========================Find View By Autocomplete Text View================================
        actv = findViewById(R.id.auto_text);
        // Suggestions appear from the first typed character.
        actv.setThreshold(1);

    }


    //================== Clear AutoCompleteTextView ====================================

    public void clearText(View view) {
        // An empty key matches every name, so the text watcher restores the full list.
        actv.setText("");
    }

    //===============================ReadNet Method For Reading Raw Data===========================
    public static String readnet(String myurl) {
        // Sends a POST with an empty body and returns the reply with its line breaks dropped,
        // because readLine strips them and lines are appended directly. Any failure, including an
        // error status that makes getInputStream throw, yields the empty string, which the caller
        // treats as no data.
        try {
            URL api = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) api.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Upgrade-Insecure-Requests:", "1");
            conn.setRequestProperty("Accept-Language:", "en-US,en;q=0.5");
            conn.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Upgrade-Insecure-Requests", "1");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 5.1; rv:19.0) Gecko/20100101 Firefox/19.0");
            conn.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes("");
            wr.flush();
            wr.close();
            conn.getResponseCode();
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
            return response.toString().trim();
        } catch (Exception e) {
            return "";
        }
    }
    //==========================================================================================

    @Nullable
    static URI toUri(String url) {
        try {
            URL url1 = new URL(url);
            // The multi-argument URI constructor percent-encodes characters illegal in each part,
            // such as spaces. Only protocol, host, path and query are passed, so a port or user
            // info in the input is not carried over. A string that does not parse gives null.
            return new URI(url1.getProtocol(), url1.getHost(), url1.getPath(), url1.getQuery(), null);
        } catch (Exception e) {
            return null;
        }
    }

    private class get_category extends AsyncTask<String, Integer, String> {
        /**
         * Shown before the request and dismissed in onPostExecute whether or not data arrived.
         */
        private ProgressDialog dialog = new ProgressDialog(Single_Category.this);
        /**
         * Result of the request, written in doInBackground and read in onPostExecute; it stays
         * empty on any failure.
         */
        String data = "";

        @Override
        protected void onPreExecute() {

            dialog.setMessage("Please Wait...");
            dialog.setTitle("Loading..");
            dialog.show();
        }

        @Override
        @SuppressLint("NewApi")
        protected String doInBackground(String... params) {
            try {
                Log.e("vrl", SplashActivity.Catagory_api + "---------------onPostExecute--api-------------------------------");
                // Only &, space and + are escaped in category. "Fun & Games" becomes
                // "Fun%20%26%20Games". If toUri returns null or category is null, the exception is
                // caught and data stays "". The result travels in the data field, not the return
                // value.
                data = readnet(toUri(SplashActivity.Catagory_api).toString() + category.replace("&", "%26").replace(" ", "%20").replace("+", "%2B")).trim();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        @SuppressLint("WrongConstant")
        protected void onPostExecute(String result) {
            Log.e("vrl", "onPostExecute---------------------------------");
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            //===================If Data is empty=========================

            if (data.length() == 0) {
                Toast.makeText(Single_Category.this, "Please Try Again Later", Toast.LENGTH_LONG).show();
                return;
            }

            // Records are separated by <**> and fields by <*>. For "A<*>x<**>B<*>y" this gives two
            // groups, built from (A, x) and (B, y).
            String records[] = data.split("<\\*\\*>");

            for (int i = 0; i < records.length; i++) {
                String fields[] = records[i].split("<\\*>");
                // Records with fewer than two fields are skipped, and fields past the second are
                // ignored; the first field also becomes the suggestion text.
                if (fields.length >= 2) {

                    list.add(new Group_Whats(fields[0], fields[1]));
                    list_name.add(fields[0]);

                }
            }

            // The adapter copies list with its ad placeholders, so list itself stays free of them
            // for filtering.
            adapter = new SingleCat_Adapter(Single_Category.this, list);
            recyclerView.setAdapter(adapter);
            actv.setAdapter(new ArrayAdapter<>(Single_Category.this, R.layout.auto_list_item, list_name));

            actv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (adapter != null) {
                        ArrayList<Group_Whats> found = new ArrayList<>();
                        // Case-insensitive substring match, so "fun" matches "Fun & Games".
                        String key = s.toString().toLowerCase();
                        for (Group_Whats group : list) {
                            if (group.name.toLowerCase().contains(key)) {
                                found.add(group);
                            }
                        }
                        // show rebuilds the rows, with placeholders, for just the matches.
                        adapter.show(found);
                    } else {
                        Log.d("filter", "no filter availible");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
