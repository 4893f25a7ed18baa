/*
 * Holds one media bucket's photos, its display name and the number of photos added.
 */
package com.torravik.movie.all.photoselector.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class Album implements Serializable {

	public int count = 0;

	public String name;
	public ArrayList<PhotoEntity> photos;

}
