/*
 * Empty callback type; PayOptionChannel casts instances to PayOptionListener.
 */
package app.pay2;

public interface PayCallback {

}
