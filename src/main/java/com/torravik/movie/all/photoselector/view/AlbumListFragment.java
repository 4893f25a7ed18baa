/*
 * Builds a grid of photo albums from the device's external MediaStore images. On first setup it
 * reads all thumbnails and images into the shared PhotoManager, groups the images into albums by
 * bucket id and marks the manager loaded, so later setups reuse the cached albums. Each album
 * becomes a grid item whose cover is its first photo. Tapping an item hands that album to the host
 * activity when the host implements OnAlbumSelectedListener.
 */
package com.torravik.movie.all.photoselector.view;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.photoselector.cache.PhotoManager;
import com.torravik.movie.all.photoselector.lib.BaseGridViewFragment;
import com.torravik.movie.all.photoselector.model.Album;
import com.torravik.movie.all.photoselector.model.PhotoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public final class AlbumListFragment extends BaseGridViewFragment {

	/**
	 * Stays null when the host activity does not implement OnAlbumSelectedListener, and clicks are
	 * then ignored.
	 */
	private OnAlbumSelectedListener listener;

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_album_list;
	}

	@Override
	public final void setupView(View view) {
		super.setupView(view);

		FragmentActivity activity = getActivity();
		// The manager is created once and kept in a static field, so every fragment instance
		// shares one album cache.
		if (PhotoManager.instance == null) {
			PhotoManager.instance = new PhotoManager(activity);
		}
		PhotoManager pm = PhotoManager.instance;
		// Both queries run only while loaded is false, and the flag is set only after both cursors
		// have been read.
		if (!pm.loaded) {

			// map image id to its thumbnail path
			String[] thumbnailColumns = {"_id", "image_id", "_data"};
			// Thumbnails are keyed by image id as a string so the lookup at photo creation can use
			// the image row's _id string, e.g. a thumbnail row with image_id 42 is stored under
			// "42" and later attached to the image whose _id is "42".
			Cursor thumbnailCursor = pm.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
					thumbnailColumns, null, null, null);
			// An empty cursor skips the loop and leaves the thumbnail map unchanged.
			if (thumbnailCursor.moveToFirst()) {
				int idIndex = thumbnailCursor.getColumnIndex("_id");
				int imageIdIndex = thumbnailCursor.getColumnIndex("image_id");
				int dataIndex = thumbnailCursor.getColumnIndex("_data");
				do {
					thumbnailCursor.getInt(idIndex);
					int imageId = thumbnailCursor.getInt(imageIdIndex);
					String thumbnailPath = thumbnailCursor.getString(dataIndex);
					pm.thumbnails.put(String.valueOf(imageId), thumbnailPath);
				} while (thumbnailCursor.moveToNext());
			}

			String[] imageColumns = {"_id", "bucket_id", "picasa_id", "_data", "_display_name", "title", "_size",
					"bucket_display_name"};
			Cursor imageCursor = pm.resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					imageColumns, null, null, null);
			if (imageCursor.moveToFirst()) {
				// getColumnIndexOrThrow raises IllegalArgumentException if a column is missing
				// from the result.
				int photoIdIndex = imageCursor.getColumnIndexOrThrow("_id");
				int photoPathIndex = imageCursor.getColumnIndexOrThrow("_data");
				int photoNameIndex = imageCursor.getColumnIndexOrThrow("_display_name");
				int photoTitleIndex = imageCursor.getColumnIndexOrThrow("title");
				int photoSizeIndex = imageCursor.getColumnIndexOrThrow("_size");
				int bucketNameIndex = imageCursor.getColumnIndexOrThrow("bucket_display_name");
				int bucketIdIndex = imageCursor.getColumnIndexOrThrow("bucket_id");
				int picasaIdIndex = imageCursor.getColumnIndexOrThrow("picasa_id");
				imageCursor.getCount();
				do {
					String id = imageCursor.getString(photoIdIndex);
					String name = imageCursor.getString(photoNameIndex);
					String path = imageCursor.getString(photoPathIndex);
					String title = imageCursor.getString(photoTitleIndex);
					String size = imageCursor.getString(photoSizeIndex);
					String bucketName = imageCursor.getString(bucketNameIndex);
					String bucketId = imageCursor.getString(bucketIdIndex);
					String picasaId = imageCursor.getString(picasaIdIndex);
					// skip images whose file name is blank
					if (fileBaseName(imageCursor.getString(photoPathIndex)).replaceAll(" ", "").length() <= 0) {
					} else if (new File(path).length() > 50L) {
						// Reached only when the file's base name has a non-space character and the
						// file is over 50 bytes; File.length gives 0 for a missing file, so such
						// rows are dropped. For example "/sdcard/DCIM/ .jpg" has base name " ",
						// which is empty once spaces are removed.
						Album album = pm.albumMap.get(bucketId);
						// The first kept photo of a bucket creates its album and supplies the
						// album's name.
						if (album == null) {
							album = new Album();
							pm.albumMap.put(bucketId, album);
							album.photos = new ArrayList<>();
							album.name = bucketName;
						}
						// count rises once per photo added, so it always equals photos.size() for
						// albums built here.
						album.count++;
						PhotoEntity entity = new PhotoEntity();
						entity.id = id;
						entity.path = path;
						// Null when the thumbnail query had no row for this image; the photo grid
						// then falls back to the full image.
						entity.thumbnailPath = pm.thumbnails.get(id);
						album.photos.add(entity);
					}
				} while (imageCursor.moveToNext());
			}

			pm.loaded = true;
		}

		// Albums appear in whatever order pm.albumMap iterates its entries.
		List<Album> albums = new ArrayList<>();
		Iterator iter = pm.albumMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Album album = (Album) entry.getValue();
			albums.add(album);
		}

		items.addAll(albums);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);

		// The listener is taken from the host only if it implements the interface.
		if (activity instanceof OnAlbumSelectedListener) {
			this.listener = (OnAlbumSelectedListener) activity;
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onAlbumSelected((Album) items.get(position));
		}
	}

	@Override
	public final View getView(int position, View convertView) {
		AlbumViewHolder holder;
		// Rows are inflated only when there is no recycled view; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_album_list_item, null);
			holder = new AlbumViewHolder(this);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.mPhotoAlbumItemIconImg);
			holder.nameView = (TextView) convertView.findViewById(R.id.mPhotoAlbumItemNameLabel);
			holder.countView = (TextView) convertView.findViewById(R.id.mPhotoAlbumItemNumLabel);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}
		Album album = (Album) holder.fragment.items.get(position);
		// Albums built above always hold at least one photo, since an album is created only in the
		// branch that adds a photo, so get(0) finds an element.
		String url = "file:///" + album.photos.get(0).path;
		ImageLoader.displayImagePlaceholder(holder.fragment.getActivity(), url, holder.thumbnailView, R.mipmap.bg_transparent);
		holder.nameView.setText(album.name);
		// Concatenating with "" passes a String, since TextView.setText(int) would read the number
		// as a resource id.
		holder.countView.setText(album.count + "");
		return convertView;
	}

	/**
	 * Returns the file name without directory or extension, and path must not be null. Example:
	 * "/a/b/IMG_1.jpg" gives start 5 and end 10, so "IMG_1"; "/a.d/x" gives end 2, which is below
	 * start 5, so the whole name "x" is returned.
	 */
	private static String fileBaseName(String path) {
		int start = path.lastIndexOf("/") + 1;
		int end = path.lastIndexOf(".");
		return end < start ? path.substring(start) : path.substring(start, end);
	}
}
