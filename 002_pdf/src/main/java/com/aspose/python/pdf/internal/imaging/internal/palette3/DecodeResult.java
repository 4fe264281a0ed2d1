package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * The outcome of decoding a block of compressed pixel data: whether it succeeded, how many bytes
 * (or samples) it produced, and the reason when it failed. A value type (copyTo).
 */
public class DecodeResult {
    private boolean success;
    private int count;
    private String error;
    private boolean completed = true;

    static {
        // A value type: arrays made through SystemArray.newArray start with empty results.
        TypeChecks.register(DecodeResult.class, new Instantiator() {
            @Override
            public Object newInstance() {
                return new DecodeResult();
            }
        });
    }

    /**
     * Copies the values into another result.
     */
    public void copyTo(DecodeResult other) {
        other.success = success;
        other.count = count;
        other.error = error;
        other.completed = completed;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean value) {
        success = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public String getError() {
        return error;
    }

    public void setError(String value) {
        error = value;
    }

    /**
     * False when the source's data ended before it produced every byte asked of it (a success may
     * still stop short); true otherwise, also for results that never set it.
     */
    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean value) {
        completed = value;
    }

    /**
     * This result as a new one whose success also requires completion: a success that did not
     * complete becomes a failure, keeping its count.
     */
    public DecodeResult normalize() {
        DecodeResult result = new DecodeResult();
        copyTo(result);
        if (success && !completed) {
            result.success = false;
            if (result.error == null) {
                result.error = "The data ended before the requested bytes were decoded.";
            }
        }
        return result;
    }
}
