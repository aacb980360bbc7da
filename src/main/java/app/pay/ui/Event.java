/*
 * Empty generic marker type; CallbackHandler bounds its presenter type by it.
 */
package app.pay.ui;

public interface Event<T> {

}
