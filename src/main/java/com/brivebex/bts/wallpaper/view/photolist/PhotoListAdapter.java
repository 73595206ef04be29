/*
 * RecyclerView adapter for a grid of photo thumbnails that grows by appending pages through
 * addImages. Each row is inflated from item_photo_list and bound with ButterKnife. On bind, the
 * holder decides from the photo's created date whether to show the new label, loads the thumbnail
 * with Glide, swaps the placeholder for the image once it is ready, and forwards clicks to the
 * Listener.
 */
package com.brivebex.bts.wallpaper.view.photolist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.core.model.Photo;
import com.github.czy1121.view.CornerLabelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.ViewHolder> {

    private final String TAG = getClass().getSimpleName();

    private ArrayList<Photo> mPhotoList = new ArrayList<>();
    private Listener mListener;

    /**
     * The list is kept by reference and addImages appends to it, so the caller's list grows too; a
     * null list would fail at the first size or addAll.
     */
    public PhotoListAdapter(ArrayList<Photo> list, Listener listener) {
        mPhotoList = list;
        mListener = listener;
    }

    @Override
    public PhotoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_list, parent, false);
        return new PhotoListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoListAdapter.ViewHolder holder, int position) {
        holder.bind(mPhotoList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mPhotoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.photo)
        ImageView mImageView;

        @BindView(R.id.photo_nonce)
        ImageView mImagePlaceholder;

        @BindView(R.id.tv_label_new)
        CornerLabelView mTvLabelNew;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Photo item, int position){
            // Photos created within the last two days get the "new" label
            if(item.getCreated() != null){
                // Only the date part is parsed, to midnight in the default time zone. A photo
                // dated yesterday therefore counts as new, but one dated two days ago does not,
                // since its midnight falls before now minus 48 hours.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date nowDate = new Date();
                // 24*60*60*1000*2 is 172,800,000 ms, well within int range, so the int arithmetic
                // does not overflow.
                Date twoDaysAgo = new Date(nowDate.getTime() - (24 * 60 * 60 * 1000 * 2));
                Date itemCreatedDate = null;
                try {
                    itemCreatedDate = formatter.parse(item.getCreated());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Visibility is set in every branch because a recycled holder may still show the
                // label from an earlier photo.
                if(itemCreatedDate != null && itemCreatedDate.after(twoDaysAgo)){
                    mTvLabelNew.setVisibility(View.VISIBLE);
                }else {
                    mTvLabelNew.setVisibility(View.GONE);
                }
            } else {
                mTvLabelNew.setVisibility(View.GONE);
            }

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(mImageView.getContext())
                    .load(item.getThumbnail())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its default failure handling,
                            // and the placeholder stays visible.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {

                            mImagePlaceholder.setVisibility(View.GONE);
                            mImageView.setVisibility(View.VISIBLE);
                            // Returning false lets Glide still put the drawable into mImageView
                            // itself.
                            return false;
                        }
                    })
                    .apply(options)
                    .into(mImageView);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnItemClick(item);
                    }
                }
            });
        }
    }

    public interface Listener {
        void OnItemClick(Photo item);
    }

    /**
     * Appends to the same list the adapter shows and redraws every row.
     */
    public void addImages(ArrayList<Photo> list){
        mPhotoList.addAll(list);
        notifyDataSetChanged();
    }

}
