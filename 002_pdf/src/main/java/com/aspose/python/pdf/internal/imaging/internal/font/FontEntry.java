package com.aspose.python.pdf.internal.imaging.internal.font;

/**
 * Represents font entry.
 */
public class FontEntry {
    private String familyName;
/**
 * Gets family name
 */
    public final String getFamilyName() {
        return this.familyName;
    }
/**
 * Sets family name
 */
    public final void setFamilyName(String value) {
        this.familyName = value;
    }

    /**
     * Entries with equal keys in one registry replace each other, subject to the preferred flag.
     */
    private String key;

    /**
     * Gets Unique key for font index inside the FontSource
     */
    public final String getKey() {
        return this.key;
    }
/**
 * Sets Unique key for font index inside the FontSource
 */
    public final void setKey(String value) {
        this.key = value;
    }

    /**
     * Not set by the constructor; it stays null until setSource is called.
     * FontRegistry.buildFamily re-parses faces through it.
     */
    private FontSource3 source;
/**
 * Gets the font source
 */
    public final FontSource3 getSource() {
        return this.source;
    }
/**
 * Sets the font source
 */
    public final void setSource(FontSource3 value) {
        this.source = value;
    }

    /**
     * A preferred entry replaces an existing entry with the same key; otherwise the first
     * registered entry stays. Between two preferred entries, the later one wins.
     */
    private boolean preferred;
/**
 * Gets a value indicating whether this instance is preferred over an already registered entry with the same key.
 */
    public final boolean isPreferred() {
        return this.preferred;
    }
/**
 * Sets a value indicating whether this instance is preferred over an already registered entry with the same key.
 */
    public final void setPreferred(boolean value) {
        this.preferred = value;
    }

    /**
     * Initializes a new instance of the {@link FontEntry} class.
     *
     * @param familyName The name of the family.
     * @param key        The face key.
     */
    public FontEntry(String familyName, String key) {
        this.familyName = familyName;
        this.key = key;
    }
}
