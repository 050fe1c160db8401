/*
 * Wrappers around common View, TextView, ImageView and ListView calls, plus a few measuring
 * helpers. Most setters do nothing when the target view is null instead of throwing.
 * saveVisibility and restoreVisibility work as a pair: pass the array returned by the first back
 * to the second, with the same views array, to undo later visibility changes. The resource-based
 * setText reads its string through FuncKitResourceUtils.format.
 */
package com.evtaza.func.utils;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * View通用工具
 *
 */
public class FuncKitViewUtil {
    /**
     * 设置文字画笔的大小、颜色等属性
     *
     * @param paint    {@link Paint}
     * @param textSize 字体大小
     * @param color    字体颜色
     */
    public static void buildTextPaint(Paint paint, float textSize, int color) {
        // Centre alignment means the x passed to Canvas.drawText marks the middle of the text, not
        // its left edge.
        paint.setFakeBoldText(false);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 获取文字渲染的宽度
     *
     * @param str   字符串
     * @param paint {@link Paint}
     * @return
     */
    public static float getTextWidth(String str, Paint paint) {
        // Null or empty text and a null paint both give width 0.
        if (paint == null || TextUtils.isEmpty(str)) {
            return 0;
        }

        return paint.measureText(str);
    }

    /**
     * 通过位置获取view（和{@link android.widget.AdapterView#getChildAt(int)} 功能相似）
     * 优先从可视ChildView中获取，view缓存中存在就直接返回，
     * 避免每次都通过Adapter#getView()方法生产
     *
     * @param position
     * @param listView
     * @return
     */
    public static View getViewByPosition(int position, ListView listView) {
        if (listView == null) {
            return null;
        }

        final int firstListItemPosition = listView.getFirstVisiblePosition();
        // Visible children cover adapter positions first..last. For example, first visible 10 with
        // 5 children gives last 14, and position 12 maps to child index 2.
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        if (position >= firstListItemPosition && position <= lastListItemPosition) {
            return listView.getChildAt(position - firstListItemPosition);
        }
        // Off-screen positions get a fresh view from the adapter with no convertView. It is not
        // attached to the list, so changes to it do not appear on screen.
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            return adapter.getView(position, null, listView);
        }
        return null;
    }

    /**
     * 获取view高度
     *
     * @param view
     * @return
     */
    public static int getViewHeight(View view) {
        if (view == null) {
            return 0;
        }

        // Measuring with UNSPECIFIED in both directions asks for the view's wanted size with no
        // parent limit. As a side effect it overwrites the view's current measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        return view.getMeasuredHeight();
    }

