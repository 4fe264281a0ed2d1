package com.aspose.python.pdf.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory1;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory10;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory11;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory12;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory13;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory2;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory3;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory4;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory5;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory6;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory7;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory8;
import com.aspose.python.pdf.internal.imaging.internal.factory.InstanceFactory9;
import com.aspose.python.pdf.internal.tiff.TiffTag;

/**
 * Makes an empty TIFF tag of one kind for a tag id; each implementation stands for one tag type.
 */
public interface TiffTagFactory {
    TiffTag createInstance(int tagId);

    /**
     * The empty tag of a TIFF field type (1 BYTE to 13 IFD) for a tag id, or null for another type.
     */
    static TiffTag createTag(int dataType, int tagId) {
        TiffTagFactory factory = dataType > 0 && dataType < ByType.FACTORIES.length ? ByType.FACTORIES[dataType] : null;
        return factory == null ? null : factory.createInstance(tagId);
    }

    /**
     * The factory of each field type, indexed by the type code.
     */
    final class ByType {
        static final TiffTagFactory[] FACTORIES = {
            null,
            new InstanceFactory2(),
            new InstanceFactory1(),
            new InstanceFactory12(),
            new InstanceFactory6(),
            new InstanceFactory7(),
            new InstanceFactory8(),
            new InstanceFactory13(),
            new InstanceFactory11(),
            new InstanceFactory9(),
            new InstanceFactory10(),
            new InstanceFactory4(),
            new InstanceFactory3(),
            new InstanceFactory5()
        };

        private ByType() {
        }
    }
}
