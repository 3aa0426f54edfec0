/*
 * Extends BaseApiModel with one vendorList of VendorRoleData; it is null until setVendorList runs
 * and is returned without copying.
 */
package com.zalvorix.models.RoleVendor;

import com.zalvorix.models.BaseApiModel;

import java.io.Serializable;
import java.util.List;

public class RoleVendorResponse extends BaseApiModel implements Serializable {

    private List<VendorRoleData> vendorList;

    public List<VendorRoleData> getVendorList() {
        return vendorList;
    }

    public void setVendorList(List<VendorRoleData> vendorList) {
        this.vendorList = vendorList;
    }
}
