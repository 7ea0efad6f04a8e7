/*
 * Plain holder for one notification row, filled by the activity from the server JSON and read by
 * the adapter; it does no parsing or checking, and each value is a String that stays null until
 * its setter is called.
 */
package com.dalvoto.app.hxadistribution.notification;

public class NotificationModel{
    /**
     * notificationText is reached through getNotificationName and setNotificationName;
     * notificationStatus holds the display label, while notificationStatusID holds the raw code
     * the adapter compares with "2" and "3".
     */
    public String notificationText, notificationId, notificationStatus, notificationStatusID, notificationComment, notificationDate, notificationViewStatus;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
    public String getNotificationName() {
        return notificationText;
    }

    public void setNotificationName(String notificationText) {
        this.notificationText = notificationText;
    }
    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }
    public String getNotificationStatusID() {
        return notificationStatusID;
    }

    public void setNotificationStatusID(String notificationStatusID) {
        this.notificationStatusID = notificationStatusID;
    }
    public String getNotificationComments() {
        return notificationComment;
    }

    public void setNotificationComments(String notificationComment) {
        this.notificationComment = notificationComment;
    }
    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }
    public String getNotificationViewStatus() {
        return notificationViewStatus;
    }

    public void setNotificationViewStatus(String notificationViewStatus) {
        this.notificationViewStatus = notificationViewStatus;
    }

}
