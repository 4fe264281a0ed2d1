/*
 * Mutable holder of an enabled flag and a timeout; both start off (false and 0), and no unit or
 * range is enforced for the timeout.
 */
package com.aspose.python.barcode.internal.arrays;

public class ConsoleSettings extends DefaultMarker {
    private boolean enabled = false;
    private long timeout = 0;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(final long timeout) {
        this.timeout = timeout;
    }
}
