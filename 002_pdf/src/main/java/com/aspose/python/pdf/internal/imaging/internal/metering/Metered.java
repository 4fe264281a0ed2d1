/*
 * Meters library usage under a paid license. The static initializer registers four listeners with
 * the imaging and metering hook lists, and each listener forwards a byte total or an item count to
 * a private accounting method. Byte growth is converted to credits and reported to the
 * MeteredService singleton, while item counts are reported as given. Both are also summed into
 * local BigDecimal totals, and nothing is reported unless the license state is PAID.
 */
package com.aspose.python.pdf.internal.imaging.internal.metering;

import com.aspose.python.pdf.internal.imaging.internal.licensing.LicenseManager;
import com.aspose.python.pdf.internal.imaging.internal.licensing.LicenseType;
import com.aspose.python.pdf.internal.imaging.internal.licensing.MeteredEnvironment;
import com.aspose.python.pdf.internal.imaging.internal.licensing.MeteredService;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteCountListener;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CountListener;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseContext;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ProductFamily;
import com.aspose.python.pdf.internal.imaging.internal.palette3.StreamReadListener;
import com.aspose.python.pdf.internal.imaging.internal.palette3.StreamWriteListener;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.MeteredLicense;
import com.aspose.python.pdf.internal.graphics.MeteringHooks;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

import java.math.BigDecimal;

public final class Metered {
    /**
     * Used as both the public and the private key by resetAndCheckPaid.
     */
    public static final String PLACEHOLDER_KEY = "000";
    /**
     * Guards hook registration and byte accounting, so the locked sections of registerHooks,
     * unregisterHooks and accountBytes never overlap; it is public, so other code can lock on it
     * too.
     */
    public final static Object accountingLock = new Object();
    /**
     * Guards only item-count accounting, so counting does not wait on byte accounting.
     */
    private final static Object countLock = new Object();

    /**
     * Read and written only under accountingLock; it stops registerHooks from adding the listeners
     * again until unregisterHooks clears it.
     */
    private static boolean hooksRegistered = false;

    public static LicenseType getLicenseState() {
        return LicenseManager.getLicenseState();
    }

    // variables to store information about consumption quantities locally
    private static BigDecimal consumedQuantity = BigDecimal.ZERO;
    /**
     * consumedQuantity sums the credits computed from bytes, while consumedCredit sums raw item
     * counts; both start at zero when the class loads.
     */
    private static BigDecimal consumedCredit = BigDecimal.ZERO;

    /**
     * The read and write listeners both go through accountStream, which uses the stream's current
     * length as the running byte total for the counter the hook passes in.
     */
    private final static StreamReadListener streamReadListener = new StreamReadListener() {
        @Override
        public void onRead(long[] counter, ByteStream documentStream) {
            Metered.accountStream(counter, documentStream);
        }
    };

    private final static StreamWriteListener streamWriteListener = new StreamWriteListener() {
        @Override
        public void invoke(long[] counter, ByteStream documentStream) {
            Metered.accountStream(counter, documentStream);
        }
    };

    private final static CountListener countListener = new CountListener() {
        @Override
        public void invoke(int count) {
            Metered.accountCount(count);
        }
    };

    /**
     * Receives a byte total directly, without a stream.
     */
    private final static ByteCountListener byteCountListener = new ByteCountListener() {
        @Override
        public void onByteCount(long[] counter, long byteCount) {
            Metered.accountBytes(counter, byteCount);
        }
    };

    static {
        // register the metering hooks
        registerHooks();

        // This runs on first use of the class, so loading it both installs the hooks and sets the
        // shared LicenseContext product name and family.
        LicenseContext.getInstance().productName = "Aspose.Imaging for Java";
        LicenseContext.getInstance().productFamily = ProductFamily.IMAGING;
    }

    /**
     * Registers the metered hooks.
     */
    public static void registerHooks() {
        // ensure the hooks are being registered only once
        synchronized (Metered.accountingLock) {
            if (!Metered.hooksRegistered) {
                // remove existing hook registrations (if any)
                Image2.loadHandlerProvider.remove(Metered.streamReadListener);
                // Removing before adding means a listener that is already present is not added a
                // second time.
                Image2.createHandlerProvider.remove(Metered.byteCountListener);
                MeteringHooks.writeListeners.remove(Metered.streamWriteListener);
                MeteringHooks.countListeners.remove(Metered.countListener);

                // register hooks
                Image2.loadHandlerProvider.add(Metered.streamReadListener);
                Image2.createHandlerProvider.add(Metered.byteCountListener);
                MeteringHooks.writeListeners.add(Metered.streamWriteListener);
                MeteringHooks.countListeners.add(Metered.countListener);

                // set flag signaling hooks being registered
                Metered.hooksRegistered = true;
            }
        }
    }

