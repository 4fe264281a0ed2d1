package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.Address;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Represents an address
 */
public class MwAddress extends MwJavaWrapper<Address> {

    /**
     * Gets address type
     * @return address type value
     */
    public int getType() {
        // Returns the int value of the native type object.
        return getNativeObject().getAddressType().getValue();
    }

    /**
     * Gets the name
     * @return name field of the address
     */
    public String getName() {
        return getNativeObject().getName();
    }

    /**
     * Sets the name
     */
    public void setName(String value) {
        // Setters write straight through to the wrapped object, so every wrapper sharing it sees
        // the change.
        getNativeObject().setName(value);
    }

    /**
     * Gets address line 1
     * @return address line 1 field of the address
     */
    public String getAddressLine1() {
        return getNativeObject().getAddressLine1();
    }

    /**
     * Sets address line 1
     */
    public void setAddressLine1(String value) {
        getNativeObject().setAddressLine1(value);
    }

    /**
     * Gets address line 2
     * @return address line 2 field of the address
     */
    public String getAddressLine2() {
        return getNativeObject().getAddressLine2();
    }

    /**
     * Sets address line 2
     */
    public void setAddressLine2(String value) {
        getNativeObject().setAddressLine2(value);
    }

    /**
     * The street is held in the native address's city field.
     */
    public String getStreet() {
        return getNativeObject().getCity();
    }

    public void setStreet(String value) {
        getNativeObject().setCity(value);
    }

    /**
     * Gets house number
     * @return house number field of the address
     */
    public String getHouseNo() {
        return getNativeObject().getRegion();
    }

    /**
     * Sets house number
     */
    public void setHouseNo(String value) {
        getNativeObject().setRegion(value);
    }

    /**
     * Gets postal code
     * @return postal code field of the address
     */
    public String getPostalCode() {
        return getNativeObject().getPostCode();
    }

    /**
     * Sets postal code
     */
    public void setPostalCode(String value) {
        getNativeObject().setPostCode(value);
    }

    public String getTown() {
        return getNativeObject().getCountry();
    }


    public void setTown(String value) {
        getNativeObject().setCountry(value);
    }

    public String getCountryCode() {
        return getNativeObject().getExtra();
    }

    public void setCountryCode(String value) {
        getNativeObject().setExtra(value);
    }


    /**
     * Wraps an existing address; init() does nothing.
     */
    public MwAddress(Address value) throws MwBarcodeException {
        super(value);
    }

    /// <summary>
    /// Initializes class instance.
    /// </summary>
    public MwAddress() throws MwBarcodeException {
        // Starts from a fresh native address.
        super(new Address());
    }

    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Delegates to clear() on the shared native object, so other wrappers of it see the cleared state.
     */
    public void clear() {
        getNativeObject().clear();
    }

    /**
     * This overloads rather than overrides Object.equals, so collections compare MwAddress by
     * identity. obj must not be null.
     */
    public boolean equals(MwAddress obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }
}
