package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.a;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Represents an address
 */
public class MwAddress extends MwJavaWrapper<a> {

    /**
     * Gets address type
     * @return address type value
     */
    public int getType() {
        // Returns the int value of the native type object.
        return getNativeObject().a().getValue();
    }

    /**
     * Gets the name
     * @return name field of the address
     */
    public String getName() {
        return getNativeObject().b();
    }

    /**
     * Sets the name
     */
    public void setName(String value) {
        // Setters write straight through to the wrapped object, so every wrapper sharing it sees
        // the change. Throughout this class each native getter letter is one past its setter
        // letter, for example name is read by b() and written by a().
        getNativeObject().a(value);
    }

    /**
     * Gets address line 1
     * @return address line 1 field of the address
     */
    public String getAddressLine1() {
        return getNativeObject().c();
    }

    /**
     * Sets address line 1
     */
    public void setAddressLine1(String value) {
        getNativeObject().b(value);
    }

    /**
     * Gets address line 2
     * @return address line 2 field of the address
     */
    public String getAddressLine2() {
        return getNativeObject().d();
    }

    /**
     * Sets address line 2
     */
    public void setAddressLine2(String value) {
        getNativeObject().c(value);
    }

    /**
     * Read by e() and written by d(), following the same pairing.
     */
    public String getStreet() {
        return getNativeObject().e();
    }

    public void setStreet(String value) {
        getNativeObject().d(value);
    }

    /**
     * Gets house number
     * @return house number field of the address
     */
    public String getHouseNo() {
        return getNativeObject().f();
    }

    /**
     * Sets house number
     */
    public void setHouseNo(String value) {
        getNativeObject().e(value);
    }

    /**
     * Gets postal code
     * @return postal code field of the address
     */
    public String getPostalCode() {
        return getNativeObject().g();
    }

    /**
     * Sets postal code
     */
    public void setPostalCode(String value) {
        getNativeObject().f(value);
    }

    public String getTown() {
        return getNativeObject().h();
    }


    public void setTown(String value) {
        getNativeObject().g(value);
    }

    public String getCountryCode() {
        return getNativeObject().i();
    }

    public void setCountryCode(String value) {
        getNativeObject().h(value);
    }


    /**
     * Wraps an existing address; init() does nothing.
     */
    public MwAddress(a value) throws MwBarcodeException {
        super(value);
    }

    /// <summary>
    /// Initializes class instance.
    /// </summary>
    public MwAddress() throws MwBarcodeException {
        // Starts from a fresh native address.
        super(new a());
    }

    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Delegates to j() on the shared native object, so other wrappers of it see the cleared state.
     */
    public void clear() {
        getNativeObject().j();
    }

    /**
     * This overloads rather than overrides Object.equals, so collections compare MwAddress by
     * identity. obj must not be null.
     */
    public boolean equals(MwAddress obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }
}
