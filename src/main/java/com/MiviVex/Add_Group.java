/*
 * Lets the user submit a WhatsApp group (name, invite link and category) to a remote service,
 * either typed in or prefilled from text shared into this activity. onCreate fills the category
 * spinner and passes an ACTION_SEND text/plain intent to handleSendText, which copies the text
 * into the link field only when the whole text is one URL. Adds_Group validates the three inputs,
 * copies them into the fields category, name and link, and starts share_group, whose background
 * step reads those fields to build the request. The reply text decides whether the activity closes
 * or shows an error.
 */
package com.MiviVex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

public class Add_Group extends AppCompatActivity {
    EditText groupname,grouplink;
    ArrayList<String> categories;
    Spinner spin;
    String  category="", link="", name="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_add__group);
        groupname=findViewById(R.id.groupname);
        grouplink=findViewById(R.id.grouplink);
        spin=findViewById(R.id.spin);
        categories = new ArrayList<String>();
        // Position 0 is a prompt, not a category; Adds_Group rejects any selection at position 0
        // or below, so real categories start at index 1.
        categories.add("Select Group Caregory");
        categories.add("Buy & Sell");
        categories.add("Business");
        categories.add("Community");
        categories.add("Education & School");
        categories.add("Fan Club");
        categories.add("Fitness & Health");
        categories.add("Food");
        categories.add("Funny");
        categories.add("Games");
        categories.add("News & Politics");
        categories.add("Pets & Animals");
        categories.add("Place & Travel");
        categories.add("Photography & Art");
        categories.add("Relationship");
        categories.add("Social");
        categories.add("Spirtual");
        categories.add("Sports");
        categories.add("Style");
        categories.add("Tech & Science");
        categories.add("18+");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(dataAdapter);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only a plain-text share is handled; any other launch leaves the fields empty for typing.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            }
        }
    }

    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            String URLFilter="\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
            if(sharedText.matches(URLFilter)){
                grouplink.setText(sharedText+"");
            }

        }
    }

    @SuppressLint("WrongConstant")
    public void Adds_Group(View view) {
        String link_one=""+grouplink.getText();
        if(!link_one.startsWith("https://chat.whatsapp.com/")){
            Toast.makeText(this, "Please Enter Valid Group Link...", Toast.LENGTH_SHORT).show();
        }
        else if((""+groupname.getText()).length()<=1){
            Toast.makeText(this, "Please Enter Valid Group Name...", Toast.LENGTH_SHORT).show();
        }else  if(spin.getSelectedItemPosition()<=0){
            Toast.makeText(this, "Please Seletct Valid Category...", Toast.LENGTH_SHORT).show();
        }else{
            // The fields are set before the task starts because doInBackground reads them on
            // another thread.
            category=categories.get(spin.getSelectedItemPosition());
            name=""+groupname.getText();
            link=""+grouplink.getText();
            new share_group().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        fbshowInterstitial();
    }


    /**
     * Shows the shared interstitial only if one exists and has finished loading; otherwise nothing
     * happens.
     */
    private void fbshowInterstitial() {
        if(InterstitialAdsLoad.interstitialAd!=null){
            if(InterstitialAdsLoad.interstitialAd.isAdLoaded()){
                InterstitialAdsLoad.interstitialAd.show();
            }
        }
    }
    /**
     * Sends the collected group and reports the outcome; the reply is kept in res rather than
     * returned, since doInBackground always returns null.
     */
    private class share_group extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog = new ProgressDialog(Add_Group.this);
        String res = "";

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Sharing.  Please Wait...");
            dialog.show();
        }

        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... params) {
            try {
                // Each value is URL-encoded so characters such as & or spaces cannot break the
                // query string; for example, "Fan & Co" is sent as Fan+%26+Co.
                String link_one="http://groups-api.example/Apps/Whatsapp_Groups/Share_Group.php?"
                        + "GROUP_NAME=" + URLEncoder.encode(name, "UTF-8")
                        +"&GROUP_LINK=" + URLEncoder.encode(link, "UTF-8")
                        + "&CATEGORY=" + URLEncoder.encode(category, "UTF-8");
                Log.d("URL", link_one);
                res = MainActivity.readnet(link_one).trim();
                Log.d("URL", res);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing())
                dialog.dismiss();
            // An empty res covers a failed request (readnet returns "" on any exception), an
            // exception here before res is set, and an empty reply.
            if (res.length() == 0) {
                Toast.makeText(Add_Group.this, "Error Try again later "  , Toast.LENGTH_LONG)
                        .show();
            } else {
                // Only the exact reply TRUE counts as success and closes the screen; any other
                // text is appended to the failure message.
                if (res.trim().equals("TRUE")) {
                    Toast.makeText(Add_Group.this, "Your Group Shared Successfully...", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(Add_Group.this, "May be the Group Already Exist Please try again"+res, Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

}
