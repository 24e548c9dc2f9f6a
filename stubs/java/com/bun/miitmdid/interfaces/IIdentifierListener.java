// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not served by any registry: a plain stand-in of the
// service with the members this app calls; it reports the device as unsupported.
package com.bun.miitmdid.interfaces;

/** Told whether the device supports the identifiers, with the supplier (null when unsupported). */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
