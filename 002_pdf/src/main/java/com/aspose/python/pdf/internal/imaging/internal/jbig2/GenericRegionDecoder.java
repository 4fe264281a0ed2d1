/*
 * Decodes a bilevel image stream in which every header field, dictionary count, position, size,
 * record type and text byte is an arithmetic-coded integer, and pixels are coded one bit at a
 * time. initialize must run first, because it sets the stream reader that every bit decode uses.
 * decodeImage and decodeDictImage pass each returned record type into the next decodeRow or
 * decodeDictRow call until type 11 appears. Each integer field goes through decodeNumber with its
 * own bounds and its own state holder. The header's two sizes, stored in countA and countB, later
 * bound the values that copyLine decodes.
 */
package com.aspose.python.pdf.internal.imaging.internal.jbig2;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.codec.ByteHolder;
import com.aspose.python.pdf.internal.imaging.internal.codec.IntHolder;
import com.aspose.python.pdf.internal.imaging.internal.codec.StreamReader;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.bitmap.Bitmap;

/**
 * 从输入流逐位解码的解码器实现，负责读取图像尺寸、字典、位置、位图和文本等数据。
 */
public class GenericRegionDecoder extends ArithmeticDecoder {
    /**
     * 外部提供的字典，当图像需要字典但自身没有时使用
     */
    private ImageDictionary imageDictionary;
    /**
     * 用于解码位的流读取器
     */
    private StreamReader byteReader;
    /**
     * 解码字节上下文时使用的临时上下文
     */
    private final ByteHolder bitContext = new ByteHolder((byte)0);

    /**
     * 初始化解码器实例
     */
    public GenericRegionDecoder() {
        // 调用父类构造函数，false表示不进行扩展处理
        super(false);
    }

    /**
     * 解码图像数据，逐条解码记录直到遇到结束记录。
     * @param imageHeader 图像头对象
     */
    public void decodeImage(ImageHeader imageHeader) {
        // 从起始记录类型开始
        int currentValue = getZeroType();
        // decodeRow returns the next record type. It is fed back as the argument of the next call,
        // so records are read strictly in stream order.
        do {
            currentValue = decodeRow(currentValue, imageHeader, null, null);
        }
        // 遇到结束记录时停止
        while (currentValue != getElevenType());

        // 检查是否已读到起始记录
        if (!getFlagA()) {
            // Reaching the end record is not enough: flagA must have been set to true by the
            // records decoded in the loop, or the whole image is rejected.
            throw new SystemException("Image no start");
        }
    }

    /**
     * 解码字典数据，逐条解码记录直到遇到结束记录。
     * @param imageDictionary 图像字典对象
     */
    public void decodeDictImage(ImageDictionary imageDictionary) {
        // 从起始记录类型开始
        int currentValue = getZeroType();
        do {
            currentValue = decodeDictRow(currentValue, imageDictionary, null);
        }
        // 遇到结束记录时停止
        while (currentValue != getElevenType());

        // 检查是否已读到起始记录
        if (!getFlagA()) {
            throw new SystemException("Image no start");
        }
    }



    /**
     * 设置外部字典并基于读取器的底层流创建流读取器
     * @param reader 二进制读取器
     * @param dict 外部字典
     */
    public void initialize(BinaryReader reader, ImageDictionary dict) {
        imageDictionary = dict;
        // The reader decodes from the reader's underlying stream. Any decode call made before this
        // line has no reader to use.
        byteReader = new StreamReader(reader.getBaseStream());
    }

    /**
     * 解码单个bit
     * @param m_decoder 未使用
     * @param cx 上下文
     * @return 解码结果不为0时返回true
     */
    @Override
    public boolean decodeBit(boolean m_decoder, ByteHolder cx)
    {
        // The boolean argument is ignored. Any nonzero decoded value counts as a set bit.
        return byteReader.decode(cx) != 0;
    }

    /**
     * 使用缓冲区中指定位置的上下文解码一位，并写回更新后的上下文
     * @param codefirstbit 未使用
     * @param track 上下文缓冲区
     * @param index 上下文索引
     * @return 解码出的位
     */
    @Override
    protected int decodeBytes(boolean codefirstbit, byte[] track, int index) {
        // 载入上下文
        bitContext.setValue(track[index]);

        // decode adapts bitContext in place. Copying it back into the buffer slot on the next line
        // lets the next bit with the same context index start from the updated state.
        int num = byteReader.decode(bitContext);

        // 写回更新后的上下文
        track[index] = bitContext.getValue();

        return num;
    }

    /**
     * 在给定范围内解码整数
     * @param codethreshold 下界
     * @param prevthreshold 上界
     * @param affectFlags 状态持有器
     * @return 解码出的整数
     */
    protected int decodeNumber(int codethreshold, int prevthreshold, IntHolder affectFlags){
        // Every integer field uses this path, with the lower bound first, the upper bound second
        // and a state holder kept for that field.
        return decodeIntWith(codethreshold, prevthreshold, affectFlags, 0);
    }

