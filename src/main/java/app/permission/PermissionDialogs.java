/*
 * Builds and shows the privacy-agreement dialogs and the permission warning and setting dialogs as
 * fragments, each added under a fixed tag to the activity's support FragmentManager. The privacy
 * dialog's negative button opens the privacy warning dialog. Agreeing in either one stores the
 * agreement in SpHelper and PrivacyState, dismisses the open privacy dialogs by tag, then calls
 * onAgreed and onComplete on the listener. The warning and setting paths first build a DialogInfo
 * whose text depends on the first requested permission and on whether permissionType is 1, cache
 * it on the PermissionConfig when none is stored there, and reuse any dialog already held by the
 * cached info. Every show method returns early for an invalid activity or a null FragmentManager,
 * and catches any Throwable thrown while building or adding the dialog.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.callback.DialogListener;
import app.core.config.PermissionConfig;
import app.core.config.PrivacyConfig;
import app.core.listener.PermissionDialogListener;
import app.core.listener.PrivacyListener;
import app.core.ui.dialog.BaseDialog;
import app.core.ui.dialog.PrivacyDialog;
import app.core.ui.dialog.PrivacyWarningDialog;
import app.core.ui.dialog.SettingDialog;
import app.core.ui.dialog.WarningDialog;
import app.core.ui.model.DialogInfo;
import app.core.util.ActivityUtils;
import app.core.util.AppUtils;
import app.core.util.SpHelper;
import app.core.util.StatUtils;
import app.permission.log.Logger;

import com.drarorix.qpermission.R;

/**
 * Stateless static helpers; each dialog kind is found again only through its tag string
 * ("PmsPrivacyDialog", "PmsPrivacyWarningDialog", "PmsSettingDialog", "PmsWarningDialog"), so a
 * tag changed in one place must be changed everywhere it is looked up or dismissed.
 */
public class PermissionDialogs {

    /**
     * Used as a regex by String.replaceAll; it contains no regex metacharacters, so it matches the
     * literal text and every occurrence is replaced with the app name.
     */
    private static final String APP_NAME_PLACEHOLDER = "#APPNAME#";

    /**
     * 展示隐私协议警告弹窗
     *
     * @param activity activity
     * @param config   PrivacyConfig
     * @param listener PrivacyListener
     */
    public static void showPrivacyWarning(FragmentActivity activity,
            PrivacyConfig config, PrivacyListener listener) {
        // Behaves exactly like showPrivacyWarningDialog, including its guards and its error
        // callback.
        showPrivacyWarningDialog(activity, config, listener);
    }

