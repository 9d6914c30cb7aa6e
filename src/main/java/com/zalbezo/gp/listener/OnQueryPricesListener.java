package com.zalbezo.gp.listener;

import java.util.Map;

public interface OnQueryPricesListener {
    /**
     * @param prices sku to its price as shown by the store
     */
    void onSuccess(Map<String, String> prices);

    void onFailed(String msg);
}
