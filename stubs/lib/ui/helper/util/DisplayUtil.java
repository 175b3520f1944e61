// Stand-in for the UI helper library's DisplayUtil: sp to pixels.
package lib.ui.helper.util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtil {

    public static int sizeToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
