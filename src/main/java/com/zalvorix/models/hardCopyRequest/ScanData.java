package com.zalvorix.models.hardCopyRequest;

import com.zalvorix.models.BaseApiModel;

/**
 * Package-private subclass of BaseApiModel that adds no members of its own.
 */
class ScanData extends BaseApiModel {
}
