/*
 * Holds product identification values as public static fields. productDescription is joined from
 * shortVersion, giving " Aspose.HTML for Java/22.9" with its leading space, so changing
 * shortVersion changes it too. The final String fields are compile-time constants, so code
 * compiled against them inlines their values and must be rebuilt to see a change.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.porting.DotNetSignature;
import com.aspose.python.pdf.internal.porting.PublicApi;
import com.aspose.python.pdf.internal.porting.PublicConstant;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The assembly info.
 */
@PublicApi
@DotNetSignature(signature = "T:Aspose.Html.AssemblyConstants")
public class AssemblyConstants {
    /**
     * Product name.
     */
    public static final String[] productNames = new String[]{"Aspose.Html", "Aspose.HTML"};
    /**
     * Assembly version.
     */
    public static final String version = "2022.09.20";
    /**
     * Assembly version short.
     */
    public static final String shortVersion = "22.9";
    /**
     * Product description.
     */
    public static final String productDescription = " Aspose.HTML for Java/" + shortVersion;
    /**
     * Platform.
     */
    public static final String platform = "todo PLATFORM";
    @PublicConstant
    @PublicApi
    @DotNetSignature(signature = "F:Aspose.Html.AssemblyConstants.Product")
    public static final String product = "Aspose.HTML";
    /**
     * Family.
     */
    public static final String family = "todo FAMILY";
    @PublicConstant
    @PublicApi
    @DotNetSignature(signature = "F:Aspose.Html.AssemblyConstants.ReleaseDate")
    public static final String releaseDate = "todo RELEASE_DATE";

    public static StringHelper formatter;
}
