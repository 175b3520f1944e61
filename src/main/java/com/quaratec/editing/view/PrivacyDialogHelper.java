package com.quaratec.editing.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaratec.editing.R;
import com.quaratec.editing.activty.PrivacyActivity;

/**
 * Asks for consent to the user agreement and privacy policy once. The answer "同意" is kept in
 * SharedPreferences, so later launches show no dialog.
 */
public class PrivacyDialogHelper {
    private static final String PREFS_NAME = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface Callback {
        void onAgree();

        void onRefuse();
    }

    /**
     * Returns false without showing anything if the user agreed before. Otherwise shows the
     * consent dialog and returns true; the callback then reports the answer.
     */
    public static boolean checkAndShow(Activity activity, Callback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        String agreement = "《用户协议》";
        String policy = "《隐私政策》";
        SpannableString message = new SpannableString("欢迎使用本应用！请您在使用前仔细阅读" + agreement + "和" + policy
                + "，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述内容。");
        linkTo(activity, message, agreement, 1);
        linkTo(activity, message, policy, 0);
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction("不同意", (dialog, index) -> {
                    dialog.dismiss();
                    callback.onRefuse();
                })
                .addAction("同意", (dialog, index) -> {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    dialog.dismiss();
                    callback.onAgree();
                })
                .show();
        return true;
    }

    /** Makes the given part of the text open PrivacyActivity (1 = user agreement, 0 = privacy policy). */
    private static void linkTo(Context context, SpannableString text, String part, int type) {
        int start = text.toString().indexOf(part);
        text.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimaryDark), 0, ContextCompat.getColor(context, R.color.divider)) {
            @Override
            public void onSpanClick(View widget) {
                PrivacyActivity.start(widget.getContext(), type);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
