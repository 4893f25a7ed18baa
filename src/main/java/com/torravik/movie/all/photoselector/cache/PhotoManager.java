/*
 * Holds the ContentResolver taken from the given context, along with string-keyed maps for
 * thumbnails and albums, an image list and a loaded flag that starts false. Nothing in this class
 * fills these collections or changes the flag, so other code has to populate them.
 */
package com.torravik.movie.all.photoselector.cache;

import android.content.ContentResolver;
import android.content.Context;

import com.torravik.movie.all.photoselector.model.Album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: PhotoManager
 * @Description: 图库管理
 */
public final class PhotoManager {

    public static PhotoManager instance;

    final String tag = getClass().getSimpleName();
    Context context;

    public ContentResolver resolver;

    public HashMap<String, String> thumbnails = new HashMap<String, String>();
    List<HashMap<String, String>> imageList = new ArrayList<HashMap<String, String>>();

    public HashMap<String, Album> albumMap = new HashMap<String, Album>();
    public boolean loaded = false;

    public PhotoManager(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

}
