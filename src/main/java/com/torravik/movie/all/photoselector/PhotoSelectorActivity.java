/*
 * Lets the user pick up to four images. It starts from the selection passed in as key_photos,
 * shows AlbumListFragment first, and swaps in a PhotoListFragment for the album that is tapped.
 * The photo fragment and the check callback both work from the one selectedPhotos list held here.
 */
package com.torravik.movie.all.photoselector;

import com.torravik.movie.all.R;
import com.torravik.movie.all.photoselector.lib.BasePhotoActivity;
import com.torravik.movie.all.photoselector.model.Album;
import com.torravik.movie.all.photoselector.model.PhotoEntity;
import com.torravik.movie.all.photoselector.view.AlbumListFragment;
import com.torravik.movie.all.photoselector.view.OnAlbumSelectedListener;
import com.torravik.movie.all.photoselector.view.OnPhotoCheckedListener;
import com.torravik.movie.all.photoselector.view.PhotoListFragment;

import java.util.ArrayList;

/**
 * 选择图片：先列出相册，点相册后列出其中的图片（最多4张），确定后把所选图片以"key_photos"返回
 */
public class PhotoSelectorActivity extends BasePhotoActivity implements OnAlbumSelectedListener, OnPhotoCheckedListener {

    private ArrayList<PhotoEntity> selectedPhotos = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) getIntent().getSerializableExtra("key_photos");
        // A missing extra starts with nothing selected.
        if (photos != null) {
            selectedPhotos.addAll(photos);
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_photo_selector);
    }

    @Override
    public void loadDefaults() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_photo_container, new AlbumListFragment()).commit();
    }

    @Override
    public void onAlbumSelected(Album entity) {
        // Added to the back stack, so Back returns to the album list instead of leaving the
        // screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_photo_container, PhotoListFragment.newInstance(selectedPhotos, entity))
                .addToBackStack(null).commit();
    }

    @Override
    public void onPhotoChecked(boolean oldStatus, PhotoEntity item) {
        // oldStatus true means the photo was checked, so it is removed by equals. A new check is
        // kept only while fewer than four are held; for example, a fifth is dropped.
        if (oldStatus) {
            selectedPhotos.remove(item);
        } else if (selectedPhotos.size() < 4) {
            selectedPhotos.add(item);
        }
    }
}
