/*
 * The host's part of a tab bar (Robolectric is this program's host here). Robolectric's built-in shadow of
 * android.widget.TabHost replaces addTab and keeps the tabs to itself, so the indicators never reach the
 * TabWidget and nothing can be tapped. This shadow, registered in robolectric.properties, replaces no method:
 * TabHost's own code runs, as on a device. (A View's shadow must extend the View shadows.)
 */
package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup {
}
