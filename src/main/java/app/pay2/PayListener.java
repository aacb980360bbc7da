/*
 * Empty listener type; the pay channels cast it to PayResultListener.
 */
package app.pay2;

public interface PayListener {

}
