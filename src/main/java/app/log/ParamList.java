/*
 * ArrayList of KeyValue entries with append-only adds and a linear lookup by key; getValue returns
 * the first matching entry's value, or null when no key matches.
 */
package app.log;

import java.util.ArrayList;

public class ParamList extends ArrayList<KeyValue> {

    public String getValue(String _name) {
        KeyValue entity = null;
        for (KeyValue item : this) {
            if (item.key.equals(_name)) {
                entity = item;
                break;
            }
        }
        if (entity != null) {
            return entity.value;
        }
        return null;
    }

    public void addParam(String k, String v) {
        add(new KeyValue(k, v));
    }

}
