// Stand-in for the TwoWayGallery library's item-selected listener under its obfuscated name e:
// a(parent, view, position, id) = onItemSelected.
package com.hellocsl.twowaygallery;

import android.view.View;

public interface e {
    void a(TwoWayAdapterView<?> parent, View view, int position, long id);
}
