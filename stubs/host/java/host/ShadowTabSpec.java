/*
 * The host's part of a tab bar's tab (Robolectric is this program's host here). Robolectric's built-in
 * shadow of android.widget.TabHost.TabSpec replaces setIndicator and setContent; this shadow, registered in
 * robolectric.properties, replaces no method, so TabSpec's own code builds the tab's indicator as on a device.
 */
package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class ShadowTabSpec {
}
