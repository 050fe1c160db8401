/*
 * Runs a device readiness check when the start button is pressed. It covers network connectivity,
 * the location permission, the GPS provider, the pressure sensor, the magnetic plus orientation
 * sensors, and the magnetic plus accelerometer sensors. Each check styles its label and pass view.
 * On a pass, the label is tinted with the shared resource colour and the pass view shows pass_text
 * with no background. On a failure, both views take the failure colour and the pass view becomes a
 * tappable badge, which opens an explanatory dialog or, for location, the app settings. Nothing is
 * checked until the button is tapped.
 */
package com.melvetro.scompass.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.NetworkUtil;
import app.util.ResourceUtil;
import app.permission.core.PermissionGroups;
import app.permission.core.PermissionHelper;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;

public class CheckSensorActivity extends BaseActivity {
    /**
     * Each check owns a pair of views: the plain view holds the check's label, and the matching
     * pass view shows its verdict and becomes tappable on failure.
     */
    public TextView netText;
    public TextView netPassText;
    public TextView locationText;
    public TextView locationPassText;
    public TextView pressureText;
    public TextView pressurePassText;
    public TextView orientationText;
    public TextView orientationPassText;
    public TextView gpsText;
    public TextView gpsPassText;
    public String manufacturer = Build.MANUFACTURER;
    /**
     * A TextView used as the button; its click is the only thing that triggers the checks.
     */
    public TextView startCheckButton;
    public TextView jsdPassText;
    public TextView jsdText;


    /**
     * Left empty on purpose here, because checks run only from the start button, not while the
     * screen loads.
     */
    @Override
    public void performDataRequest() {

    }

    @Override
    public int provideContentView() {
        return R.layout.check_sensor_layout;
    }

