package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.crypto.LicenseInfo;

/**
 Holds the licence handed to a facade; the base of the facades and the file editor.
*/
public abstract class BaseFacade {
    private LicenseInfo license;

    /**
     Gets the licence handed to this facade, or null when none was.

     @return The licence.
    */
    LicenseInfo getLicense() {
        return license;
    }

    /**
     Sets the licence of this facade.

     @param license The licence.
    */
    void setLicense(LicenseInfo license) {
        this.license = license;
    }
}
