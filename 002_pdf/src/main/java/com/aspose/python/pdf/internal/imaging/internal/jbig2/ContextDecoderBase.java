package com.aspose.python.pdf.internal.imaging.internal.jbig2;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.codec.ByteHolder;
import com.aspose.python.pdf.internal.imaging.internal.codec.IntHolder;
import com.aspose.python.pdf.internal.imaging.internal.bitmap.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.bitmap.Segment;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.util.Arrays;

/**
 * 上下文解码器基类，保存解码所用的上下文模型、整数解码状态和缓冲区，
 * 声明各类记录的解码方法，并提供构建上下文索引的静态方法。
 */
public abstract class ContextDecoderBase {
    // 解码整数的上界
    public static final int MAX_UP = 262142;
    // 解码整数的下界
    public static final int MAX_DOWN = -262143;
    // 起始记录类型
    public static final byte ZERO_TYPE = 0;
    // 结束记录类型
    public static final byte ELEVEN_TYPE = 11;
    // 记录类型 1
    public static final byte ONE_TYPE = 1;
    // 记录类型 2
    public static final byte TWO_TYPE = 2;
    // 记录类型 3
    public static final byte THREE_TYPE = 3;
    // 记录类型 4
    public static final byte FOUR_TYPE = 4;
    // 记录类型 5
    public static final byte FIVE_TYPE = 5;
    // 记录类型 6
    public static final byte SIX_TYPE = 6;
    // 记录类型 7
    public static final byte SEVEN_TYPE = 7;
    // 记录类型 8
    public static final byte EIGHT_TYPE = 8;
    // 记录类型 9
    public static final byte NINE_TYPE = 9;
    // 记录类型 10
    public static final byte TEN_TYPE = 10;
    // 无值标识
    public static final int NONE_VALUE = -1;
    
    // 主要状态列表
    protected final ObjectList<IntHolder> primaryStates = new ObjectList<IntHolder>(2);
    // 主要上下文列表
    protected final ObjectList<Segment> primaryContexts = new ObjectList<Segment>(2);
    // 零上下文持有器
    protected final ByteHolder zeroContext = new ByteHolder((byte)0);
    // 左状态整数持有器
    protected final IntHolder leftState = new IntHolder(0);
    // 上状态整数持有器
    protected final IntHolder upState = new IntHolder(0);
    // 左上状态整数持有器
    protected final IntHolder upLeftState = new IntHolder(0);
    // 第二状态列表
    protected final ObjectList<IntHolder> secondaryStates = new ObjectList<IntHolder>(2);
    // 查找表
    protected final ByteBuffer2 lookupTable = new ByteBuffer2(2);
    // 索引缓冲区
    protected final int[] indexBuffer = new int[3];
    // 是否为扩展模式
    protected final boolean extended;
    // 上下文模型列表
    protected final ObjectList<ByteHolder> contextModels = new ObjectList<ByteHolder>(2);
    // 零模型持有器
    protected final ByteHolder zeroModel = new ByteHolder((byte)0);
    // 回退状态整数持有器
    protected final IntHolder fallbackState = new IntHolder(0);
    // 当前状态A整数持有器
    protected IntHolder currentStateA = new IntHolder(0);
    // 当前状态B整数持有器
    protected IntHolder currentStateB = new IntHolder(0);
    // 当前状态C整数持有器
    protected IntHolder currentStateC = new IntHolder(0);
    // 当前状态D整数持有器
    protected IntHolder currentStateD = new IntHolder(0);
    // 小字节缓冲区（1024 个上下文）
    protected byte[] byteBufferSmall = new byte[1024];
    // 大字节缓冲区（2048 个上下文）
    protected byte[] byteBufferLarge = new byte[2048];
    // 状态E
    protected IntHolder stateE = new IntHolder(0);
    // 状态F
    protected IntHolder stateF = new IntHolder(0);
    // 状态G
    protected IntHolder stateG = new IntHolder(0);
    // 状态H
    protected IntHolder stateH = new IntHolder(0);
    // 标志A
    protected boolean flagA;
    // 计数A
    protected int countA;
    // 计数B
    protected int countB;
    // 状态I
    protected IntHolder stateI = new IntHolder(0);
    // 状态J
    protected IntHolder stateJ = new IntHolder(0);
    // 第二编码表
    protected ByteBuffer2 secondaryTable = new ByteBuffer2(2);
    // 状态K
    protected IntHolder stateK = new IntHolder(0);
    // 状态L
    protected IntHolder stateL = new IntHolder(0);
    // 位置索引
    protected int position;
    // 宽度值
    protected int width;
    // 高度值
    protected int height;
    // 行偏移量
    protected int lineOffset;
    // 行计数
    protected int rowCount;
    // 布尔标志
    protected boolean boolFlag;
    // 索引值
    protected int index;
    // 模式标识
    private int mode;

