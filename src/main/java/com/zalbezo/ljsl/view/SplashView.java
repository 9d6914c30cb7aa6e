/*
 * Shows the splash layout, whose logo fades from invisible to fully opaque over one second,
 * starting as soon as the view is constructed.
 */
package com.zalbezo.ljsl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.zalbezo.ljsl.R;

public class SplashView extends LinearLayout {

    private View logoView;

    public SplashView(Context context) {
        super(context);
        initView();
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        //加载布局view
        View root = inflate(getContext(), R.layout.view_splash, this);
        logoView = root.findViewById(R.id.img_splash_logo);
        // Alpha must be zeroed before animate(), because the animator runs from the current alpha
        // to 1. Without it the logo would start fully visible and no fade would show. The
        // interpolator eases the fade in and out.
        logoView.setAlpha(0f);
        logoView
                .animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(1f)
                .setDuration(1000)
                .start();
    }



}
