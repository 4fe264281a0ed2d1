/*
 * Holds, for each table id, an integer quantization table, an array of usage samples and an array
 * of distortions, all added together by put. Bits per pixel, total error and PSNR are derived from
 * those arrays. A table id is accepted only from 0 up to one less than the entry count of the
 * dictionary queried, so ids are used as consecutive keys from 0. snapshot gives an independent
 * copy whose arrays can change without touching this state.
 */
package com.aspose.python.barcode.internal.quantization;

import com.aspose.python.barcode.internal.arrays2.ArraySum;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.errors.StreamException;
import com.aspose.python.barcode.internal.imaging.ObjectCloner;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

@Immutable
public class QuantizationState {
    private final HashDictionary<Integer, int[]> intTables;
    private final HashDictionary<Integer, int[]> tableSamples;
    private final HashDictionary<Integer, double[]> errorTables;

    public QuantizationState(int amountOfTables) {
        this.intTables = new HashDictionary<>();
        this.tableSamples = new HashDictionary<>();
        this.errorTables = new HashDictionary<>();
    }

    private QuantizationState(HashDictionary<Integer, int[]> tables, HashDictionary<Integer, int[]> samples, HashDictionary<Integer, double[]> errors) {
        this.intTables = tables;
        this.tableSamples = samples;
        this.errorTables = errors;
    }

    /**
     * The count comes from the quantization tables, and getIntTable and getByteTable check against
     * it.
     */
    public final int size() {
        return this.intTables.size();
    }

    public static QuantizationState create(HashDictionary<Integer, int[]> tables, HashDictionary<Integer, int[]> samples, HashDictionary<Integer, double[]> errors) {
        return new QuantizationState(tables, samples, errors);
    }

    public final QuantizationState copy() {
        // Delegates the copy to ObjectCloner.
        return (QuantizationState) ObjectCloner.clone(this);
    }

    public final Object snapshot() {
        // Each array is copied element by element; a null entry stays null in the copy.
        HashDictionary<Integer, int[]> tables = this.copyIntTables(this.intTables);
        HashDictionary<Integer, int[]> samples = this.copyIntTables(this.tableSamples);
        HashDictionary<Integer, double[]> errors = this.copyErrorTables(this.errorTables);
        return create(tables, samples, errors);
    }

    /**
     * PSNR = 20·log10(maxSample) - 10·log10(total error), e.g. 255 and an error sum of 100 give
     * about 48.13 - 20 = 28.13. A non-positive maximum or error throws instead of producing an
     * infinite or undefined result.
     */
    public static double computePsnr(double[] error, int maxSample) {
        if (maxSample <= 0) {
            throw new StreamException("Maximum sample coefficient should be positive");
        } else {
            double totalError = ArraySum.sum(error);
            if (totalError <= 0.0D) {
                throw new StreamException("Total error should be positive to calculate PSNR");
            } else {
                return 20.0D * MathHelper.log10(maxSample) - 10.0D * MathHelper.log10(totalError);
            }
        }
    }

    /**
     * Sums the samples of one table and divides by scaleCoef, which must be positive.
     */
    public final double getBitsPerPixel(int tableNumber, int scaleCoef) {
        if (scaleCoef <= 0) {
            throw new StreamException("BPP scale coefficient should be positive");
        } else if (tableNumber >= 0 && tableNumber < this.tableSamples.size()) {
            // The range check uses the sample dictionary's own count, not size().
            return ArraySum.sum(this.tableSamples.get(tableNumber)) / scaleCoef;
        } else {
            throw new StreamException("Color component number is out of range");
        }
    }

    public final double getComponentError(int tableNumber) {
        if (tableNumber >= 0 && tableNumber < this.errorTables.size()) {
            // Total distortion of one table; the range check uses the error dictionary's count.
            return ArraySum.sum(this.errorTables.get(tableNumber));
        } else {
            throw new StreamException("Color component number is out of range");
        }
    }

