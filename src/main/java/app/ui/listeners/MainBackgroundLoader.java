package app.ui.listeners;

import com.bumptech.glide.Glide;
import com.qx.controller.activity.MainActivity;
import com.qx.controller.view.TransitionFactory;

/**
 * Loads a drawable resource into the main screen's top image with Glide.
 */
public final class MainBackgroundLoader implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // The application context ties the request to the app's lifetime rather than to this
        // activity.
        Glide.with(this.activity.getApplicationContext()).load(this.activity.getDrawable(2131558405)).apply(u.e_2.s(f.e_2.a)).apply(new u.e_2().p(new TransitionFactory(), true)).into(this.activity.topImage);
    }

    public MainBackgroundLoader(MainActivity activity2) {
        this.activity = activity2;
    }
}
