/*
 * Lays out one category's groups in a RecyclerView, with a native ad row at every position
 * divisible by freq. show builds the backing list by inserting one shared placeholder before a
 * group whenever the list size is a multiple of freq. getItemViewType applies the same modulo
 * test, so the two must stay in step. The constructor sets freq before the first show, then starts
 * loading one NativeAd that every ad row reuses. Tapping a group opens a dialog that either joins
 * it through WhatsApp or shares its name and link as text.
 */
package com.MiviVex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MiviVex.config.appPackage;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one category's groups, mixing group rows with native ad rows. Each ad position holds
 * an ad placeholder, so every group gets its own row.
 */
public class SingleCat_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for the dialogs, toasts and ad views, and to start the join and share intents.
     */
    Activity context;
    /**
     * Rows as displayed, ad placeholders included; adapter positions index this list directly, so
     * getItemCount and every get(position) refer to it, not to the caller's list.
     */
    ArrayList<Group_Whats> catagorilist;
    /**
     * Holds the ad layout most recently inflated by showNativeAd; each ad bind replaces it.
     */
    private LinearLayout adView;
    /**
     * The single native ad behind all ad rows, loaded once in the constructor.
     */
    NativeAd nativ;
    /**
     * One placeholder instance shared by every ad position; its fields are never shown, because ad
     * positions bind through showNativeAd instead.
     */
    Group_Whats adRow;

    /**
     * Holder for ad rows; container receives the inflated ad layout, or is hidden while no ad is
     * loaded.
     */
    public static class nativeadsholder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public nativeadsholder(View view) {
            super(view);
            container = view.findViewById(R.id.ad_container);
        }
    }

    /**
     * Holder for group rows: the group image, its name, and the layout whose click opens the
     * join/share dialog.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_rec;
        TextView textView;
        LinearLayout linearLayout;

        public MyHolder(View itemView) {
            super(itemView);
            img_rec = itemView.findViewById(R.id.gimage);
            textView = itemView.findViewById(R.id.gtext);
            linearLayout = itemView.findViewById(R.id.rec_one_ly);
        }
    }

    /**
     * View types returned by getItemViewType; as constant fields they can serve as case labels in
     * the switches below.
     */
    public final int CONTENT_TYPE = 0, AD_TYPE = 1;

    /**
     * The incoming list is copied with the ad placeholders, so later changes to the caller's list
     * do not reach this adapter. SplashActivity.Ads_frequency must parse as a non-zero integer. A
     * bad value throws here, and so does zero once there is a group to place.
     */
    public SingleCat_Adapter(Activity context, ArrayList<Group_Whats> recycle) {
        this.context = context;
        adRow = new Group_Whats("vrlads", "vrlads");
        catagorilist = new ArrayList<>();
        // Must be assigned before show, which divides by freq.
        freq = Integer.parseInt(SplashActivity.Ads_frequency);
        show(recycle);

        //**********************************Facebook Native Ads Code*************************************
        nativ = new NativeAd(context, appPackage.FacebookNative);

        // Only impressions are logged; onAdLoaded triggers no refresh, so ad rows already
        // collapsed are not redrawn when the ad arrives.
        nativ.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("vvvv", "---------logging impression---------------");
            }
        });
        nativ.loadAd();
        //**********************************Facebook Native Ads Code*************************************


    }


    /**
     * Shows these groups, with the ad placeholder at every position where getItemViewType gives
     * an ad.
     */
    void show(ArrayList<Group_Whats> groups) {
        // The list is rebuilt from scratch on every call, so a filter result never carries rows
        // over from an earlier one.
        catagorilist.clear();
        for (Group_Whats group : groups) {
            // The check runs before each group is added, so a placeholder goes in whenever the
            // next free index is a multiple of freq. With freq 3 and groups A, B, C, D the list is
            // ad, A, B, ad, C, D. An ad is always followed by a group, and empty input gives an
            // empty list with no ad at all.
            if (catagorilist.size() % freq == 0) {
                catagorilist.add(adRow);
            }
            catagorilist.add(group);
        }
        // Forces a full rebind, which also replaces the click listeners that captured positions in
        // the previous list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Same modulo test that show uses to place placeholders: with freq 3, positions 0, 3 and 6
        // are ads.
        if (position % freq == 0) {
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    /**
     * Spacing of ad rows, parsed from SplashActivity.Ads_frequency in the constructor and read by
     * show and getItemViewType.
     */
    int freq;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Group rows inflate grid_row; ad rows inflate ads_row, whose ad_container later holds the
        // ad view.
        switch (viewType) {
            case CONTENT_TYPE:
                Log.e("TAG", "content type : ");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_row, parent, false);
                return new SingleCat_Adapter.MyHolder(view);
            case AD_TYPE:
                Log.e("TAG", "ad type : ");
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_row, parent, false);
                return new nativeadsholder(view1);
            default:
                Log.e("TAG", "default : ");
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_row, parent, false);
                return new SingleCat_Adapter.MyHolder(view2);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Keeps the holder out of the recycled pool, so a row whose ad container had views added,
        // or one still animating, is not handed to another position.
        holder.setIsRecyclable(false);
        switch (getItemViewType(position)) {
            case CONTENT_TYPE:
                // The slide-in animation runs on every bind, including rebinds after filtering.
                setAnimation(holder.itemView, position);
                final MyHolder menuItemHolder = (MyHolder) holder;
                // The image is scaled to 120 by 120; if loading fails, the noimage drawable takes
                // its place.
                Picasso.get().load(catagorilist.get(position).image_url).resize(120, 120).into(menuItemHolder.img_rec, new Callback() {
                    @Override
                    public void onSuccess() {//This executes when picasso successfully loads the image
                    }

                    @Override
                    public void onError(Exception e) {//This executes when picasso failed to load the image in the image view
                        menuItemHolder.img_rec.setImageResource(R.drawable.noimage);
                    }
                });
                menuItemHolder.textView.setText(catagorilist.get(position).name);
                // The dialog reads catagorilist at position when clicked, so it shows whichever
                // group holds that index at that moment.
                menuItemHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CharSequence option[] = new CharSequence[]{"Join This Group", "Share This Group"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        builder.setTitle(catagorilist.get(position).name);
                        builder.setItems(option, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Index 0 is the join option and 1 the share option, matching the
                                // order of option.
                                if (i == 0) {
                                    try {
                                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                                        // Limited to WhatsApp. If no activity can handle it,
                                        // startActivity throws before the interstitial is tried,
                                        // and a toast asks to install it.
                                        myIntent.setPackage("com.whatsapp");
                                        myIntent.setData(Uri.parse(catagorilist.get(position).link));
                                        context.startActivity(myIntent);
                                        // Reached only when startActivity did not throw, so an
                                        // interstitial is tried only after the join intent
                                        // launched.
                                        fbshowInterstitial();
                                    } catch (Exception e) {
                                        Toast.makeText(context, "Please Install WhatsApp...", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (i == 1) {
                                    // Sends the name and link as plain text to an app that accepts
                                    // ACTION_SEND; if none can, the exception is swallowed and the
                                    // user sees nothing.
                                    Intent myIntent = new Intent();
                                    myIntent.setAction(Intent.ACTION_SEND);
                                    myIntent.setType("text/plain");
                                    myIntent.putExtra(Intent.EXTRA_TEXT, "WhatsGroup Name : " + catagorilist.get(position).name + "\n" + catagorilist.get(position).link);
                                    try {
                                        context.startActivity(myIntent);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });
                        builder.create().show();

                    }
                });
                break;
            case AD_TYPE:
                // The ad row gets the same slide-in; its contents come from the shared native ad.
                setAnimation(holder.itemView, position);
                nativeadsholder adHolder = (nativeadsholder) holder;
                showNativeAd(context, adHolder.container);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return catagorilist.size();
    }

    private int lastPosition = -1;

    /**
     * Starts a fresh slide_from_right animation on the row each time it is bound.
     */
    private void setAnimation(View itemView, int position) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_right);
        itemView.startAnimation(animation);
        lastPosition = position;
    }

    /**
     * Fills one ad row's container with a view built from the shared NativeAd.
     */
    private void showNativeAd(final Activity context, final LinearLayout container) {

        //**********************************Facebook Native Ads Code*************************************
        if (nativ == null || !nativ.isAdLoaded()) {
            // Without a loaded ad the whole row is collapsed rather than left blank.
            container.setVisibility(View.GONE);
            return;
        }
        Log.e("vvvv", "-------------------------native ad loaded-------------------------");

        // Inflated with container as parent for layout parameters but not attached; the next line
        // adds it.
        adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.nativeaddview, container, false);
        container.addView(adView);
        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdTitle.setText(nativ.getAdTitle());

        nativeAdSocialContext.setText(nativ.getAdSocialContext());
        nativeAdCallToAction.setText(nativ.getAdCallToAction());

        // Downloading and setting the ad icon.
        NativeAd.Image adIcon = nativ.getAdIcon();
        // The icon is fetched asynchronously into the ImageView.
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices icon goes into its own container inside the ad layout.
        AdChoicesView adChoicesView = new AdChoicesView(context, nativ, true);
        adChoicesContainer.addView(adChoicesView);

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole container with the ad, listing only the title and the call-to-action
        // button as clickable; the same NativeAd is registered again on every ad bind.
        nativ.registerViewForInteraction(container, clickableViews);
        //**********************************Facebook Native Ads Code*************************************

    }


    //=====================================Facebook Interstitial Ad Showing====================================================

    private void fbshowInterstitial() {
        // An interstitial is shown only when this draw is below 4 and InterstitialAdsLoad holds a
        // loaded ad; otherwise nothing happens.
        int GenrateRandomNumber = InterstitialAdsLoad.GetRandom(0, 10);
        if (GenrateRandomNumber < 4) {
            if (InterstitialAdsLoad.interstitialAd != null) {

                if (InterstitialAdsLoad.interstitialAd.isAdLoaded()) {
                    InterstitialAdsLoad.interstitialAd.show();
                }

            }
        }
    }

}