    /**
     * 隐藏指定的弹框
     *
     * @param activity Activity
     * @param tag      弹框的tag
     */
    public static void dismissDialog(FragmentActivity activity, String tag) {
        // TextUtils.isEmpty is true for both null and "", so an absent tag returns without
        // touching the FragmentManager.
        if (ActivityUtils.isActivityInvalid(activity) || TextUtils.isEmpty(tag)) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        try {
            // If the fragment under the tag is not a BaseDialog, the cast throws, the catch below
            // prints it, and nothing is dismissed; a dialog found but not showing is left as it
            // is.
            BaseDialog dialog = (BaseDialog) fragmentManager.findFragmentByTag(tag);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 创建设置弹框必要的数据
     */
    private static DialogInfo createSettingDialogInfo(Context context,
            PermissionConfig permissionConfig, int permissionType) {

        // Returns null only when the config or context is missing; showSettingDialog has already
        // checked both, so its call always gets a DialogInfo.
        if (permissionConfig == null || context == null) {
            return null;
        }

        // Only permissionType 1 selects the "…1" string variants; any other value, such as 0, 2 or
        // a negative number, selects the "…2" variants.
        boolean isFirstCheck = permissionType == 1;

        // Text is chosen from one permission: the first entry of the permissions array when it is
        // non-empty, otherwise the single permission field, otherwise "". For example, permissions
        // = {CAMERA, RECORD_AUDIO} yields CAMERA, so the camera strings are used and RECORD_AUDIO
        // does not affect the text.
        final String permissionMultiple = permissionConfig.permissions != null
                && permissionConfig.permissions.length > 0
                ? permissionConfig.permissions[0]
                : (permissionConfig.permission != null ? permissionConfig.permission : "");
        // A null first array entry becomes "", because a switch on a null String throws
        // NullPointerException; "" falls to the default branch.
        final String permission =
                permissionMultiple != null ? permissionMultiple : "";

        Resources resources = context.getResources();
        String appName = AppUtils.getAppName(context);

        String title;
        String desc;

        // String switch compares with equals; phone, location, storage, camera and audio
        // permissions get their own strings, and any other value, including "", gets the default
        // strings.
        switch (permission) {
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.ADD_VOICEMAIL:
                title = isFirstCheck ? resources.getString(R.string.ep_device_pms_setting_title1)
                        : resources.getString(R.string.ep_device_pms_setting_title2);
                desc = isFirstCheck ? resources.getString(R.string.ep_device_pms_setting_desc1)
                        : resources.getString(R.string.ep_device_pms_setting_desc2);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                title = isFirstCheck ? resources.getString(R.string.ep_loctation_pms_setting_title1)
                        : resources.getString(R.string.ep_loctation_pms_setting_title2);
                desc = isFirstCheck ? resources.getString(R.string.ep_loctation_pms_setting_desc1)
                        : resources.getString(R.string.ep_loctation_pms_setting_desc2);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                title = isFirstCheck ? resources.getString(R.string.ep_storage_pms_setting_title1)
                        : resources.getString(R.string.ep_storage_pms_setting_title2);
                desc = isFirstCheck ? resources.getString(R.string.ep_storage_pms_setting_decs1)
                        : resources.getString(R.string.ep_storage_pms_setting_decs2);
                break;
            case Manifest.permission.CAMERA:
                title = isFirstCheck ? resources.getString(R.string.ep_camera_pms_setting_title1)
                        : resources.getString(R.string.ep_camera_pms_setting_title2);
                desc = isFirstCheck ? resources.getString(R.string.ep_camera_pms_setting_desc1)
                        : resources.getString(R.string.ep_camera_pms_setting_desc2);
                break;
            case Manifest.permission.RECORD_AUDIO:
                title = isFirstCheck ? resources.getString(R.string.ep_audio_pms_setting_title1)
                        : resources.getString(R.string.ep_audio_pms_setting_title2);
                desc = isFirstCheck ? resources.getString(R.string.ep_audio_pms_setting_desc1)
                        : resources.getString(R.string.ep_audio_pms_setting_desc2);
                break;
            default:
                title = isFirstCheck ? resources.getString(R.string.ep_default_pms_setting_title1)
                        : resources.getString(R.string.ep_default_pms_setting_title2);
                desc = isFirstCheck ? resources.getString(R.string.ep_default_pms_setting_desc1)
                        : resources.getString(R.string.ep_default_pms_setting_desc2);
                break;
        }

        // 创建 DialogInfo
        DialogInfo dialogInfo = new DialogInfo();
        // The dialog title is always the generic ep_pms_desc_title; the per-permission "title"
        // string becomes desc and the per-permission "desc" string becomes warning, each with
        // #APPNAME# replaced by the app name.
        dialogInfo.title = resources.getString(R.string.ep_pms_desc_title);
        dialogInfo.desc = title.replaceAll(APP_NAME_PLACEHOLDER, appName);
        dialogInfo.warning = desc.replaceAll(APP_NAME_PLACEHOLDER, appName);

        return dialogInfo;
    }

    /**
     * Same permission selection and null handling as createSettingDialogInfo, but also picks an
     * icon and background drawable per permission group.
     */
    private static DialogInfo createWarningDialogInfo(Context context,
            PermissionConfig permissionConfig, int permissionType) {
        if (permissionConfig == null || context == null) {
            return null;
        }

        boolean isFirstCheck = permissionType == 1;

        final String permissionMultiple = permissionConfig.permissions != null
                && permissionConfig.permissions.length > 0
                ? permissionConfig.permissions[0]
                : (permissionConfig.permission != null ? permissionConfig.permission : "");

        final String permission = permissionMultiple != null ? permissionMultiple : "";

        Resources resources = context.getResources();
        String appName = AppUtils.getAppName(context);

        String title;
        String desc;
        String warningDesc;
        // Stay null in the default branch, so a dialog for an unlisted permission gets no icon or
        // background from this info.
        Drawable background = null;
        Drawable icon = null;

        switch (permission) {
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.ADD_VOICEMAIL:
                title = resources.getString(R.string.ep_device_pms_name);
                desc = resources.getString(R.string.ep_device_pms_desc_name);
                warningDesc = isFirstCheck ? resources.getString(R.string.ep_device_pms_warning_desc1)
                        : resources.getString(R.string.ep_device_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_phone);
                background = resources.getDrawable(R.drawable.pms_bg_phone);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                title = resources.getString(R.string.ep_location_pm_name);
                desc = resources.getString(R.string.ep_location_pm_desc_name);
                warningDesc =
                        isFirstCheck ? resources.getString(R.string.ep_location_pm_warning_desc1)
                                : resources.getString(R.string.ep_location_pm_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_location);
                background = resources.getDrawable(R.drawable.pms_bg_location);

                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                title = resources.getString(R.string.ep_storage_pms_name);
                desc = resources.getString(R.string.ep_storage_pms_desc_name);
                warningDesc = isFirstCheck ? resources.getString(R.string.ep_storage_pms_warning_desc1)
                        : resources.getString(R.string.ep_storage_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_storage);
                background = resources.getDrawable(R.drawable.pms_bg_stroage);
                break;
            case Manifest.permission.CAMERA:
                title = resources.getString(R.string.ep_camera_pms_name);
                desc = resources.getString(R.string.ep_camera_pms_desc_name);
                warningDesc = isFirstCheck ? resources.getString(R.string.ep_camera_pms_warning_desc1)
                        : resources.getString(R.string.ep_camera_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_camera);
                background = resources.getDrawable(R.drawable.pms_bg_camera);
                break;
            case Manifest.permission.RECORD_AUDIO:
                title = resources.getString(R.string.ep_audio_pms_name);
                desc = resources.getString(R.string.ep_audio_pms_desc_name);
                warningDesc = isFirstCheck ? resources.getString(R.string.ep_audio_pms_warning_desc1)
                        : resources.getString(R.string.ep_audio_pms_warning_desc2);
                icon = resources.getDrawable(R.drawable.pms_icon_audio);
                background = resources.getDrawable(R.drawable.pms_bg_audio);
                break;
            default:
                title = resources.getString(R.string.ep_default_pms_name);
                desc = resources.getString(R.string.ep_default_pms_desc_name);
                // For an unlisted permission with permissionType other than 1 the warning text is
                // empty.
                warningDesc = isFirstCheck ? resources.getString(R.string.ep_default_pms_warning_desc1) : "";
                break;
        }

        DialogInfo dialogInfo = new DialogInfo();
        // On a first check (permissionType 1) the title is the permission's own name; otherwise
        // the generic ep_pms_desc_title replaces it.
        dialogInfo.title = !isFirstCheck ? resources.getString(R.string.ep_pms_desc_title) : title;

        // Only desc has #APPNAME# replaced; the warning text is used exactly as read from
        // resources.
        dialogInfo.desc = desc.replaceAll(APP_NAME_PLACEHOLDER, appName);
        dialogInfo.warning = warningDesc;

        dialogInfo.icon = icon;
        dialogInfo.background = background;

        return dialogInfo;
    }

    /**
     * 展示隐私协议弹跳框
     *
     * @param activity activity
     * @param listener PrivacyListener
     */
    public static void showPrivacyDialog(final FragmentActivity activity,
            final PrivacyConfig config, final PrivacyListener listener) {
        // Invalid activity and missing FragmentManager are only logged; no PrivacyListener
        // callback fires for them.
        if (ActivityUtils.isActivityInvalid(activity)) {
            Logger.log("method: showPrivacyDialog, activity == null");
            return;
        }

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            Logger.log("method: showPrivacyDialog, FragmentManager == null");
            return;
        }

        // Wraps the caller's PrivacyListener: clicks are logged to StatUtils under
        // "privacy_dialog" before being forwarded, and each forward checks for null, so a null
        // listener is allowed.
        final DialogListener dialogListener = new DialogListener() {
            @Override
            public void onProtocolClick() {
                StatUtils.logClick(activity, "privacy_dialog", "#protocol");

                if (listener != null) {
                    listener.onProtocolClick();
                }
            }

            @Override
            public void onPrivacyClick() {
                StatUtils.logClick(activity, "privacy_dialog", "#privacy");

                if (listener != null) {
                    listener.onPrivacyClick();
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onPositiveClick(View view) {
                // The agreement flag is saved to SpHelper and PrivacyState before the dialog
                // closes; an exception here is printed and does not stop the callbacks below.
                try {
                    SpHelper.putBoolean("show_privacy_agreement_key", false);
                    PrivacyState.setAgreed(true);
                    dismissDialog(activity, "PmsPrivacyDialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Order is onAgreed first and then onComplete, the same as in the warning dialog's
                // positive button.
                if (listener != null) {
                    listener.onAgreed();
                }

                // 完成回调
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onNegativeClick(View view) {
                StatUtils.logClick(activity, "privacy_dialog", "#close");

                // Leaves the privacy dialog in place and opens the warning dialog with the same
                // config and listener; the warning dialog's buttons later dismiss both.
                showPrivacyWarning(activity, config, listener);
            }
        };

        // An existing dialog under the tag is reused, and if it is showing it is dismissed before
        // being added again.
        try {
            // 获取隐私协议弹跳框，如果弹跳框不存在，则初始化并且展示隐私协议弹跳框
            BaseDialog dialog =
                    (BaseDialog) fragmentManager.findFragmentByTag("PmsPrivacyDialog");

            // 如果 dialog 正在显示，先关闭
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // setConfig is applied only to a newly created dialog, so a reused dialog keeps the
            // config it was first given.
            if (dialog == null) {
                dialog = new PrivacyDialog();
                ((PrivacyDialog) dialog).setConfig(config);
            }

            // The listener is replaced on every call, so callbacks always go to the most recent
            // caller's listener.
            dialog.listener = dialogListener;

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialog, "PmsPrivacyDialog");
            fragmentTransaction.n();

            // The show event is logged only after the transaction calls return without throwing.
            StatUtils.logShow(activity, "privacy_dialog");
        } catch (Throwable t) {
            // Any Throwable from lookup, creation or the transaction is printed and reported
            // through listener.onError() when a listener is present.
            t.printStackTrace();
            if (null != listener) {
                listener.onError();
            }
        }
    }

    /**
     * 展示隐私协议警告弹窗
     *
     * @param activity activity
     * @param listener PrivacyListener
     */
    private static void showPrivacyWarningDialog(final FragmentActivity activity,
            final PrivacyConfig config, final PrivacyListener listener) {
        // Same guards as showPrivacyDialog: failures are logged and no listener callback fires.
        if (ActivityUtils.isActivityInvalid(activity)) {
            Logger.log("method: showPrivacyWarningDialog, activity == null");
            return;
        }

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            Logger.log("method: showPrivacyWarningDialog, FragmentManager == null");
            return;
        }

        // Click events are logged under "privacy_warning_dialog" so they are counted apart from
        // the first privacy dialog.
        final DialogListener dialogListener = new DialogListener() {
            @Override
            public void onProtocolClick() {
                StatUtils.logClick(activity, "privacy_warning_dialog", "#protocol");

                if (listener != null) {
                    listener.onProtocolClick();
                }
            }

            @Override
            public void onPrivacyClick() {
                StatUtils.logClick(activity, "privacy_warning_dialog", "#privacy");

                if (listener != null) {
                    listener.onPrivacyClick();
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onPositiveClick(View view) {
                // Logs both the agree click and a separate agreement event, then saves the same
                // agreement state as the privacy dialog's positive button, without its try/catch.
                StatUtils.logClick(activity, "privacy_warning_dialog", "#agree");
                StatUtils.logAgree(activity);

                SpHelper.putBoolean("show_privacy_agreement_key", false);
                PrivacyState.setAgreed(true);
                // Both privacy dialogs are dismissed, because the first privacy dialog stays open
                // underneath the warning.
                dismissDialog(activity, "PmsPrivacyDialog");
                dismissDialog(activity, "PmsPrivacyWarningDialog");

                if (listener != null) {
                    listener.onAgreed();
                }

                // 完成回调
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onNegativeClick(View view) {
                // Disagreeing dismisses both dialogs and calls only onDisagree; onComplete is not
                // called on this path.
                StatUtils.logClick(activity, "privacy_warning_dialog", "#disagree");

                // 退出当前Activity隐私协议页面
                dismissDialog(activity, "PmsPrivacyDialog");
                dismissDialog(activity, "PmsPrivacyWarningDialog");

                if (listener != null) {
                    listener.onDisagree();
                }
            }
        };

        // Unlike the privacy dialog, an existing warning dialog is never reused: it is dismissed
        // if showing, and a new PrivacyWarningDialog is always created below.
        try {
            // 关闭已有的警告弹框，再新建一个展示
            BaseDialog dialog = (BaseDialog) fragmentManager.findFragmentByTag("PmsPrivacyWarningDialog");
            // 如果 dialog 正在显示，先关闭
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = new PrivacyWarningDialog();
            // With a null config the warning text is left unset on the new dialog.
            if (config != null) {
                ((PrivacyWarningDialog) dialog).setWarningText(config.warningText);
            }

            dialog.listener = dialogListener;

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialog, "PmsPrivacyWarningDialog");
            fragmentTransaction.n();

            StatUtils.logShow(activity, "privacy_warning_dialog");
        } catch (Throwable t) {
            t.printStackTrace();
            if (null != listener) {
                listener.onError();
            }
        }
    }

    /**
     * 展示设置弹框
     *
     * @param permissionType permissionType
     * @param permissionConfig PermissionConfig
     * @param permissionListener PermissionListener
     */
    public static void showSettingDialog(FragmentActivity activity, int permissionType,
            PermissionConfig permissionConfig, PermissionDialogListener permissionListener) {
        // The listener is required here: a null listener is logged and nothing is shown, while an
        // invalid activity or a null config returns without logging.
        if (permissionListener == null) {
            Logger.log("method:showSettingDialog, listener == null");
            return;
        }

        if (ActivityUtils.isActivityInvalid(activity) || permissionConfig == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        try {
            BaseDialog dialog =
                    (BaseDialog) fragmentManager.findFragmentByTag("PmsSettingDialog");

            // 如果 dialog 正在显示，先关闭
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // A fresh DialogInfo is built on every call, but it is stored on the config only the
            // first time. For example, if the first call uses permissionType 1 and a later call
            // uses 2, the config keeps the type-1 info, while dialog.dialogInfo below receives the
            // type-2 info.
            final DialogInfo info = createSettingDialogInfo(activity, permissionConfig, permissionType);

            if (permissionConfig.settingDialogInfo == null) {
                permissionConfig.settingDialogInfo = info;
            }

            // A dialog stored on the cached DialogInfo is reused; this class never sets
            // DialogInfo.dialog, so a new SettingDialog is created unless that field was filled in
            // beforehand.
            dialog = permissionConfig.settingDialogInfo != null
                    ? permissionConfig.settingDialogInfo.dialog
                    : null;

            // setPermissionType and setDialogInfo are applied only to a newly created dialog; a
            // reused one keeps its earlier type and info.
            if (dialog == null) {
                dialog = new SettingDialog();
                ((SettingDialog) dialog).setPermissionType(permissionType);

                // 设置 settingInfo
                ((SettingDialog) dialog).setDialogInfo(permissionConfig.settingDialogInfo);
            }

            // 设置监听
            dialog.listener = permissionListener;

            // 设置 dialogInfo
            dialog.dialogInfo = info;

            // The dialog is added under "PmsSettingDialog" so that a later call or dismissDialog
            // can find it again by that tag.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialog, "PmsSettingDialog");
            fragmentTransaction.n();

            // logs
            if (permissionConfig.getPermissions() != null
                    && permissionConfig.getPermissions().length > 0) {

                // Logs one stat event for each permission from getPermissions(), tagged
                // "setting_dialog" with the permissionType and the config's source, after the
                // dialog has been added.
                for (String permission : permissionConfig.getPermissions()) {
                    StatUtils.logPermission(activity, permission,
                            "setting_dialog", permissionType, permissionConfig.source);
                }
            }
        } catch (Throwable t) {
            // Errors are only printed; unlike the privacy paths, the listener gets no error
            // callback.
            t.printStackTrace();
        }
    }

    /**
     * 展示指定的警告 dialog
     *
     * @param permissionType permissionType
     * @param permissionConfig PermissionConfig
     * @param permissionListener PermissionListener
     */
    public static void showWarningDialog(FragmentActivity activity, int permissionType,
            PermissionConfig permissionConfig,
            PermissionDialogListener permissionListener) {
        // Mirrors showSettingDialog: a null listener is logged and nothing is shown, while an
        // invalid activity or a null config returns silently.
        if (permissionListener == null) {
            Logger.log("method:showWarningDialog, listener == null");
            return;
        }

        if (ActivityUtils.isActivityInvalid(activity) || permissionConfig == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        try {
            BaseDialog dialog = (BaseDialog) fragmentManager.findFragmentByTag("PmsWarningDialog");
            // 如果 dialog 正在显示，先关闭
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // As in the setting path, the freshly built info always goes to dialog.dialogInfo,
            // while the info cached on the config is kept from the first call.
            final DialogInfo info = createWarningDialogInfo(activity, permissionConfig, permissionType);
            if (permissionConfig.warningDialogInfo == null) {
                permissionConfig.warningDialogInfo = info;
            }

            // Reuses the dialog stored on the cached warning info when present; otherwise a new
            // WarningDialog gets the current permissionType and the cached info.
            dialog = permissionConfig.warningDialogInfo != null
                    ? permissionConfig.warningDialogInfo.dialog : null;

            if (dialog == null) {
                dialog = new WarningDialog();
                ((WarningDialog) dialog).setPermissionType(permissionType);

                // 设置 warningInfo
                ((WarningDialog) dialog).setDialogInfo(permissionConfig.warningDialogInfo);
            }

            dialog.listener = permissionListener;

            // 设置 dialogInfo
            dialog.dialogInfo = info;

            // Added under "PmsWarningDialog", the tag this method looks up at the start of each
            // call.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialog, "PmsWarningDialog");
            fragmentTransaction.n();

            // logs
            if (permissionConfig.getPermissions() != null
                    && permissionConfig.getPermissions().length > 0) {

                // One stat event per permission, tagged "warning_dialog" with the permissionType
                // and source, sent only when the add succeeded.
                for (String permission : permissionConfig.getPermissions()) {
                    StatUtils.logPermission(activity, permission,
                            "warning_dialog", permissionType, permissionConfig.source);
                }
            }
        } catch (Throwable t) {
            // Failures are printed without notifying the PermissionDialogListener.
            t.printStackTrace();
        }
    }
}
