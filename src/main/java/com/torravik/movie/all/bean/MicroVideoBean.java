/*
 * Plain data holder for a micro-video screen: the list of types, the videos, the selected
 * microTypeId and a Page of paging counters.
 */
package com.torravik.movie.all.bean;

import java.util.ArrayList;

/**
 * Micro Video
 */

public class MicroVideoBean {
    public ArrayList<MicroType> microTypes;
    public ArrayList<MicroVideo> microVideoList;
    public int microTypeId;
    public Page page;

    public static class MicroType {
        public int id;
        public String typeImage;
        public String typeName;
        /**
         * Each MicroType starts unchecked; this flag is the only initialised field in the file.
         */
        public boolean isChecked = false;
    }

    public static class MicroVideo {
        public String cnName;
        public String enName;
        public String onLineTime;
        public int videoId;
        public String poster;
        /**
         * popularity is a String here, while the paging counters are ints.
         */
        public String popularity;
        public String assertId;
    }

    public static class Page {
        public int pageCount;
        public int totalPage;
        public int pageIndex;
    }
}
