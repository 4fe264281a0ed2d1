package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/// <summary>
/// Supported AutoCAD versions.
/// </summary>
public final class AcadVersions {
    /// <summary>
    /// List of AutoCAD supported versions codes.
    /// </summary>
    public static ObjectList<String> versionCodes = new ObjectList<String>();
    /// <summary>
    /// List of AutoCAD supported versions names.
    /// </summary>
    public static Dictionary<String, String> versionNames = new Dictionary<String, String>();

    static {
        // The order here is the order of names in getAllVersionNames.
        versionCodes.addItem("AC1009");
        versionCodes.addItem("AC1012");
        versionCodes.addItem("AC1014");
        versionCodes.addItem("AC1015");
        versionCodes.addItem("AC1018");
        versionCodes.addItem("AC1021");
        versionCodes.addItem("AC1024");
        versionCodes.addItem("AC1027");
        versionCodes.addItem("AC1032");

        // Every code in versionCodes needs an entry here, because getAllVersionNames looks each
        // one up by code.
        versionNames.addItem("AC1009", "R11/R12");
        versionNames.addItem("AC1012", "R13");
        versionNames.addItem("AC1014", "R14");
        versionNames.addItem("AC1015", "R2000");
        versionNames.addItem("AC1018", "R2004");
        versionNames.addItem("AC1021", "R2007");
        versionNames.addItem("AC1024", "R2010");
        versionNames.addItem("AC1027", "R2013/R2014/R2015/R2016/R2017");
        versionNames.addItem("AC1032", "R2018/R2019/R2020");
    }

    private AcadVersions() {
    }

    /// <summary>
    /// checks the version for supporting
    /// </summary>
    /// <param name="version">Version.</param>
    /// <returns>Whether the version is supported</returns>

    public static boolean isSupportedVersion(String version) {
        // Only the codes listed above count as supported; a version name such as "R2000" is not a
        // code.
        return versionCodes.containsItem(version);
    }

    /// <summary>
    /// Return all supported version names
    /// </summary>
    /// <returns>String like R11/R12/R13/R14.</returns>

    public static String getAllVersionNames() {
        String allNames = StringHelper.EMPTY;
        for (int i = 0; i < versionCodes.size(); i++) {
            // Each name is followed by "/", so "R11/R12" then "R13" builds "R11/R12/R13/" before
            // the last character is dropped.
            allNames = StringHelper.concat(allNames,
                    StringHelper.concat(new String[]{versionNames.get_Item(versionCodes.get_Item(i)), "/"}));
        }
        // drop the trailing separator
        return StringHelper.substring(allNames, 0, allNames.length() - 1);
    }
}
