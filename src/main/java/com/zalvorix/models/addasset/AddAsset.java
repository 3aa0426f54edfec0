package com.zalvorix.models.addasset;

/**
 * One entry of the categoryList of AddAssetResponse. No field of it is read.
 */
public class AddAsset {
}
