// Stand-in for jameson's common utils (jameson.io.common, not served by Maven Central): unit conversion.
package jameson.io.common.util;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
