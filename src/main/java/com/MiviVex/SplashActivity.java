package com.MiviVex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    // Single_Category appends the escaped category to this.
    static String Catagory_api = "http://groups-api.example/Apps/Whatsapp_Groups/getGroup_Category.php?CATEGORY=";
    // SingleCat_Adapter shows an ad row at every position that is a multiple of this.
    static String Ads_frequency = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new InterstitialAdsLoad(getApplicationContext());
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
