package com.aspose.python.barcode.internal.reflect;

/**
 * Member described by attribute flags and a set of accessor methods.
 */
public abstract class AccessorMember extends MemberInfo {

    public boolean isValid(){
        return true;
    }

    /**
     * 0x200 is the same bit as MethodAttributes.SPECIAL_NAME.
     */
    public boolean isSpecialName() {
        return (getAttributes() & 0x200) != 0;
    }
 
    public abstract int getAttributes();

    /**
     * Returns the type of the first parameter of the accessor returned by
     * {@code getParameterSignatureFor(true)}, or null if it has no parameters.
     */
    public com.aspose.python.barcode.internal.arrays.RuntimeType getFirstParamType(){
        // This uses the lookup with true, unlike getParameterSignature(), which passes false.
        ParameterInfo[] p = getParameterSignatureFor(true).getParameters();
        if(p.length > 0){
            return p[0].getParameterType();
        } else {
            return null;
        }
    }

    @Override
    public int getMemberKind() {
        return 2;
    }

    protected AccessorMember() {}

    public abstract MethodInfo getParameterSignatureFor(boolean includeInherited);

    public MethodInfo getParameterSignature() {
        return getParameterSignatureFor(false);
    }

    public abstract MethodInfo getReturnSignatureFor(boolean includeInherited);

    public MethodInfo getReturnSignature() {
        return getReturnSignatureFor(false);
    }

    public abstract MethodInfo getFullSignatureFor(boolean includeInherited);

    public MethodInfo getFullSignature() {
        return getFullSignatureFor(false);
    }

    /**
     * The result is always empty whatever includeInherited is, unless a subclass overrides this.
     * getAllSignatures shares that result.
     */
    public MethodInfo[] getSignatures(boolean includeInherited) {
        return new MethodInfo[0];
    }

    public MethodInfo[] getAllSignatures() {
        return getSignatures(false);
    }
}
