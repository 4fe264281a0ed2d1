/*
 * Exposes a Pdf417Settings object as ints, floats, booleans and strings for the MwJavaWrapper
 * layer. Enum properties cross as ints through getValue and the matching fromValue. The timestamp
 * crosses as a string through DateTimeTransportAdapter. Several accessors store their value in a
 * native property whose name differs from the wrapper's own; each mapping is noted at its getter.
 * Columns, rows and aspect ratio catch any exception from the native call, print its stack trace
 * and rethrow it as MwBarcodeException with the message only.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.barcode.generation.Pdf417Settings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.mw.barcode.util.DateTimeTransportAdapter;

public class MwPdf417Parameters extends MwJavaWrapper<Pdf417Settings> {
    public MwPdf417Parameters(Pdf417Settings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Native Pdf417ErrorLevel enum, transported as its int value; setErrorLevel converts back with
     * Pdf417ErrorLevel.fromValue.
     */
    public final int getErrorLevel() {
        return getNativeObject().getErrorLevel().getValue();
    }

    public final void setErrorLevel(int value) {
        getNativeObject().setErrorLevel(Pdf417ErrorLevel.fromValue(value));
    }

    /**
     * Truncate is held in the native compact flag, not in the truncated flag, which
     * isReaderInitialization uses.
     */
    public final boolean getTruncate() {
        return getNativeObject().isCompact();
    }

    public final void setTruncate(boolean value) {
        getNativeObject().setCompact(value);
    }

    /**
     * Any native failure is printed and rethrown as MwBarcodeException carrying only the message,
     * so callers lose the original exception type. Rows and aspect ratio follow the same pattern.
     */
    public int getColumns() throws MwBarcodeException {
        try {
            return getNativeObject().getColumns();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setColumns(final int value) throws MwBarcodeException {
        try {
            getNativeObject().setColumns(value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public int getRows() throws MwBarcodeException {
        try {
            return getNativeObject().getRows();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setRows(final int value) throws MwBarcodeException {
        try {
            getNativeObject().setRows(value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public float getAspectRatio() throws MwBarcodeException {
        try {
            return getNativeObject().getAspectRatio();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setAspectRatio(final float value) throws MwBarcodeException {
        try {
            getNativeObject().setAspectRatio(value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * The file ID is stored in the native module width property, and the setter writes the same
     * property.
     */
    public final int getMacroPdf417FileID() {
        return getNativeObject().getModuleWidth();
    }

    public final void setMacroPdf417FileID(final int value) {
        getNativeObject().setModuleWidth(value);
    }

    /**
     * The segment ID is stored in the native module height property.
     */
    public final int getMacroPdf417SegmentID() {
        return getNativeObject().getModuleHeight();
    }

    public final void setMacroPdf417SegmentID(final int value) {
        getNativeObject().setModuleHeight(value);
    }

    /**
     * The segments count is stored in the native rotation angle property.
     */
    public final int getMacroPdf417SegmentsCount() {
        return getNativeObject().getRotationAngle();
    }

    public final void setMacroPdf417SegmentsCount(final int value) {
        getNativeObject().setRotationAngle(value);
    }

    /**
     * The file name is stored in the native text property.
     */
    public final String getMacroPdf417FileName() {
        return getNativeObject().getText();
    }

    public final void setMacroPdf417FileName(final String value) {
        getNativeObject().setText(value);
    }

    /**
     * The native timestamp becomes a transport string through
     * DateTimeTransportAdapter.toTransport. The setter parses one back with fromTransport, and
     * either direction may throw MwBarcodeException.
     */
    public final String getMacroPdf417TimeStamp() throws MwBarcodeException {
        return DateTimeTransportAdapter.toTransport(getNativeObject().getTimestamp());
    }

    public final void setMacroPdf417TimeStamp(final String dateTimeIso8601) throws MwBarcodeException {
        getNativeObject().setTimestamp(DateTimeTransportAdapter.fromTransport(dateTimeIso8601));
    }

    /**
     * The sender is stored in the native comment property.
     */
    public final String getMacroPdf417Sender() {
        return getNativeObject().getComment();
    }

    public final void setMacroPdf417Sender(final String value) {
        getNativeObject().setComment(value);
    }

    /**
     * The addressee is stored in the native description property.
     */
    public final String getMacroPdf417Addressee() {
        return getNativeObject().getDescription();
    }

    public final void setMacroPdf417Addressee(final String value) {
        getNativeObject().setDescription(value);
    }

    /**
     * The file size is stored in the native segment index property.
     */
    public final int getMacroPdf417FileSize() {
        return getNativeObject().getSegmentIndex();
    }

    public final void setMacroPdf417FileSize(final int value) {
        getNativeObject().setSegmentIndex(value);
    }

    /**
     * The checksum is stored in the native segment count property.
     */
    public final int getMacroPdf417Checksum() {
        return getNativeObject().getSegmentCount();
    }

    public final void setMacroPdf417Checksum(final int value) {
        getNativeObject().setSegmentCount(value);
    }

    public final int getEncodeMode() {
        return getNativeObject().getEncodeMode().getValue();
    }

    public final void setEncodeMode(final int value) {
        getNativeObject().setEncodeMode(Pdf417EncodeMode.fromValue(value));
    }

    /**
     * The ECI encoding is stored in the native left row indicator.
     */
    public final int getECIEncoding() {
        return getNativeObject().getLeftRowIndicator();
    }

    public final void setECIEncoding(final int value) {
        getNativeObject().setLeftRowIndicator(value);
    }

    /**
     * The macro ECI encoding is stored in the native right row indicator, separate from
     * getECIEncoding's left row indicator.
     */
    public final int getMacroPdf417ECIEncoding() {
        return getNativeObject().getRightRowIndicator();
    }

    public final void setMacroPdf417ECIEncoding(final int value) {
        getNativeObject().setRightRowIndicator(value);
    }

    public final int getMacroPdf417Terminator() {
        return getNativeObject().getMacroTerminator().getValue();
    }

    public final void setMacroPdf417Terminator(final int value) {
        getNativeObject().setMacroTerminator(Pdf417MacroTerminator.fromValue(value));
    }

    /**
     * Reader initialization is held in the native truncated flag, distinct from the compact flag
     * behind getTruncate.
     */
    public boolean isReaderInitialization() {
        return getNativeObject().isTruncated();
    }

    public void setReaderInitialization(final boolean value) {
        getNativeObject().setTruncated(value);
    }

    /**
     * Native MacroCharacter enum, transported as its int value.
     */
    public int getMacroCharacters() {
        return getNativeObject().getMacroCharacter().getValue();
    }

    public void setMacroCharacters(int value) {
        getNativeObject().setMacroCharacter(MacroCharacter.fromValue(value));
    }

    /**
     * Linked is held in the native byte compaction flag.
     */
    public boolean isLinked() {
        return getNativeObject().isByteCompaction();
    }

    public void setLinked(boolean value) {
        getNativeObject().setByteCompaction(value);
    }

    /**
     * Code 128 emulation is held in the native extended charset flag.
     */
    public boolean isCode128Emulation() {
        return getNativeObject().isExtendedCharset();
    }

    public void setCode128Emulation(boolean value) {
        getNativeObject().setExtendedCharset(value);
    }

    @Override
    protected void init() {
    }
}
