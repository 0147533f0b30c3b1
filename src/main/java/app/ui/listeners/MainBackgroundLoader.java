/*
 * Loads the default background image into the activity's top image view with Glide,
 * center-cropped, with every cache kind written to disk.
 */
package app.ui.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qx.controller.R;
import com.qx.controller.activity.MainActivity;

public final class MainBackgroundLoader implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // Using the application context ties this request to the application lifecycle rather than
        // to the activity's.
        Glide.with(this.activity.getApplicationContext()).load(this.activity.getDrawable(R.mipmap.bg_default)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).apply(new RequestOptions().transform(new CenterCrop())).into(this.activity.topImage);
    }

    public MainBackgroundLoader(MainActivity activity) {
        this.activity = activity;
    }
}
