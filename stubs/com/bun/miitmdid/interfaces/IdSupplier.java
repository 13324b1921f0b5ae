// Stand-in for the MSA OAID SDK's id supplier: what the device reports.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
