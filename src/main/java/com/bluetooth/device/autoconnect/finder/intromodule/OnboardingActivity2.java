/*
 * Shows the onboarding pager: onCreate turns on edge-to-edge drawing, sets the layout and fills
 * the ViewPager2 with pages from IntroPagerAdapter. The static helper runs from the root view's
 * inset listener each time insets are dispatched to that view.
 */
package com.bluetooth.device.autoconnect.finder.intromodule;

import adapters.IntroPagerAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.core.LocaleBaseActivity;

import kotlin.jvm.internal.Intrinsics;

import com.bluetooth.device.autoconnect.finder.R;

public final class OnboardingActivity2 extends LocaleBaseActivity {


    // Pads the view so its content stays clear of the system bars
    public static final WindowInsetsCompat applyWindowInsetsPadding(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(systemBarsInsets, "getInsets(...)");

        // The system-bar insets replace any padding the layout gave this view, and repeated
        // dispatches set the same values rather than adding up.
        v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
        return insets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_onboarding2);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, windowInsets) -> applyWindowInsetsPadding(view, windowInsets));
        ViewPager2 pager = findViewById(R.id.viewPager);
        pager.setAdapter(new IntroPagerAdapter(this));
        // 40 is the gap in pixels that MarginPageTransformer leaves between neighbouring pages.
        pager.setPageTransformer(new MarginPageTransformer(40));
    }

}
