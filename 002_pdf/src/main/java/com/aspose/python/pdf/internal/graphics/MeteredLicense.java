package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

import java.math.BigDecimal;

/**
 * Stand-in for the metered (pay-per-use) licence: there is no metering service here, so a key is
 * always refused, no environment is set up and nothing is consumed.
 */
public class MeteredLicense {
    public void setMeteredKey(String publicKey, String privateKey) {
        throw new ImageException("Metered licensing is not available: no metering service is reachable");
    }

    @Override
    public boolean equals(Object environment) {
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static BigDecimal getConsumptionQuantity() {
        return BigDecimal.ZERO;
    }

    public static BigDecimal getConsumptionCredit() {
        return BigDecimal.ZERO;
    }
}
