/*
 * Fragment that shows one album's photos in a two-column staggered grid, 20 at a time. newInstance
 * stores the album in the arguments, and onCreate reads it back. onCreateView binds the views,
 * installs an endless-scroll listener and asks DataSourceManager for the album's photos. When they
 * arrive, the whole list is kept in mPhotoList and a new adapter gets only the first page; each
 * later scroll-triggered load appends the next page after a two-second delay. Tapping a photo
 * requests a popup ad and opens PhotoViewActivity once the ad closes or fails to show.
 */
package com.brivebex.bts.wallpaper.view.photolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.core.model.Album;
import com.brivebex.bts.wallpaper.core.model.Photo;
import com.brivebex.bts.wallpaper.core.network.DataSourceManager;
import com.brivebex.bts.wallpaper.core.network.OnLoadPhotosListener;
import com.brivebex.bts.wallpaper.util.LogDebug;
import com.brivebex.bts.wallpaper.view.show.PhotoViewActivity;
import com.brivebex.bts.wallpaper.view.support.EndlessRecyclerViewScrollListener;
import com.otaku.ad.waterfall.AdsManager;
import com.otaku.ad.waterfall.listener.PopupAdsListener;

import java.util.ArrayList;

public class PhotoListFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    /**
     * Used both as the argument key and as the extra that hands the album to PhotoViewActivity.
     */
    private static final String ARG_ALBUM = "album";

    private Context mContext;
    private ArrayList<Photo> mPhotoList = new ArrayList<>();
    private Album mAlbum;

    private PhotoListAdapter mPhotoAdapter;

    @BindView(R.id.lv_photo)
    RecyclerView mLvPhoto;

    @BindView(R.id.load_more_progress)
    RelativeLayout mLoadmoreProgressBar;

    @BindView(R.id.load_init)
    RelativeLayout mLoadInitProgressBar;

    public PhotoListFragment() {
    }

    public static PhotoListFragment newInstance(Album album) {
        PhotoListFragment fragment = new PhotoListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mAlbum stays null without arguments, and onCreateView dereferences it, so the
            // fragment has to be created through newInstance with an album.
            mAlbum = getArguments().getParcelable(ARG_ALBUM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_list, container, false);
        ButterKnife.bind(this, rootView);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLvPhoto.setLayoutManager(gridLayoutManager);
        // With no item animator, the full refresh from addImages redraws rows without change
        // animations.
        mLvPhoto.setItemAnimator(null);

        mLvPhoto.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount) {
                mLoadmoreProgressBar.setVisibility(View.VISIBLE);

                // The Handler binds to the current thread's looper, the main thread during
                // scrolling, so the append and the visibility change run there 2000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number from the scroll listener is passed straight to
                        // getCurrentPageList.
                        mPhotoAdapter.addImages(getCurrentPageList(page));
                        mLoadmoreProgressBar.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        });

        DataSourceManager.getInstance(mContext).getPhotoList(mAlbum.getName(), new OnLoadPhotosListener() {
            @Override
            public void OnLoadPhotosSuccess(ArrayList<Photo> photoList) {
                mLoadInitProgressBar.setVisibility(View.GONE);
                LogDebug.i(TAG, "OnGetPhotoListSuccess: " + photoList.size());
                // The full result is kept here, and the adapter only ever receives page-sized
                // copies, so appending to the adapter leaves this list unchanged.
                mPhotoList = photoList;
                mPhotoAdapter = new PhotoListAdapter(getCurrentPageList(0), new PhotoListAdapter.Listener() {
                    @Override
                    public void OnItemClick(final Photo item) {
                        LogDebug.i(TAG, "mPhotoAdapter onClick " + item.getName());
                        // Both callbacks open the same viewer with the album and the tapped
                        // photo's path, so the photo opens whether or not an ad is shown.
                        AdsManager.getInstance().showPopup(new PopupAdsListener() {
                            @Override
                            public void OnClose() {
                                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                                intent.putExtra(ARG_ALBUM, mAlbum);
                                intent.putExtra("click_signature", item.getPath());
                                startActivity(intent);
                            }

                            @Override
                            public void OnShowFail() {
                                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                                intent.putExtra(ARG_ALBUM, mAlbum);
                                intent.putExtra("click_signature", item.getPath());
                                startActivity(intent);
                            }
                        });
                    }
                });
                mLvPhoto.setAdapter(mPhotoAdapter);
            }
        });

        return rootView;
    }

    // Returns the photos of the given page, 20 per page
    private ArrayList<Photo> getCurrentPageList(int page){
        ArrayList<Photo> list = new ArrayList<>();
        // A missing album or a null or empty list yields an empty page rather than an error.
        if(mAlbum != null && mPhotoList != null && mPhotoList.size() > 0){
            // With 45 photos, page 0 covers indexes 0 to 19, and page 2 gives end = min(59, 44) =
            // 44, so indexes 40 to 44; page 3 starts at 60, past end, and returns empty.
            int end = Math.min((page + 1) * 20 - 1, mPhotoList.size() - 1);
            for (int i = page*20; i <= end; i++){
                list.add(mPhotoList.get(i));
            }
            return  list;
        }
        return list;
    }

}
