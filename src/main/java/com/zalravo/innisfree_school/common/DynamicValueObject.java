/*
 * Keeps loosely typed values under String keys by extending HashMap, with getters that coerce the
 * stored value to int, int[], String or String[]. A stored value may be a single object or an
 * array; int getters parse the value's string form and fall back to a default, while string
 * getters take the first array element or wrap a single value. addDynamicValueObject merges two
 * objects into a new one, and toString prints every entry, one line per array element.
 */
package com.zalravo.innisfree_school.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DynamicValueObject extends HashMap implements Serializable {

    private HashMap hashMap;

    public DynamicValueObject() {
        this.hashMap = null;
    }

    /**
     * Copies every entry of the given map; a key that is not a String makes the cast throw
     * ClassCastException.
     */
    public DynamicValueObject(HashMap hashMap) {
        this.hashMap = null;
        List keyList = new ArrayList(hashMap.keySet());
        for (int i = 0; i < keyList.size(); i++) {
            addValue((String) keyList.get(i), hashMap.get(keyList.get(i)));
        }
    }

    /**
     * Returns a new object holding a's entries followed by b's; on a shared key b's value wins
     * because it is put last. Neither argument nor this object is changed.
     */
    public DynamicValueObject addDynamicValueObject(DynamicValueObject a, DynamicValueObject b) {
        DynamicValueObject result = new DynamicValueObject();
        List keyList = new ArrayList(a.keySet());
        int i = 0;
        while (i < keyList.size()) {
            result.addValue((String) keyList.get(i), a.get(keyList.get(i)));
            i++;
        }
        List keyList2 = new ArrayList(b.keySet());
        int i2 = 0;
        while (i2 < keyList2.size()) {
            result.addValue((String) keyList2.get(i2), b.get(keyList2.get(i2)));
            i2++;
        }
        return result;
    }

    public void addValue(String key, Object value) {
        put(key, value);
    }

    /**
     * Both overloads only put, so a later value for the same key replaces the earlier one.
     */
    public void addValue(String key, Object[] value) {
        put(key, value);
    }

    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    /**
     * Missing or null gives dValue. An Object[] gives its first element parsed, a blank string
     * gives dValue, and anything else is trimmed and parsed; every parse failure or empty-array
     * index error is caught and gives dValue. Examples: " 42 " gives 42, {"7","8"} gives 7, "x"
     * gives dValue, and an int[] gives dValue because its string form does not parse.
     */
    public int getIntValue(String key, int dValue) {
        int rValue = dValue;
        Object o = get(key);
        if (o == null) {
            return rValue;
        }
        try {
            if (o instanceof Object[]) {
                return Integer.parseInt(String.valueOf(((Object[]) o)[0]));
            } else if (String.valueOf(o).trim().length() < 1) {
                return rValue;
            } else {
                return Integer.parseInt(String.valueOf(o).trim());
            }
        } catch (Exception e) {
        }
        return rValue;
    }

    public int[] getIntValues(String key) {
        return getIntValues(key, 0);
    }

    /**
     * A missing key gives a one-element array holding dValue, so callers always get at least one
     * entry.
     */
    public int[] getIntValues(String key, int dValue) {
        int i = dValue;
        Object o = get(key);
        if (o == null) {
            return new int[]{i};
        }
        int index;
        int[] r;
        if (o instanceof int[]) {
            // The stored int[] is returned as the same instance, so changing the result changes
            // the stored value.
            return (int[]) o;
        } else if (o instanceof Integer[]) {
            Integer[] boxed = (Integer[]) o;
            int[] unboxed = new int[boxed.length];
            index = 0;
            while (index < boxed.length) {
                unboxed[index] = boxed[index].intValue();
                index++;
            }
            return unboxed;
        } else if (o instanceof Object[]) {
            Object[] items = (Object[]) o;
            r = new int[items.length];
            index = 0;
            while (index < items.length) {
                try {
                    r[index] = Integer.parseInt(String.valueOf(items[index]));
                } catch (Exception e) {
                    r[index] = i;
                }
                index++;
            }
            return r;
        } else if (o instanceof Integer) {
            return new int[]{((Integer) o).intValue()};
        } else {
            r = new int[1];
            try {
                r[0] = Integer.parseInt(String.valueOf(o));
            } catch (Exception e2) {
                r[0] = i;
            }
            return r;
        }
    }

    /**
     * Only an Object[] reports its length; every other value, including a missing key (null) or an
     * int[], counts as 1.
     */
    public int getSize(String key) {
        Object o = get(key);
        if (o instanceof Object[]) {
            return ((Object[]) o).length;
        }
        return 1;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * A missing key or a null value gives defaultValue; a String comes back unchanged; arrays give
     * their first element, or defaultValue when empty or when that element is null; any other
     * object gives String.valueOf.
     */
    public String getString(String key, String defaultValue) {
        if (!containsKey(key)) {
            return defaultValue;
        }
        Object o = get(key);
        if (o == null) {
            return defaultValue;
        }
        if (o instanceof String) {
            return (String) o;
        }
        // String[] is tested before the general Object[] branch; both return the first element,
        // but this branch returns it without conversion.
        if (o instanceof String[]) {
            String[] strings = (String[]) o;
            if (strings.length <= 0 || strings[0] == null) {
                return defaultValue;
            }
            return strings[0];
        } else if (!(o instanceof Object[])) {
            return String.valueOf(o);
        } else {
            Object[] objects = (Object[]) o;
            if (objects.length <= 0 || objects[0] == null) {
                return defaultValue;
            }
            return String.valueOf(objects[0]);
        }
    }

    /**
     * A String[] comes back as the stored instance, a String is wrapped in a one-element array,
     * and any other non-array value such as an Integer gives null. An Object[] is converted
     * element by element with String.valueOf, so a null element becomes "null".
     */
    public String[] getStringArray(String key) {
        if (!containsKey(key)) {
            return null;
        }
        Object o = get(key);
        if (o == null) {
            return null;
        }
        String[] result = null;
        if (o instanceof String[]) {
            return (String[]) o;
        }
        if (o instanceof String) {
            return new String[]{(String) o};
        } else if (!(o instanceof Object[])) {
            return result;
        } else {
            Object[] objects = (Object[]) o;
            String[] values = new String[objects.length];
            int i = 0;
            while (i < objects.length) {
                values[i] = String.valueOf(objects[i]);
                i++;
            }
            return values;
        }
    }

    /**
     * Behaves exactly as getStringArray, case by case.
     */
    public String[] getStrings(String key) {
        if (!containsKey(key)) {
            return null;
        }
        Object o = get(key);
        if (o == null) {
            return null;
        }
        String[] result = null;
        if (o instanceof String[]) {
            return (String[]) o;
        }
        if (o instanceof String) {
            return new String[]{(String) o};
        } else if (!(o instanceof Object[])) {
            return result;
        } else {
            Object[] objects = (Object[]) o;
            String[] values = new String[objects.length];
            int i = 0;
            while (i < objects.length) {
                values[i] = String.valueOf(objects[i]);
                i++;
            }
            return values;
        }
    }

    public Object getValue(String key) {
        Object value = get(key);
        return value;
    }

    /**
     * A missing key gives null, an Object[] comes back as stored, and any other single value is
     * wrapped in a one-element array.
     */
    public Object[] getValues(String key) {
        Object o = get(key);
        if (o == null) {
            return null;
        }
        if (o instanceof Object[]) {
            return (Object[]) o;
        }
        return new Object[]{o};
    }

    public void removeValue(String key) {
        if (containsKey(key)) {
            remove(key);
        }
    }

    /**
     * Each pass first appends the line built on the previous pass, so a scalar entry is written
     * one iteration late, while array elements are appended at once and info is emptied. For a=1
     * and b={x,y} this prints the header, "a=1", "b=x", "b=y", then the footer; key order follows
     * the HashMap.
     */
    @Override
    public String toString() {
        StringBuffer rtn = new StringBuffer();
        Iterator keys = keySet().iterator();
        String info = "================ (DynamicValueObject) =====================\r\n";
        while (true) {
            rtn.append(info);
            if (!keys.hasNext()) {
                rtn.append("===========================================================\r\n");
                return rtn.toString();
            }
            String k = String.valueOf(keys.next());
            Object v = get(k);
            if (!(v instanceof Object[])) {
                // Non-array values go through getString, so a null value prints as an empty
                // string.
                info = k + "=" + getString(k) + "\r\n";
            } else {
                for (Object o : (Object[]) v) {
                    rtn.append(k + "=" + o + "\r\n");
                }
                info = "";
            }
        }
    }
}
