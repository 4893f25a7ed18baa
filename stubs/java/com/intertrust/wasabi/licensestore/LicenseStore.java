// Stand-in for the Wasabi licence store. No licence is ever granted here: the store stays empty, lookups find
// nothing and adding a licence is refused.
package com.intertrust.wasabi.licensestore;

import com.intertrust.wasabi.ErrorCodeException;

public class LicenseStore {
    public static final int ERROR_LICENSE_REJECTED = -100021;

    public LicenseStore() throws ErrorCodeException {
    }

    public License[] findLicensesByContentIds(String[] contentIds) throws ErrorCodeException {
        return new License[0];
    }

    public void addLicense(String licenseData, String tag) throws ErrorCodeException {
        throw new ErrorCodeException(ERROR_LICENSE_REJECTED, "licence rejected");
    }

    public void close() {
    }
}
