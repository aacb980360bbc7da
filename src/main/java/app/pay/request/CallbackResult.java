/*
 * Empty result type; no fields are read from the reply body.
 */
package app.pay.request;

public class CallbackResult {
}
