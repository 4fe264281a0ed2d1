/*
 * Wraps an 8-byte block as a BitArray and exposes single bits by index through isFlagN getters.
 * Each getter reads bits.get(N) for its own N. Getters exist only for bits 0 to 2, 27 to 29, 33 to
 * 42 and 63.
 */
package com.aspose.python.pdf.internal.font5;

import com.aspose.python.pdf.internal.hashtable.BitArray;

public class FontFlags {
    BitArray bits;


    public FontFlags(byte[] data) {
        // Any length other than 8 throws IllegalArgumentException before the BitArray is built, so
        // bits is never set from bad input. A null array throws NullPointerException on the length
        // read.
        if(data.length != 8){
            throw new IllegalArgumentException("Character requirements must be 64 bits (8 bytes).");
        }
        // The order of bits inside each byte is whatever BitArray uses; the getters pass their
        // index through unchanged.
        bits = new BitArray(data);
    }

    public boolean isFlag0(){
        return bits.get(0);
    }

    public boolean isFlag1(){
        return bits.get(1);
    }

    public boolean isFlag2(){
        return bits.get(2);
    }

    public boolean isFlag27(){
        return bits.get(27);
    }

    public boolean isFlag28(){
        return bits.get(28);
    }

    public boolean isFlag29(){
        return bits.get(29);
    }

    public boolean isFlag33(){
        return bits.get(33);
    }

    public boolean isFlag34(){
        return bits.get(34);
    }

    public boolean isFlag35(){
        return bits.get(35);
    }

    public boolean isFlag36(){
        return bits.get(36);
    }

    public boolean isFlag37(){
        return bits.get(37);
    }

    public boolean isFlag38(){
        return bits.get(38);
    }

    public boolean isFlag39(){
        return bits.get(39);
    }

    public boolean isFlag40(){
        return bits.get(40);
    }

    public boolean isFlag41(){
        return bits.get(41);
    }

    public boolean isFlag42(){
        return bits.get(42);
    }

    public boolean isFlag63(){
        return bits.get(63);
    }

}
