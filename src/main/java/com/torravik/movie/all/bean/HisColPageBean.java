/*
 * Paging counters for HisColBean lists, pageCount, totalPage and pageIndex, with a toString that
 * prints all three.
 */
package com.torravik.movie.all.bean;

public class HisColPageBean {
    public int pageCount;
    public int totalPage;
    public int pageIndex;


    @Override
    public String toString() {
        return "HisColPageBean{" +
                "pageCount=" + pageCount +
                ", totalPage=" + totalPage +
                ", pageIndex=" + pageIndex +
                '}';
    }
}
