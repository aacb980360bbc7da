/*
 * Mutable, serializable pair of one string key and one string value.
 */
package app.log;

import java.io.Serializable;

public class KeyValue implements Serializable {

    public String key;
    public String value;

    public KeyValue(String k, String v) {
        this.key = k;
        this.value = v;
    }

}
