package com.torravik.movie.all.photoselector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.BaseActivity;
import com.torravik.movie.all.photoselector.model.PhotoEntity;

import java.util.ArrayList;

/**
 * A page that publishes text with up to four photos: the subclass lays out its content (with a
 * GridView gridView), the grid shows the picked photos, "" stands for the add-photo cell.
 */
public abstract class BasePublishPhotoActivity extends BaseActivity {

    public ArrayList<PhotoEntity> selectedPhotos = new ArrayList<>();
    // The paths to upload, the large photos compressed, in the order of selectedPhotos.
    public ArrayList<String> compressedPaths = new ArrayList<>();
    public ArrayList<String> gridItems = new ArrayList<>();
    public BaseAdapter gridAdapter;

    protected abstract void setupContent();

    protected abstract void addPhotoPlaceholder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
        gridAdapter = new PhotoGridAdapter();
        ((GridView) findViewById(R.id.gridView)).setAdapter(gridAdapter);
        addPhotoPlaceholder();
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("key_photos", selectedPhotos);
        super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("unchecked")
    protected void restoreState(Bundle savedInstanceState) {
        ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) savedInstanceState.getSerializable("key_photos");
        if (photos != null) {
            selectedPhotos = photos;
            gridItems.clear();
            for (PhotoEntity photo : photos) {
                gridItems.add(photo.path);
            }
            addPhotoPlaceholder();
        }
    }

    final class PhotoGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gridItems.size();
        }

        @Override
        public Object getItem(int position) {
            return gridItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView cell = convertView instanceof ImageView ? (ImageView) convertView
                    : new ImageView(BasePublishPhotoActivity.this);
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = gridItems.get(position);
            if (path.isEmpty()) {
                cell.setImageResource(R.mipmap.add_photo);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                Bitmap thumb = BitmapFactory.decodeFile(path, options);
                cell.setImageBitmap(thumb);
            }
            return cell;
        }
    }
}
