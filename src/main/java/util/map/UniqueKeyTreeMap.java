/*
 * TreeMap whose put throws a RuntimeException for a key already present, with tipText used as a
 * format string and the key as its argument; otherwise it behaves like TreeMap.put.
 */
package util.map;

import java.util.TreeMap;

public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V> {
    private String tipText;

    public UniqueKeyTreeMap(String tipText) {
        this.tipText = tipText;
    }

    @Override
    public V put(K key, V value) {
        if (this.containsKey(key)) {
            throw new RuntimeException(String.format(tipText, key));
        }
        return super.put(key, value);
    }
}
