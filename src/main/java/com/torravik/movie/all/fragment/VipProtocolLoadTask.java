/*
 * Reads the cached string saved under the key "VIPFragment" from NetCacheManager off the main
 * thread. Back on the main thread, it records the outcome in loadStep and shows or hides the VIP
 * views according to what the live request, tracked by sourceType, has already done.
 */
package com.torravik.movie.all.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.torravik.movie.all.util.NetCacheManager;

final class VipProtocolLoadTask extends AsyncTask {
    final VIPFragment fragment;

    VipProtocolLoadTask(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return NetCacheManager.getInstance(VIPFragment.safeContext(fragment.context)).getAsString("VIPFragment");
    }

    @Override
    protected final void onPostExecute(Object res) {
        String result = (String) res;
        if (!TextUtils.isEmpty(result)) {
            // Cached data is shown unless the live request already succeeded (sourceType 1), so it
            // never overwrites live results.
            fragment.loadStep = 1;
            if (fragment.sourceType != 1) {
                fragment.showChargeData(result);
            }
        } else {
            // With no cache, the views hide now only if the live request already failed; otherwise
            // VipDataCallback hides them if that request fails later.
            fragment.loadStep = 2;
            if (fragment.sourceType == 2) {
                fragment.hideVipViews();
            }
        }
    }
}
