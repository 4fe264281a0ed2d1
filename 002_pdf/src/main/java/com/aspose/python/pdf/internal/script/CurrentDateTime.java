/*
 * Holds one current DateTime behind static clear, set and get methods. get returns whatever set
 * stored last, and null before any set or after clear. The ThreadLocal subclass swaps per-thread
 * storage for a single field of that one static instance.
 */
package com.aspose.python.pdf.internal.script;

import com.aspose.python.pdf.internal.ms.System.DateTime;

public class CurrentDateTime {
    // get and set are served from a plain field of this instance, not from per-thread storage
    private static final ThreadLocal<DateTime> current = new ThreadLocal() {
        private DateTime value;

        public void setValue(DateTime value) {
            this.value = value;
        }

        public DateTime getValue() {
            return value;
        }

        @Override
        public void set(Object o) {
            setValue((DateTime) o);
        }

        @Override
        public Object get() {
            return getValue();
        }
    };

    /**
     * Stores null, so a following get returns null until set is called again.
     */
    public static void clear() {
        current.set(null);
    }

    public static void set(DateTime dateTime) {
        current.set(dateTime);
    }

    public static DateTime get() {
        return current.get();
    }
}