    /**
     * Unregisters the metered hooks.
     */
    public static void unregisterHooks() {
        // Removes all four listeners even if they were never added, and clears the flag so that a
        // later registerHooks call adds them again.
        synchronized (Metered.accountingLock) {
            // remove hooks
            Image2.loadHandlerProvider.remove(Metered.streamReadListener);
            Image2.createHandlerProvider.remove(Metered.byteCountListener);
            MeteringHooks.writeListeners.remove(Metered.streamWriteListener);
            MeteringHooks.countListeners.remove(Metered.countListener);

            // reset flag signaling hooks being registered
            Metered.hooksRegistered = false;
        }
    }

    public static void applyMeteredKey(String publicKey, String privateKey) {
        MeteredLicense meteredLicense = new MeteredLicense();
        meteredLicense.setMeteredKey(publicKey, privateKey);
    }

    public static void applyMeteredKeyInEnvironment(
            String publicKey,
            String privateKey,
            MeteredEnvironment meteredEnvironment) {
        MeteredLicense meteredLicense = new MeteredLicense();
        // Throws ImageException naming the environment when the new MeteredLicense is not equal to
        // it, before any key is set.
        if (!meteredLicense.equals(meteredEnvironment)) {
            throw new ImageException(String.format("Environment %s is not set", meteredEnvironment.name()));
        }

        meteredLicense.setMeteredKey(publicKey, privateKey);
    }

    public static boolean resetAndCheckPaid(){
        // The paid state is read before the placeholder keys are applied, so the result is the
        // state from before the reset.
        boolean rv = Metered.isPaid();
        MeteredLicense metered = new MeteredLicense();
        metered.setMeteredKey(PLACEHOLDER_KEY, PLACEHOLDER_KEY);
        return rv;
    }

    private static void accountStream(long[] lastAccountedBytesWrapper, ByteStream documentStream) {
        accountBytes(lastAccountedBytesWrapper, documentStream.getLength());
    }

    private static void accountBytes(long[] lastAccountedBytesWrapper, long totalBytes) {
        LicenseType licenseType = Metered.getLicenseState();
        if (licenseType == LicenseType.PAID) {
            synchronized (Metered.accountingLock) {
                // The counter holds the total already charged for this source, so a total at or
                // below it reports nothing.
                if (totalBytes <= lastAccountedBytesWrapper[0]) {
                    return;
                }

                // Only the growth since the last call is charged. With 1,048,576 bytes already
                // counted and a new total of 3,145,728, the delta is 2,097,152 bytes, which is 8.0
                // credits.
                long unitsToCredit = totalBytes - lastAccountedBytesWrapper[0];
                double credits = Metered.bytesToCreditUnits(unitsToCredit);

                // This check runs before the counter is updated, so if it throws, the counter
                // keeps its old value and the whole delta is charged on a later call.
                if (MeteredService.getInstance() == null) {
                    throw new ImageException("Metered service is not ready for use");
                }

                MeteredService.getInstance().reportCredits(credits);

                // Report the usage metrics to internal accounting of the usage
                Metered.consumedQuantity = Metered.consumedQuantity.add(BigDecimal.valueOf(credits));

                // mark new last accounted bytes
                lastAccountedBytesWrapper[0] = totalBytes;
            }
        }
    }

    private static void accountCount(int countedItems) {
        LicenseType licenseType = Metered.getLicenseState();
        if (licenseType == LicenseType.PAID) {
            // Counts are reported as given, with no delta tracking, so repeated calls add up.
            synchronized (Metered.countLock) {
                if (MeteredService.getInstance() == null) {
                    throw new ImageException("Metered service is not ready for use");
                }

                MeteredService.getInstance().reportCount(countedItems);
                Metered.consumedCredit = Metered.consumedCredit.add(BigDecimal.valueOf(countedItems));
            }
        }
    }

    /**
     * When fromCache is true, this returns the local sum of byte credits since the class loaded;
     * otherwise it asks MeteredLicense.
     */
    public static BigDecimal getConsumedQuantity(boolean fromCache) {
        return fromCache ? Metered.consumedQuantity : MeteredLicense.getConsumptionQuantity();
    }

    public static BigDecimal getConsumedCredit(boolean fromCache) {
        return fromCache ? Metered.consumedCredit : MeteredLicense.getConsumptionCredit();
    }

    public static boolean isPaid() {
        return LicenseManager.getLicenseState() == LicenseType.PAID;
    }

    /**
     * Translates byte units into the credit units.
     */
    public static double bytesToCreditUnits(long byteUnits) {
        // 4 credit units per MB
        return byteUnits * 4.0 / 1.048576E06;
    }

    /**
     * Translates credit units into the byte units.
     */
    public static double creditUnitsToBytes(BigDecimal creditUnit) {
        // This is the inverse of bytesToCreditUnits: 8 credits give 8 × 1,048,576 / 4 = 2,097,152
        // bytes.
        return creditUnit.doubleValue() * 1024.0 * 1024.0 / 4.0;
    }

    private Metered() {
    }
}
