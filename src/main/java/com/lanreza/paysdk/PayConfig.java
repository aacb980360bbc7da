/*
 * An immutable pair of settings built through the nested Builder: each setter stores one value and
 * returns the builder for chaining, and build copies both values into the final fields of a new
 * PayConfig.
 */
package com.lanreza.paysdk;

/**
 * Settings for a PayService: debug mode (test hosts) and the listener for payment results.
 */
public class PayConfig {

    private final boolean debug;
    private final PayServiceListener payServiceListener;

    private PayConfig(Builder builder) {
        this.debug = builder.debug;
        this.payServiceListener = builder.payServiceListener;
    }

    public boolean isDebug() {
        return debug;
    }

    public PayServiceListener getPayServiceListener() {
        return payServiceListener;
    }

    public static class Builder {
        /**
         * Unset builder fields keep Java defaults, so a config built without setters has debug off
         * and a null listener.
         */
        private boolean debug;
        private PayServiceListener payServiceListener;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPayServiceListener(PayServiceListener listener) {
            this.payServiceListener = listener;
            return this;
        }

        /**
         * Each call makes a new PayConfig, so later builder changes do not reach configs already
         * built.
         */
        public PayConfig build() {
            return new PayConfig(this);
        }
    }
}
