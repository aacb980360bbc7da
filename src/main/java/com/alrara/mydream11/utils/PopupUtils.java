/*
 * Builds and shows PopupWindows that drop down from an anchor view. showFilterPopup inflates a
 * list of filter labels and passes a tap to the caller's listener before dismissing. It dims the
 * activity window to half opacity while open and restores it on dismiss. showBalancePopup and
 * showBonusPopup show a view the caller supplies on a transparent background and return the
 * window. calculatePopWindowPos measures a content view and computes an on-screen position for it
 * around the anchor.
 */
package com.alrara.mydream11.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.TeamFilterPopAdapter;

/**
 * to show my popup window
 */

public class PopupUtils {

    /**
     * 显示筛选盘口的 pop
     * @param activity
     * @param anchor
     */
    public static void showFilterPopup(final Activity activity, View anchor, String[] filters, int selected, final AdapterView.OnItemClickListener listener) {

        final PopupWindow popupWindow = new PopupWindow(activity);
        TeamFilterPopAdapter popAdapter = new TeamFilterPopAdapter(activity, filters, selected);

        View view = LayoutInflater.from(activity).inflate(R.layout.view_team_filter_pop_menu, null);
        popupWindow.setContentView(view);

        ListView topMenuList = (ListView) view.findViewById(R.id.menu_list);
        topMenuList.setAdapter(popAdapter);
        // The caller's listener runs first with the same arguments, and then the popup closes; a
        // null listener just closes it.
        topMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                popupWindow.dismiss();
            }
        });

        // A fixed width of 320dp, converted to pixels; the height follows the list content.
        popupWindow.setWidth(DensityUtils.dp2px(activity, 320.0f));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        calculatePopWindowPos(activity, anchor, view);
        popupWindow.setBackgroundDrawable(anchor.getResources().getDrawable(R.mipmap.bg_popup_team_filter));
        // Focusable and outside-touchable with a background set, so a tap outside or the back key
        // dismisses the popup and fires the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Dims the whole activity to 0.5 alpha. The dismiss listener below sets it back to 1, so
        // every way of closing the popup restores brightness.
        backgroundAlpha(activity, 0.5f);
        popupWindow.showAsDropDown(anchor);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1);
            }
        });
    }

    public static PopupWindow showBalancePopup(Context context, View anchor, View contentView, int pxoffset) {

        final PopupWindow popupWindow = new PopupWindow(context);

        popupWindow.setContentView(contentView);

        // Full screen width; pxoffset moves it down from the anchor's bottom edge, in pixels.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A literal with a leading 0 is octal, and this one equals 0, so the background is a fully
        // transparent color.
        ColorDrawable dw = new ColorDrawable(0000000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, 0, pxoffset);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Returned so the caller can dismiss the popup later.
        return popupWindow;
    }

    //show bouns scheme popupwindows
    public static PopupWindow showBonusPopup(final Activity activity,
                                             View anchor, View contentView ,int xoffset) {

        final PopupWindow popupWindow = new PopupWindow(activity);

        popupWindow.setContentView(contentView);

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        calculatePopWindowPos(activity, anchor, contentView);
        ColorDrawable dw = new ColorDrawable(0000000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // xoffset moves it sideways. Unlike the filter popup, the activity is not dimmed here.
        popupWindow.showAsDropDown(anchor, xoffset, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        return popupWindow;
    }

    //计算popuwindows 显示框的位置
    private static int[] calculatePopWindowPos(final Activity mContext,
                                               final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int anchorWidth = anchorView.getWidth();
        // 获取屏幕的高宽
        final int screenHeight = DensityUtils.getScreenHeight(mContext);
        int screenWidth = DensityUtils.getScreenWidth(mContext);
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural size before it
        // is attached.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);

        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }

        // Centres the window on the anchor, then clamps it: pinned to screenWidth - windowWidth if
        // it would pass the right edge, or to 0 if it would pass the left edge. For example, with
        // anchor x 1000 and width 40, window 200 and screen 1080, 1000 + 20 + 100 > 1080, so x =
        // 880.
        if (anchorLoc[0] + anchorWidth / 2 + windowWidth / 2 > screenWidth) {
            windowPos[0] = screenWidth - windowWidth;
        } else if (anchorLoc[0] + anchorWidth / 2 - windowWidth / 2 < 0) {
            windowPos[0] = 0;
        } else {
            windowPos[0] = anchorLoc[0] + anchorWidth / 2 - windowWidth / 2;
        }
        return windowPos;
    }

    /**
     * 设置背景透明,此处是背景暗淡效果
     */
    private static void backgroundAlpha(Activity context, float alpha) {
        // Alpha applies to the whole activity window. FLAG_DIM_BEHIND is added on every call,
        // including the restore to 1.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
