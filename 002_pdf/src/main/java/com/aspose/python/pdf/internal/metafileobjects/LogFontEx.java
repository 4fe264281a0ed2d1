/*
 * Adds three strings to a logical font and extends the copy constructor to carry them over when
 * the source is itself a LogFontEx.
 */
package com.aspose.python.pdf.internal.metafileobjects;

/**
 * A logical font with its full name, style and script (LOGFONTEX).
 */
public class LogFontEx extends LogFont {
    private String fullName;
    private String style;
    private String script;

    public LogFontEx() {
    }

    /**
     * Takes the values of the given LogFont.
     */
    public LogFontEx(LogFont other) {
        super(other);
        // A plain LogFont source has no such strings, so in that case fullName, style and script
        // stay null.
        if (other instanceof LogFontEx) {
            LogFontEx ex = (LogFontEx) other;
            this.fullName = ex.fullName;
            this.style = ex.style;
            this.script = ex.script;
        }
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String value) {
        this.fullName = value;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String value) {
        this.style = value;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String value) {
        this.script = value;
    }
}
