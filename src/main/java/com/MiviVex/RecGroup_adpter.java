/*
 * Binds the category list from MainActivity into the grid, one inflated item per Data entry. Each
 * bind loads the icon with Picasso, plays a slide-in animation and sets a click listener. A click
 * opens Single_Category with the category name as the CATEGORY extra, then shows the shared
 * interstitial if one is loaded.
 */
package com.MiviVex;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecGroup_adpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    ArrayList<Data> items = new ArrayList<Data>();
    /**
     * The list is kept by reference, so the adapter shows the caller's list itself rather than a
     * copy.
     */
    public RecGroup_adpter(MainActivity context, ArrayList<Data> categories) {
        this.context = context;
        this.items = categories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_act_itemfile, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        Picasso.get().load(items.get(position).icon).into(viewHolder.img_rec);
        // The animation runs on every bind, so an item also slides in again when it scrolls back
        // into view.
        setAnimation(holder.itemView, position);
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time; since the list is fixed after setup it still
                // points at the tapped category.
                context.startActivity(new Intent(context,Single_Category.class)
                .putExtra("CATEGORY",items.get(position).name));
                fbshowInterstitial();

            }
        });

    }
    private int lastPosition = -1;

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_rec;
        TextView textView;
       LinearLayout linearLayout;
        public ViewHolder(View v) {
            super(v);
            img_rec = v.findViewById(R.id.gimage);
            linearLayout=v.findViewById(R.id.rec_one_ly);
        }
    }

    /**
     * Loads a new Animation on each call and records the bound position in lastPosition.
     */
    private void setAnimation(View viewToAnimate, int position) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_right);
        viewToAnimate.startAnimation(animation);
        lastPosition = position;
    }
    /**
     * Same check as in the activities: the ad is shown only when it exists and has finished
     * loading.
     */
    private void fbshowInterstitial() {
        if(InterstitialAdsLoad.interstitialAd!=null){
            if(InterstitialAdsLoad.interstitialAd.isAdLoaded()){
                InterstitialAdsLoad.interstitialAd.show();
            }
        }
    }

}
