/*
 * Common supertype of the pay channels; it declares no methods.
 */
package app.pay.channel;

public interface PayChannel {
}
