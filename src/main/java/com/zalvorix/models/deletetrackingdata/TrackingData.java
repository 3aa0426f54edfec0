/*
 * Carries an int reference type together with its ids, which are held twice: as a List of Integer
 * and as a separate String. The class never keeps the two forms in step, so a caller fills
 * whichever form the receiver reads. The int type defaults to 0.
 */
package com.zalvorix.models.deletetrackingdata;

import java.util.List;

public class TrackingData {

    private List<Integer>referenceTypeId;
    private int referenceType;
    private String refrenseTypeIds;

    public String getRefrenseTypeIds() {
        return refrenseTypeIds;
    }

    public void setRefrenseTypeIds(String refrenseTypeIds) {
        this.refrenseTypeIds = refrenseTypeIds;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public List<Integer> getReferenceTypeId() {
        return referenceTypeId;
    }

    public void setReferenceTypeId(List<Integer> referenceTypeId) {
        this.referenceTypeId = referenceTypeId;
    }
}
