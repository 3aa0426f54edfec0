/*
 * Adds the list of home tiles to the fields it inherits from BaseApiModel. The list is returned by
 * reference and is null if it was never filled.
 */
package com.zalvorix.models.notification;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

/**
 * Reply of the home notification tiles.
 */
public class NotificationResponse extends BaseApiModel {
    private List<Notifications> notificationList;

    public List<Notifications> getNotificationList() {
        return notificationList;
    }

}
