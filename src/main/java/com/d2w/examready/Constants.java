/*
 * Holds the notification channel's id, name and description as shared string constants.
 */
package com.d2w.examready;

public class Constants {
    //CHANNEL AND NOTIFICATION
    public static final String CHANNEL_DESCRIPTION= "com.example.notifications";
    public static final String CHANNEL_NAME= "Simplified Coding Notification";
    public static final String CHANNEL_ID= "my_channel_01";
}
