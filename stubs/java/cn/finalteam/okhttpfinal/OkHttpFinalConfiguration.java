// Stand-in for OkHttpFinal's configuration (cn.finalteam:okhttpfinal is not served): timeout and debug flag.
package cn.finalteam.okhttpfinal;

public class OkHttpFinalConfiguration {

    final long timeout;
    final boolean debug;

    private OkHttpFinalConfiguration(Builder builder) {
        timeout = builder.timeout;
        debug = builder.debug;
    }

    public static class Builder {
        private long timeout = 30 * 1000;
        private boolean debug;

        /** Connect, read and write timeout in milliseconds. */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