    /**
     * 初始化上下文解码器基类，设置扩展模式和初始状态
     * @param extended 是否启用扩展模式
     */
    protected ContextDecoderBase(boolean extended) {
        // 保存扩展模式标识
        this.extended = extended;
        // 初始化小字节缓冲区，填充0值
        Arrays.fill(byteBufferSmall, (byte)0);
        // 初始化大字节缓冲区，填充0值
        Arrays.fill(byteBufferLarge, (byte)0);
        // 添加一个零上下文到模型列表
        contextModels.addItem(new ByteHolder((byte)0));
        // 添加一个零状态到主要状态列表
        primaryStates.addItem(new IntHolder(0));
        // 添加一个零状态到第二状态列表
        secondaryStates.addItem(new IntHolder(0));
        // 设置初始模式为1
        mode = 1;
    }

    /**
     * 获取解码整数的上界
     * @return int 上界值
     */
    protected static int getMaxUp() {
        // The bounds are not symmetric. The negative side reaches one further, so -262143 can be
        // decoded but +262143 cannot. Most callers pair MAX_UP with a lower bound of zero.
        return MAX_UP;
    }

    /**
     * 获取解码整数的下界
     * @return int 下界值
     */
    protected static int getMaxDown() {
        // In GenericRegionDecoder only decodeGeneric and decodeInt use this as a lower bound.
        // Every other integer decode there starts at zero or one.
        return MAX_DOWN;
    }

    /**
     * 获取起始记录类型
     * @return byte 起始记录类型
     */
    protected static byte getZeroType() {
        // Decode loops start from this value before the first record is read. It also serves as
        // the zero lower bound for most integer decodes.
        return ZERO_TYPE;
    }

    /**
     * 获取结束记录类型
     * @return byte 结束记录类型
     */
    protected static byte getElevenType() {
        // The decode loops stop only when a record decodes to this value. decodeValue also uses it
        // as its upper bound, so record types always lie in 0..11.
        return ELEVEN_TYPE;
    }

    /**
     * 获取当前状态A整数持有器
     * @return IntHolder 当前状态A整数对象
     */
    protected IntHolder getCurrentStateA() {
        // 返回当前状态A整数持有器
        return this.currentStateA;
    }

    /**
     * 设置当前状态A整数持有器
     * @param value 整数持有器对象
     */
    protected void setCurrentStateA(IntHolder value) {
        // 更新当前状态A整数持有器
        this.currentStateA = value;
    }

    /**
     * 获取当前状态B整数持有器
     * @return IntHolder 当前状态B整数对象
     */
    protected IntHolder getCurrentStateB() {
        // 返回当前状态B整数持有器
        return this.currentStateB;
    }

    /**
     * 设置当前状态B整数持有器
     * @param value 整数持有器对象
     */
    protected void setCurrentStateB(IntHolder value) {
        // 更新当前状态B整数持有器
        this.currentStateB = value;
    }

    /**
     * 获取当前状态C整数持有器
     * @return IntHolder 当前状态C整数对象
     */
    protected IntHolder getCurrentStateC() {
        // 返回当前状态C整数持有器
        return this.currentStateC;
    }

    /**
     * 设置当前状态C整数持有器
     * @param value 整数持有器对象
     */
    protected void setCurrentStateC(IntHolder value) {
        // 更新当前状态C整数持有器
        this.currentStateC = value;
    }

    /**
     * 获取当前状态D整数持有器
     * @return IntHolder 当前状态D整数对象
     */
    protected IntHolder getCurrentStateD() {
        // 返回当前状态D整数持有器
        return this.currentStateD;
    }

    /**
     * 设置当前状态D整数持有器
     * @param value 整数持有器对象
     */
    protected void setCurrentStateD(IntHolder value) {
        // 更新当前状态D整数持有器
        this.currentStateD = value;
    }

    /**
     * 获取小字节缓冲区
     * @return byte[] 小字节缓冲区数组
     */
    protected byte[] getByteBufferSmall() {
        // 返回小字节缓冲区
        return this.byteBufferSmall;
    }

    /**
     * 设置小字节缓冲区
     * @param value 小字节缓冲区数组
     */
    protected void setByteBufferSmall(byte[] value) {
        // 更新小字节缓冲区
        this.byteBufferSmall = value;
    }

