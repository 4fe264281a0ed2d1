package com.aspose.python.barcode.internal.resources;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;

import java.util.Iterator;

/**
 * Читает ресурсы из указанного потока или файла.
 */
public interface ResourceReader extends CloseableIterator, IEnumerable
{
    /**
     * Освобождает ресурсы, используемые данным объектом
     * {@link ResourceReader}.
     */
    void close();

    /**
     * 
     * Возвращает словарь, который можно использовать для чтения ресурсов в порядке
     * имени.
     */
    IDictionaryEnumerator getEnumerator();

    /**
     * Both the IEnumerable view and the Iterator view delegate to getEnumerator, so an
     * implementation supplies only that method and both walk the same entries.
     */
    @Override
    default IEnumerator enumerator()
    {
        return getEnumerator();
    }

    @Override
    default Iterator iterator()
    {
        return getEnumerator();
    }
}
