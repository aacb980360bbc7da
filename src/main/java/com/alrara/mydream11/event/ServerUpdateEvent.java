/*
 * Empty class; instances carry no data, only their type.
 */
package com.alrara.mydream11.event;

public class ServerUpdateEvent {
}
