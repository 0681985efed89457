/*
 * Copies dialog, switch, list item, grid and panel layout ids from R into named static fields when
 * the class is first initialized.
 */
package res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Layout ids under the names the code reads, from the app's R.
 */
public abstract class LayoutIds {
    public static int app_exit_dialog = R.layout.app_exit_dialog;
    public static int notification_permission_dialog = R.layout.notification_permission_dialog;
    public static int switch_options = R.layout.switch_options;
    public static int switch_profile = R.layout.switch_profile;
    public static int switch_settings = R.layout.switch_settings;
    /**
     * confirmDialog alone breaks the snake-case naming of its neighbours and holds
     * R.layout.confirm_dialog.
     */
    public static int confirmDialog = R.layout.confirm_dialog;
    public static int app_list_item = R.layout.app_list_item;
    public static int section_grid = R.layout.section_grid;
    public static int recycler_panel = R.layout.recycler_panel;
}
