package com.aspose.python.barcode.internal.diagnostics;

import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.collections.MapEntry;
import com.aspose.python.barcode.internal.payloadrecords.Tokenizer;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.containers.StringDictionary;

import java.util.Iterator;

/**
 * Holds a mutable set of display and encoding settings. No setter validates its input, so any
 * field may hold null, except altText, which setAltText turns into "".
 */
public class BarcodeOptions {
    private String name;
    private Int64Wrapper encoding;
    private String text;
    private String description;
    private String altText;
    private ParameterCollection parameters;
    private boolean enabled;
    private boolean hidden;
    private boolean selected;
    private boolean checked;
    private boolean focusable;
    private boolean wrapping;
    private Encoding font;
    private Encoding fallbackEncoding;
    private String title;
    private String suffix;
    private boolean transparent;
    private static final String[] EMPTY_TOKENS = new String[0];

    /**
     * Strings start empty rather than null, wrapping starts true and the window state starts
     * Normal. Font, fallbackEncoding, title, suffix and annotation stay null until they are set.
     */
    public BarcodeOptions() {
        this.name = "";
        this.encoding = Int64Wrapper.EMPTY;
        this.text = "";
        this.description = "";
        this.altText = "";
        this.enabled = false;
        this.hidden = false;
        this.selected = false;
        this.checked = false;
        this.focusable = false;
        this.wrapping = true;
        this.windowState = WindowState.Normal;
        this.transparent = false;
    }

    //'<param name="text">The text.</param>
    public BarcodeOptions(String text) {
        this();
        this.text = text;
    }

    //'<param name="text">The text.</param>
    //'<param name="name">The name.</param>
    public BarcodeOptions(String text, String name) {
        this();
        this.text = text;
        this.name = name;
    }

    //'<summary>
    //'Gets the name.
    //'</summary>
    public String getName() {
        return this.name;
    }

    //'<summary>
    //'Sets the name.
    //'</summary>
    public void setName(String value) {
        this.name = value;
    }

    //'<summary>
    //'Gets if is enabled.
    //'</summary>
    public boolean isEnabled() {
        return this.enabled;
    }

    //'<summary>
    //'Sets if is enabled.
    //'</summary>
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    //'<summary>
    //'Gets the parameters, filled with the environment variables on first access.
    //'</summary>
    public StringDictionary getParameters() {
        // Built once, on the first call, as a copy of the environment variables at that moment.
        // Later environment changes are not picked up. Callers get the live collection, so their
        // edits persist.
        if (parameters == null) {
            this.parameters = new ParameterCollection();
            Iterator iterator = EnvironmentHelper.getEnvironmentVariables().entryIterator();
            while (iterator.hasNext()) {
                MapEntry env = (MapEntry) iterator.next();
                parameters.add((String) env.getKey(), (String) env.getValue());
            }
        }
        return this.parameters;
    }

    //'<summary>
    //'Has parameters
    //'</summary>
    public boolean hasParameters() {
        // Checks the field without triggering the environment copy, so this stays false until
        // getParameters has been called once.
        return this.parameters != null;
    }

    //'<summary>
    //'Gets if is hidden.
    //'</summary>
    public boolean isHidden() {
        return this.hidden;
    }

    //'<summary>
    //'Sets if is hidden.
    //'</summary>
    public void setHidden(boolean value) {
        this.hidden = value;
    }

    //'<summary>
    //'Gets the encoding.
    //'</summary>
    public Int64Wrapper getEncoding() {
        return this.encoding;
    }

    //'<summary>
    //'Sets the encoding.
    //'</summary>
    public void setEncoding(Int64Wrapper value) {
        this.encoding = value;
    }

    //'<summary>
    //'Gets the text.
    //'</summary>
    public String getText() {
        return this.text;
    }

    //'<summary>
    //'Sets the text.
    //'</summary>
    public void setText(String value) {
        this.text = value;
    }

    //'<summary>
    //'Gets if is selected.
    //'</summary>
    public boolean isSelected() {
        return this.selected;
    }

