/*
 * Sorts InstalledApp entries only by their isSel flag, so the app picker list shows checked apps
 * above the others.
 */
package app.ui.listeners;

import com.qx.controller.entitys.InstalledApp;

import java.util.Comparator;

// Orders selected apps before unselected ones
public final class InstalledAppComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        InstalledApp app1 = (InstalledApp) first;
        InstalledApp app2 = (InstalledApp) second;
        boolean isSel = app1.isSel();
        // Returns -1 when only the first is selected, 1 when only the second is, and 0 otherwise.
        return isSel != app2.isSel() ? app1.isSel() ? -1 : 1 : 0;
    }
}
