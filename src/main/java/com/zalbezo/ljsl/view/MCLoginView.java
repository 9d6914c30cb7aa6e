/*
 * Inflates the login layout into this RelativeLayout and exposes its button image and progress bar
 * as public fields for callers to toggle. Each constructor ends in initView, so both fields are
 * set once construction returns.
 */
package com.zalbezo.ljsl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalbezo.ljsl.R;

public class MCLoginView extends RelativeLayout {

    public ImageView loginBtnView;
    public ProgressBar progressBar;

    public MCLoginView(Context context) {
        super(context);
        initView();
    }

    public MCLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MCLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        // Inflating with this view as root attaches the layout's children here, so findViewById on
        // the result finds them.
        View root = inflate(getContext(), R.layout.view_login, this);
        loginBtnView = root.findViewById(R.id.mc_login_btn);
        progressBar = root.findViewById(R.id.mc_login_progress);
    }

}