    /**
     * 获取view宽度
     *
     * @param view
     * @return
     */
    public static int getViewWidth(View view) {
        if (view == null) {
            return 0;
        }

        // Same unconstrained measure as getViewHeight, so the result can differ from the laid-out
        // width when a parent would constrain it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    /**
     * 列表是否到了底部
     *
     * @param absListView {@link AbsListView}
     * @return
     */
    public static boolean isReachBottom(AbsListView absListView) {
        // absListView must be non-null, since it is used without a check.
        boolean result = false;

        // Both checks must pass. The last adapter item must be on screen, and its view's bottom
        // must equal the list height exactly. A last row that ends above or below the list's
        // bottom edge gives false.
        if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
            // The child index is the adapter position minus the first visible position, as in
            // getViewByPosition.
            final View bottomListItemView = absListView.getChildAt(absListView.getLastVisiblePosition() -
                    absListView.getFirstVisiblePosition());
            if (bottomListItemView != null && absListView.getHeight() == bottomListItemView.getBottom()) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 将view从其父view中移除
     *
     * @param view
     */
    public static void removeViewFromParent(View view) {
        if (view == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // Exceptions from removeView are printed and swallowed, so a failed removal leaves the
            // view attached with no signal to the caller.
            try {
                parent.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 恢复显示（即恢复visibility属性，显示/隐藏）
     *
     * @param views
     * @param visibilityStore 保存set需要还原的属性列表
     */
    public static void restoreVisibility(View[] views, int[] visibilityStore) {
        // Does nothing unless both arrays exist and have equal length. Index i of the store must
        // hold the saved visibility of views[i].
        if (views == null || visibilityStore == null || views.length != visibilityStore.length) {
            return;
        }

        for (int i = 0; i < views.length; i++) {
            final View view = views[i];
            // Null entries are skipped, so the GONE that saveVisibility records for them is never
            // applied.
            if (view == null) {
                continue;
            }
            view.setVisibility(visibilityStore[i]);
        }
    }

    /**
     * 保存view对象显示
     *
     * @param views
     */
    public static int[] saveVisibility(View[] views) {
        // Null or empty input returns null, which restoreVisibility accepts and ignores.
        if (views == null || views.length <= 0) {
            return null;
        }

        final int[] visibilityStore = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            final View view = views[i];
            // A null slot is recorded as GONE so the array keeps the same indexes as views.
            visibilityStore[i] = view == null ? View.GONE : view.getVisibility();
        }

        return visibilityStore;
    }

    /**
     * 设置背景
     *
     * @param view
     * @param drawable
     */
    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * 设置背景颜色
     *
     * @param view
     * @param color
     */
    public static void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * 设置位图
     *
     * @param textView
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setCompoundDrawablesWithIntrinsicBounds(
            TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    /**
     * 设置图片资源
     *
     * @param imageView
     * @param resId
     */
    public static void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * 设置点击
     *
     * @param view
     * @param listener
     */
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        // A null listener is ignored rather than clearing an existing one, so this overload cannot
        // remove a click listener.
        if (view != null && listener != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 设置状态
     *
     * @param view
     * @param selected
     */
    public static void setSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    /**
     * 设置文字等属性
     *
     * @param textView
     * @param text
     * @param textSize
     * @param textColor
     */
    public static void setText(TextView textView, String text, int textSize, int textColor) {
        if (textView != null) {
            textView.setText(text);
            // -1 marks size or color as unchanged. The size is taken in pixels, not sp.
            if (-1 != textSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // Because -1 as a color int is opaque white (0xFFFFFFFF), white cannot be set through
            // this method.
            if (-1 != textColor) {
                textView.setTextColor(textColor);
            }
        }
    }

    /**
     * 整体设置文字颜色
     *
     * @param textColor
     * @param textViews
     */
    public static void setTextColor(int textColor, TextView... textViews) {
        // -1 again means no change. Every element of textViews must be non-null, because the loop
        // does not check.
        if (textViews == null || textViews.length <= 0 || -1 == textColor) {
            return;
        }

        for (TextView tv : textViews) {
            tv.setTextColor(textColor);
        }
    }

    /**
     * 显示、隐藏、占位
     *
     * @param visibility {@link View#VISIBLE} {@link View#GONE} {@link View#INVISIBLE}
     * @param views
     */
    public static void setVisibility(int visibility, View... views) {
        if (views == null || views.length <= 0) {
            return;
        }

        for (View view : views) {
            // Null entries are skipped here, unlike in setTextColor.
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * 设置点击
     *
     * @param view
     * @param resId
     * @param listener
     */
    public static void setOnClickListener(View view, int resId, View.OnClickListener listener) {
        if (view != null) {
            // The child is looked up inside view by id. If it is absent or the listener is null,
            // nothing happens.
            View child = view.findViewById(resId);
            if (child != null && listener != null) {
                child.setOnClickListener(listener);
            }
        }
    }

    /**
     * 设置点击
     *
     * @param view
     * @param resId
     * @param listener
     */
    public static void setOnClickListener(View view, int resId, String tag, View.OnClickListener listener) {
        if (view != null) {
            View child = view.findViewById(resId);
            if (child != null && listener != null) {
                // The tag is written only when non-empty, so an empty or null tag keeps whatever
                // tag the child already had.
                if (!TextUtils.isEmpty(tag)) {
                    child.setTag(tag);
                }
                child.setOnClickListener(listener);
            }
        }
    }

    /**
     * 设置文字
     *
     * @param textView
     * @param text
     */
    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 设置文字(主要用于SpannableStringBuilder化的文字)
     *
     * @param textView
     * @param text
     */
    public static void setText(TextView textView, SpannableStringBuilder text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 设置格式化的文字
     *
     * @param textView
     * @param format   {@link String#format(String, Object...)}
     * @param args     {@link String#format(String, Object...)}
     */
    public static void setText(TextView textView, String format, Object... args) {
        if (textView != null) {
            // String.format uses the default locale, so number formatting follows the device
            // settings.
            textView.setText(String.format(format, args));
        }
    }

    /**
     * 设置格式话文字
     *
     * @param textView
     * @param resId
     * @param formatArgs
     */
    public static void setText(TextView textView, int resId, Object... formatArgs) {
        if (textView != null) {
            // With no context, format returns an empty string, so the view is cleared rather than
            // left unchanged.
            textView.setText(FuncKitResourceUtils.format(resId, formatArgs));
        }
    }

}
