/*
 * Passes a caller-given codetext through unchanged: getConstructedCodetext returns it as stored,
 * and initFromString stores its input as is. Equality and hashing use only the mode and the
 * codetext, not the inherited encode mode or ECI encoding.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MaxiCodeMode;

import java.util.Objects;

public class MaxiCodeStandardBarcode extends MaxiCodeComplexBarcode {
    /**
     * MODE_2 stays in place until setMode is called, and setMode itself accepts only MODE_4,
     * MODE_5 and MODE_6.
     */
    MaxiCodeMode mode = MaxiCodeMode.MODE_2;
    private String codetext;

    public String getCodetext() {
        return codetext;
    }

    public void setCodetext(String s) {
        codetext = s;
    }

    public void setMode(MaxiCodeMode value) {
        // A null value also fails this test and throws, so this setter never makes the mode null.
        if (value != MaxiCodeMode.MODE_4 && value != MaxiCodeMode.MODE_5 && value != MaxiCodeMode.MODE_6)
            throw new BarCodeException("Incorrect MaxiCode mode. Standart codetext can be used only for modes 4, 5 or 6.");

        mode = value;
    }

    @Override
    public MaxiCodeMode getMode() {
        return mode;
    }

    @Override
    public String getConstructedCodetext() {
        return getCodetext();
    }

    @Override
    public void initFromString(String constructedCodetext) {
        codetext = constructedCodetext;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (!(obj instanceof MaxiCodeStandardBarcode))
            return false;

        MaxiCodeStandardBarcode value = ((MaxiCodeStandardBarcode)obj);
        return getMode() == value.getMode() && (Objects.equals(getCodetext(), value.getCodetext()));
    }

    @Override
    public int hashCode() {
        final int hprime = -1521134295;
        int result = 698018616;
        // Hashes the mode's numeric value and then the codetext, matching the two fields that
        // equals compares.
        result = hprime * result + Integer.hashCode(getMode().getValue());
        result = hprime * result + (getCodetext() == null ? 0 : getCodetext().hashCode());
        return result;
    }
}
