/*
 * Holds a GIF application extension: an 8-byte identifier, a 3-byte authentication code and a
 * chain of data sub-blocks. It writes them in that order after the extension introducer, the label
 * and the fixed block size. The identifier and code live in fixed-size arrays that the setters
 * fill by truncating or zero-padding. Every setter marks the block enabled, and writing goes
 * through BlockIo.writeBlocks.
 */
package com.aspose.python.barcode.internal.gif2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.GifBlock;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ApplicationExtension extends GifBlock {
    /**
     * Three lead bytes (introducer, label, block size) plus 8 identifier bytes plus 3 code bytes
     * gives 14.
     */
    public static final int headerLength = 14;
    public static final byte label = -1;
    /**
     * Counts the identifier and authentication code bytes that follow it: 8 + 3 = 11.
     */
    public static final byte blockSize = 11;
    public static final int identifierLength = 8;
    public static final int authCodeLength = 3;
    /**
     * Fixed at three bytes so that write can always emit exactly authCodeLength bytes, whatever a
     * caller passes in.
     */
    private final byte[] authCode = new byte[authCodeLength];
    private final byte[] identifier = new byte[identifierLength];
    /**
     * Stays null with the no-argument constructor, in which case write emits only the empty-chain
     * terminator.
     */
    private byte[] data;

    public ApplicationExtension() {
    }

    public ApplicationExtension(String identifier, byte[] authCode, byte[] data) {
        this.setIdentifier(identifier);
        this.setAuthCode(authCode);
        this.setData(data);
        // Each setter above turns the block on, so disabling has to come last, or a block built
        // this way would end up enabled.
        this.setEnabled(false);
    }

    public byte[] getAuthCode() {
        // Returns the live internal array, so changing its contents changes the bytes that write
        // emits.
        return this.authCode;
    }

    public void setAuthCode(byte[] value) {
        if (value == null) {
            SystemArray.clear(SystemArray.wrap(this.authCode), 0, authCodeLength);
        } else {
            // Input longer than three bytes is truncated and shorter input is zero-padded; {1, 2}
            // is stored as {1, 2, 0}.
            SystemArray.copy(value, 0, this.authCode, 0, MathHelper.min(value.length, authCodeLength));
            if (value.length < authCodeLength) {
                SystemArray.clear(SystemArray.wrap(this.authCode), value.length, authCodeLength - value.length);
            }
        }

        this.setEnabled(true);
    }

    public String getIdentifier() {
        // Trailing zero padding is stripped from the identifier.
        return StringHelper.trimEnd(Encoding.getASCII().getString(this.identifier, 0, identifierLength), new char[]{NumberUtil.castToChar(0, 9)});
    }

    public void setIdentifier(String value) {
        if (value == null) {
            SystemArray.clear(SystemArray.wrap(this.identifier), 0, identifierLength);
        } else {
            byte[] bytes = Encoding.getASCII().getBytes(value);
            // The identifier is ASCII-encoded and cut or zero-padded to 8 bytes; "NETSCAPE2.0"
            // keeps only "NETSCAPE".
            SystemArray.copy(bytes, 0, this.identifier, 0, MathHelper.min(bytes.length, identifierLength));
            if (bytes.length < identifierLength) {
                SystemArray.clear(SystemArray.wrap(this.identifier), bytes.length, identifierLength - bytes.length);
            }
        }

        this.setEnabled(true);
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        // The comparison is by reference, so passing the same array again does not re-enable the
        // block, even if its contents were edited.
        if (this.data != value) {
            this.data = value;
            this.setEnabled(true);
        }

    }

    @Override
    public void write(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else {
            // Extension introducer, application extension label and block size.
            stream.writeByte(INTRODUCER);
            stream.writeByte(label);
            stream.writeByte(blockSize);
            stream.write(this.identifier, 0, identifierLength);
            stream.write(this.authCode, 0, authCodeLength);
            // The data chain follows the fixed 11-byte body directly and ends in the zero
            // terminator.
            BlockIo.writeBlocks(this.data, stream);
        }
    }
}
