package com.aspose.python.barcode.internal.controls;

import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.barcode.generation.bc;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * PDF417 barcode properties.
 */
public class Pdf417Properties {
    /**
	 * Pdf417 barcode generator settings.
	 */
    private bc settings;

    /**
	 * Component which displays barcode image.
	 */
    private final java.awt.Component component;

    /**
	 * Initializes a new instance of the {@link Pdf417Properties} class.
	 *
	 * @param settings  Pdf417 barcode generator settings
	 * @param component Component which displays barcode image
	 */
    Pdf417Properties(bc settings, java.awt.Component component) {
        // Every setter below repaints the component after updating the settings, so the component
        // must not be null.
        this.component = component;
        this.settings = settings;
    }

    /**
	 * Gets the encode mode.
	 */
    public final Pdf417EncodeMode getEncodeMode() {
        return settings.a();
    }

    public final void setEncodeMode(Pdf417EncodeMode value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets the error level.
	 *
	 */
    public final Pdf417ErrorLevel getErrorLevel() {
        return settings.b();
    }

    public final void setErrorLevel(Pdf417ErrorLevel value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets a value indicating whether this instance is compact.
	 *
	 */
    public final boolean isCompact() {
        return settings.c();
    }

    public final void setCompact(boolean value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets number of the columns.
	 *
	 */
    public final int getColumns() {
        return settings.d();
    }

    /**
     * Setters do not sit next to the getters of the same name. Pair them by name, not by position.
     */
    public final void setTruncationLevel(int value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets number of the rows.
	 *
	 */
    public final int getRows() {
        return settings.e();
    }

    public final void setRowHeight(int value) {
        settings.b(value);
        component.repaint();
    }

    /**
	 * Gets width of the module in inches.
	 *
	 */
    public final float getModuleWidth() {
        return settings.f();
    }

    public final void setModuleWidth(float value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets the security level.
	 *
	 */
    public final int getSecurityLevel() {
        return settings.g();
    }

    public final void setPaddingWidth(int value) {
        settings.c(value);
        component.repaint();
    }

    /**
	 * Gets the codeword count to be encoded.
	 *
	 */
    public final int getCodewordCount() {
        return settings.h();
    }

    public final void setColumns(int value) {
        settings.d(value);
        component.repaint();
    }

    /**
	 * Gets the macro index.
	 *
	 */
    public final int getMacroIndex() {
        return settings.i();
    }

    public final void setRows(int value) {
        settings.e(value);
        component.repaint();
    }

    /**
	 * Gets the file name.
	 *
	 */
    public final String getFileName() {
        return settings.j();
    }

    /**
     * The file name is passed on as given, and no repaint is skipped for null.
     */
    public final void setFileName(String value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets the timestamp.
	 *
	 */
    public final java.time.LocalDateTime getTimestamp() {
        return settings.k();
    }

    /**
     * LocalDateTime carries no time zone or offset. The value is stored as a local date and time.
     */
    public final void setTimestamp(java.time.LocalDateTime value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets the sender identifier.
	 *
	 */
    public final String getSenderId() {
        return settings.l();
    }

    /**
     * Sender and receiver ids are set independently, and each set triggers its own repaint.
     */
    public final void setSenderId(String value) {
        settings.b(value);
        component.repaint();
    }

    /**
	 * Gets the receiver identifier.
	 *
	 */
    public final String getReceiverId() {
        return settings.m();
    }

    public final void setReceiverId(String value) {
        settings.c(value);
        component.repaint();
    }

    /**
	 * Gets width of the numeric section.
	 *
	 */
    public final int getNumericWidth() {
        return settings.n();
    }

    public final void setNumericWidth(int value) {
        settings.f(value);
        component.repaint();
    }

    /**
	 * Gets the truncation level.
	 *
	 */
    public final int getTruncationLevel() {
        return settings.o();
    }

    public final void setSecurityLevel(int value) {
        settings.g(value);
        component.repaint();
    }

    /**
	 * Gets the padding.
	 *
	 */
    public final int getPadding() {
        return settings.p();
    }

    public final void setCodewordCount(int value) {
        settings.h(value);
        component.repaint();
    }

    /**
	 * Gets the flags.
	 *
	 */
    public final int getFlags() {
        return settings.q();
    }

    public final void setMacroIndex(int value) {
        settings.i(value);
        component.repaint();
    }

    /**
	 * Gets macro terminator for segment.
	 *
	 */
    public final Pdf417MacroTerminator getMacroTerminator() {
        return settings.r();
    }

    /**
     * The terminator setting applies to the current segment only, as the getter's description
     * states.
     */
    public final void setMacroTerminator(Pdf417MacroTerminator value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets a value indicating whether this instance mark barcode as for reader programming.
	 *
	 */
    public final boolean isReaderInitialization() {
        return settings.s();
    }

    public final void setReaderInitialization(boolean value) {
        settings.b(value);
        component.repaint();
    }

    /**
	 * Gets a value indicating macro character.
	 *
	 */
    public final MacroCharacter getMacroCharacter() {
        return settings.t();
    }

    public final void setMacroCharacter(MacroCharacter value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets a value indicating whether this instance is right to left.
	 *
	 */
    public final boolean isRightToLeft() {
        return settings.u();
    }

    /**
     * Each boolean flag setter repaints, even when the value is unchanged.
     */
    public final void setRightToLeft(boolean value) {
        settings.c(value);
        component.repaint();
    }

    /**
	 * Gets a value indicating whether this instance is fixed size.
	 *
	 */
    public final boolean isFixedSize() {
        return settings.v();
    }

    public final void setFixedSize(boolean value) {
        settings.d(value);
        component.repaint();
    }

    /**
	 * Returns a string that represents this instance.
	 *
	 * @return A {@link java.lang.String} that represents this instance.
	 */
    @Override
    public String toString() {
        return StringHelper.format("Col: {0}; Row: {1}; {2}; {3}; {4}",
                new Object[]{getColumns(),
                getRows(),
                getModuleWidth(),
                getErrorLevel(),
                getEncodeMode()});
    }
}
