/*
 * Item that holds a single integer amount, stored as given.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class Padding extends AbstractItem {
    private int amount;

    public final int getAmount() {
        return amount;
    }

    public final void setAmount(int value) {
        amount = value;
    }
}
