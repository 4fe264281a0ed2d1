package com.aspose.python.barcode.internal.resources;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;

/**
 * Записывает ресурсы в указанный поток или файл.
 */
public interface ResourceWriter extends CloseableIterator
{
    /**
     * Добавляет ресурс {@code byte[]} с заданным именем в список всех ресурсов,
     * внедренных в выходной поток.
     * 
     * @param name
     *            Имя ресурса.
     * @param value
     *            Значение ресурса.
     */
    void addResource(String name, byte[] value);

    /**
     * Добавляет строку с заданным именем в список всех ресурсов, внедренных в
     * выходной поток.
     * 
     * @param name
     *            Имя ресурса.
     * @param value
     *            Значение ресурса.
     */
    void addResource(String name, String value);

    /**
     * Добавляет объект с заданным именем в список всех ресурсов, внедренных в
     * выходной поток.
     * 
     * @param name
     *            Имя ресурса.
     * @param value
     *            Значение ресурса.
     */
    void addResource(String name, Object value);

    /**
     * Закрывает сборщик и записывает данные, кэшированные в поток.
     */
    void close();

    /**
     * Создает поток, сохраняет сведения обо всех ресурсах, внедренных в поток, и
     * закрывает поток.
     */
    void generate();
}
