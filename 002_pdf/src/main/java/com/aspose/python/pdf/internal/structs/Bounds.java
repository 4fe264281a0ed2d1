/*
 * Mutable holder for five integers (top, left, bottom, right, depth), all zero after construction.
 * It is package-private, so only this package can create or change it.
 */
package com.aspose.python.pdf.internal.structs;

class Bounds {
    private int top;
    private int left;
    private int bottom;
    private int right;
    private int depth;

    public Bounds() 
    {
        // 构造函数初始化所有字段为0
        setTop(0);
        setLeft(0);
        setBottom(0);
        setRight(0);
        setDepth(0);
    }

    // Getter和Setter方法
    public int getTop() { return top; }
    public void setTop(int top) { this.top = top; }
    
    public int getLeft() { return left; }
    public void setLeft(int left) { this.left = left; }
    
    public int getBottom() { return bottom; }
    public void setBottom(int bottom) { this.bottom = bottom; }
    
    public int getRight() { return right; }
    public void setRight(int right) { this.right = right; }
    
    public int getDepth() { return depth; }
    public void setDepth(int depth) { this.depth = depth; }
   
}
