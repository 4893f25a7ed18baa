/*
 * A service with no behaviour of its own; onBind returns null, so clients cannot bind to it.
 */
package com.torravik.movie.yod_v3.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EmptyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
