/*
 * Response model that carries a list of menu permission entries.
 */
package com.zalvorix.models.permission;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class Permission extends BaseApiModel {



    public List<PermissionMenu> permissionList;



}
