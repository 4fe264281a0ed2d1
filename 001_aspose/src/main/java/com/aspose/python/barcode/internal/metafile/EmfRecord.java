package com.aspose.python.barcode.internal.metafile;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.io.IOException;

/** 
 Базовый класс для записи EMF
*/
public interface EmfRecord
{
    /**
     * Records written by MetafileBarcodeImage.writeRecords must make writeTo return exactly
     * getSize bytes. Any other count stops the write with an AssertionError.
     */
    void writeBytes(byte[] chunk, int offset, int length) throws BarcodeRuntimeException, IOException;

    /** 
     Гет тип записи
    */
    int getType();

    /** 
     Gets record flags
    */
    int getFlags();

    /** 
     Gets record size in bytes
    */
    int getSize();

    /** 
     Write record to byte array and return number of bytes written
     @param chunk Byte buffer to write record to
     @param offset Start offset in byte buffer
     @return Number of bytes written into buffer
    */
    int writeTo(byte[] chunk, int offset);

    /** 
     Воспроизвести рисунок
     @param ptr Обрабатываемый контекст изображения.
    */
    void play(GraphicsBase ptr, Metafile metafile, int recordIndex) throws BarcodeRuntimeException;
}
