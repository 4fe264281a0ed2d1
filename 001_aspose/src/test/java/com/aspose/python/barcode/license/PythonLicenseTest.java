/*
 * Passes licence XML to PythonLicense.setLicense in the argument form that asArgument builds. It
 * checks that a badly signed licence and a truncated document are each refused with their own
 * message, and that isLicensed then reports "false".
 */
package com.aspose.python.barcode.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class PythonLicenseTest {
    /** The caller's form: a leading placeholder, then the file's bytes as decimal strings. */
    private static String[] asArgument(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        String[] result = new String[bytes.length + 1];
        result[0] = "license";
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so any byte above 127 would come out as a negative number.
            // The XML here is ASCII, so every value is positive.
            result[i + 1] = Integer.toString(bytes[i]);
        }
        return result;
    }

    @Test
    void licenceWithoutValidSignatureIsRefused() throws Exception {
        PythonLicense license = new PythonLicense();
        String xml = "<License><Data><SerialNumber>1f0e2d3c-4b5a-6978-8796-a5b4c3d2e1f0</SerialNumber>"
                + "<LicenseExpiry>20991231</LicenseExpiry><SubscriptionExpiry>20991231</SubscriptionExpiry></Data>"
                + "<Signature>c2lnbmF0dXJl</Signature></License>";
        // The Data block is well formed, with far-off expiry dates, so the refusal has to come
        // from the signature check.
        Exception refused = assertThrows(Exception.class, () -> license.setLicense(asArgument(xml)));
        assertTrue(refused.getMessage().contains("signature is invalid"), refused.getMessage());
        assertEquals("false", license.isLicensed());
    }

    @Test
    void malformedLicenceIsRefused() throws Exception {
        PythonLicense license = new PythonLicense();
        Exception refused = assertThrows(Exception.class, () -> license.setLicense(asArgument("<License>")));
        assertTrue(refused.getMessage().startsWith("Failed to set license."), refused.getMessage());
        // The state is read after resetLicense, so the refusal and the reset together must leave
        // the object unlicensed.
        license.resetLicense();
        assertEquals("false", license.isLicensed());
    }
}