    /**
     * Turns two decoded 1-based values into a 0-based left edge and a bottom shifted by value. For
     * example, with countB 100, a decoded 40 and value 10, bottom becomes 30; a decoded width 1
     * gives left 0.
     */
    @Override
    protected void copyLine(BitPlane bitPlane, int value, int billRows) {
        if (!getFlagA()) {
            throw new SystemException("Image no start");
        }

        // The upper bounds are the header sizes, so readHeader must already have stored them.
        int cWidth = decodeNumber(ONE_TYPE, getCountA(), getCurrentStateA());

        int lineOffset = decodeNumber(ONE_TYPE, getCountB(), getCurrentStateB());
        bitPlane.setBottom(lineOffset - value);
        bitPlane.setLeft(cWidth - 1);
    }

    /**
     * 解码两个16位以内的数值并设置到位图
     * @param bitmap 目标位图
     * @param currenttempPatternLine 传给位图的附加值
     */
    @Override
    protected void decodePattern(Bitmap bitmap, int currenttempPatternLine) {
        int k = decodeNumber(ZERO_TYPE, getMaxUp(), getCurrentStateC());

        int q = decodeNumber(ZERO_TYPE, getMaxUp(), getCurrentStateD());

        // k & 0xffff equals k only for 0..65535, so a negative value or one such as 70000 is
        // rejected.
        if (k != (k & 0xffff) || q != (q & 0xffff)) {
            throw new SystemException("Image bad number");
        }

        // The second decoded value is passed first.
        bitmap.setGeometry(q, k, currenttempPatternLine);
    }

    /**
     * 参照参考位图逐行解码目标位图
     * @param bitmap 目标位图
     * @param currenttempBmap 参考位图
     * @param currentLine 行计数与列数等信息
     * @param templateLine 当前各行的偏移量
     * @param numRepeated 参考位图当前行偏移量
     */
    @Override
    protected void decodeRefinement(Bitmap bitmap, Bitmap currenttempBmap, Rectangle2 currentLine, Rectangle2 templateLine, int numRepeated) {
        // Handles row indices from currentLine.getWidth() down to 0, so width 2 decodes three
        // rows, each currentLine.getY() pixels long. The context starts from eleven pixels of the
        // target and reference bitmaps, at most 2047, which fits the 2048-entry large buffer.
        while (currentLine.getWidth() >= 0) {
            int f2 = buildGenericContext(bitmap, currenttempBmap, new Point2(templateLine.getX(), templateLine.getY()), templateLine.getWidth(), templateLine.getHeight(), numRepeated, 0);
            int i = 0;
            while (i < currentLine.getY()) {
                int currentTemplateContext = decodeBytes(false, getByteBufferLarge(), f2);
                bitmap.setPixel(templateLine.getY() + i++, currentTemplateContext);
                // The next context keeps the previous context's bits under mask 0x636, puts the
                // new pixel at bit 7 and adds fresh neighbour pixels, so it stays within 11 bits.
                f2 = buildRefinementContext(bitmap, currenttempBmap, new Rectangle2(f2, currentTemplateContext, templateLine.getX(), templateLine.getWidth()), templateLine.getHeight(), numRepeated, i);
            }

            // Row offsets shift by one row: the current target row becomes the row above it, and
            // the older offset moves down a slot. The reference offset moves to the reference row
            // for the new count, plus currentLine.getX().
            templateLine.setX(templateLine.getY());
            currentLine.setWidth(currentLine.getWidth() - 1);
            templateLine.setY(bitmap.getRowOffset(currentLine.getWidth()));
            templateLine.setWidth(templateLine.getHeight());
            templateLine.setHeight(numRepeated);
            currentLine.setHeight(currentLine.getHeight() - 1);
            numRepeated = currenttempBmap.getRowOffset(currentLine.getHeight() - 1) + currentLine.getX();
        }
    }

    /**
     * 直接逐行解码位图
     * @param bitmap 目标位图
     * @param height 每行的像素数
     * @param currentLine 起始行号
     * @param previousLine 上上行偏移量
     * @param pLine 上一行偏移量
     * @param cLine 当前行偏移量
     */
    @Override
    protected void decodeTypical(Bitmap bitmap, int height, int currentLine, int previousLine, int pLine, int cLine) {
        // Row indices run from currentLine down to 0. The starting context reads ten pixels from
        // three rows, at most 1023, which fits the 1024-entry small buffer.
        int h = currentLine;
        while (h >= 0) {
            int tempContext = buildPatternContext(bitmap, previousLine, pLine, cLine, 0);
            int w = 0;
            while (w < height) {
                int typicalValue = decodeBytes(false, getByteBufferSmall(), tempContext);
                bitmap.setPixel(cLine + w++, typicalValue);
                // Masking the shifted context with 0x37a keeps it within 10 bits while the two
                // fresh neighbours and the new pixel are added.
                tempContext = buildTypicalContext(bitmap, tempContext, typicalValue, previousLine, pLine, cLine, w);
            }
            // The three row offsets rotate upward before the next row offset is looked up.
            previousLine = pLine;
            pLine = cLine;
            h--;
            cLine = bitmap.getRowOffset(h);
        }
    }

