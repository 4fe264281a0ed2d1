/*
 * Describes one face found in a source: its family name, the key naming it in FontCollection2's
 * map, the source to load it from, and whether it replaces an earlier record with the same key.
 */
package com.aspose.python.barcode.internal.font;

public class FontRecord {

    private String familyName;

    private String key;

    private FontSource source;

    private boolean preferred;

    public final String getFamilyName() {
        return familyName;
    }

    public final void setFamilyName(String value) {
        familyName = value;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String value) {
        key = value;
    }

    public final FontSource getSource() {
        return source;
    }

    public final void setSource(FontSource value) {
        source = value;
    }

    public final boolean isPreferred() {
        return preferred;
    }

    public final void setPreferred(boolean value) {
        preferred = value;
    }

    /**
     * The source and the preferred flag stay null and false until their setters are called.
     */
    public FontRecord(String familyName, String key) {
        this.familyName = familyName;
        this.key = key;
    }
}
