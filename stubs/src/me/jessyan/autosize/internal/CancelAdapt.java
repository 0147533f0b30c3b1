package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize (me.jessyan:autosize, which Maven Central does not serve): an
 * activity that implements this keeps the system's density.
 */
public interface CancelAdapt {
}
