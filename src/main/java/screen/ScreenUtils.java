package screen;

import android.content.Context;
import android.view.MotionEvent;

public final class ScreenUtils {
    public static final int UP = 202201;
    public static final int DOWN = 202202;
    public static final int LEFT = 202203;
    public static final int RIGHT = 202204;
    /**
     * Axis values closer to the centre than this count as no direction.
     */
    private static final float DEAD_ZONE = 0.5F;

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * The system's status bar height, or 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The direction the d-pad, or else the left stick, points to: UP, DOWN, LEFT, RIGHT, or -1
     * for none. The stronger axis wins.
     */
    public static int getJoystickDirection(MotionEvent event) {
        float x = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float y = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        if (x == 0 && y == 0) {
            x = event.getAxisValue(MotionEvent.AXIS_X);
            y = event.getAxisValue(MotionEvent.AXIS_Y);
        }
        if (Math.abs(x) < DEAD_ZONE && Math.abs(y) < DEAD_ZONE) {
            return -1;
        }
        if (Math.abs(y) >= Math.abs(x)) {
            return y < 0 ? UP : DOWN;
        }
        return x < 0 ? LEFT : RIGHT;
    }
}
