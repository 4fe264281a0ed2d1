package com.aspose.python.pdf;

/** 
 Contains build version info
*/
public final class BuildVersionInfo
{
    /** 
     Assembly Version
    */
    public static final String AssemblyVersion = "24.9";

    /** 
     Assembly Version
    */
    public static final String ASSEMBLY_VERSION = "24.9";

    /** 
     Product Name
    */
    public static final String Product = "Aspose.PDF";
    /** 
     Product Name
    */
    public static final String PRODUCT = "Aspose.PDF";
    /** 
     File Version
    */
    public static final String FileVersion = "24.9";
    /** 
     File Version
    */
    @Deprecated
    public static final String FILE_VERSION = "24.9";
    /** 
     Additional version Info
    */
    static String info = "";
    static String getInfo()
    {
        // setInfo does not assign this field, so the value changes only through a direct write to
        // info.
        return info;
    }
    // the value is ignored
    static void setInfo(String value)
    {
    }

}
