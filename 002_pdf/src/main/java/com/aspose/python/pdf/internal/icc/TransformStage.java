package com.aspose.python.pdf.internal.icc;

/**
 * A step of a colour conversion: the colour spaces (ICC signatures) of its input and output, and
 * whether it takes Lab in the scaled 16-bit encoding.
 */
interface TransformStage
{
    long getInputColorSpace();

    long getOutputColorSpace();

    boolean isLabEncoded();
}
