// Stand-in for the unserved com.stephentuso.welcome library: an activity (views built in code)
// that pages through the fragments of its configuration() with a dot indicator and one bottom
// button. The button calls onButtonBarFirstPressed, which the subclass gives.
package com.stephentuso.welcome;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WelcomeActivity extends AppCompatActivity {
    /** Fixed, so that the pager's fragments find their container again after a restore. */
    private static final int PAGER_ID = 0x00BEEF01;

    private WelcomeConfiguration configuration;
    private LinearLayout root;
    private ViewPager pager;
    private TextView indicator;

    protected abstract WelcomeConfiguration configuration();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = configuration();

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return configuration.pages.get(position).fragment();
            }

            @Override
            public int getCount() {
                return configuration.pages.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextColor(Color.GRAY);
        root.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button button = new Button(this);
        button.setText(android.R.string.ok);
        button.setOnClickListener(v -> onButtonBarFirstPressed());
        root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        showPage(pager.getCurrentItem());
    }

    private void showPage(int position) {
        int colorRes = configuration.pages.isEmpty() ? 0 : configuration.pages.get(position).backgroundColorRes;
        if (colorRes == 0) {
            colorRes = configuration.defaultBackgroundColorRes;
        }
        if (colorRes != 0) {
            root.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < configuration.pages.size(); i++) {
            dots.append(i == position ? '\u25CF' : '\u25CB').append(' ');
        }
        indicator.setText(dots.toString().trim());
    }

    public void onButtonBarFirstPressed() {
    }
}
