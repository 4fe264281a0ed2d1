/*
 * Color space conversion that is applied to one Page per call.
 */
package com.aspose.python.pdf;

public interface IColorSpaceConversionStrategy {
    void convert(Page page);
}
