// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not served by any registry: a plain stand-in of the
// service with the members this app calls; it reports the device as unsupported.
package com.bun.miitmdid.interfaces;

/** The device identifiers, when supported. */
public interface IdSupplier {
    String getOAID();
}
