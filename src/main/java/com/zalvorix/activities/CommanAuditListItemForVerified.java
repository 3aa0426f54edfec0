package com.zalvorix.activities;

/**
 * The verified assets of an audit (IS_VERIFIED_OR_NOT 1): the same list as CommanAuditListItem,
 * whose rows open SingleSelectAssetsForVerification.
 */
public class CommanAuditListItemForVerified extends CommanAuditListItem {

    @Override
    protected Class<?> detailScreen() {
        return SingleSelectAssetsForVerification.class;
    }
}
