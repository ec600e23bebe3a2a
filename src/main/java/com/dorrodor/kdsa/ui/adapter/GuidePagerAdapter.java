/*
 * Supplies the pages of a guide pager, one per entry in THEME_COLORS. Each page is an inflated
 * model_view_pager_guide view whose content area is filled with that entry's color. The pager
 * calls instantiateItem to add a page to the container and destroyItem to remove it.
 * instantiateItem returns the view itself as the page key, so isViewFromObject is a plain identity
 * check and destroyItem can cast the key back to View.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrodor.kdsa.R;

import java.util.Arrays;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    /**
     * This list sets both the order and the number of pages: position 0 gets app_color_theme_1,
     * position 1 gets app_color_theme_3 and position 2 gets app_color_theme_5.
     */
    private static final List<ThemeColor> THEME_COLORS = Arrays.asList(
            new ThemeColor(R.color.app_color_theme_1),
            new ThemeColor(R.color.app_color_theme_3),
            new ThemeColor(R.color.app_color_theme_5)
    );

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.model_view_pager_guide, container, false);
        ConstraintLayout clContent = view.findViewById(R.id.content);
        // position indexes THEME_COLORS directly, so it must stay below getCount(). colorRes is a
        // resource id, resolved to a color int against the container's context.
        clContent.setBackgroundColor(ContextCompat.getColor(container.getContext(), THEME_COLORS.get(position).colorRes));

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return THEME_COLORS.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private static class ThemeColor {

        private final int colorRes;

        private ThemeColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }
}
