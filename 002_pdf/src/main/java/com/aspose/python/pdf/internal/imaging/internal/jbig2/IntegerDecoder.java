package com.aspose.python.pdf.internal.imaging.internal.jbig2;

import com.aspose.python.pdf.internal.imaging.internal.codec.ByteHolder;
import com.aspose.python.pdf.internal.imaging.internal.codec.IntHolder;

/**
 * 整数解码的辅助方法：区间扩展与收缩、符号处理以及上下文位的解码。
 */
public final class IntegerDecoder {
    /**
     * 按当前阶段执行一步区间扩展或收缩
     * @param index 状态持有器，其值写入结果
     * @param mask 当前阶段
     * @param shift 解码出的位
     * @param high 未使用
     * @param low 区间值数组
     * @param length 区间长度数组
     * @param result 结果数组
     * @return 下一阶段
     */
    public static int decodeIntegerStep(IntHolder index, int mask, boolean shift, boolean[] high, int[] low, int[] length, int[] result){
        // 默认保持当前阶段
        int optimalResult = mask;
        
        // 根据阶段处理区间
        switch (mask) {
            // Stage 2 grows the value and may switch to stage 3; stage 3 narrows it. Any other
            // stage is returned unchanged.
            case 2:
                optimalResult = expandRange(shift, low, length);
                break;
            case 3:
                shrinkRange(shift, low, length);
                break;
        }
        
        // The holder's value is copied out whatever the stage.
        result[0] = index.getValue();
        return optimalResult;
    }

    /**
     * 收缩整数区间
     * @param param1 解码出的位
     * @param param2 区间值数组
     * @param param3 区间长度数组
     */
    public static void shrinkRange(boolean param1, int[] param2, int[] param3){
        // 将范围除以2
        param3[0] /= 2;
        
        // 计算新的范围偏移
        if (param3[0] != 1) {
            // For a length above one, the value moves down or up by half of the new length.
            // Example: value 5, length 8 and bit false give length 4 and value 3.
            if (!param1) {
                param2[0] -= param3[0] >> 1;
            }
            else {
                param2[0] += param3[0] >> 1;
            }
        }
        else if (!param1) {// 特殊情况，范围为1
            // Once the length reaches 1, a false bit lowers the value by one and a true bit leaves
            // it. A length already at 1 drops to 0, after which the value no longer changes.
            param2[0]--;
        }
    }

    /**
     * 扩展整数区间
     * @param param1 解码出的位
     * @param param2 区间值数组
     * @param param3 区间长度数组
     * @return 下一阶段
     */
    public static int expandRange(boolean param1, int[] param2, int[] param3){
        int num1 = 2;

        // A true bit keeps growing the value as 2v+1 (1, 3, 7, 15 and so on). A false bit fixes
        // the interval and switches to stage 3.
        if (!param1) {
            // 转入收缩阶段
            num1 = 3;
            // Example: v = 7 gives length 4 and value 7 - 2 = 5. Both v = 1 and v = 2 give length
            // 1, and the value then resets to 0.
            param3[0] = (param2[0] + 1) >> 1;
            if (param3[0] == 1) {// 特殊情况，范围为1
                param2[0] = 0;
            }
            else {
                param2[0] -= param3[0] >> 1;
            }
        }
        else {
            param2[0] = (param2[0] << 1) + 1;
        }

        return num1;
    }

    /**
     * 初始化符号范围：为负数时对边界取反并交换
     * @param param1 下界数组
     * @param param2 上界数组
     * @param param3 扩展模式下取反的值数组
     * @param param4 解码出的符号位
     * @param param5 是否为负数的输出数组
     * @param param6 范围值数组
     * @param param7 算术解码器
     * @return 下一阶段
     */
    public static int initSignRange(int[] param1, int[] param2, int[] param3, boolean param4, boolean[] param5, int[] param6, ArithmeticDecoder param7){
        // 设置符号标志
        param5[0] = (!param4);

        // A false sign bit means negative. The bounds are mirrored through -x-1, which equals ~x
        // and never overflows. Example: low -5 and high 10 become low -11 and high 4.
        if (param5[0]) {
            if (param7.isExtended()) {
                // In extended mode the compare value is mirrored the same way, so it stays
                // consistent with the swapped bounds.
                param3[0] = -param3[0] - 1;
            }

            // 临时变量，用于数值交换
            int temp1 = -param1[0] - 1;
            param1[0] = -param2[0] - 1;
            param2[0] = temp1;
        }

        // 设置范围值
        param6[0] = 1;

        // Decoding continues in the expanding stage, starting from range value 1.
        return 2;
    }

