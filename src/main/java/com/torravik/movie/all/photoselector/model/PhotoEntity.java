/*
 * Serializable record of one image: its media id, file path, optional thumbnail path and a
 * selection flag.
 */
package com.torravik.movie.all.photoselector.model;

import java.io.Serializable;

public final class PhotoEntity implements Serializable {

	public boolean checked = false;
	public String id;
	public String path;
	public String thumbnailPath;

	/**
	 * Hashes by id alone, so id must be set before the entity goes into any list lookup or hash
	 * collection.
	 */
	@Override
	public final int hashCode() {
		return id.hashCode();
	}

	/**
	 * Equality compares hash codes only, which is what lets contains, indexOf and remove in
	 * PhotoListFragment match entities by id.
	 */
	@Override
	public final boolean equals(Object o) {
		return o.hashCode() == hashCode();
	}
}
