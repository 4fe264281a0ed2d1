/*
 * A font source backed by one font file, loaded lazily as TTF and cached until the path changes.
 * Equality between two file sources compares their paths.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Allows to use font file as font source
 */
public final class FileFontSource extends FontSource {
    private static final Logger logger = com.aspose.python.pdf.internal.apsconvert.LoggerFactory.getLogger(FileFontSource.class.getName());

    private String filePath = null;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String value) {
        filePath = value;
        // Clearing the cache makes the next getFontDefinitions call load the new file.
        fontDefinitions = null;
    }

    private FontDefinition[] fontDefinitions = null;

    public FileFontSource(String path) {
        filePath = path;
    }

    @Override
    FontDefinition[] getFontDefinitions() {
        // The first successful load is cached. A RuntimeException is logged at INFO level and an
        // empty array is returned without being cached, so the next call tries again.
        try {
            if (fontDefinitions == null) {
                fontDefinitions = new FontDefinition[]{FontDefinition.load(this.getFilePath(), FontFormat.TTF)};
            }
            return fontDefinitions;
        } catch (RuntimeException exc) {
            logger.log(Level.INFO, "Exception occur", exc);
            return new FontDefinition[0];
        }

    }

    @Override
    public boolean equals(Object obj) {
        // Two file sources are equal when their paths are equal; any other object is compared by
        // the base class.
        if (TypeHelper.isInstance(obj, FileFontSource.class)) {
            return StringHelper.equals(
                    ((FileFontSource) obj).getFilePath(),
                    getFilePath());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
