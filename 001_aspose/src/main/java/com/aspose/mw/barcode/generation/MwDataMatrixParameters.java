package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.aa;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Exposes the wrapped Data Matrix parameters as ints. Enum properties are read with getValue and
 * written through the matching enum's fromValue, so callers never handle the enum types.
 */
public class MwDataMatrixParameters extends MwJavaWrapper<aa> {
    public MwDataMatrixParameters(aa nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() {
    }


    public final int getVersion() {
        return getNativeObject().b().getValue();
    }

    /**
     * The int must be a value that DataMatrixVersion.fromValue accepts.
     */
    public final void setVersion(int value) {
        getNativeObject().a(DataMatrixVersion.fromValue(value));
    }

    public final int getEccType() {
        return getNativeObject().a().getValue();
    }

    public final void setEccType(int value) {
        getNativeObject().a(DataMatrixEccType.fromValue(value));
    }

    public final int getEncodeMode() {
        return getNativeObject().c().getValue();
    }

    public final void setEncodeMode(int value) throws MwBarcodeException {
        getNativeObject().a(DataMatrixEncodeMode.fromValue(value));
    }

    public int getStructuredAppendBarcodeId() {
        return getNativeObject().d();
    }

    public void setStructuredAppendBarcodeId(int value) {
        getNativeObject().a(value);
    }

    public int getStructuredAppendBarcodesCount() {
        return getNativeObject().e();
    }

    public void setStructuredAppendBarcodesCount(int value) {
        getNativeObject().b(value);
    }

    public int getStructuredAppendFileId() {
        return getNativeObject().f();
    }

    public void setStructuredAppendFileId(int value) {
        getNativeObject().c(value);
    }

    public boolean isReaderProgramming() {
        return getNativeObject().g();
    }

    public void setReaderProgramming(boolean value) {
        getNativeObject().a(value);
    }

    public int getMacroCharacters() {
        return getNativeObject().h().getValue();
    }

    /**
     * The int is converted through MacroCharacter.fromValue.
     */
    public void setMacroCharacters(int value) {
        getNativeObject().a(MacroCharacter.fromValue(value));
    }

    /**
     * Any exception from the native call is printed to standard error and rethrown as
     * MwBarcodeException carrying only its message. The original is not attached as the cause.
     */
    public float getAspectRatio() throws MwBarcodeException {
        try {
            return getNativeObject().i();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Wrapped the same way as the getter: the stack trace goes to standard error and a
     * message-only MwBarcodeException is thrown.
     */
    public void setAspectRatio(float value) throws MwBarcodeException {
        try {
            getNativeObject().a(value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public int getECIEncoding() {
        return getNativeObject().j();
    }

    public void setECIEncoding(int value) {
        getNativeObject().d(value);
    }
}