    //'<summary>
    //'Sets if is selected.
    //'</summary>
    public void setSelected(boolean value) {
        this.selected = value;
    }

    //'<summary>
    //'Gets if is checked.
    //'</summary>
    public boolean isChecked() {
        return this.checked;
    }

    //'<summary>
    //'Sets if is checked.
    //'</summary>
    public void setChecked(boolean value) {
        this.checked = value;
    }

    //'<summary>
    //'Gets if is focusable.
    //'</summary>
    public boolean isFocusable() {
        return this.focusable;
    }

    //'<summary>
    //'Sets if is focusable.
    //'</summary>
    public void setFocusable(boolean value) {
        this.focusable = value;
    }

    //'<summary>
    //'Gets the font.
    //'</summary>
    public Encoding getFont() {
        return this.font;
    }

    //'<summary>
    //'Sets the font.
    //'</summary>
    public void setFont(Encoding value) {
        this.font = value;
    }

    //'<summary>
    //'Gets the fallback encoding.
    //'</summary>
    public Encoding getFallbackEncoding() {
        return this.fallbackEncoding;
    }

    //'<summary>
    //'Sets the fallback encoding.
    //'</summary>
    public void setFallbackEncoding(Encoding value) {
        this.fallbackEncoding = value;
    }

    //'<summary>
    //'Gets if wraps.
    //'</summary>
    public boolean isWrapping() {
        return this.wrapping;
    }

    //'<summary>
    //'Sets if wraps.
    //'</summary>
    public void setWrapping(boolean value) {
        this.wrapping = value;
    }

    //'<summary>
    //'Gets the description.
    //'</summary>
    public String getDescription() {
        return this.description;
    }

    //'<summary>
    //'Sets the description.
    //'</summary>
    public void setDescription(String value) {
        this.description = value;
    }

    //'<summary>
    //'Gets the tokens. The text is tokenized, but an empty array is always returned.
    //'</summary>
    public String[] getTokens() {
        // Null or empty text skips the tokenizer call entirely.
        Object tmp = (this.text == null || this.text.length() == 0) ? null : Tokenizer.tokenize(this.text);
        if (tmp == null) {
            return EMPTY_TOKENS;
        }
        return EMPTY_TOKENS;
    }

    //'<summary>
    //'Gets the window state.
    //'</summary>
    public WindowState getWindowState() {
        return this.windowState;
    }

    //'<summary>
    //'Sets the window state.
    //'</summary>
    public void setWindowState(WindowState value) {
        this.windowState = value;
    }

    /**
     * Declared after its accessors. The no-argument constructor still sets it to Normal before any
     * getter can run.
     */
    private WindowState windowState;

    //'<summary>
    //'Gets the alt text.
    //'</summary>
    public String getAltText() {
        return this.altText;
    }

    //'<summary>
    //'Sets the Alt text.
    //'</summary>
    public void setAltText(String value) {
        // Null is stored as "", and the constructor also starts it as "", so getAltText never
        // returns null.
        this.altText = value == null ? "" : value;
    }

    //'<summary>
    //'Gets whether barcode is transparent.
    //'</summary>
    public boolean isTransparent() {
        return this.transparent;
    }

    //'<summary>
    //'Sets whether barcode is transparent.
    //'</summary>
    public void setTransparent(boolean value) {
        this.transparent = value;
    }

    //'<summary>
    //'Gets the title.
    //'</summary>
    public String getTitle() {
        return this.title;
    }

    //'<summary>
    //'Sets the title.
    //'</summary>
    public void setTitle(String value) {
        this.title = value;
    }

    //'<summary>
    //'Gets the suffix.
    //'</summary>
    public String getSuffix() {
        return this.suffix;
    }

    //'<summary>
    //'Sets the suffix.
    //'</summary>
    public void setSuffix(String value) {
        this.suffix = value;
    }

    private Annotation annotation;

    //'<summary>
    //'Gets the annotation.
    //'</summary>
    public Annotation getAnnotation() {
        return this.annotation;
    }

    //'<summary>
    //'Sets the annotation.
    //'</summary>
    public void setAnnotation(Annotation value) {
        this.annotation = value;
    }
}
