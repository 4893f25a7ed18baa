/*
 * Shows one album's photos in a grid and lets the user select up to four. The album and the photos
 * already selected arrive as serialized arguments, and loadArguments marks matching album photos
 * checked before setupView fills the grid from album.photos. Each tap toggles a photo's flag and
 * its membership in selectedPhotos and updates the count on the done button. The done button
 * returns selectedPhotos under "key_photos" as the host PhotoSelectorActivity's result and
 * finishes that activity.
 */
package com.torravik.movie.all.photoselector.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.photoselector.PhotoSelectorActivity;
import com.torravik.movie.all.photoselector.lib.BaseGridViewFragment;
import com.torravik.movie.all.photoselector.model.Album;
import com.torravik.movie.all.photoselector.model.PhotoEntity;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public final class PhotoListFragment extends BaseGridViewFragment implements View.OnClickListener {

	/**
	 * The keys used here must match the ones read in loadArguments.
	 */
	public static PhotoListFragment newInstance(ArrayList<PhotoEntity> photos, Album album) {
		PhotoListFragment fragment = new PhotoListFragment();
		Bundle args = new Bundle();
		args.putSerializable("key_photos", photos);
		args.putSerializable("key_album_entities", album);
		fragment.setArguments(args);
		return fragment;
	}

	private Album album;

	private ArrayList<PhotoEntity> selectedPhotos = new ArrayList<>();
	private Button doneButton;

	private OnPhotoCheckedListener listener;

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_photo_list;
	}

	@Override
	protected final void loadArguments(Bundle args) {
		super.loadArguments(args);
		this.album = (Album) args.getSerializable("key_album_entities");
		// The selection list must be present, since addAll throws on null.
		ArrayList<PhotoEntity> selected = (ArrayList<PhotoEntity>) args.getSerializable("key_photos");
		selectedPhotos.addAll(selected);
		// Matching goes through PhotoEntity.equals, so a selected entity with id "42" marks the
		// album photo with id "42" as checked.
		for (PhotoEntity entity : selectedPhotos) {
			if (album.photos.contains(entity)) {
				int index = album.photos.indexOf(entity);
				album.photos.get(index).checked = true;
			}
		}
	}

	@Override
	public final void setupView(View view) {
		super.setupView(view);
		doneButton = (Button) view.findViewById(R.id.mPhotoDoChoiceBtn);
		doneButton.setOnClickListener(this);
		// The label shows the selection count, e.g. two preselected photos give "确定(2)".
		doneButton.setText("确定(" + selectedPhotos.size() + ")");
		items.addAll(album.photos);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onClick(View view) {
		// The cast requires the host to be a PhotoSelectorActivity, otherwise it throws
		// ClassCastException.
		PhotoSelectorActivity activity = (PhotoSelectorActivity) getActivity();
		ArrayList<PhotoEntity> photos = selectedPhotos;
		Intent data = new Intent();
		data.putExtra("key_photos", photos);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof OnPhotoCheckedListener) {
			this.listener = (OnPhotoCheckedListener) activity;
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoEntity entity = (PhotoEntity) items.get(position);
		// The listener receives the state from before this tap's toggle.
		listener.onPhotoChecked(entity.checked, entity);
		if (entity.checked) {
			entity.checked = false;
			// remove finds the entity by equals, that is by id hash.
			selectedPhotos.remove(entity);
		} else {
			// With four already selected, another selection only shows a toast and returns,
			// leaving the flag, the list and the label unchanged, while deselecting is always
			// allowed.
			if (selectedPhotos.size() >= 4) {
				Toast.makeText(getActivity(), "最多只能上传4张图", Toast.LENGTH_SHORT).show();
				return;
			}
			entity.checked = true;
			selectedPhotos.add(entity);
		}
		doneButton.setText("确定(" + selectedPhotos.size() + ")");
		// Redraws the grid so the tapped cell's check mark follows the new state.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView) {
		PhotoViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_photo_list_item, null);
			holder = new PhotoViewHolder(this);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.mPhotoItemIconImg);
			holder.checkedView = (ImageView) convertView.findViewById(R.id.mPhotoItemCheckedStateImg);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}

		PhotoEntity entity = (PhotoEntity) holder.fragment.items.get(position);
		String url;
		// Uses the thumbnail only when one was recorded and its file still exists, otherwise loads
		// the full image.
		if (entity.thumbnailPath != null && new File(entity.thumbnailPath).exists()) {
			url = "file:///" + entity.thumbnailPath;
		} else {
			url = "file:///" + entity.path;
		}
		ImageLoader.displayImagePlaceholder(holder.fragment.getActivity(), url, holder.thumbnailView, R.mipmap.bg_transparent);

		// Visibility is set in both branches because a recycled cell may still show the previous
		// photo's state.
		if (entity.checked) {
			holder.checkedView.setVisibility(View.VISIBLE);
		} else {
			holder.checkedView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
