/*
 * Exposes the DataMatrix settings of a wrapped DataMatrixSettings object through int, float and
 * boolean accessors for callers that work with numeric codes. Enum-typed settings cross the
 * boundary as ints: getters return the enum's getValue, and setters convert back with that enum's
 * fromValue. Every accessor reads or writes the wrapped object directly, so no state is kept in
 * this class.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.DataMatrixSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwDataMatrixParameters extends MwJavaWrapper<DataMatrixSettings> {
    public MwDataMatrixParameters(DataMatrixSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() {
    }


    /**
     * Returns the numeric value of the current DataMatrixVersion; setVersion takes an int and
     * converts it with DataMatrixVersion.fromValue.
     */
    public final int getVersion() {
        return getNativeObject().getVersion().getValue();
    }

    public final void setVersion(int value) {
        getNativeObject().setVersion(DataMatrixVersion.fromValue(value));
    }

    public final int getEccType() {
        return getNativeObject().getEccType().getValue();
    }

    public final void setEccType(int value) {
        getNativeObject().setEccType(DataMatrixEccType.fromValue(value));
    }

    public final int getEncodeMode() {
        return getNativeObject().getEncodeMode().getValue();
    }

    public final void setEncodeMode(int value) throws MwBarcodeException {
        getNativeObject().setEncodeMode(DataMatrixEncodeMode.fromValue(value));
    }

    /**
     * The three structured-append accessors pass plain ints straight through, with no conversion
     * or range check in this wrapper.
     */
    public int getStructuredAppendBarcodeId() {
        return getNativeObject().getStructuredAppendBarcodeId();
    }

    public void setStructuredAppendBarcodeId(int value) {
        getNativeObject().setStructuredAppendBarcodeId(value);
    }

    public int getStructuredAppendBarcodesCount() {
        return getNativeObject().getStructuredAppendBarcodesCount();
    }

    public void setStructuredAppendBarcodesCount(int value) {
        getNativeObject().setStructuredAppendBarcodesCount(value);
    }

    public int getStructuredAppendFileId() {
        return getNativeObject().getStructuredAppendFileId();
    }

    public void setStructuredAppendFileId(int value) {
        getNativeObject().setStructuredAppendFileId(value);
    }

    /**
     * Reader programming is the wrapped settings' reader-init flag, so both accessors map to
     * isReaderInit and setReaderInit.
     */
    public boolean isReaderProgramming() {
        return getNativeObject().isReaderInit();
    }

    public void setReaderProgramming(boolean value) {
        getNativeObject().setReaderInit(value);
    }

    public int getMacroCharacters() {
        return getNativeObject().getMacroCharacter().getValue();
    }

    public void setMacroCharacters(int value) {
        getNativeObject().setMacroCharacter(MacroCharacter.fromValue(value));
    }

    /**
     * Any exception from the wrapped getter is printed to standard error and rethrown as
     * MwBarcodeException; only its message is passed on, not the original exception.
     */
    public float getAspectRatio() throws MwBarcodeException {
        try {
            return getNativeObject().getAspectRatio();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setAspectRatio(float value) throws MwBarcodeException {
        try {
            getNativeObject().setAspectRatio(value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public int getECIEncoding() {
        return getNativeObject().getEciEncoding();
    }

    public void setECIEncoding(int value) {
        getNativeObject().setEciEncoding(value);
    }
}
