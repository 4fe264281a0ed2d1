package com.aspose.python.barcode.internal.controls;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.aa;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Data matrix code properties.
 */
public class DataMatrixProperties {
    private aa settings;
    private final java.awt.Component component;

    /**
	 * Initializes a new instance of the {@link DataMatrixProperties} class.
	 *
	 * @param settings  Data Matrix barcode generator settings.
	 * @param component Component which displays barcode image.
	 */
    DataMatrixProperties(aa settings, java.awt.Component component) {
        // None of the setters in this class repaint the component. Changes show only after
        // something else repaints it.
        this.component = component;
        this.settings = settings;
    }

    /**
	 * Gets error code.
	 */
    public final DataMatrixEccType getEccType() {
        return settings.a();
    }

    /**
     * The value is passed to the settings unchanged, with no check made here.
     */
    public final void setEccType(DataMatrixEccType value) {
        settings.a(value);
    }

    /**
	 * Gets encode mode.
	 */
    public final DataMatrixEncodeMode getEncodeMode() {
        return settings.c();
    }

    public final void setEncodeMode(DataMatrixEncodeMode value) {
        settings.a(value);
    }

    /**
	 * Gets version.
	 */
    public final DataMatrixVersion getVersion() {
        return settings.b();
    }

    public final void setVersion(DataMatrixVersion value) {
        settings.a(value);
    }

    /**
	 * Gets a value indicating mark barcode as for reader programming.
	 */
    public final boolean isReaderProgramming() {
        return settings.g();
    }

    /**
     * Stored directly; no repaint follows, as with every setter here.
     */
    public final void setReaderProgramming(boolean value) {
        settings.a(value);
    }

    /**
	 * Gets a value indicating structured append barcode id for linking from one-to-other bar codes.
	 */
    public final int getStructuredAppendBarcodeId() {
        return settings.d();
    }

    /**
     * The append id, count and file id are set independently. Nothing here checks the id against
     * the count.
     */
    public final void setStructuredAppendBarcodeId(int value) {
        settings.a(value);
    }

    /**
	 * Gets a value indicating the count of structured append bar codes.
	 */
    public final int getStructuredAppendBarcodesCount() {
        return settings.e();
    }

    public final void setStructuredAppendBarcodesCount(int value) {
        settings.b(value);
    }

    /**
	 * Gets a value indicating ID for linking current barcode to multiple files (one barcode to other file).
	 */
    public final int getStructuredAppendFileId() {
        return settings.f();
    }

    public final void setStructuredAppendFileId(int value) {
        settings.c(value);
    }

    /**
	 * Gets a value indicating code of ECI encoding.
	 */
    public final int getEciEncoding() {
        return settings.j();
    }

    /**
     * The ECI code is stored as given, with no range check in this class.
     */
    public final void setEciEncoding(int value) {
        settings.d(value);
    }

    /**
	 * Gets macro character option.
	 */
    public final MacroCharacter getMacroCharacter() {
        return settings.h();
    }

    public final void setMacroCharacter(MacroCharacter value) {
        settings.a(value);
    }

    /**
	 * Gets aspect ratio.
	 */
    public final float getAspectRatio() {
        return settings.i();
    }

    public final void setAspectRatio(float value) {
        settings.a(value);
    }

    @Override
    public String toString() {
        return StringHelper.format("Aspect Ratio: {0}; ECC type: {1}; Version: {2}; Encode mode: {3}; Macro characters: {4}; StructuredAppendBarcodeId {5}; StructuredAppendBarcodesCount {6}; StructuredAppendFileId {7}; ECIEncoding: {8}; Reader programming: {9}",
                new Object[]{getAspectRatio(),
                getEccType(),
                getVersion(),
                getEncodeMode(),
                getMacroCharacter(),
                getStructuredAppendBarcodeId(),
                getStructuredAppendBarcodesCount(),
                getStructuredAppendFileId(),
                getEciEncoding(),
                isReaderProgramming()});
    }
}
