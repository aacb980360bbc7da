/*
 * Singleton helper that builds and shows a two-button system AlertDialog the back key cannot
 * close, then restyles it. The button text gets the app's colorPrimary, and the title and message
 * text are turned black by reading the dialog's private fields through reflection.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import com.alrara.mydream11.R;

import java.lang.reflect.Field;

/**
 * 弹框帮助类
 */
public class DialogHelper {

    /**
     * Holder idiom: the instance is created when getInstance first touches Holder, and the JVM's
     * class initialization runs that only once.
     */
    private static class Holder {
        private static DialogHelper instance = new DialogHelper();
    }

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return Holder.instance;
    }


    /**
     * 显示AlertDialog样式,UI自定义
     * @param title 标题
     * @param content 内容
     * @param left_tip 左边文字
     * @param right_tip 右边文字
     * @param leftListener 左边点击事件
     * @param rightListener 右边点击事件
     */
    public AlertDialog showAlertDialog(Activity context, String title, String content, String left_tip, String right_tip,
                                       DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(left_tip, leftListener)
                .setPositiveButton(right_tip, rightListener)
                .setCancelable(false);
        AlertDialog alertDialog = builder.create();
        // show() has to come first, because getButton returns null until the dialog has been
        // created.
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        try {
            // Reads the private mAlert object, then its mMessageView and mTitleView; only the
            // title view is null-checked. A missing field or blocked access is printed and leaves
            // the default colors, and the dialog is still returned.
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);
            // 获得mAlert变量的值
            Object mAlert = field.get(alertDialog);
            field = mAlert.getClass().getDeclaredField("mMessageView");
            field.setAccessible(true);
            // 获得mMessageView变量的值
            TextView mMessageView = (TextView) field.get(mAlert);
            mMessageView.setTextColor(Color.BLACK); // 设置内容区文字的颜色
            field = mAlert.getClass().getDeclaredField("mTitleView");
            field.setAccessible(true);
            // 获得mTitleView变量的值
            mMessageView = (TextView) field.get(mAlert);
            if (mMessageView != null) {
                mMessageView.setTextColor(Color.BLACK); // 设置标题文字的颜色
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return alertDialog;
    }
}
