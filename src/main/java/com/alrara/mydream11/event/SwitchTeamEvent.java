/*
 * No fields or methods; the type alone is the message.
 */
package com.alrara.mydream11.event;

public class SwitchTeamEvent {
}
