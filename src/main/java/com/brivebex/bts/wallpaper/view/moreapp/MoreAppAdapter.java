/*
 * RecyclerView adapter that shows one row per AppNativeAds entry: title, text, user count, icon
 * and main image, a star rating and an install button. onCreateViewHolder inflates item_moreapp,
 * and the holder's constructor binds its views with ButterKnife. onBindViewHolder passes the item
 * at the position to the holder, which fills the views and loads both images with Glide. The
 * install button opens the app's store page, falling back to a web page when no app can handle the
 * market link.
 */
package com.brivebex.bts.wallpaper.view.moreapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.config.moreapp.AppNativeAds;
import com.brivebex.bts.wallpaper.util.LogDebug;
import com.kikt.view.CustomRatingBar;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder>{

    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private ArrayList<AppNativeAds> mAppNativeAds = new ArrayList<>();

    /**
     * The list is stored by reference, so the row count follows whatever the caller's list holds;
     * a null list would make getItemCount throw.
     */
    public MoreAppAdapter(Context context, ArrayList<AppNativeAds> list) {
        mContext = context;
        mAppNativeAds = list;
    }

    @Override
    public MoreAppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_moreapp, parent, false);
        return new MoreAppAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreAppAdapter.ViewHolder holder, int position) {
        holder.bind(mAppNativeAds.get(position));
    }

    @Override
    public int getItemCount() {
        return mAppNativeAds.size();
    }

    /**
     * Non-static so bind can reach the adapter's mContext for strings, Glide and starting the
     * store.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_text)
        TextView tvText;

        @BindView(R.id.rating_bar)
        CustomRatingBar ratingBar;

        @BindView(R.id.img_icon)
        ImageView imgIcon;

        @BindView(R.id.img_main)
        ImageView imgMain;

        @BindView(R.id.btn_install)
        Button btnInstall;

        @BindView(R.id.tv_no_of_user)
        TextView tvNoOfUser;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final AppNativeAds item){
            tvTitle.setText(item.getTitle());
            tvText.setText(item.getText());
            // For a user count of 5000 this shows 5000 followed by a space and the users string.
            tvNoOfUser.setText(item.getNumberOfUser() + " " + mContext.getString(R.string.users));

            Glide.with(mContext).load(item.getIconUrl()).into(imgIcon);
            Glide.with(mContext).load(item.getMainImageUrl()).into(imgMain);

            LogDebug.i(TAG, "rating: " + item.getStars());
            // The bar receives twice the item's value, so 4.5 stars is passed as 9.0.
            ratingBar.setStars((float) item.getStars() * 2.0F);

            // A new listener is set on every bind so a recycled row opens the store for its
            // current item, not a previous one.
            btnInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + item.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen out of the back stack once it is left, and
                    // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException anf) {
                        // No store app installed, open the store page in a browser instead
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + item.getPackageName())));
                    }
                }
            });
        }
    }


}
