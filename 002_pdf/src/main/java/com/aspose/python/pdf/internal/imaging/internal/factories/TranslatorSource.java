package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DictionaryEntry;

/**
 * Factory of DictionaryEntry instances.
 */
public interface TranslatorSource
{

    /**
     * Creates a new DictionaryEntry instance.
     *
     * @return DictionaryEntry.
     */
    public DictionaryEntry createTranslator();
}
