/*
 * Wraps License so a caller can pass license bytes as decimal strings and read the licensed state
 * back as a "true" or "false" string.
 */
package com.aspose.python.barcode.license;

import com.aspose.barcode.License;
import com.aspose.python.barcode.internal.licensing.LicenseState;
import com.aspose.python.barcode.internal.licensing.LicenseVerifier;

import java.io.ByteArrayInputStream;

public class PythonLicense {
    private License license;

    public PythonLicense() {
        try {
            // If construction throws, the error is printed and license stays null.
            this.license = new License();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLicense(String[] data) throws Exception {
        byte[] bytes = toBytes(data);
        license.setLicense(new ByteArrayInputStream(bytes));
    }

    public void resetLicense() throws Exception {
        try {
            license.setLicense("");
        } catch (Exception e) {
            e.printStackTrace();
            // The caught exception is printed, then rethrown as the cause of a new Exception.
            throw new Exception(e);
        }
    }

    public String isLicensed() throws Exception {
        // Compares the verifier's global state with the Licensed code and returns the boolean as a
        // string.
        return (LicenseVerifier.getState() == LicenseState.Licensed.getCode()) + "";
    }

    // the first element is skipped; the rest are byte values as decimal strings
    private static byte[] toBytes(String[] stringBytes) {
        // E.g. {"x", "65", "200"} gives {65, -56}, since the byte cast wraps values outside
        // -128..127; a non-numeric entry throws NumberFormatException.
        byte[] array = new byte[stringBytes.length - 1];
        for (int i = 0; i < array.length; i++) {
            array[i] = (byte) Integer.parseInt(stringBytes[i + 1]);
        }
        return array;
    }

    public String grtClassName() {
        return this.getClass().getName();
    }
}
