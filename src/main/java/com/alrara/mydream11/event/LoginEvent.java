/*
 * Empty class; an instance carries no data beyond its type.
 */
package com.alrara.mydream11.event;

public class LoginEvent {
}
