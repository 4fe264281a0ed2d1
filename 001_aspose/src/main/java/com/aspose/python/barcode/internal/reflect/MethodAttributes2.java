/*
 * Declares method attribute bits as int constants and registers each name with EnumBase as a flag
 * value. The low three bits hold one access level under memberAccessMask, and bit 256 chooses the
 * vtable layout. The rest are independent flags that the is- methods of MethodBase2 test.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class MethodAttributes2 extends EnumBase {
    /**
     * Values 0 to 6 below are levels of this 3-bit field, not separate bits. For example,
     * attributes 70 mean publicAccess (70 & 7 = 6) with virtual (64) set.
     */
    public static final int memberAccessMask = 7;
    public static final int privateScope = 0;
    public static final int privateAccess = 1;
    public static final int familyAndAssembly = 2;
    public static final int assembly = 3;
    public static final int family = 4;
    public static final int familyOrAssembly = 5;
    public static final int publicAccess = 6;
    public static final int isStaticFlag = 16;
    public static final int finalFlag = 32;
    public static final int virtual = 64;
    public static final int hideBySig = 128;
    public static final int checkAccessOnOverride = 512;
    /**
     * Has the same value as newSlot, and reuseSlot is 0, so value & 256 is either newSlot or
     * reuseSlot.
     */
    public static final int vtableLayoutMask = 256;
    public static final int reuseSlot = 0;
    public static final int newSlot = 256;
    public static final int abstractFlag = 1024;
    public static final int specialName = 2048;
    public static final int pinvokeImpl = 8192;
    /**
     * Bit 8 lies just above the access field, so it never changes what memberAccessMask extracts.
     */
    public static final int unmanagedExport = 8;
    public static final int rtSpecialName = 4096;
    /**
     * Equals requireSecObject | hasSecurity | rtSpecialName: 32768 + 16384 + 4096 = 53248.
     */
    public static final int reservedMask = 53248;
    public static final int hasSecurity = 16384;
    public static final int requireSecObject = 32768;

    static {
        // Zero-valued and duplicate-valued entries are registered too: PrivateScope, ReuseSlot,
        // and NewSlot alongside VtableLayoutMask.
        register(new FlagsInfo(MethodAttributes2.class, Integer.class) {{
            addValue("MemberAccessMask", (long) memberAccessMask);
            addValue("PrivateScope", (long) privateScope);
            addValue("Private", (long) privateAccess);
            addValue("FamANDAssem", (long) familyAndAssembly);
            addValue("Assembly", (long) assembly);
            addValue("Family", (long) family);
            addValue("FamORAssem", (long) familyOrAssembly);
            addValue("Public", (long) publicAccess);
            addValue("Static", (long) isStaticFlag);
            addValue("Final", (long) finalFlag);
            addValue("Virtual", (long) virtual);
            addValue("HideBySig", (long) hideBySig);
            addValue("CheckAccessOnOverride", (long) checkAccessOnOverride);
            addValue("VtableLayoutMask", (long) vtableLayoutMask);
            addValue("ReuseSlot", (long) reuseSlot);
            addValue("NewSlot", (long) newSlot);
            addValue("Abstract", (long) abstractFlag);
            addValue("SpecialName", (long) specialName);
            addValue("PinvokeImpl", (long) pinvokeImpl);
            addValue("UnmanagedExport", (long) unmanagedExport);
            addValue("RTSpecialName", (long) rtSpecialName);
            addValue("ReservedMask", (long) reservedMask);
            addValue("HasSecurity", (long) hasSecurity);
            addValue("RequireSecObject", (long) requireSecObject);
        }});
    }

    private MethodAttributes2() {

    }
}
