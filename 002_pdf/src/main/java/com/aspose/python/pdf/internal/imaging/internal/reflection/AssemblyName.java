/*
 * Holds the name, version, culture and public key token of an assembly as independent get/set
 * properties and joins them into one identity string in toString. No setter checks its argument.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.VersionInfo;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

public class AssemblyName {
    public AssemblyName() {
    }

    public AssemblyName(String name) {
        throw new NotImplementedException();
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String publicKeyToken;

    public String getPublicKeyToken() {
        return publicKeyToken;
    }

    public void setPublicKeyToken(String publicKeyToken) {
        this.publicKeyToken = publicKeyToken;
    }

    /**
     * Starts as the invariant culture instead of null, but toString never reads it.
     */
    private Culture culture = Culture.getInvariantCulture();

    public Culture getCulture() {
        return culture;
    }

    public void setCulture(Culture culture) {
        this.culture = culture;
    }

    private VersionInfo version;

    public VersionInfo getVersion() {
        return version;
    }

    public void setVersion(VersionInfo version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Example: name Lib, a version printing as 1.0 and token ab12 give Lib, Version=1.0,
        // Culture=neutral, PublicKeyToken=ab12.
        return StringHelper.format("{0}, Version={1}, Culture={2}, PublicKeyToken={3}",
                new Object[]{this.name,
                this.version,
                "neutral",
                this.publicKeyToken});
    }
}
