// Stand-in for the Wasabi playlist proxy that decrypts protected HLS for the player. Without a licence (the
// stand-in never has one) it cannot serve content: makeUrl refuses.
package com.intertrust.wasabi.media;

import com.intertrust.wasabi.ErrorCodeException;

public class PlaylistProxy {
    public static final int ERROR_NO_LICENSE = -100019;

    private boolean started;

    public enum MediaSourceType {
        HLS
    }

    public static class MediaSourceParams {
    }

    public PlaylistProxy() throws ErrorCodeException {
    }

    public void start() throws ErrorCodeException {
        started = true;
    }

    public String makeUrl(String url, MediaSourceType type, MediaSourceParams params) throws ErrorCodeException {
        if (!started) {
            throw new ErrorCodeException(-100001, "proxy not started");
        }
        throw new ErrorCodeException(ERROR_NO_LICENSE, "no licence for " + url);
    }
}