    /**
     * 获取大字节缓冲区
     * @return byte[] 大字节缓冲区数组
     */
    protected byte[] getByteBufferLarge() {
        // 返回大字节缓冲区
        return this.byteBufferLarge;
    }

    /**
     * 设置大字节缓冲区
     * @param value 大字节缓冲区数组
     */
    protected void setByteBufferLarge(byte[] value) {
        // 更新大字节缓冲区
        this.byteBufferLarge = value;
    }

    /**
     * 获取状态E整数持有器
     * @return IntHolder 状态E整数对象
     */
    protected IntHolder getStateE() {
        // 返回状态E整数持有器
        return this.stateE;
    }

    /**
     * 设置状态E整数持有器
     * @param value 整数持有器对象
     */
    protected void setStateE(IntHolder value) {
        // 更新状态E整数持有器
        this.stateE = value;
    }

    /**
     * 获取状态F整数持有器
     * @return IntHolder 状态F整数对象
     */
    protected IntHolder getStateF() {
        // 返回状态F整数持有器
        return this.stateF;
    }

    /**
     * 设置状态F整数持有器
     * @param value 整数持有器对象
     */
    protected void setStateF(IntHolder value) {
        // 更新状态F整数持有器
        this.stateF = value;
    }

    /**
     * 获取状态G整数持有器
     * @return IntHolder 状态G整数对象
     */
    protected IntHolder getStateG() {
        // 返回状态G整数持有器
        return this.stateG;
    }

    /**
     * 设置状态G整数持有器
     * @param value 整数持有器对象
     */
    protected void setStateG(IntHolder value) {
        // 更新状态G整数持有器
        this.stateG = value;
    }

    /**
     * 获取状态H整数持有器
     * @return IntHolder 状态H整数对象
     */
    protected IntHolder getStateH() {
        // 返回状态H整数持有器
        return this.stateH;
    }

    /**
     * 设置状态H整数持有器
     * @param value 整数持有器对象
     */
    protected void setStateH(IntHolder value) {
        // 更新状态H整数持有器
        this.stateH = value;
    }

    /**
     * 获取标志A布尔值
     * @return boolean
     */
    protected boolean getFlagA() {
        // 返回标志A的布尔值
        return this.flagA;
    }

    /**
     * 设置标志A布尔值
     * @param value 布尔值
     */
    protected void setFlagA(boolean value) {
        // 更新标志A的布尔值
        this.flagA = value;
    }

    /**
     * 获取计数A整数值
     * @return int
     */
    protected int getCountA() {
        // 返回第一个计数器的值
        return this.countA;
    }

    /**
     * 设置计数A整数值
     * @param value 整数值
     */
    protected void setCountA(int value) {
        // 更新第一个计数器的值
        this.countA = value;
    }

    /**
     * 获取计数B整数值
     * @return int
     */
    protected int getCountB() {
        // 返回第二个计数器的值
        return this.countB;
    }

    /**
     * 设置计数B整数值
     * @param value 整数值
     */
    protected void setCountB(int value) {
        // 更新第二个计数器的值
        this.countB = value;
    }

    /**
     * 获取状态I整数持有器
     * @return IntHolder 状态I整数对象
     */
    protected IntHolder getStateI() {
        // 返回状态I整数持有器
        return this.stateI;
    }

    /**
     * 设置状态I整数持有器
     * @param value 整数持有器对象
     */
    protected void setStateI(IntHolder value) {
        // 更新状态I整数持有器
        this.stateI = value;
    }

    /**
     * 获取状态J整数持有器
     * @return IntHolder 状态J整数对象
     */
    protected IntHolder getStateJ() {
        // 返回状态J整数持有器
        return this.stateJ;
    }

    /**
     * 设置状态J整数持有器
     * @param value 整数持有器对象
     */
    protected void setStateJ(IntHolder value) {
        // 更新状态J整数持有器
        this.stateJ = value;
    }

    /**
     * 获取第二编码表
     * @return ByteBuffer2 第二编码表缓冲区对象
     */
    protected ByteBuffer2 getSecondaryTable() {
        // 返回第二编码表缓冲区
        return this.secondaryTable;
    }

    /**
     * 设置第二编码表
     * @param value 编码表缓冲区对象
     */
    protected void setSecondaryTable(ByteBuffer2 value) {
        // 更新第二编码表缓冲区
        this.secondaryTable = value;
    }

    /**
     * 获取状态K整数持有器
     * @return IntHolder 状态K整数对象
     */
    protected IntHolder getStateK() {
        // 返回状态K整数持有器
        return this.stateK;
    }

