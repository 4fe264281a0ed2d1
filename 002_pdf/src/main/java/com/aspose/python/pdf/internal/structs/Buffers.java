package com.aspose.python.pdf.internal.structs;

/**
 * Mutable holder for three arrays of four elements each and five integer counters.
 */
class Buffers {
    private boolean[] flags;
    private int count;
    private int [] values;
    private int [] extras;
    private int mode;
    private int index;
    private int size;
    private int limit;

    /**
     * The getters return the stored arrays themselves, so a caller that writes into a returned
     * array changes this object; the setters keep the array they are given without copying it.
     */
    public Buffers() {
        // 初始化所有字段（数组默认4个元素，其余为0）
        setFlags(new boolean[]{false, false, false, false});
        setValues(new int[]{0, 0, 0, 0});
        setExtras(new int[]{0, 0, 0, 0});
        setCount(0);
        setMode(0);
        setIndex(0);
        setSize(0);
        setLimit(0);
    }

    // Getter和Setter方法
    public boolean[] getFlags() { return flags; }
    public void setFlags(boolean[] flags) { this.flags = flags; }
    
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    
    public int[] getValues() { return values; }
    public void setValues(int[] values) { this.values = values; }
    
    public int[] getExtras() { return extras; }
    public void setExtras(int[] extras) { this.extras = extras; }
    
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }  
    
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; } 
             
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
       
}
