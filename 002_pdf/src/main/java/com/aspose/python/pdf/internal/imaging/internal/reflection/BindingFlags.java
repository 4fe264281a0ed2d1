/*
 * Defines binding options as int bit flags that callers combine with bitwise OR, for example
 * Public | Instance = 16 | 4 = 20. Every flag except Default is a distinct power of two, so a
 * combined value splits back into its flags by bitwise AND. The static block registers each name
 * with its value in an EnumBase descriptor.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public class BindingFlags extends EnumBase {
    /**
     * This is zero, so OR-ing it into a mask changes nothing, and AND-ing any mask with it always
     * yields zero.
     */
    public static final int Default = 0;
    public static final int IgnoreCase = 1;
    public static final int DeclaredOnly = 2;
    public static final int Instance = 4;
    public static final int Static = 8;
    public static final int Public = 16;
    public static final int NonPublic = 32;
    public static final int FlattenHierarchy = 64;
    /**
     * Value 128 is skipped, so no constant uses that bit.
     */
    public static final int InvokeMethod = 256;
    public static final int CreateInstance = 512;
    public static final int GetField = 1024;
    public static final int SetField = 2048;
    public static final int GetProperty = 4096;
    public static final int SetProperty = 8192;
    public static final int PutDispProperty = 16384;
    public static final int PutRefDispProperty = 32768;
    public static final int ExactBinding = 65536;
    public static final int SuppressChangeType = 131072;
    public static final int OptionalParamBinding = 262144;
    /**
     * Equals 2^24; bits 2^19 through 2^23 are left unassigned.
     */
    public static final int IgnoreReturn = 16777216;

    static {
        register(new EnumDescriptor(BindingFlags.class, Integer.class) {
            {
                // Each entry must match its int field above, because the descriptor holds only the
                // names added here.
                addConstant("Default", 0L);
                addConstant("IgnoreCase", 1L);
                addConstant("DeclaredOnly", 2L);
                addConstant("Instance", 4L);
                addConstant("Static", 8L);
                addConstant("Public", 16L);
                addConstant("NonPublic", 32L);
                addConstant("FlattenHierarchy", 64L);
                addConstant("InvokeMethod", 256L);
                addConstant("CreateInstance", 512L);
                addConstant("GetField", 1024L);
                addConstant("SetField", 2048L);
                addConstant("GetProperty", 4096L);
                addConstant("SetProperty", 8192L);
                addConstant("PutDispProperty", 16384L);
                addConstant("PutRefDispProperty", 32768L);
                addConstant("ExactBinding", 65536L);
                addConstant("SuppressChangeType", 131072L);
                addConstant("OptionalParamBinding", 262144L);
                addConstant("IgnoreReturn", 16777216L);
            }
        });
    }
}
