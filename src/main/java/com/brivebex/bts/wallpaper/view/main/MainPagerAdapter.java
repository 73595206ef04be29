/*
 * Provides the main pager with one PhotoListFragment per album, in list order, and titles each
 * page with the album name passed through TextUtil.capAllLetters. As a FragmentStatePagerAdapter
 * it may destroy off-screen page fragments and keep only their saved state.
 */
package com.brivebex.bts.wallpaper.view.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivebex.bts.wallpaper.core.model.Album;
import com.brivebex.bts.wallpaper.util.TextUtil;
import com.brivebex.bts.wallpaper.view.photolist.PhotoListFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Album> mAlbums = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm, ArrayList<Album> albums) {
        super(fm);
        // The caller's list replaces the empty default and is stored as given; the page count is
        // its size.
        mAlbums = albums;
    }

    @Override
    public Fragment getItem(int i) {
        return PhotoListFragment.newInstance(mAlbums.get(i));
    }

    @Override
    public int getCount() {
        return mAlbums.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TextUtil.capAllLetters(mAlbums.get(position).getName());
    }
}
