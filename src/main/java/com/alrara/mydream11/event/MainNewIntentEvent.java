/*
 * Empty type with no fields; its class alone is the content.
 */
package com.alrara.mydream11.event;

public class MainNewIntentEvent {
}