    /**
     * 设置状态K整数持有器
     * @param value 整数持有器对象
     */
    protected void setStateK(IntHolder value) {
        // 更新状态K整数持有器
        this.stateK = value;
    }

    /**
     * 获取状态L整数持有器
     * @return IntHolder 状态L整数对象
     */
    protected IntHolder getStateL() {
        // 返回状态L整数持有器
        return this.stateL;
    }

    /**
     * 设置状态L整数持有器
     * @param value 整数持有器对象
     */
    protected void setStateL(IntHolder value) {
        // 更新状态L整数持有器
        this.stateL = value;
    }

    /**
     * 获取是否使用扩展模式的标识
     * @return boolean true表示启用扩展模式
     */
    public boolean isExtended() {
        // 返回扩展模式标识
        return this.extended;
    }

    /**
     * 获取上下文模型列表
     * @return ObjectList 上下文模型列表对象
     */
    public ObjectList<ByteHolder> getContextModels() {
        // 返回上下文模型列表
        return this.contextModels;
    }

    /**
     * 获取当前解码模式
     * @return int
     */
    public final int getMode() {
        // 返回解码模式
        return this.mode;
    }

    /**
     * 设置当前解码模式
     * @param value 模式值
     */
    public final void setMode(int value) {
        // 更新解码模式
        this.mode = value;
    }

    /**
     * 获取第二状态列表
     * @return ObjectList
     */
    public ObjectList<IntHolder> getSecondaryStates() {
        // 返回第二状态列表
        return this.secondaryStates;
    }

    /**
     * 获取主要状态列表
     * @return ObjectList
     */
    public ObjectList<IntHolder> getPrimaryStates() {
        // 返回主要状态列表
        return this.primaryStates;
    }

    /**
     * 基于给定的上下文模型解码单个比特
     * @param decodeDefault 解码默认标志
     * @param context 用于解码的上下文模型
     * @return boolean 解码后的比特值
     */
    public abstract boolean decodeBit(boolean decodeDefault, ByteHolder context);

    /**
     * 解码位平面的位置
     * @param bitPlane 位平面对象
     * @param param2 参数2
     * @param param3 参数3
     */
    protected abstract void copyLine(BitPlane bitPlane, int param2, int param3);

    /**
     * 参照参考位图解码目标位图
     * @param targetBitmap 目标位图对象
     * @param referenceBitmap 参考位图对象
     * @param rect 矩形区域对象
     * @param window 窗口矩形对象
     * @param rowCount 行数
     */
    protected abstract void decodeRefinement(
            Bitmap targetBitmap, Bitmap referenceBitmap, Rectangle2 rect, Rectangle2 window, int rowCount);

    /**
     * 直接解码位图
     * @param bitmap 目标位图对象
     * @param width 宽度值
     * @param rowCount 行数
     * @param mode 模式值
     * @param param2 参数2
     * @param rect 参数
     */
    protected abstract void decodeTypical(Bitmap bitmap, int width, int rowCount, int mode, int param2, int rect);

    /**
     * 读取字典信息
     * @param dictionary 字典对象
     */
    protected abstract void readDictionary(ImageDictionary dictionary);

    /**
     * 解码位图的尺寸
     * @param bitmap 目标位图对象
     * @param param2 参数2
     */
    protected abstract void decodePattern(Bitmap bitmap, int param2);

    /**
     * 解码相对位置并设置到位图
     * @param bitmap 目标位图对象
     * @param width 宽度值
     * @param rowCount 行数
     * @param param1 参数1
     */
    protected abstract void decodeGeneric(Bitmap bitmap, int width, int rowCount, int param1);

    /**
     * 解码整数
     * @param param1 参数1
     * @param stateHolder 状态持有器
     */
    protected abstract int decodeInt(int param1, IntHolder stateHolder);

    /**
     * 使用缓冲区中的上下文解码
     * @param param1 参数1
     * @param buffer 上下文字节缓冲区
     * @param index 上下文索引
     */
    protected abstract int decodeBytes(boolean param1, byte[] buffer, int index);

    /**
     * 解码文本
     * @param text 文本内容
     */
    protected abstract String decodeText(String text);

    /**
     * 解码符号索引
     * @param param1 参数1
     * @param dictionary 字典对象
     */
    protected abstract int decodeSymbol(int param1, ImageDictionary dictionary);

    /**
     * 解码数值
     * @param param1 参数1
     */
    protected abstract int decodeValue(int param1);

