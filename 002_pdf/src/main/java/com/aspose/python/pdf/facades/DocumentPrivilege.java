package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;

/** 
 Encapsulates document privileges
*/
public final class DocumentPrivilege implements Comparable<Object> {
    /** 
     Gets print document privilege (printing and high quality printing).
 
     @return a document privilege
    */
    public static DocumentPrivilege getPrint() {
        // 2052 is 2048 + 4, setting bits 11 and 2, the two bits that isAllowPrint requires
        // together.
        return new DocumentPrivilege(2052);
    }

    /** 
     Gets modify contents document privilege.
 
     @return a document privilege
    */
    public static DocumentPrivilege getModifyContents() {
        // 8 sets bit 3 only, the bit read by isAllowModifyContents.
        return new DocumentPrivilege(8);
    }

    /** 
     Gets all privileges allowed document privilege.
 
     @return a document privilege
    */
    public static DocumentPrivilege getAllowAll() {
        // 3900 is 2048 + 1024 + 512 + 256 + 32 + 16 + 8 + 4. That sets bits 2, 3, 4, 5, 8, 9, 10
        // and 11, so every isAllow getter returns true.
        return new DocumentPrivilege(3900);
    }

    /** 
     Gets all privileges forbidden document privilege.
 
     @return a document privilege
    */
    public static DocumentPrivilege getForbidAll() {
        // 192 is 128 + 64 and sets only bits 6 and 7. No getter here reads those bits, so every
        // isAllow getter returns false, while getValue still returns 192.
        return new DocumentPrivilege(192);
    }


    /** 
     The flags. From 0-based lowest bit to highest bit.
    */
    private int[] flags;

    /**
     gets Value.
     @return Value
    */
    public int getValue() {
        // Rebuilds the integer from the twelve stored bits, bit i weighing 2^i, so the result
        // always lies in 0 to 4095. Example: bits 2 and 11 set give 4 + 2048 = 2052.
        int val = 0;
        int rank = 1;
        for (int i = 0; i < 12; i++) {
            int bit = flags[i];
            val += bit * rank;
            rank *= 2;
        }

        return val;
    }

    
    /** 
     Initializes a new instance of the DocumentPrivilege class.
 
     @param flagsValue The flags integer value.
    */
    public DocumentPrivilege(int flagsValue) {
        // Exactly twelve bits are kept, and every accessor indexes only 0 to 11.
        this.flags = new int[12];

        // Clearing the sign bit keeps the value non-negative for the division loop. For example,
        // -1 becomes 0x7FFFFFFF and yields twelve set bits (4095).
        int value = flagsValue & Integer.MAX_VALUE;
        for (int i = 0; i < 12; i++) {
            // Bits above 11 are dropped, so 4096 gives all zeros and 4100 gives the same flags as
            // 4.
            int bit = value % 2;
            value = value / 2;
            flags[i] = bit;
        }
    }


    /** 
     gets Value whether allow to print
 
     @return Value
    */
    public boolean isAllowPrint() {
        // True only when bit 2 and bit 11 are both set.
        if (flags[2] + flags[11] == 2) {
            return true;
        }

        return false;
    }

    /** 
     sets Value whether allow to print
 
     @param value Value
    */
    public void setAllowPrint(boolean value) {
        if (value) {
            flags[2] = 1;
            flags[11] = 1;
        } else {
            flags[2] = 0;
            flags[11] = 0;
        }
    }

    /** 
     Gets degraded printing document privilege.
 
     @return a document privilege
    */
    public static DocumentPrivilege getDegradedPrinting() {
        // 4 sets bit 2 alone, so this instance reports degraded printing but not isAllowPrint.
        return new DocumentPrivilege(4);
    }

    /** 
     gets Value whether allow to degraded printing
 
     @return Value
    */
    public boolean isAllowDegradedPrinting() {
        if (flags[2] == 1) {
            return true;
        }

        return false;
    }

