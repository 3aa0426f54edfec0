/*
 * Read-only record of one attachment: the private fields have getters only, and Serializable lets
 * a list of them be passed between screens in a Bundle.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;

/**
 * A file attached to a ticket, activity, order or requisition. id is the attachment id that a
 * delete sends back.
 */
public class UploadFiles implements Serializable {
    private int id;
    private String fileName;
    private String fileReferenceCode;

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileReferenceCode() {
        return fileReferenceCode;
    }

}