    /**
     * 构建细化上下文：通过位运算组合多个像素值
     */
    protected static int buildRefinementContext(Bitmap bitmap1, Bitmap bitmap2, Rectangle2 rect, int a, int b, int c) {
        // This is an incremental 11-bit context. getX() holds the previous context: shifting it
        // left and masking with 0x636 keeps only bits 1, 2, 4, 5, 9 and 10. The new pixels fill
        // bits 8, 6, 3 and 0, and getY() fills bit 7. Together they cover bits 0..10 with no
        // overlap, so the result indexes the 2048-entry byteBufferLarge. This holds only while
        // getY() and every pixel are 0 or 1. Example: previous context 0x7FF gives (0xFFE & 0x636)
        // = 0x636 before the new bits are added.
        return ((rect.getX() << 1) & 0x636) |
                bitmap1.getPixel(rect.getWidth() + c + 1) << 8 |
                bitmap2.getPixel(rect.getHeight() + c) << 6 |
                bitmap2.getPixel((a) + c + 1) << 3 |
                bitmap2.getPixel((b) + c + 1) |
                (rect.getY() << 7);
    }

    /**
     * 由前一上下文和新像素构建下一个上下文索引
     * @param param1 位图
     * @param param2 前一上下文
     * @param param3 新解码的像素值
     * @param param4 行偏移量
     * @param param5 行偏移量
     * @param param6 行偏移量
     * @param param7 列位置
     */
    protected static int buildTypicalContext(Bitmap param1, int param2, int param3, int param4, int param5, int param6, int param7) {
        // This is an incremental 10-bit context for the 1024-entry byteBufferSmall. The mask 0x37a
        // keeps shifted bits 1, 3, 4, 5, 6, 8 and 9. param5's row at column+2 fills bit 2,
        // param4's row at column+1 fills bit 7, and the new pixel fills bit 0. Example: previous
        // 0x3FF gives 0x7FE & 0x37A = 0x37A, and three 1-pixels then bring it back to 0x3FF.
        return ((param2 << 1) & 0x37a) |
                param1.getPixel(param5 + param7 + 2) << 2 |
                param1.getPixel(param4 + param7 + 1) << 7 |
                param3;
    }

    /**
     * 构建细化起始上下文：组合两个位图中的多个像素值
     */
    protected static int buildGenericContext(Bitmap bitmap1, Bitmap bitmap2, Point2 point, int a, int b, int c, int d) {
        // This builds the full 11-bit starting context at column d; buildRefinementContext then
        // advances it one column at a time. It reads point.getX()'s row at d-1, d and d+1 into
        // bits 10..8, and point.getY()'s row at d-1 into bit 7. From bitmap2 it reads row a at d
        // into bit 6, row b at d-1..d+1 into bits 5..3, and row c at d-1..d+1 into bits 2..0.
        return (bitmap1.getPixel(-1 + d + point.getX()) << 10) |
                (bitmap1.getPixel(d + point.getX()) << 9) |
                (bitmap1.getPixel(1 + d + point.getX()) << 8) |
                (bitmap1.getPixel(-1 + d + point.getY()) << 7) |
                (bitmap2.getPixel(d + a) << 6) |
                (bitmap2.getPixel(-1 + d + b) << 5) |
                (bitmap2.getPixel(d + b) << 4) |
                (bitmap2.getPixel(d + 1 + b) << 3) |
                (bitmap2.getPixel(-1 + d + c) << 2) |
                (bitmap2.getPixel(d + c) << 1) |
                bitmap2.getPixel(1 + d + c);
    }

    /**
     * 构建直接解码的起始上下文：组合三行中的多个像素值
     */
    protected static int buildPatternContext(Bitmap bitmap, int mode2, int a, int b, int offset) {
        // This builds the full 10-bit starting context at column offset; buildTypicalContext then
        // advances it. It reads row mode2 at -1..+1 into bits 9..7 and row a at -2..+2 into bits
        // 6..2. Row b is read only at -2 and -1 (bits 1 and 0), because those are the only pixels
        // of the current row decoded so far.
        return (bitmap.getPixel(offset + mode2 - 1) << 9) |
                (bitmap.getPixel(offset + mode2) << 8) |
                (bitmap.getPixel(offset + mode2 + 1) << 7) |
                (bitmap.getPixel((offset + a) - 2) << 6) |
                (bitmap.getPixel((offset + a) - 1) << 5) |
                (bitmap.getPixel(offset + a) << 4) |
                (bitmap.getPixel(offset + a + 1) << 3) |
                (bitmap.getPixel((offset + a) + 2) << 2) |
                (bitmap.getPixel((offset + b) - 2) << 1) |
                bitmap.getPixel((offset + b) - 1);
    }
}
