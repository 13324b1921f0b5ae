// Stand-in for the MSA OAID SDK's listener: told whether the device supports the ids, and with them.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
