package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.CompositeSettings2;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps an x instance. Every property passes through, so init() has nothing to build.
 */
public class MwDataBarParameters extends MwJavaWrapper<CompositeSettings2> {
    public MwDataBarParameters(CompositeSettings2 nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /// <summary>
    /// Gets a value indicating whether this is the 2D composite component.
    /// </summary>

    public boolean is2DCompositeComponent() {
        // The boolean accessors have no try/catch, so runtime exceptions reach the caller
        // unwrapped.
        return getNativeObject().isTwoDimensional();
    }

    /// <summary>
    /// Sets a value indicating whether this is the 2D composite component.
    /// </summary>

    public void set2DCompositeComponent(boolean value) {
        // a() is overloaded for boolean, int and float. The 2D composite flag, columns and aspect
        // ratio all use it and are told apart only by parameter type.
        getNativeObject().setTwoDimensional(value);
    }

    /// <summary>
    /// Gets a value indicating whether only GS1 encoding is allowed.
    /// </summary>
    public boolean isAllowOnlyGS1Encoding() {
        return getNativeObject().isGs1();
    }

    /// <summary>
    /// Sets a value indicating whether only GS1 encoding is allowed.
    /// </summary>
    public void setAllowOnlyGS1Encoding(boolean value) {
        // The GS1 flag is written via b(boolean) and rows via b(int), again split only by
        // parameter type.
        getNativeObject().setGs1(value);
    }

    /// <summary>
    /// Gets the Columns.
    /// </summary>
    public int getColumns()
            throws MwBarcodeException {
        try {
            // Columns are read from c(), rows from d(), and aspect ratio from e(), so the reader
            // names do not mirror the writer names.
            return getNativeObject().getColumn();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only the message reaches MwBarcodeException, and the trace is printed to standard
            // error first.
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the Columns.
    /// </summary>
    public void setColumns(int value)
            throws MwBarcodeException {
        try {
            // Changing this int to another numeric type would route the call to a different a()
            // overload and write another property.
            getNativeObject().setColumn(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the Rows.
    /// </summary>
    public int getRows()
            throws MwBarcodeException {
        try {
            return getNativeObject().getRow();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the Rows.
    /// </summary>
    public void setRows(int value)
            throws MwBarcodeException {
        try {
            getNativeObject().setRow(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the aspect ratio.
    /// </summary>
    public float getAspectRatio()
            throws MwBarcodeException {
        try {
            return getNativeObject().getAspectRatio();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the aspect ratio.
    /// </summary>
    public void setAspectRatio(float value)
            throws MwBarcodeException {
        try {
            getNativeObject().setAspectRatio(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    @Override
    protected void init() {
    }
}
