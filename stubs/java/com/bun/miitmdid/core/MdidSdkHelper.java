// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not served by any registry: a plain stand-in of the
// service with the members this app calls; it reports the device as unsupported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/** Starts the identifier query. */
public class MdidSdkHelper {
    /** The result code for a device the SDK does not support. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /** No device here supports the identifiers: the listener hears so and the code says so. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
