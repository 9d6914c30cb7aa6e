/*
 * Offers a two-item chooser for paying. The first item hands the order to the a_2 billing object;
 * the second opens the SDK's bankpay page in a web dialog. Only the bankpay path reports back,
 * through the OnAliPayListener when its page closes.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalbezo.gp.a_2;
import com.zalbezo.gp.listener.OnAliPayListener;

/**
 * Bank pay: a chooser between Google Play billing and the bank pay page.
 */
public class t {
    /**
     * Told when a pay dialog is done.
     */
    public interface a {
        void a();
    }

    private OnAliPayListener listener;

    public t(final Activity activity, final String serverId, final String roleid, final String sdkuid, final String product,
             final String amount, final String cpOrderId, final String googleSku, final String ctext, final a_2 googlePay) {
        new AlertDialog.Builder(activity)
                .setTitle("選擇支付方式")
                .setItems(new String[]{"Google Play", "網銀支付"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is Google Play; with no billing object, the tap only closes the
                        // chooser.
                        if (which == 0) {
                            if (googlePay != null) {
                                googlePay.a(activity, serverId, roleid, sdkuid, product, amount, cpOrderId, googleSku, ctext);
                            }
                            return;
                        }
                        // The order fields become the page's query pairs, encoded as b.url does.
                        WebPageDialog page = new WebPageDialog(activity, WebPageDialog.page(activity, "bankpay", "serverId", serverId, "roleId", roleid,
                                "sdkuid", sdkuid, "product", product, "amount", amount, "cpOrderId", cpOrderId, "ctext", ctext));
                        page.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface d) {
                                // The field is read when the page closes, so setOnAliPayListener
                                // may be called after the constructor.
                                if (listener != null) {
                                    listener.onClose();
                                }
                            }
                        });
                    }
                })
                .show();
    }

    public void setOnAliPayListener(OnAliPayListener listener) {
        this.listener = listener;
    }
}
