package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.USADriveIdJurisdSubfile;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * <p>USA Driver's ID Jurisdiction Subfile.</p>
 * Contains collection of DataElement objects which you can use to customize this subfile.
 */
public class MwUSADriveIdJurisdSubfile extends MwJavaWrapper<USADriveIdJurisdSubfile> {

    /**
     * <p>Parameterless constructor.</p>
     */
    public MwUSADriveIdJurisdSubfile() throws MwBarcodeException {
        // The new native subfile is not attached to any codetext until it is passed to
        // setJurisdictionSpecificSubfile.
        this(new USADriveIdJurisdSubfile());
    }

    /**
     * <p>For internal usage.</p>
     */
    public MwUSADriveIdJurisdSubfile(USADriveIdJurisdSubfile nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    @SuppressWarnings("Duplicates")
    protected void init() throws MwBarcodeException {
    }

    /**
     * Retrieve subfile element from jurisdiction subfile
     */
    public final MwDataElement get(String id) throws MwBarcodeException {
        // Every call builds a new wrapper, so two calls for the same id give different wrapper
        // objects. Compare elements by ID or value, not by wrapper identity.
        return new MwDataElement(this.getNativeObject().get(id));
    }

    /**
     * Add or replace subfile element
     */
    public final void set(String id, MwDataElement value) {
        // value must not be null, since its native object is taken before the native call.
        this.getNativeObject().set(id, value.getNativeObject());
    }

    /**
     * Retrieve subfile element from jurisdiction subfile by index
     */
    public final MwDataElement get(int index) throws MwBarcodeException {
        // Like get(String), this wraps afresh on every call.
        return new MwDataElement(this.getNativeObject().get(index));
    }

    /**
     * Add or replace subfile element
     */
    public final void set(int index, MwDataElement value) {
        this.getNativeObject().set(index, value.getNativeObject());
    }

    /**
     * Finds subfile element by ID
     */
    public final MwDataElement findDataElement(String id, boolean isOpenOrCreate) throws MwBarcodeException {
        // isOpenOrCreate is passed through unchanged, and the result is wrapped the same way as in
        // get.
        return new MwDataElement(this.getNativeObject().findDataElement(id, isOpenOrCreate));
    }

    /**
     * Gets number of subfile elements
     */
    public final int size() {
        return this.getNativeObject().size();
    }

    /**
     * Removes all subfile elements
     */
    public final void clear() {
        this.getNativeObject().clear();
    }

    /**
     * Removes subfile element by index
     */
    public final boolean remove(int index) {
        return this.getNativeObject().remove(index);
    }

    /**
     * Removes subfile element by ID
     */
    public final boolean remove(String id) {
        return this.getNativeObject().remove(id);
    }

    /**
     * Inserts subfile element at specified index
     */
    public final MwDataElement insert(int index, MwDataElement node) throws MwBarcodeException {
        // Returns a wrapper around the element the native insert returns, which is a different
        // wrapper object from node.
        return new MwDataElement(this.getNativeObject().insert(index, node.getNativeObject()));
    }

    /**
     * Adds subfile element or replaces existing one
     */
    public final MwDataElement addOrReplace(MwDataElement node) throws MwBarcodeException {
        // Returns a new wrapper around the element the native call returns, not node itself.
        return new MwDataElement(this.getNativeObject().addOrReplace(node.getNativeObject()));
    }

    /**
     * Adds subfile element from pair ID-Value or replaces existing one
     */
    public final MwDataElement addOrReplace(String id, String value) throws MwBarcodeException {
        return new MwDataElement(this.getNativeObject().addOrReplace(id, value));

    }

    /**
     * Represents DataElement from jurisdiction-specific subfile
     */
    public static class MwDataElement extends MwJavaWrapper<USADriveIdJurisdSubfile.DataElement> {
        /**
         * Parameterless constructor
         */
        public MwDataElement() throws MwBarcodeException {
            // Sets neither ID nor value. Both stay as the native constructor leaves them until
            // setElementID and setValue are called.
            this(new USADriveIdJurisdSubfile.DataElement());
        }

        /**
         * For internal usage
         */
        public MwDataElement(USADriveIdJurisdSubfile.DataElement nativeObject) throws MwBarcodeException {
            super(nativeObject);
        }

        @Override
        @SuppressWarnings("Duplicates")
        protected void init() throws MwBarcodeException {
        }

        /**
         * Gets element ID
         */
        public final String getElementID() {
            return this.getNativeObject().getElementID();
        }

        /**
         * Sets element ID
         */
        public final void setElementID(String value) {
            this.getNativeObject().setElementID(value);
        }

        /**
         * Gets element value (data)
         */
        public final String getValue() {
            return this.getNativeObject().getValue();
        }

        /**
         * Sets element value (data)
         */
        public final void setValue(String value) {
            this.getNativeObject().setValue(value);
        }
    }
}
