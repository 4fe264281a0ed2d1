/*
 * Factory that checks a stream and options, then supplies an ImageLoader.
 */
package com.aspose.python.pdf.internal.graphics;

public interface LoaderFactory extends FormatProvider {

    boolean canLoad(OffsetStream stream, ImageLoadOptions loadOptions);

    ImageLoader createInstance();

}
