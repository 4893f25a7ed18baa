// Stand-in for the Wasabi DRM engine. Personalisation succeeds (it only marks this device personalised);
// processing a licence-acquisition token always fails: the licence server stand-in refuses every licence.
package com.intertrust.wasabi.drm;

import com.intertrust.wasabi.ErrorCodeException;

import java.util.ArrayList;
import java.util.List;

public class Engine {
    /** Error code the stand-in gives when the licence server refuses. */
    public static final int ERROR_LICENSE_REFUSED = -100020;

    private static boolean personalized;
    private final List<TransactionListener> listeners = new ArrayList<TransactionListener>();

    public Engine() throws ErrorCodeException {
    }

    public boolean isPersonalized() {
        return personalized;
    }

    public void personalize(String token) throws ErrorCodeException {
        personalized = true;
    }

    public void addTransactionListener(TransactionListener listener) {
        listeners.add(listener);
    }

    public void processServiceToken(String token) throws ErrorCodeException {
        throw new ErrorCodeException(ERROR_LICENSE_REFUSED, "licence refused");
    }

    public void destroy() {
        listeners.clear();
    }
}
