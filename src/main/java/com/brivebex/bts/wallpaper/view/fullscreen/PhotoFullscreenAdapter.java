/*
 * Feeds a ViewPager from a list of photos. Each page is an ImageView inflated from
 * item_photo_page, filled by Glide from the photo's path and added to the pager's container, and
 * that same view is returned as the page's key. Destroying a page detaches its view, and a tap on
 * any page calls the listener.
 */
package com.brivebex.bts.wallpaper.view.fullscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.core.model.Photo;

import java.util.ArrayList;

/**
 * One full-screen image per photo. A tap on the image tells the listener.
 */
public class PhotoFullscreenAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Indexed by page position, so every position the pager asks for must be below the list's
     * size.
     */
    private final ArrayList<Photo> mPhotoList;
    private final OnPhotoViewClickListener mListener;

    public PhotoFullscreenAdapter(Context context, ArrayList<Photo> photoList, OnPhotoViewClickListener listener) {
        mContext = context;
        mPhotoList = photoList;
        mListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_photo_page, container, false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnPhotoViewClick();
            }
        });
        Glide.with(mContext).load(mPhotoList.get(position).getPath()).into(imageView);
        // PagerAdapter expects instantiateItem to attach the page to the container itself, so the
        // view is added here before it is returned.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mPhotoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    public interface OnPhotoViewClickListener {
        void OnPhotoViewClick();
    }
}
