package app.pay.ui;

/**
 * Receives one event of the Event subtype K.
 */
public interface CallbackHandler<K extends Event> {

  void handle(K event);
}