    public final int[] getIntTable(int componentNumber) {
        if (componentNumber >= 0 && componentNumber < this.intTables.size()) {
            // The stored array itself is returned, so changes made by the caller alter this state.
            return this.intTables.get(componentNumber);
        } else {
            throw new StreamException("Color component number is out of range");
        }
    }

    public final byte[] getByteTable(byte componentNumber) {
        // Masking with 255 reads the byte as unsigned, e.g. (byte)200 stays 200, so the lower
        // bound always holds.
        if ((componentNumber & 255) >= 0 && (componentNumber & 255) < this.intTables.size()) {
            byte[] tbl = new byte[this.intTables.get(componentNumber & 255).length];

            for (int i = 0; i < tbl.length; ++i) {
                // Each entry keeps only its low 8 bits, so values above 255 wrap, e.g. 300 becomes
                // 44.
                tbl[i] = (byte) this.intTables.get(componentNumber & 255)[i];
            }

            return tbl;
        } else {
            throw new StreamException("Color component number is out of range");
        }
    }

    /**
     * Same formula as computePsnr, applied to one table's stored distortions.
     */
    public final double getPsnrForComponent(int tableNumber, int maxSamplevalue) {
        if (maxSamplevalue <= 0) {
            throw new StreamException("Maximum sample coefficient should be positive");
        } else if (tableNumber >= 0 && tableNumber < this.errorTables.size()) {
            double e = ArraySum.sum(this.errorTables.get(tableNumber));
            if (e <= 0.0D) {
                throw new StreamException("Total error should be positive to calculate PSNR");
            } else {
                return 20.0D * MathHelper.log10(maxSamplevalue) - 10.0D * MathHelper.log10(e);
            }
        } else {
            throw new StreamException("Color component number is out of range");
        }
    }

    /**
     * The three arrays for one table id are added together so the dictionaries stay aligned by
     * key.
     */
    final void put(int tableId, int[] quantization, int[] usages, double[] distortions) {
        this.intTables.add(tableId, quantization);
        this.tableSamples.add(tableId, usages);
        this.errorTables.add(tableId, distortions);
    }

    private <TKey, TValue> HashDictionary<TKey, TValue[]> copyTyped(Class<TKey> keyType, Class<TValue> valueType, HashDictionary<TKey, TValue[]> source) {
        HashDictionary result = new HashDictionary<>();
        Iterator iterator = source.getEntryEnumerator();

        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                Object[] values = null;
                if (pair.getValue() != null) {
                    values = NumberUtil.newArray(valueType, ((Object[]) pair.getValue()).length);
                    SystemArray.copy((Object[]) pair.getValue(), 0, values, 0, values.length);
                }

                result.add(pair.getKey(), values);
            }
        } finally {
            if (NumberUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }

        }

        return result;
    }

    private HashDictionary<Integer, int[]> copyIntTables(HashDictionary<Integer, int[]> source) {
        HashDictionary result = new HashDictionary<>();

        Iterator iterator;
        for (iterator = source.getEntryEnumerator(); iterator.hasNext(); ) {
            KeyValuePair pair = (KeyValuePair) iterator.next();
            int[] values = null;
            if (pair.getValue() != null) {
                // Primitive elements, so the new array is fully independent of the source.
                values = new int[((int[]) pair.getValue()).length];
                System.arraycopy(pair.getValue(), 0, values, 0, values.length);
            }

            result.add(pair.getKey(), values);
        }

        return result;
    }

    private HashDictionary<Integer, double[]> copyErrorTables(HashDictionary<Integer, double[]> source) {
        HashDictionary result = new HashDictionary<>();

        Iterator iterator;
        for (iterator = source.getEntryEnumerator(); iterator.hasNext(); ) {
            KeyValuePair pair = (KeyValuePair) iterator.next();
            double[] values = null;
            if (pair.getValue() != null) {
                // Same per-entry copy as copyIntTables, for the distortion arrays.
                values = new double[((double[]) pair.getValue()).length];
                System.arraycopy(pair.getValue(), 0, values, 0, values.length);
            }

            result.add(pair.getKey(), values);
        }

        return result;
    }
}
