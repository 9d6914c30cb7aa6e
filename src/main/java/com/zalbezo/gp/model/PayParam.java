/*
 * Carries one payment order's values as public strings and can check that seven of them are
 * filled.
 */
package com.zalbezo.gp.model;

import com.zalbezo.gp.utils.ZalbeZoUtil;

public class PayParam {
    public String serverId;
    public String roleid;
    public String sdkuid;
    public String product;
    public String amount;
    public String cpOrderId;
    public String googleSku;
    public String ctext;

    /**
     * False when any field but ctext is empty.
     */
    public boolean checkParam() {
        // An isNullOrEmpty hit on any of the seven short-circuits the chain and turns the result
        // false.
        return !(ZalbeZoUtil.isNullOrEmpty(serverId) || ZalbeZoUtil.isNullOrEmpty(roleid)
                || ZalbeZoUtil.isNullOrEmpty(sdkuid) || ZalbeZoUtil.isNullOrEmpty(product)
                || ZalbeZoUtil.isNullOrEmpty(amount) || ZalbeZoUtil.isNullOrEmpty(cpOrderId)
                || ZalbeZoUtil.isNullOrEmpty(googleSku));
    }
}
