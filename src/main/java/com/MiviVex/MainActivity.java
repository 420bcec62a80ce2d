/*
 * Serves as the home screen: it shows the fixed category grid through RecGroup_adpter and offers a
 * live group search in an AutoCompleteTextView. Each text change stores the text in search and
 * starts a search_groups task, which keeps that text as its key, fetches matches through readnet
 * and fills the suggestion list only if the key still equals search, so replies to older
 * keystrokes are dropped. Picking a suggestion opens a dialog to join the group in WhatsApp or
 * share it as text. Add_Group also uses readnet for its request, and several actions show the
 * shared interstitial.
 */
package com.MiviVex;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    int numberOfColumns = 1;
    AutoCompleteTextView completeTextView;
/**
 * Latest text of the search box; written on the UI thread by afterTextChanged and compared in
 * onPostExecute to discard stale results.
 */
String search="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        completeTextView=findViewById(R.id.auto_text);
        completeTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search=completeTextView.getText()+"";
                // Starts a new task for every change; tasks run in parallel on the thread pool, so
                // replies may arrive out of order, which the key check in onPostExecute absorbs.
                new search_groups().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // These are the same names Add_Group offers in its spinner, without the prompt; the tapped
        // one is passed on as the CATEGORY extra.
        ArrayList<Data> data_list = new ArrayList<>();
        data_list.add(new Data("Buy & Sell",R.drawable.buy));
        data_list.add(new Data("Business",R.drawable.bussiness));
        data_list.add(new Data("Community",R.drawable.community));
        data_list.add(new Data("Education & School",R.drawable.educationl));
        data_list.add(new Data("Fan Club",R.drawable.fun_club));
        data_list.add(new Data("Fitness & Health",R.drawable.fitness));
        data_list.add(new Data("Food",R.drawable.food));
        data_list.add(new Data("Funny",R.drawable.funny));
        data_list.add(new Data("Games",R.drawable.games));
        data_list.add(new Data("News & Politics",R.drawable.news_politics));
        data_list.add(new Data("Pets & Animals",R.drawable.pets_animals));
        data_list.add(new Data("Place & Travel",R.drawable.place_travel));
        data_list.add(new Data("Photography & Art",R.drawable.photography));
        data_list.add(new Data("Relationship",R.drawable.relationship));
        data_list.add(new Data("Social",R.drawable.social));
        data_list.add(new Data("Spirtual",R.drawable.spirtual));
        data_list.add(new Data("Sports",R.drawable.sports));
        data_list.add(new Data("Style",R.drawable.style));
        data_list.add(new Data("Tech & Science",R.drawable.teach_science));
        data_list.add(new Data("18+",R.drawable.eighteen_plus));
        recyclerView=findViewById(R.id.recler_one);
        // With numberOfColumns at 1 the grid lays the tiles out in a single column.
        recyclerView.setLayoutManager( new GridLayoutManager(getApplicationContext(),numberOfColumns));
        RecGroup_adpter grid_recycler = new RecGroup_adpter(MainActivity.this,data_list);
        recyclerView.setAdapter(grid_recycler);


    }

    public void addGroup(View view) {
        startActivity(new Intent(MainActivity.this,Add_Group.class));
        fbshowInterstitial();
    }

    /**
     * Sends a POST with an empty body and returns the reply lines joined without line breaks and
     * trimmed; for example, lines "a" and "b" give "ab". Any exception, including an error status
     * that makes getInputStream throw, returns "", so callers treat an empty string as failure.
     * The call blocks, so it is only made from doInBackground.
     */
    public static String readnet(String s) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Upgrade-Insecure-Requests:", "1");
            connection.setRequestProperty("Accept-Language:", "en-US,en;q=0.5");
            connection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Upgrade-Insecure-Requests" , "1");
            connection.setRequestProperty ("User-Agent", "Mozilla/5.0 (Windows NT 5.1; rv:19.0) Gecko/20100101 Firefox/19.0");
            // setDoOutput must come before getOutputStream; writing and closing the empty body
            // sends the POST.
            connection.setDoOutput(true);
            DataOutputStream dstream = new DataOutputStream(connection.getOutputStream());
            dstream.writeBytes("");
            dstream.flush();
            dstream.close();
            connection.getResponseCode();
            String str = "";
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuffer response = new StringBuffer();
            while ((str = in.readLine()) != null) {
                response.append(str);
            }

            in.close();
            return response.toString().trim();
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * Clearing the box also fires afterTextChanged, which starts a task with an empty key that
     * sends no request.
     */
    public void clearText(View view) {

        completeTextView.setText("");
    }
    /**
     * key is captured when the task is built on the UI thread, so it holds the text of that
     * keystroke even if search changes before doInBackground runs.
     */
    private class search_groups extends AsyncTask<String, Integer, String> {
        String res = "";
        String key = search;

        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... params) {
            try {
                String link="";
                // An empty key skips the request and leaves res empty, so onPostExecute does
                // nothing.
                if(key.length()!=0){
                    link="http://groups-api.example/Apps/Whatsapp_Groups/getGroup_Name.php?KEY="
                            +URLEncoder.encode(key, "UTF-8");
                    res = MainActivity.readnet(link).trim();
                    Log.d("URL", res);}

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String result) {

            // Both checks are needed: an empty res means no reply or no matches, and a key unequal
            // to search means a newer keystroke has its own task, so this older result is dropped.
            if (res.length() != 0 && key.equals(search)) {

                // Groups are separated by "<**>", name and link within a group by "<*>"
                List<Group_Whats> group_list=new ArrayList<>();
                // For example, "A<*>l1<**>B<*>l2" gives two groups, A with l1 and B with l2; a
                // record with fewer than two fields is skipped.
                String records[]=res.split("<\\*\\*>");
                for(String record:records){
                    String fields[]=record.split("<\\*>");
                    if(fields.length>=2){
                        group_list.add(new Group_Whats(fields[0],fields[1]));
                    }
                }
                ArrayAdapter<Group_Whats> listarr = new ArrayAdapter<Group_Whats>(MainActivity.this,R.layout.auto_list_item, group_list);
                // Threshold 1 allows suggestions after one character, and showDropDown opens the
                // list at once because the adapter is replaced only after typing.
                completeTextView.setThreshold(1);
                completeTextView.setAdapter(listarr);
                if(!completeTextView.isPopupShowing()){ completeTextView.showDropDown();}
                // The listener is set again with each result, and the newest one replaces the old.
                completeTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The adapter holds Group_Whats items, so the cast gets the same object
                        // whose name was shown in the list.
                        final Group_Whats selected = (Group_Whats) parent.getItemAtPosition(position);
                        CharSequence[] items = {"Join This Group","Share This Group"};
                        AlertDialog.Builder b=new AlertDialog.Builder(MainActivity.this);
                        b.setTitle(selected.name);
                        b.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Index 0 is Join and 1 is Share, in the order of items.
                                if(i==0){
                                    try
                                    {
                                        Intent sendIntent =new Intent(Intent.ACTION_VIEW);
                                        // Limiting the intent to the WhatsApp package makes
                                        // startActivity throw when it is not installed, which the
                                        // catch reports.
                                        sendIntent.setPackage("com.whatsapp");
                                        sendIntent.setData(Uri.parse(selected.link));
                                        startActivity(sendIntent);
                                    }
                                    catch(Exception e)
                                    {
                                        Toast.makeText(MainActivity.this, "Please Install WhatsApp...", Toast.LENGTH_SHORT).show();
                                    }
                                }else  if(i==1){
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    // The shared text puts the name on one line and the link on
                                    // the next.
                                    sendIntent.putExtra(Intent.EXTRA_TEXT,"WhatsGroup Name : " +selected.name+"\n"+selected.link);
                                    try
                                    {
                                        startActivity(sendIntent);
                                    }
                                    catch(Exception e)
                                    {

                                    }
                                }
                            }
                        });

                        // Display dialog
                        b.create().show();
                    }
                });
            }
        }
    }
    private void fbshowInterstitial() {
        if(InterstitialAdsLoad.interstitialAd!=null){
            if(InterstitialAdsLoad.interstitialAd.isAdLoaded()){
                InterstitialAdsLoad.interstitialAd.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the ad, if loaded, is shown after
        // that.
        super.onBackPressed();
        fbshowInterstitial();

    }

}
