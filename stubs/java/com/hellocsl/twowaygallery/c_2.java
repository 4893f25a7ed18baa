// Stand-in for the TwoWayGallery library's item-click listener under its obfuscated name c_2: a(position).
package com.hellocsl.twowaygallery;

public interface c_2 {
    void a(int position);
}
