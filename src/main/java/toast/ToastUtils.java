package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context, which MyApplication sets at start.
 */
public final class ToastUtils {
    public static Context context;

    public static void show(CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
