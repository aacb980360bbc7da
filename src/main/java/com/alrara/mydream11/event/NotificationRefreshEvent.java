/*
 * Has no fields or methods beyond the default constructor.
 */
package com.alrara.mydream11.event;

public class NotificationRefreshEvent {
}