    /** 
     sets Value whether allow to degraded printing
 
     @param value Value
    */
    public void setAllowDegradedPrinting(boolean value) {
        if (value) {
            flags[2] = 1;
        } else {
            flags[2] = 0;
        }
    }

    /** 
     gets Value whether allow to modify contents
 
     @return Value
    */
    public boolean isAllowModifyContents() {
        if (flags[3] == 1) {
            return true;
        }

        return false;
    }

    /** 
     sets Value whether allow to modify contents
 
     @param value Value
    */
    public void setAllowModifyContents(boolean value) {
        if (value) {
            flags[3] = 1;
        } else {
            flags[3] = 0;
        }
    }

    /** 
     gets Value whether allow to copy
 
     @return Value
    */
    public boolean isAllowCopy() {
        if (flags[4] == 1) {
            return true;
        }

        return false;
    }

    /** 
     sets Value whether allow to copy
 
     @param value Value
    */
    public void setAllowCopy(boolean value) {
        if (value) {
            flags[4] = 1;
        } else {
            flags[4] = 0;
        }
    }

    /** 
     gets Value whether allow to modify annotations
 
     @return Value
    */
    public boolean isAllowModifyAnnotations() {
        if (flags[5] == 1) {
            return true;
        }

        return false;
    }

    /** 
     sets Value whether allow to modify annotations
 
     @param value Value
    */
    public void setAllowModifyAnnotations(boolean value) {
        if (value) {
            flags[5] = 1;
        } else {
            flags[5] = 0;
        }
    }

    /** 
     Gets copy document privilege.
 
     @return a document privilege
    */
    public static DocumentPrivilege getCopy() {
        // 16 sets bit 4, the bit read by isAllowCopy.
        return new DocumentPrivilege(16);
    }

    /** 
     Gets modify annotations document privilege.
 
     @return a document privilege
    */
    public static DocumentPrivilege getModifyAnnotations() {
        // 32 sets bit 5, the bit read by isAllowModifyAnnotations.
        return new DocumentPrivilege(32);
    }

    /** 
     gets Value whether allow to fill in
 
     @return Value
    */
    public boolean isAllowFillIn() {
        if (flags[8] == 1) {
            return true;
        }

        return false;
    }

    /** 
     sets Value whether allow to fill in
 
     @param value Value
    */
    public void setAllowFillIn(boolean value) {
        if (value) {
            flags[8] = 1;
        } else {
            flags[8] = 0;
        }
    }

    /** 
     Gets fill in document privilege.
 
     @return a document privilege
    */
    public static DocumentPrivilege getFillIn() {
        // 256 sets bit 8, the bit read by isAllowFillIn.
        return new DocumentPrivilege(256);
    }

    /** 
     gets Value whether allow to use screen readers
 
     @return Value
    */
    public boolean isAllowScreenReaders() {
        if (flags[9] == 1) {
            return true;
        }

        return false;
    }

    /** 
     sets Value whether allow to use screen readers
 
     @param value Value
    */
    public void setAllowScreenReaders(boolean value) {
        if (value) {
            flags[9] = 1;
        } else {
            flags[9] = 0;
        }
    }

    /** 
     Gets screen read document privilege.
 
     @return a document privilege
    */
    public static DocumentPrivilege getScreenReaders() {
        // 512 sets bit 9, the bit read by isAllowScreenReaders.
        return new DocumentPrivilege(512);
    }

    /** 
     gets Value whether allow to assembly
 
     @return Value
    */
    public boolean isAllowAssembly() {
        if (flags[10] == 1) {
            return true;
        }

        return false;
    }

    /** 
     sets Value whether allow to assembly
 
     @param value Value
    */
    public void setAllowAssembly(boolean value) {
        if (value) {
            flags[10] = 1;
        } else {
            flags[10] = 0;
        }
    }

    /** 
     Gets assembly document privilege.
 
     @return a document privilege
    */
    public static DocumentPrivilege getAssembly() {
        // 1024 sets bit 10, the bit read by isAllowAssembly.
        return new DocumentPrivilege(1024);
    }

