package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MatrixCell;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps a p instance. Every property passes straight through, so init() has nothing to build.
 */
public class MwCodablockParameters extends MwJavaWrapper<MatrixCell> {
    public MwCodablockParameters(MatrixCell nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /// <summary>
    /// Gets the number of columns in the Codablock-F
    /// </summary>
    public int getColumns()
            throws MwBarcodeException {
        try {
            // Columns are read from a(), rows from b(), and aspect ratio from c().
            return getNativeObject().getColumn();
        } catch (Exception ex) {
            // Prints the trace, then rethrows as MwBarcodeException with only the message. The
            // cause is not attached.
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the number of columns in the Codablock-F
    /// </summary>
    public void setColumns(int value)
            throws MwBarcodeException {
        try {
            // a() is overloaded for int and float. The int parameter routes this call to columns,
            // while setAspectRatio's float reaches aspect ratio, so changing either parameter type
            // switches the property written.
            getNativeObject().setColumn(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the number of rows in the Codablock-F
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
    /// Sets the number of rows in the Codablock-F
    /// </summary>
    public void setRows(int value)
            throws MwBarcodeException {
        try {
            // Rows use b(int) rather than a second int overload of a().
            getNativeObject().setRow(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the level of aspect ratio for the Codablock-F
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
    /// Sets the level of aspect ratio for the Codablock-F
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
