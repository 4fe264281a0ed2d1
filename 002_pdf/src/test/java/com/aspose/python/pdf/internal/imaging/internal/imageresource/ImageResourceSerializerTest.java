/*
 * Serializes one resource block with ID 1036, a name with non-ASCII letters and three data bytes,
 * then parses the bytes back. Exactly one block must return, with the same name and data.
 */
package com.aspose.python.pdf.internal.imaging.internal.imageresource;

import com.aspose.python.pdf.internal.collections.ObjectList;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ImageResourceSerializerTest {
    @Test
    void blockWithAccentedNameReadsBack() {
        byte[] data = {1, 2, 3};
        byte[] bytes = ImageResourceSerializer.serializeBlock(new ImageResourceBlock((short) 1036, "Größe", data));

        ObjectList<ImageResourceBlock> blocks = ImageResourceSerializer.parseBlocks(bytes);
        assertEquals(1, blocks.size());
        assertEquals("Größe", blocks.get_Item(0).getName());
        assertArrayEquals(data, blocks.get_Item(0).getData());
    }
}
