/*
 * Creates a PhotoFragment for the photo at each pager position and passes it only the path; the
 * page count is the list's size.
 */
package com.brivebex.bts.wallpaper.view.show;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivebex.bts.wallpaper.core.model.Photo;

import java.util.ArrayList;

/**
 * One PhotoFragment page per photo, in the list's order.
 */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Photo> mPhotoList;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<Photo> photoList) {
        // With this behavior only the page in view is resumed, and the other pages stay at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mPhotoList = photoList;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoFragment.newInstance(mPhotoList.get(position).getPath());
    }

    @Override
    public int getCount() {
        return mPhotoList.size();
    }
}
