package com.zalbezo.gp.listener;

/**
 * Told when the bank pay page closes.
 */
public interface OnAliPayListener {
    void onClose();
}
