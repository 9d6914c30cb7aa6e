/*
 * Told when the pay page closes; PayPage calls it on dismissal.
 */
package com.zalbezo.gp.listener;

public interface OnMorePayListener {
    void onClose();
}
