// Stand-in for a Wasabi licence-store entry (the stand-in store never holds one).
package com.intertrust.wasabi.licensestore;

public final class License {
    private final int insertionDate;
    private final int expirationDate;

    private License(int insertionDate, int expirationDate) {
        this.insertionDate = insertionDate;
        this.expirationDate = expirationDate;
    }

    public int getInsertionDate() {
        return insertionDate;
    }

    public int getExpirationData() {
        return expirationDate;
    }
}
