/*
 * Holds a linger setting: an enabled flag and a linger time, both freely settable.
 */
package com.aspose.python.barcode.internal.sockets;

public class LingerOption {
    private boolean enabled;
    private int lingerTime;

    /**
     * Neither value is validated, so any int time, including a negative one, is stored as given.
     */
    public LingerOption(final boolean enable, final int time) {
        enabled = enable;
        lingerTime = time;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean value) {
        enabled = value;
    }

    public int getLingerTime() {
        return lingerTime;
    }

    public void setLingerTime(final int value) {
        lingerTime = value;
    }

}
