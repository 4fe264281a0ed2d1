/*
 * Checks that the prediction function at index 2 of Predictors.predictors hands its result to a
 * callback, which gets the prediction by ending the call.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import org.junit.jupiter.api.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PredictorFunctionTest {
    @Test
    void callbackEndsTheScheduledPrediction() throws InterruptedException {
        // The callback gets the prediction as callers of a begin/end pair do: by ending the call.
        PredictorFunction top = Predictors.predictors[2];
        CountDownLatch done = new CountDownLatch(1);
        AtomicInteger prediction = new AtomicInteger();
        // The callback may run on another thread, so it stores its value in an AtomicInteger and
        // releases the latch.
        top.schedulePredict(0, new int[]{7, 42, 9}, 1, result -> {
            prediction.set(top.getPrediction(result));
            done.countDown();
        }, null);

        // A 10-second limit fails the test instead of letting it hang.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(42, prediction.get());
    }
}
