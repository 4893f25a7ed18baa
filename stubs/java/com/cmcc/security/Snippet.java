// Stand-in for the China Mobile MM billing SDK's class loader: it gives the stand-in purchase implementation
// (mm.purchasesdk.core.StandInPurchase) whatever class name is asked for; the name is not read.
package com.cmcc.security;

import android.content.Context;

import mm.purchasesdk.core.StandInPurchase;

public class Snippet {
    public static Class<?> loadPurchaseClass(Context context, String className) {
        return StandInPurchase.class;
    }
}
