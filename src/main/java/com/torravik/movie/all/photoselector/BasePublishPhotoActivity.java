/*
 * Base for publishing screens that show picked images in a grid and open PhotoSelectorActivity to
 * change them. selectedPhotos is the source of truth; gridItems is rebuilt from it as one path per
 * photo, plus an empty entry while fewer than MAX_PHOTOS are chosen. Tapping that entry sends the
 * current selection to the selector. Its reply returns through onActivityResult into showPhotos,
 * which replaces both lists. Only selectedPhotos is saved across recreation.
 */
package com.torravik.movie.all.photoselector;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.photoselector.model.PhotoEntity;

import java.util.ArrayList;

/**
 * 发布带图片内容的页面模板：子类在setupContent中设置布局（须含id为gridView的GridView），
 * 网格显示已选图片，末尾的空项("")点击后打开PhotoSelectorActivity选图
 */
public abstract class BasePublishPhotoActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Checked in onActivityResult so that results from other launches are ignored.
     */
    static final int REQUEST_PHOTOS = 1;
    /**
     * At this count showPhotos adds no empty entry, so the grid has nothing left to tap for more.
     */
    static final int MAX_PHOTOS = 4;

    /** 已选图片 */
    public ArrayList<PhotoEntity> selectedPhotos = new ArrayList<>();
    /** 网格项：图片路径，空串为添加图片的占位项 */
    public ArrayList<String> gridItems = new ArrayList<>();
    /** 压缩后的图片路径，与selectedPhotos一一对应 */
    public ArrayList<String> compressedPaths = new ArrayList<>();
    public BaseAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it sets the layout, and without it findViewById below finds no gridView.
        setupContent();
        // Created before the restore or placeholder step, because showPhotos calls
        // notifyDataSetChanged on it.
        gridAdapter = new PhotoGridAdapter();
        GridView grid = (GridView) findViewById(R.id.gridView);
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(this);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            addPhotoPlaceholder();
        }
    }

    /** 设置布局并绑定控件 */
    protected abstract void setupContent();

    /** 在网格末尾加一个添加图片的占位项 */
    protected abstract void addPhotoPlaceholder();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // gridItems is not saved; restoreState derives it again from this list.
        outState.putSerializable("key_photos", selectedPhotos);
        super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("unchecked")
    protected void restoreState(Bundle savedInstanceState) {
        // A missing entry becomes an empty list, which leaves only the empty entry in the grid.
        ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) savedInstanceState.getSerializable("key_photos");
        showPhotos(photos != null ? photos : new ArrayList<PhotoEntity>());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the empty entry (an empty or null path) opens the selector; tapping a shown image
        // does nothing.
        if (TextUtils.isEmpty(gridItems.get(position))) {
            Intent intent = new Intent(this, PhotoSelectorActivity.class);
            intent.putExtra("key_photos", selectedPhotos);
            startActivityForResult(intent, REQUEST_PHOTOS);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a reply without data leaves the grid as it was.
        if (requestCode == REQUEST_PHOTOS && resultCode == RESULT_OK && data != null) {
            ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("key_photos");
            if (photos != null) {
                showPhotos(photos);
            }
        }
    }

    private void showPhotos(ArrayList<PhotoEntity> photos) {
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
        gridItems.clear();
        for (PhotoEntity photo : selectedPhotos) {
            gridItems.add(photo.path);
        }
        // Example: three photos give three paths plus the empty entry. Four photos give four
        // paths, and only the adapter refresh happens here.
        if (selectedPhotos.size() < MAX_PHOTOS) {
            addPhotoPlaceholder();
        } else {
            gridAdapter.notifyDataSetChanged();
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
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = (ImageView) View.inflate(BasePublishPhotoActivity.this, R.layout.item_publish_photo, null);
            }
            String path = gridItems.get(position);
            if (TextUtils.isEmpty(path)) {
                image.setImageResource(R.mipmap.icon_add_photo);
            } else {
                ImageLoader.displayImagePlaceholder(BasePublishPhotoActivity.this, "file://" + path, image, R.mipmap.bg_transparent);
            }
            return image;
        }
    }
}
