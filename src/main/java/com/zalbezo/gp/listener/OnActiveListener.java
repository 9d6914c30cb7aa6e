package com.zalbezo.gp.listener;

/**
 * The four role switches that the SDK server answers for a role.
 */
public interface OnActiveListener {
    void onSuccess(boolean isFbShow, boolean isMorePayShow, boolean isFbEffectShow, boolean isEvalShow);
}
