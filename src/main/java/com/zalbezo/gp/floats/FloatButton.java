/*
 * Keeps one floating button per activity, laid over the window's decor view at the start edge,
 * vertically centred. A tap opens the SDK's user page built from the role last given to setRole.
 * show, hide and remove control whether the button is attached and visible.
 */
package com.zalbezo.gp.floats;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zalbezo.gp.ui.WebPageDialog;

/**
 * The floating button on an activity's window; a click opens the user page.
 */
public class FloatButton {
    private static FloatButton instance;
    private final Activity activity;
    private final Button button;
    private String userName = "";
    private String roleId = "";
    private String serverId = "";

    public static FloatButton getInstance(Activity activity) {
        // A different activity gets a fresh instance and button; the earlier button stays wherever
        // it was added.
        if (instance == null || instance.activity != activity) {
            instance = new FloatButton(activity);
        }
        return instance;
    }

    private FloatButton(final Activity activity) {
        this.activity = activity;
        button = new Button(activity);
        button.setText("會員");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#C62828"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role fields are read at tap time, so a setRole after show still applies to
                // the next tap.
                new WebPageDialog(activity, WebPageDialog.page(activity, "user", "user", userName, "role", roleId, "server", serverId));
            }
        });
    }

    /**
     * Shows the button, adding it to the window the first time.
     */
    public void show() {
        // Adding a view that already has a parent throws, so the button is attached once and later
        // calls only change its visibility.
        if (button.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(button, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.START | Gravity.CENTER_VERTICAL));
        }
        button.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE keeps the button attached, so a later show only makes it visible again.
        button.setVisibility(View.GONE);
    }

    public void setRole(String userName, String roleId, String serverId) {
        this.userName = userName;
        this.roleId = roleId;
        this.serverId = serverId;
    }

    /**
     * Takes the button off the window.
     */
    public void remove() {
        if (button.getParent() != null) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
        // Clearing the instance makes the next getInstance build a new button, even for the same
        // activity.
        instance = null;
    }
}
