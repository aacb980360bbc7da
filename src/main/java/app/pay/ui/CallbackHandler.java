package app.pay.ui;

/**
 * Receives its presenter, an Event of the subtype K.
 */
public interface CallbackHandler<K extends Event> {

  void setPresenter(K event);
}
