package com.zalvorix.models.auditAsset;

import com.zalvorix.models.BaseApiModel;

/**
 * Reply to posting audit results; only Message (34 on success) is read.
 */
public class PostAuditEditData extends BaseApiModel {
}
