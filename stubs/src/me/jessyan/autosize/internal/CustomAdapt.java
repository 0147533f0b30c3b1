package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize (see InitProvider): an activity that implements this is scaled so
 * that its screen width (or height) measures getSizeInDp() dp.
 */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
