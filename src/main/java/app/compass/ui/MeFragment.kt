/*
 * Builds the "me" screen as a set of tappable rows. getLayoutId supplies the layout resource to
 * the base class, and onViewCreated then attaches one click listener to each row of that layout.
 * Most rows start a screen of this app by explicit class. The others hand off to the feedback and
 * about helpers, to the Beta upgrade check, or to the system settings. No state is kept between
 * taps, and each listener builds its intent only when tapped.
 */
package app.compass.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.compass.about.AboutPage
import app.compass.params.BaseLoadingFragment
import app.feedback.FeedbackSetup
import com.melvetro.scompass.DFApp
import com.melvetro.scompass.R
import com.melvetro.scompass.main.CalibrateActivity
import com.melvetro.scompass.main.CheckSensorActivity
import com.melvetro.scompass.main.CompassSettingActivity
import com.melvetro.scompass.main.HelpActivity
import com.melvetro.scompass.main.SettingThemeActivity
import com.tencent.bugly.beta.Beta

class MeFragment: BaseLoadingFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    /**
     * super runs first so the base class finishes its own setup before any listener is attached.
     * Each row is then looked up again through requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RelativeLayout>(R.id.vg_permission_setting).setOnClickListener {
            // Opens this app's own details page in system settings. The page is addressed by a
            // package-scheme URI built from the application context's package name. If that page
            // cannot be started, the catch opens the general settings screen instead.
            try {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // For a package name p, this yields the URI package:p, with no fragment part.
                intent.data = Uri.fromParts("package", DFApp.appContext.packageName, null)
                startActivity(intent)
            } catch (e: Exception) {
                // Fall back to the general settings screen when the app details page can't be opened
                val intent = Intent(Settings.ACTION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.vg_feedback).setOnClickListener {
            FeedbackSetup.openFeedback(mContext)
        }

        requireView().findViewById<RelativeLayout>(R.id.vg_about).setOnClickListener {
            AboutPage.open(mContext);
        }

        requireView().findViewById<RelativeLayout>(R.id.vg_version).setOnClickListener {
            Beta.checkUpgrade(true, false);
        }

        // The version text is a literal set once here. It does not change while the screen is
        // shown.
        requireView().findViewById<TextView>(R.id.tv_version).setText("当前版本：v9.12.4");


        // This and the rows below each start one activity of this app, using the fragment's
        // mContext to build the intent.
        requireView().findViewById<RelativeLayout>(R.id.vg_compass_setting).setOnClickListener {
            startActivity(Intent(mContext, CompassSettingActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.vg_check).setOnClickListener {
            startActivity(Intent(mContext, CheckSensorActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.vg_luopan_style).setOnClickListener {
            startActivity(Intent(mContext, SettingThemeActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.vg_calibration).setOnClickListener {
            startActivity(Intent(mContext, CalibrateActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.vg_help).setOnClickListener {
            startActivity(Intent(mContext, HelpActivity::class.java))
        }
    }
}
