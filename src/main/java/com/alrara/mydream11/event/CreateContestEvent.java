/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package com.alrara.mydream11.event;

public class CreateContestEvent {
}