    /**
     * 为新的上下文节点创建模型和状态，并解码第一个位
     * @param index 下界
     * @param codethreshold 上界
     * @param prevthreshold 状态持有器数组，输入时写入当前模式，输出时为选中的状态
     * @param value 扩展模式下比较的值
     * @param key 比较阈值
     * @param affectFlags 算术解码器
     * @return 解码出的位
     */
    public static boolean decodeFirstBit(int index, int codethreshold, IntHolder [] prevthreshold, int value, int key, ArithmeticDecoder affectFlags){
        // 临时变量，用于存储模式值
        int tempMode = affectFlags.getMode();
        // This writes into the holder the caller passed, before the array slot is replaced below.
        // That holder therefore keeps the index the new node is about to receive.
        prevthreshold[0].setValue( tempMode);

        // 创建零上下文持有器
        ByteHolder zeroContext = new ByteHolder((byte)0);

        // 创建状态持有器
        IntHolder stateHolder1 = new IntHolder(0);

        IntHolder stateHolder2 = new IntHolder(0);

        // 添加上下文模型到解码器
        affectFlags.getContextModels().addItem(zeroContext);

        // 增加模式计数器
        affectFlags.setMode(affectFlags.getMode() + 1);

        // 添加状态持有器到解码器
        affectFlags.getPrimaryStates().addItem(stateHolder1);
        // The constructor seeds one entry in each list and sets mode to 1. Each call here adds one
        // entry per list and increments mode. This keeps mode equal to the size of all three
        // lists, so node indexes stay aligned.
        affectFlags.getSecondaryStates().addItem(stateHolder2);

        // 阈值落在区间内时才需要解码
        int num1 = (index < key && codethreshold >= key) ? 1 : 0;

        // && binds tighter than ||. If low >= key the bit is true with no read; if high < key it
        // is false with no read. A bit is consumed only when key lies in (low, high].
        boolean flag3 = !affectFlags.isExtended() && (index >= key || codethreshold >= key && affectFlags.decodeBit(false, zeroContext));

        // 如果是扩展模式
        if (affectFlags.isExtended())
        {
            // Extended mode reads only when key lies in (low, high], using value >= key as the
            // default. Otherwise it takes value >= key directly.
            flag3 = num1 != 0 ? affectFlags.decodeBit(value >= key, zeroContext) : value >= key;
        }

        // 选择状态持有器
        prevthreshold[0] = flag3 ? stateHolder2 : stateHolder1;

        return flag3;
    }

    /**
     * 使用已有的上下文节点解码位
     * @param index 下界
     * @param codethreshold 上界
     * @param prevthreshold 输出选中状态的数组
     * @param value 扩展模式下比较的值
     * @param threshold 上下文节点索引
     * @param key 比较阈值
     * @param affectFlags 算术解码器
     * @return 解码出的位
     */
    public static boolean decodeContextBitAlt(int index, int codethreshold, IntHolder [] prevthreshold, int value, int threshold, int key, ArithmeticDecoder affectFlags){
        // 阈值落在区间内时才需要解码
        int num = (index < key && codethreshold >= key) ? 1 : 0;

        // The bit rule is the same as in decodeFirstBit, applied to the existing node at index
        // threshold.
        boolean flag = !affectFlags.isExtended() && (index >= key || codethreshold >= key && affectFlags.decodeBit(false, affectFlags.getContextModels().get_Item(threshold)));

        // 如果是扩展模式
        if (affectFlags.isExtended())
        {
            flag = num != 0 ? affectFlags.decodeBit(value >= key, affectFlags.getContextModels().get_Item(threshold)) : value >= key;
        }

        // 选择状态持有器
        prevthreshold[0] = (flag ? affectFlags.getSecondaryStates().get_Item(threshold) : affectFlags.getPrimaryStates().get_Item(threshold));

        return flag;
    }

    /**
     * 解码上下文位：节点索引为0时创建新节点，否则使用已有节点
     * @param index 下界
     * @param codethreshold 上界
     * @param prevthreshold 状态持有器数组
     * @param value 扩展模式下比较的值
     * @param threshold 上下文节点索引
     * @param key 比较阈值
     * @param affectFlags 算术解码器
     * @return 解码出的位
     */
    public static boolean decodeContextBit(int index, int codethreshold, IntHolder [] prevthreshold, int value, int threshold, int key, ArithmeticDecoder affectFlags){
        boolean flag;

        // Index 0 is the placeholder seeded by the constructor, so 0 means no node exists yet and
        // a new one is created.
        if (threshold == 0)
        {
            flag = decodeFirstBit(index, codethreshold, prevthreshold, value, key, affectFlags);
        }
            else
        {
            flag = decodeContextBitAlt(index, codethreshold, prevthreshold, value, threshold, key, affectFlags);
        }
        return flag;
    }



    /**
     * 私有构造函数，防止实例化
     */
    private IntegerDecoder() {
        // 防止类被实例化
    }
}
