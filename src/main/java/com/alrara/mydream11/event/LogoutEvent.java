/*
 * Has no fields; only the class itself carries meaning.
 */
package com.alrara.mydream11.event;

public class LogoutEvent {
}
