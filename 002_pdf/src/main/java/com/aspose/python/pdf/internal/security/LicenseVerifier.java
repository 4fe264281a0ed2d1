/*
 * Keeps flags that record progress through license verification: a per-thread signature-invalid
 * value and two markers shared by all threads. The static initializer runs clear, so the markers
 * start at 0x30 and true, and each thread's signature value starts at 0. ensureIfAllMethodsInvoked
 * returns 0x100 only after callers have set the first marker to 0x80 and the second to false
 * through the package-private setters; any other combination yields 0x1000. dummyFlag1 is read and
 * written only through its own accessors.
 */
package com.aspose.python.pdf.internal.security;

import com.aspose.python.pdf.internal.common.Concealed;
import com.aspose.python.pdf.internal.common.DocRef;
import com.aspose.python.pdf.internal.common.Guarded;
import com.aspose.python.pdf.internal.common.PropertyAccessor;
import com.aspose.python.pdf.internal.common.Virtualized;
import com.aspose.python.pdf.internal.obfuscation.Obfuscation;
import com.aspose.python.pdf.internal.ms.System.ThreadStatic;

/**
 * Holds the signature and call-tracking flags used while verifying the license.
 */
@Virtualized()
@DocRef(value = "T:Aspose.Html.LicenseManagement.VerificationSupervisor")
@Obfuscation(exclude = false, feature = "Apply to member * when method or constructor: virtualization")
public class LicenseVerifier {

    @PropertyAccessor
    @Virtualized()
    @Guarded()
    @DocRef(value = "P:Aspose.Html.LicenseManagement.VerificationSupervisor.SignatureInvalidFlag")
    public static int getSignatureInvalidFlag() {
        return signatureInvalidFlag.get();
    }

    @PropertyAccessor
    @Virtualized()
    @Guarded()
    @DocRef(value = "P:Aspose.Html.LicenseManagement.VerificationSupervisor.SignatureInvalidFlag")
    public static void setSignatureInvalidFlag(int value) {
        signatureInvalidFlag.set(value);
    }

    @Virtualized()
    @Guarded()
    @DocRef(value = "M:Aspose.Html.LicenseManagement.VerificationSupervisor.EnsureIfAllMethodsInvoked()")
    public static int ensureIfAllMethodsInvoked() {
        // Both conditions must hold. From the cleared state (0x30, true) the result is 0x1000
        // until both setMethodCalledFlag1(0x80) and setMethodCalledFlag2(false) have run.
        return (methodCalledFlag1 == 0x80) && !methodCalledFlag2 ? 0x100 : 0x1000;
    }

    @Virtualized()
    @Guarded()
    @DocRef(value = "M:Aspose.Html.LicenseManagement.VerificationSupervisor.Clear()")
    static void clear() {
        // The two shared markers are reset for every thread, but the signature value is reset only
        // for the calling thread, because that value lives in a ThreadLocal.
        methodCalledFlag1 = 0x30;
        methodCalledFlag2 = true;
        signatureInvalidFlag.set(0);
    }

    @PropertyAccessor
    @Virtualized()
    @Guarded()
    @DocRef(value = "P:Aspose.Html.LicenseManagement.VerificationSupervisor.MethodCalledFlag1")
    static int getMethodCalledFlag1() {
        return methodCalledFlag1;
    }

    @PropertyAccessor
    @Virtualized()
    @Guarded()
    @DocRef(value = "P:Aspose.Html.LicenseManagement.VerificationSupervisor.MethodCalledFlag1")
    static void setMethodCalledFlag1(int value) {
        methodCalledFlag1 = value;
    }

    @PropertyAccessor
    @Virtualized()
    @Guarded()
    @DocRef(value = "P:Aspose.Html.LicenseManagement.VerificationSupervisor.MethodCalledFlag2")
    static boolean getMethodCalledFlag2() {
        return methodCalledFlag2;
    }

    @PropertyAccessor
    @Virtualized()
    @Guarded()
    @DocRef(value = "P:Aspose.Html.LicenseManagement.VerificationSupervisor.MethodCalledFlag2")
    static void setMethodCalledFlag2(boolean value) {
        methodCalledFlag2 = value;
    }

    @PropertyAccessor
    @Virtualized()
    @Guarded()
    @DocRef(value = "P:Aspose.Html.LicenseManagement.VerificationSupervisor.DummyProperty1")
    static boolean getDummyProperty1() {
        return dummyFlag1;
    }

    @PropertyAccessor
    @Virtualized()
    @Guarded()
    @DocRef(value = "P:Aspose.Html.LicenseManagement.VerificationSupervisor.DummyProperty1")
    static void setDummyProperty1(boolean value) {
        dummyFlag1 = value;
    }

    @ThreadStatic()
    @Concealed()
    @Guarded()
    @DocRef(value = "F:Aspose.Html.LicenseManagement.VerificationSupervisor.gSignatureInvalidFlag")
    private static final ThreadLocal<Integer> signatureInvalidFlag = new ThreadLocal() {
        protected Integer createInitial() {
            return 0;
        }

        @Override
        protected Object initialValue() {
            return createInitial();
        }
    };
    /**
     * Unlike signatureInvalidFlag, this marker is shared by all threads. clear sets it to 0x30,
     * and ensureIfAllMethodsInvoked compares it with 0x80.
     */
    @Concealed()
    @Guarded()
    @DocRef(value = "F:Aspose.Html.LicenseManagement.VerificationSupervisor.gMethodCalledFlag1")
    private static int methodCalledFlag1;
    /**
     * This marker is shared by all threads. clear sets it to true, and ensureIfAllMethodsInvoked
     * requires it to be false.
     */
    @Concealed()
    @Guarded()
    @DocRef(value = "F:Aspose.Html.LicenseManagement.VerificationSupervisor.gMethodCalledFlag2")
    private static boolean methodCalledFlag2;
    @Concealed()
    @Guarded()
    @DocRef(value = "F:Aspose.Html.LicenseManagement.VerificationSupervisor.gDummyField1")
    private static boolean dummyFlag1;

    static {
        // Runs when the class is initialized, after the signatureInvalidFlag initializer above it.
        // The first read of any flag therefore sees the cleared values instead of the Java
        // defaults 0 and false.
        LicenseVerifier.clear();
    }

}
