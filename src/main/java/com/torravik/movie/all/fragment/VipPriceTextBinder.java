/*
 * Sets up a custom dialog TextView. Its text is the selected charge's money between two string
 * resources, shown in black and centred, with the size taken from the size_20dp dimension.
 */
package com.torravik.movie.all.fragment;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnCustomViewListener;

final class VipPriceTextBinder implements OnCustomViewListener {
    final VIPFragment fragment;

    VipPriceTextBinder(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCustomView(View view) {
        // selectedCharge must be set before this runs. getDimension returns pixels, so the size is
        // applied with COMPLEX_UNIT_PX to avoid scaling it a second time.
        String sb = fragment.getString(R.string.dialog_vip_shctcc_left) + fragment.selectedCharge.money + fragment.getString(R.string.dialog_vip_shctcc_right);
        ((TextView) view).setText(sb);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.size_20dp));
        ((TextView) view).setTextColor(ContextCompat.getColor(VIPFragment.safeContext(fragment.context), R.color.black));
        ((TextView) view).setGravity(Gravity.CENTER);
    }
}