    @Override
    public void onViewInitialized() {
        bindViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every check writes to these fields, so they must be bound before the start button can be
     * tapped; this method binds them and then attaches that listener.
     */
    private void bindViews() {
        netText = (TextView) findViewById(R.id.net_text);
        locationText = (TextView) findViewById(R.id.location_text);
        pressureText = (TextView) findViewById(R.id.pressure_text);
        orientationText = (TextView) findViewById(R.id.orientation_text);
        gpsText = (TextView) findViewById(R.id.gps_text);

        netPassText = (TextView) findViewById(R.id.net_pass_text);
        locationPassText = (TextView) findViewById(R.id.location_pass_text);
        pressurePassText = (TextView) findViewById(R.id.pressure_pass_text);
        orientationPassText = (TextView) findViewById(R.id.orientation_pass_text);
        gpsPassText = (TextView) findViewById(R.id.gps_pass_text);

        startCheckButton = (TextView) findViewById(R.id.start_check);
        jsdPassText = (TextView) findViewById(R.id.jsd_pass_text);
        jsdText = (TextView) findViewById(R.id.jsd_text);
        startCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAllChecks();
            }
        });
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.enter_activity, R.anim.return_activity);
            }
        });
    }

    /**
     * Connectivity is read through the application context, not this activity.
     */
    private void checkNetwork() {
        if (NetworkUtil.isNetworkConnected(DFApp.appContext)) {
            netText.setTextColor(ResourceUtil.getColor(R.color.white));
            netPassText.setTextColor(Color.parseColor("#85b1ff"));
            netPassText.setText(R.string.pass_text);
            netPassText.setBackground(null);
        } else {
            netText.setTextColor(Color.parseColor("#ec5658"));
            netPassText.setTextColor(Color.parseColor("#ec5658"));
            netPassText.setText(R.string.hit_text);
            netPassText.setBackgroundResource(R.drawable.check_not_pass_bg);
            // The tap handler is attached only on failure, so a passing check offers no dialog.
            netPassText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(getString(R.string.net_dialog_text));
                }
            });
        }
    }

    /**
     * Passes only when PermissionHelper reports the whole location permission group as granted.
     */
    private void checkLocationSetting() {
        if (PermissionHelper.with(DFApp.appContext, PermissionGroups.Location.PERMISSIONS).isGranted()) {
            locationText.setTextColor(ResourceUtil.getColor(R.color.white));
            locationPassText.setTextColor(Color.parseColor("#85b1ff"));
            locationPassText.setText(R.string.pass_text);

            locationPassText.setBackground(null);
        } else {
            locationText.setTextColor(Color.parseColor("#ec5658"));
            locationPassText.setTextColor(Color.parseColor("#ec5658"));
            // Unlike the other checks, a failure here offers go_to_open, and tapping it sends the
            // user to the app's settings, where the permission can be granted.
            locationPassText.setText(R.string.go_to_open);
            locationPassText.setBackgroundResource(R.drawable.check_not_pass_bg);
            locationPassText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAppSettings();
                }
            });
        }
    }

    /**
     * Tests whether the GPS provider is switched on in system settings, which is separate from the
     * location permission check.
     */
    private void checkGps() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsText.setTextColor(ResourceUtil.getColor(R.color.white));
            gpsPassText.setTextColor(Color.parseColor("#85b1ff"));
            gpsPassText.setText(R.string.pass_text);
            gpsPassText.setBackground(null);
        } else {
            gpsText.setTextColor(Color.parseColor("#ec5658"));
            gpsPassText.setTextColor(Color.parseColor("#ec5658"));
            gpsPassText.setText(R.string.hit_text);
            gpsPassText.setBackgroundResource(R.drawable.check_not_pass_bg);
            gpsPassText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(getString(R.string.gps_dialog_text));
                }
            });
        }
    }

    /**
     * Opens the app's own details page in system settings. If starting it throws, the general
     * settings screen is opened instead. FLAG_ACTIVITY_NEW_TASK is set on both intents.
     */
    private void openAppSettings() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", DFApp.appContext.getPackageName(), null));
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Checks only that the device has a pressure sensor; getDefaultSensor returns null when it is
     * absent.
     */
    private void checkPressure() {
        SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null) {
            pressureText.setTextColor(ResourceUtil.getColor(R.color.white));
            pressurePassText.setTextColor(Color.parseColor("#85b1ff"));
            pressurePassText.setText(R.string.pass_text);
            pressurePassText.setBackground(null);
        } else {
            pressureText.setTextColor(Color.parseColor("#ec5658"));
            pressurePassText.setTextColor(Color.parseColor("#ec5658"));
            pressurePassText.setText(R.string.hit_text);
            pressurePassText.setBackgroundResource(R.drawable.check_not_pass_bg);
            pressurePassText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(getString(R.string.presses_dialog_text));
                }
            });
        }
    }

    /**
     * Passes only when both a magnetometer and an accelerometer exist; missing either one fails
     * the check.
     */
    private void checkCompassSensors() {
        SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor magneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor gravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (magneticSensor != null && gravitySensor != null) {
            jsdText.setTextColor(ResourceUtil.getColor(R.color.white));
            jsdPassText.setTextColor(Color.parseColor("#85b1ff"));
            jsdPassText.setText(R.string.pass_text);
            jsdPassText.setBackground(null);
        } else {
            jsdText.setTextColor(Color.parseColor("#ec5658"));
            jsdPassText.setTextColor(Color.parseColor("#ec5658"));
            jsdPassText.setText(R.string.hit_text);
            jsdPassText.setBackgroundResource(R.drawable.check_not_pass_bg);
            jsdPassText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This failure message is a literal string, not a string resource, so it is
                    // not localised with the others.
                    showDialog("您手机没有加速传感器或磁场传感器会导致指南针无法正常运行，不会影响其他功能使用~");
                }
            });
        }
    }

    /**
     * Passes only when both the magnetometer and an orientation sensor are present.
     */
    private void checkOrientation() {
        SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor magneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor orientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (magneticSensor != null && orientationSensor != null) {
            orientationText.setTextColor(ResourceUtil.getColor(R.color.white));
            orientationPassText.setTextColor(Color.parseColor("#85b1ff"));
            orientationPassText.setText(R.string.pass_text);
            orientationPassText.setBackground(null);
        } else {
            orientationText.setTextColor(Color.parseColor("#ec5658"));
            orientationPassText.setTextColor(Color.parseColor("#ec5658"));
            orientationPassText.setText(R.string.hit_text);
            orientationPassText.setBackgroundResource(R.drawable.check_not_pass_bg);
            orientationPassText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(getString(R.string.orienntation_dialog_text));
                }
            });
        }
    }

    /**
     * All failure dialogs share the hit_text title. The OK button's empty listener relies on
     * AlertDialog closing itself when a button is pressed.
     */
    private void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.hit_text));
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * The six checks are independent and all of them rerun on each press, so pressing start again
     * refreshes the results after the user changes a setting.
     */
    private void performAllChecks() {
        checkNetwork();
        checkLocationSetting();
        checkPressure();
        checkOrientation();
        checkGps();
        checkCompassSensors();
    }
}