    /** 
     Sets the print allow level.
 
     @param value If the parameter value is set to 1, only degraded printing is allowed.
     If the parameter value is set to 2, all printing including high quality printing is allowed.
     Otherwise printing is not allowed.
    */
    public void setPrintAllowLevel(int value) {
        // Both printing bits are written in every branch, so earlier values of bits 2 and 11 never
        // survive. Level 1 leaves bit 2 only (value 4), and level 2 sets both (2052).
        switch (value) {
        case 1:
            flags[2] = 1;
            flags[11] = 0;
            break;
        case 2:
            flags[2] = 1;
            flags[11] = 1;
            break;
        default:
            flags[2] = 0;
            flags[11] = 0;
            break;
        }
    }

    /** 
     Sets the change allow level.
 
     @param value If the parameter value is set to 1, only assembly is allowed.
     If the parameter value is set to 2, only filling in forms is allowed.
     If the parameter value is set to 3, modifying annotations and filling in forms are allowed.
     If the parameter value is set to 4, modifying contents, modifying annotations and filling in forms are allowed.
     Otherwise, all editing are not allowed.
    */
    public void setChangeAllowLevel(int value) {
        // Every branch writes all four editing bits (3 contents, 5 annotations, 8 fill-in, 10
        // assembly), so the result depends only on value. Assembly is set only at level 1, and
        // level 4 clears it.
        switch (value) {
        case 1:
            flags[3] = 0;
            flags[5] = 0;
            flags[8] = 0;
            flags[10] = 1;
            break;
        case 2:
            flags[3] = 0;
            flags[5] = 0;
            flags[8] = 1;
            flags[10] = 0;
            break;
        case 3:
            flags[3] = 0;
            flags[5] = 1;
            flags[8] = 1;
            flags[10] = 0;
            break;
        case 4:
            flags[3] = 1;
            flags[5] = 1;
            flags[8] = 1;
            flags[10] = 0;
            break;
        default:
            flags[3] = 0;
            flags[5] = 0;
            flags[8] = 0;
            flags[10] = 0;
            break;
        }
    }

    /** 
     Sets the copy allow level.
 
     @param value If the parameter value is set to 1, only screen readers are allowed.
     If the parameter value is set to 2, copying and screen readers are allowed.
     Otherwise, all copying are not allowed.
    */
    public void setCopyAllowLevel(int value) {
        // Every branch writes bit 4 (copy) and bit 9 (screen readers). Level 1 leaves screen
        // readers only.
        switch (value) {
        case 1:
            flags[4] = 0;
            flags[9] = 1;
            break;
        case 2:
            flags[4] = 1;
            flags[9] = 1;
            break;
        default:
            flags[4] = 0;
            flags[9] = 0;
            break;
        }
    }


    /** 
     Returns an integer used to sort two objects.
 
     @param obj The object to compare to.
     @return
     Less than zero if the current instance should be sorted before obj.
     Zero if they are equal or sort order does not matter.
     Greater than zero if the current instance should be sorted after obj.
    */
    @Override
    public int compareTo(Object obj) {
        // When the cast yields null, 1 is returned and this instance sorts after obj.
        DocumentPrivilege r = TypeHelper.safeCast(obj, DocumentPrivilege.class);
        if (r == null) {
            return 1;
        }

        // The arguments are (other, this), the reverse of the usual order.
        return Int32.compare(r.getValue(), this.getValue());
    }

    /** 
     Returns the hash code for this object.
 
     @return Returns the hash code for this object.
    */
    @Override
    public int hashCode() {
        // The hash is per instance, matching the identity-based equals below.
        return super.hashCode();
    }

    /** 
     Indicates whether this instance and a specified object are the same instance.
 
     @param obj Another object to compare to.
     @return true if obj is this same instance; otherwise false.
    */
    @Override
    public boolean equals(Object obj) {
        // Equality is per instance, so two objects with the same getValue are not equal even
        // though compareTo returns zero for them.
        return super.equals(obj);
    }
}
