/*
 * Factory that checks image options and supplies an ImageCreator for its format.
 */
package com.aspose.python.pdf.internal.graphics;

public interface CreatorFactory extends FormatProvider {

    boolean canCreate(ImageOptionsBase imageOptionsBase);

    ImageCreator createInstance();

}
