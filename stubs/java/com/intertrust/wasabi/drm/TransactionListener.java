// Stand-in for the Wasabi SDK's licence transaction callback.
package com.intertrust.wasabi.drm;

public interface TransactionListener {
    void onLicenseDataReceived(byte[] licenseData);

    void onTransactionBegin(TransactionType type);

    void onTransactionEnd(TransactionType type, int resultCode, String reason, String partialSuccessLicenseIds);

    void onTransactionProgress(TransactionType type, int progress, int totalWork);
}
