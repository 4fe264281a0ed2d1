/*
 * Token with three ints named major, minor and patch, each stored and returned unchanged; no
 * ordering or comparison between them is defined here.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class IndexInfo extends Token {
    private int major;

    public final int getMajor() {
        return major;
    }

    public final void setMajor(int value) {
        major = value;
    }

    private int minor;

    public final int getMinor() {
        return minor;
    }

    public final void setMinor(int value) {
        minor = value;
    }

    private int patch;

    public final int getPatch() {
        return patch;
    }

    public final void setPatch(int value) {
        patch = value;
    }
}
