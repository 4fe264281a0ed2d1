/*
 * A Win32-style exception whose reported error code is the native error code rather than the base
 * error code.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Net.NetworkInformation;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.Win32Exception;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class NetworkInformationException extends Win32Exception {
    public NetworkInformationException() {
    }
    public NetworkInformationException(int errorCode) {
        super(errorCode);
    }


    /**
     * Gets the native error code.
     *
     */
    @Override
    public int getErrorCode() {
        // Redirects getErrorCode so that callers reading the generic error code see the native
        // one.
        return getNativeErrorCode();
    }

}
