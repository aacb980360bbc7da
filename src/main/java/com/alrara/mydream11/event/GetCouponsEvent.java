/*
 * Has no fields; an instance carries only its type as meaning.
 */
package com.alrara.mydream11.event;

public class GetCouponsEvent {
}
