/*
 * Creates a viewer page from a path kept in its arguments bundle, then inflates item_photo_page
 * and loads that path into it with Glide.
 */
package com.brivebex.bts.wallpaper.view.show;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.brivebex.bts.wallpaper.R;

/**
 * One page of the photo viewer: the full photo at the path it is given.
 */
public class PhotoFragment extends Fragment {

    private static final String ARG_PATH = "path";

    /**
     * The path goes into the arguments rather than a field, so the fragment manager can rebuild
     * the page with the same path after recreation.
     */
    public static PhotoFragment newInstance(String path) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = (ImageView) inflater.inflate(R.layout.item_photo_page, container, false);
        Glide.with(this).load(requireArguments().getString(ARG_PATH)).into(view);
        return view;
    }
}
