/*
 * Parses a text chunk body, splitting it at its first zero byte. The bytes before the zero are
 * decoded as UTF-8 into the text, and the bytes after it into the keyword.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// A tEXt chunk parser.
/// </summary>
class TextChunk extends Chunk {
    @Override
    public int getTypeId() {
        return 1950701684;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source) {
        com.aspose.python.barcode.internal.pngchunks.TextChunk textChunk = new com.aspose.python.barcode.internal.pngchunks.TextChunk();
        byte[] buffer = new byte[getLength()];
        source.read(buffer, 0, buffer.length);
        int position = 0;

        // Find the null separator.
        while (position < buffer.length && com.aspose.python.barcode.internal.util3.NumberUtil.castToInt32(Byte.valueOf(buffer[position]), 6) != 0) {
            position++;
        }

        textChunk.setText(com.aspose.python.barcode.internal.ms.System.Text.Encoding.getUTF8().getString(buffer, 0, position));
        // With no zero byte, the whole body becomes the text and the keyword is empty; a body of
        // "ab", a zero byte and "cd" gives text "ab" and keyword "cd".
        textChunk.setKeyword(position < buffer.length ? com.aspose.python.barcode.internal.ms.System.Text.Encoding.getUTF8().getString(buffer, position + 1, buffer.length - position - 1) : "");

        return textChunk;
    }
}
