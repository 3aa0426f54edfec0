/*
 * Holds four int values, vendorId, dataMode, roleVendorId and status, each behind a plain getter
 * and setter with no range checks.
 */
package com.zalvorix.models.RoleVendor;

import java.io.Serializable;

public class VendorRoleData implements Serializable {
    /**
     * Primitive ints default to 0, so an id that was never set cannot be told apart from one
     * explicitly set to 0.
     */
    private int vendorId;
    private int dataMode;
    private int roleVendorId;
    private int status;

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getRoleVendorId() {
        return roleVendorId;
    }

    public void setRoleVendorId(int roleVendorId) {
        this.roleVendorId = roleVendorId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
