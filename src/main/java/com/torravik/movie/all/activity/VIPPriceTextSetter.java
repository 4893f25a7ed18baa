/*
 * Fills a dialog body on VIPOpenActivity with a sentence built from two string resources around
 * the selected charge's money value, sized from size_20dp, black and centred.
 */
package com.torravik.movie.all.activity;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnCustomViewListener;

final class VIPPriceTextSetter implements OnCustomViewListener {
    final VIPOpenActivity activity;

    VIPPriceTextSetter(VIPOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomView(View view) {
        // selectedCharge must be set before the dialog is built, and the view passed in is cast to
        // TextView, so the dialog's custom view has to be one.
        String str = activity.getString(R.string.dialog_vip_shctcc_left)
                + activity.selectedCharge.money + activity.getString(R.string.dialog_vip_shctcc_right);
        ((TextView) view).setText(str);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                activity.getResources().getDimension(R.dimen.size_20dp));
        ((TextView) view).setTextColor(ContextCompat.getColor(activity.context, R.color.black));
        ((TextView) view).setGravity(Gravity.CENTER);
    }
}
