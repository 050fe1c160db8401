/*
 * Builds and launches the app's About screen, which the AppInfoManager library renders.
 * configureAppInfo sets the page's styling on the library's settings builder. open fills in the
 * title, name, logo and a three-item menu, then registers the menu and logo click handlers, and
 * only after that enters the page. Menu clicks are routed by each item's tag string to a version
 * notice or to the user agreement and privacy pages in a web view. The only shared state is a
 * static tap counter for the logo, which keeps its value across openings.
 */
package app.compass.about;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.constants.AppConstants;
import app.compass.params.BundleBuilder;
import app.compass.web.WebViewFragment;
import app.util.AppInfoUtils;
import app.util.EnvUtil;
import app.util.ResourceUtil;
import app.util.ToastUtil;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;
import com.melvetro.scompass.browser.WebViewActivity;
import com.drarorix.about.AppInfoManager;
import com.drarorix.about.bean.InfoItem;

import java.util.ArrayList;

/**
 * <p/>
 * Des: 关于我们页面类
 */
public class AboutPage {
    /**
     * Each tag is both the first InfoItem argument and a case in the menu click switch, so the two
     * must match or the click does nothing.
     */
    private static final String TAG_VERSION = "version";
    /**
     * 用户协议
     */
    private static final String TAG_USER_PROTOCOL = "user_protocol";

    private static final String TAG_PRIVACY = "privacy";

    /**
     * Because the counter is static, taps add up across every opening of the page. It starts at 1,
     * so the first reveal comes on the fourth tap (2, 3, 4, 5). After the reset to 0, each later
     * reveal needs five taps.
     */
    private static int logoClickCount = 1;


    /**
     * 关于页面 - 启动方法
     *
     * @param context context
     */
    public static void open(Context context) {
        // A null context returns early, so nothing is built or registered. Otherwise the menu and
        // listeners are set up before the page is entered.
        if (context == null) {
            return;
        }
        // 展示列表项
        initMenu();
        // 注册点击监听
        registerListeners();
        // 启动app信息页
        AppInfoManager.enterAppInfoPage(context);
        // 设置app info页动画
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.keep_position);
        }
    }

    /**
     * 个性化设置app信息配置，这里可以修改背景色、文字颜色、按钮、logo位置等
     *
     * @param context context
     */
    public static void configureAppInfo(Context context) {
        // Only sets styling on the settings builder. The title text, app name, logo and menu are
        // set later by initMenu, which uses the application context.
        AppInfoManager.getSettingsBuilder(context)
                .setImmersedStatusBar(true)
                .setStatusBarHighLight(true)
                .setTitleBarHeight(48)
                .setTitleBarColor(context.getResources().getColor(R.color.color_F5F5F5))
                .setTitleTextColor(ResourceUtil.getColor(R.color.color_222222))
                .setTitleBackIconResId(R.drawable.common_back_black_selector)
                .setShowTitleBarDivider(false)
                .setCompany("Example Studio")
                .setBackgroundColor(Color.parseColor("#f5f5f5"));
    }

    private static void initMenu() {
        ArrayList<InfoItem> menus = new ArrayList<>();

        SpannableStringBuilder fBuilder = new SpannableStringBuilder("");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.main_color));
        fBuilder.setSpan(foregroundColorSpan, 0, fBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The title is a fixed prefix followed by the app name, which is read from the library's
        // own string resources rather than the app's.
        String appinfo = "关于" + ResourceUtil.getString(com.drarorix.about.R.string.app_name);
        Drawable drawable = ResourceUtil.getDrawable(R.drawable.about_logo);
        // The version name is shown as the value on the version row; the other two rows show an
        // empty value.
        String version = AppInfoUtils.getVersionName();
        // The app name is coloured with main_color across its full length.
        SpannableStringBuilder nameBuilder = new SpannableStringBuilder(ResourceUtil.getString(com.drarorix.about.R.string.app_name));
        nameBuilder.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.main_color)), 0, nameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Reaches the settings builder through the application context instead of the context
        // passed to open.
        AppInfoManager.getSettingsBuilder(DFApp.appContext)
                .setTitleBarText(appinfo)  // 标题
                .setTitleTextAlignLeft(true)
                .setAppName(nameBuilder)  // 应用名称
                .setAppNameSize(18)
                .setLogoDrawable(drawable);  // 设置logo

        // item1 版本号
        InfoItem versionItem =
                new InfoItem(TAG_VERSION,
                        "检查版本",
                        "",
                        version, true, true);
        // Items appear in the order they are added.
        menus.add(versionItem);

        // item2 用户协议
        InfoItem itemUserProtocol =
                new InfoItem(TAG_USER_PROTOCOL,
                        "用户协议",
                        "",
                        "",
                        true, true);
        menus.add(itemUserProtocol);

        // item3 隐私政策
        InfoItem itemPrivacy =
                new InfoItem(TAG_PRIVACY,
                        "隐私政策",
                        "",
                        "",
                        true, true);
        menus.add(itemPrivacy);

        AppInfoManager.initMenuList(menus);

    }

    private static void registerListeners() {
        // 设置item点击监听
        AppInfoManager.setMenuClickListener((context, position, dataSource) -> {

            // Clicks whose data source is not a String are ignored, as are strings that match none
            // of the tags.
            if (dataSource instanceof String) {
                String tag = (String) dataSource;

                switch (tag) {
                    case TAG_VERSION: // 检查版本
                        // Always shows the same message; no version lookup happens here.
                        ToastUtil.show("当前已经是最新版本");
                        break;
                    case TAG_USER_PROTOCOL:
                        String protocolUrl = AppConstants.Urls.USER_PROTOCOL_URL;
                        // Debug builds or the test environment load the test agreement URL instead
                        // of the production one.
                        if (EnvUtil.isDebugMode() || EnvUtil.isTestEnv()) {
                            protocolUrl = AppConstants.Urls.USER_PROTOCOL_URL_TEST;
                        }
                        BundleBuilder protocolArgs = BundleBuilder.create()
                                .putString(WebViewFragment.KEY_URL, protocolUrl)
                                .putString(WebViewFragment.KEY_TITLE, "用户协议");
                        // The URL and title travel in a bundle to a web view page, which is
                        // started with the application context.
                        WebViewActivity.start(DFApp.appContext, WebViewFragment.class, protocolArgs.getBundle());
                        break;

                    case TAG_PRIVACY:
                        String privacyUrl = AppConstants.Urls.PRIVACY_URL;
                        // Uses the same environment switch as the agreement, here for the privacy
                        // URL.
                        if (EnvUtil.isDebugMode() || EnvUtil.isTestEnv()) {
                            privacyUrl = AppConstants.Urls.PRIVACY_URL_TEST;
                        }
                        BundleBuilder privacyArgs = BundleBuilder.create()
                                .putString(WebViewFragment.KEY_URL, privacyUrl)
                                .putString(WebViewFragment.KEY_TITLE, "隐私政策");
                        WebViewActivity.start(DFApp.appContext, WebViewFragment.class, privacyArgs.getBundle());

                        break;

                }
            }

        });

        // Each tap raises the counter. On reaching 5 it resets to 0 and shows a toast with the
        // value from AppInfoUtils.getCid.
        AppInfoManager.setLogoClickListener(view -> {
            logoClickCount++;
            if (logoClickCount == 5) {
                logoClickCount = 0;
                String cid = AppInfoUtils.getCid(DFApp.appContext);
                ToastUtil.show(cid);
            }
        });
    }

}
