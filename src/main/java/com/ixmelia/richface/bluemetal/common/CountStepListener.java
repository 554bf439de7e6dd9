/*
 * Callback through which the step counter hands over each new daily step count.
 */
package com.ixmelia.richface.bluemetal.common;

public interface CountStepListener {

    void storeStepCounts(float stepCounts);
}
