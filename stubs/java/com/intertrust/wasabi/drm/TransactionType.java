// Stand-in for the Wasabi SDK's kind of a licence transaction (the stand-in runs none, so there is no constant).
package com.intertrust.wasabi.drm;

public enum TransactionType {
}