    /**
     * 解码文本：先解码长度，再逐字节解码
     * @param allowStartCoding 未使用
     * @return 解码出的文本
     */
    @Override
    protected String decodeText(String allowStartCoding) {
        // The length is decoded first. A length of 0 gives an empty string, and each following
        // byte is decoded within 0..255 under a separate state.
        int codeContext = decodeNumber(ZERO_TYPE, getMaxUp(), getStateF());
        byte[] bBuffer = new byte[codeContext];
        for (int i = 0; i < bBuffer.length; i++) {
            bBuffer[i] = (byte) decodeNumber(ZERO_TYPE, 255, getStateE());
        }
        return CodePageEncoding.getDefault().getString(bBuffer, 0, bBuffer.length);
    }

    /**
     * 验证空字典：两个解码值都必须为0
     * @param defaultPixel 图像字典对象
     */
    @Override
    protected void verifyEmptyDictionary(ImageDictionary defaultPixel) {
        // Both counts share stateI with the header sizes in readHeader, so these reads adapt the
        // same integer context.
        int numsImportSym2 = decodeNumber(ZERO_TYPE, getMaxUp(), getStateI());

        int numsNewSym2 = decodeNumber(ZERO_TYPE, getMaxUp(), getStateI());
        if (numsImportSym2 != 0 || numsNewSym2 != 0) {
            throw new SystemException("Image bad dict 2");
        }
        super.verifyEmptyDictionary(defaultPixel);
    }

    /**
     * 读取图像头：解码两个尺寸值，均不能为0
     * @param defaultPixel 图像头对象
     */
    @Override
    protected void readHeader(ImageHeader defaultPixel) {
        // Zero for either size is rejected. Otherwise the two values become the header width and
        // height and also the bounds later used by copyLine.
        setCountA(decodeNumber(ZERO_TYPE, getMaxUp(), getStateI()));

        setCountB(decodeNumber(ZERO_TYPE, getMaxUp(), getStateI()));
        if (getCountA() == 0 || getCountB() == 0) {
            throw new SystemException("Image zero size");
        }
        defaultPixel.setWidth(getCountA());
        defaultPixel.setHeight(getCountB());
        super.readHeader(defaultPixel);
    }

    /**
     * 读取字典：需要字典而没有时使用外部字典，并校验数量
     * @param header 图像字典对象
     */
    @Override
    protected void readDictionary(ImageDictionary header) {
        // A count of 0 with no shared dictionary is accepted as is. A positive count with none
        // falls back to the external dictionary, and any dictionary used must hold exactly that
        // many entries; for example, count 3 against 5 entries fails.
        int num = decodeNumber(ZERO_TYPE, getMaxUp(), getStateJ());

        ImageDictionary text = header.getSharedDictionary();

        if (text == null && num > 0) {
            if (imageDictionary == null) {
                throw new SystemException("Image dictionary not provided");
            }
            text = imageDictionary;
            header.setSharedDictionary(text);
        }

        if (text != null && num != text.getCount()) {
            throw new SystemException("Image dictionary is invalid");
        }
    }

    /**
     * 解码符号索引
     * @param hRef 未使用
     * @param symW 未使用
     */
    @Override
    protected int decodeSymbol(int hRef, ImageDictionary symW) {
        // The result is an index into the secondary table, limited to 0 through its count minus 1.
        int hcDeltaS = decodeNumber(ZERO_TYPE, getSecondaryTable().getCount() - 1, getStateG());
        return hcDeltaS;
    }

    /**
     * 解码记录类型
     * @param hRef 未使用
     */
    @Override
    protected int decodeValue(int hRef) {
        // Values range over 0..11, and 11 ends the loop in decodeImage.
        int deltaT = decodeNumber(ZERO_TYPE, ELEVEN_TYPE, getStateH());
        return deltaT;
    }

    /**
     * 解码相对偏移，加上基准值后设置到位图
     * @param bitmap 目标位图
     * @param hRef 第一个基准值
     * @param num 第二个基准值
     * @param vRef 传给位图的附加值
     */
    @Override
    protected void decodeGeneric(Bitmap bitmap, int hRef, int num, int vRef) {
        // The signed deltas are added to the base values. For example, base 100 and delta -30 give
        // 70, and the sum must lie in 0..65535.
        int k = decodeNumber(MAX_DOWN, MAX_UP, getStateK());
        int q = decodeNumber(MAX_DOWN, MAX_UP, getStateL());
        k += hRef;
        q += num;
        if (k != (k & 0xffff) || q != (q & 0xffff)) {
            throw new SystemException("Image image decoder value");
        }

        bitmap.setGeometry(q, k, vRef);
    }

    /**
     * 在整个有符号范围内解码整数
     * @param deltaT 未使用
     * @param hRef 状态持有器
     */
    @Override
    protected int decodeInt(int deltaT, IntHolder hRef) {
        // Uses the full signed range from MAX_DOWN to MAX_UP with the caller's state holder.
        return decodeNumber(MAX_DOWN, MAX_UP, hRef);
    }
}
