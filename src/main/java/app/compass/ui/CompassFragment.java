/*
 * Runs a compass screen that turns sensor readings into a smoothed needle angle, a direction
 * label, magnetic-field strength with calibration prompts, air pressure, altitude and the device's
 * location. onSensorChanged sets heading and targetAzimuth. rotationUpdater, re-posted on the
 * handler while not paused, eases displayedAzimuth toward that target and draws it on the compass
 * view of the current style. Location comes from the AMap client and, once a provider is chosen,
 * from the platform LocationManager, and both feed the coordinate, address, altitude and pressure
 * views. The lifecycle sets the order: onViewCreated binds views and reads the style,
 * onActivityCreated fetches sensors and starts location, onResume registers listeners and starts
 * the animation, onPause stops them, and onDestroy releases the client and handler callbacks.
 */
package app.compass.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.constants.AppConstants;
import app.core.base.thread.AppExecutors;
import app.compass.params.BaseLoadingFragment;
import app.dialog.NoticeDialog;
import app.permission.core.PermissionHelper;
import app.permission.core.callback.PermissionCallback;
import app.util.AltitudeLookup;
import app.util.MmkvStore;
import app.util.ResourceUtil;
import app.util.ToastUtil;
import widget.level.StringUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;
import com.melvetro.scompass.event.CompassStyleChangeEvent;
import com.melvetro.scompass.main.CalibrateActivity;
import com.melvetro.scompass.widget.CompassView;
import com.melvetro.scompass.widget.DiskView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.List;

/**
 * CompassFragment
 * <p>
 * 指南针页面
 */

public class CompassFragment extends BaseLoadingFragment implements
        SensorEventListener {

    /**
     * Style used when none has been saved. 0 shows the dial layout, 1 the ring with pointerView2
     * and 2 the double pointer view, and any other value takes the same branches as 0.
     */
    public static final int DEFAULT_STYLE = 0;

    /**
     * 指向的箭头视图1
     */
    public CompassView pointerView;

    /**
     * 指向的箭头视图2
     */
    public CompassView pointerView2;

    // 坡度仪
    public TextView levelText;
    /**
     * 指南针
     */
    public RelativeLayout compassRingLayout;

    /**
     * Angle in degrees, kept in [0,360) by normalizeDegrees, at which the needle is drawn right
     * now. rotationUpdater moves it a step toward targetAzimuth on each frame instead of jumping.
     */
    public float displayedAzimuth;

    public RelativeLayout dialLayout;
    // 进度圈
    public DiskView diskView;

    public RelativeLayout compassPointView;
    public CompassView compassView;
    public CompassView pointView;

    public TextView lightText;
    public TextView lockingText;

    // 修正
    public RelativeLayout rectifyLayout;
    public ImageView rectifyImage;
    public Button knowButton;

    /**
     * Angle the needle should settle on, in [0,360). Apart from its start value in bindViews it is
     * set only by updateDirectionText from rotation, and rotationUpdater reads it.
     */
    public float targetAzimuth;
    /**
     * rotationUpdater applies its getInterpolation to a fixed tween factor, so it sets the share
     * of the remaining gap closed per frame rather than driving a timed animation.
     */
    public AccelerateInterpolator interpolator;

    /**
     * 倾角矩阵
     */
    public float[] inclinationMatrix = new float[9];

    public final float baseScale = 1.0f;

    public SensorManager sensorManager;
    public Sensor magnetometer;
    public Sensor orientationSensor;

    public Vibrator vibrator;

    public TextView compassText;
    public TextView addressText;
    public String address;
    public TextView latitudeText;
    public TextView longitudeText;
    public TextView latitudeLabel;
    public TextView longitudeLabel;


    public RelativeLayout pressureLayout;
    public FrameLayout pressureLine;
    public TextView pressureText;
    public RelativeLayout magneticLayout;
    public FrameLayout magneticLine;
    public TextView magneticValueText;
    public TextView magneticLabel;
    public RelativeLayout calibrationLayout;
    public ImageView calibrationIcon;
    public TextView calibrationHitText;
    public Sensor accelerometer;
    public float[] accelValues = new float[3];

    /**
     * Set once in onCreate. When true, pressureText is filled from barometer events, and both
     * location paths skip the pressure estimate from altitude.
     */
    public boolean hasPressureSensor;
    // 压力传感器
    public Sensor pressureSensor;

    public TextView altitudeText;
    public ImageView problemSymbol;

    /**
     * Lets the field-strength checks in onSensorChanged show or fade the calibration prompt.
     * onAccuracyChanged sets it false on an unreliable accuracy so that those checks leave the
     * forced red prompt alone.
     */
    public boolean warningEnabled = true;
    public AnimationDrawable frameAnimation;

    private DecimalFormat decimalFormat;

    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;
    /**
     * 省
     */
    public String province = "";
    /**
     * 位置城市
     */
    public String city = "";
    /**
     * 海拔
     */
    public int roundedAltitude;
    /**
     * 海平面高度
     */
    public double altitude;
    /**
     * 卫星的数量
     */
    public int satellites;
    public double latitude;
    public double longitude;
    /**
     * 记录当前图像角度
     */
    public float rotation;
    /**
     * 旋转矩阵
     */
    public float[] rotationMatrix = new float[9];
    /**
     * Timestamp of the last linear-acceleration event, on the sensor event's nanosecond clock.
     */
    public Long timestamp;
    /**
     * 开始时间
     */
    public Long startTime = 0l;
    /**
     * 经过时间
     */
    public Double elapsedTime;
    /**
     * Latest magnetic vector, set together with geomagneticValues. It and gravityValues must both
     * be non-null before the linear-acceleration branch builds rotationMatrix.
     */
    public float[] magnetometerValues = null;
    /**
     * Stays null until a gravity event arrives, which holds off the matrix update in the
     * linear-acceleration branch.
     */
    public float[] gravityValues = null;
    /**
     * Mirrors the window's keep-screen-on flag toggled by lightText. It only picks the button
     * background in bindViews and decides which flag change the click makes.
     */
    public boolean keepScreenOn=false;
    /**
     * 当前方向
     */
    public float heading = 0;

    private SensorListener levelListener;
    public LocationManager locationManager;
    public String provider;

    public Location location;
    /**
     * 磁力计的数值
     */
    public float[] geomagneticValues = new float[3];
    /**
     * Wall-clock time of the last accepted heading change. The orientation branch and the fallback
     * branch share it, so both keep the same 100 ms spacing.
     */
    public long lastUpdateTime=0;
    /**
     * While true, sensor events no longer change heading or rotation, so the needle stays where it
     * is. Field strength, pressure and location still update.
     */
    public boolean locked = false;
    /**
     * True when the heading must come from accelerometer and magnetometer because no orientation
     * sensor exists. onResume and every orientation event clear it, and the fallback branch then
     * stops running.
     */
    public boolean usesAccelFallback = false;
    /**
     * Created in startAmapLocation only after location permission is granted, so it stays null
     * otherwise; onDestroy checks for null before using it.
     */
    public AMapLocationClient locationClient = null;
    public Double[] tempValues = new Double[]{0.0, 0.0, 0.0};
    public Double[] offsets = new Double[]{0.0, 0.0, 0.0};
    /**
     * Runs rotationUpdater. A Handler built without a looper binds to the looper of the thread
     * that constructs the fragment.
     */
    public final Handler handler = new Handler();
    /**
     * 定位监听接口
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only a non-null result with error code 0 is used. A failed result changes no field
            // and never reaches stopLocation, so the client keeps locating at its one-second
            // interval.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    satellites = aMapLocation.getSatellites();
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    // Altitude here comes from AltitudeLookup by province and city name rather
                    // than from the location result. A blank name or blank table entry leaves the
                    // altitude views and the problem symbol as they are.
                    if (!StringUtils.isBlankOrNull(province) && !StringUtils.isBlankOrNull(city)) {
                        String cityAltitude = AltitudeLookup.altitudeOf(province, city);
                        if (!StringUtils.isBlankOrNull(cityAltitude)) {
                            problemSymbol.setVisibility(View.GONE);
                            if (diskView != null) {
                                // The table text is trimmed, parsed as a float and truncated, so
                                // "1500.8" reaches the disk's left gauge as 1500.
                                diskView.setProgressLeft((int) Float.parseFloat(cityAltitude.trim()));
                            } else {
                                altitudeText.setText(String.format("%sm", cityAltitude));
                                try {
                                    double altitudeMetres = Double.parseDouble(cityAltitude);
                                    if (!hasPressureSensor) {
                                        if (altitudeMetres > 0) {
                                            // Standard-atmosphere barometric formula p = 101325 *
                                            // (1 - h/44300)^5.256 in pascals, shown in hPa after
                                            // dividing by 100. For h = 1000 m the base is about
                                            // 0.97743, the power about 0.88692, and the text
                                            // becomes 898.7hPa. Only heights above zero are
                                            // converted.
                                            double base = 1 - (altitudeMetres / 44300);
                                            double power = Math.pow(base, 5.256);
                                            double pressure = 101325 * power;
                                            pressureText.setText(String.format("%shPa", decimalFormat.format(pressure / 100)));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                    // Address, coordinates and the result's own altitude are applied in a runnable
                    // posted to addressText, so these view changes run on that view's thread. The
                    // runnable reads the address, latitude and longitude fields when it runs, not
                    // as they are now.
                    try {
                        address = aMapLocation.getAddress();
                        addressText.post(new Runnable() {
                            @Override
                            public void run() {
                                if (address != null && !address.equals("")) {
                                    addressText.setText(address);
                                }
                                showCoordinates(latitude, longitude);
                                //海拔
                                double altitudeMetres = aMapLocation.getAltitude();
                                // This estimate uses the altitude reported with the location
                                // result and runs after the table-based one above. Whenever that
                                // altitude is positive and there is no barometer, it overwrites
                                // the earlier pressure text.
                                if (!hasPressureSensor) {
                                    if (altitudeMetres > 0) {
                                        double base = 1 - (altitudeMetres / 44300);
                                        double power = Math.pow(base, 5.256);
                                        double pressure = 101325 * power;
                                        pressureText.setText(String.format("%shPa", decimalFormat.format(pressure / 100)));
                                    }
                                }
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //停止定位
                    locationClient.stopLocation();


                }
            }

        }
    };
    /**
     * Gate for rotationUpdater. Setting it true ends the frame loop at the loop's next run, and
     * onResume clears it before posting the runnable again.
     */
    public boolean paused;

    /**
     * Converts decimal degrees into degrees, minutes and seconds by truncation. The fraction
     * becomes whole seconds, which are then split by 60, so 39.75 gives 2700 seconds and the text
     * 39°45'0". Callers pass non-negative values, and parts of a second are dropped.
     */
    public static String formatDegrees(double coordinate) {
        int degrees = (int) coordinate;
        int minutes = (int) ((coordinate - degrees) * 3600);

        return (degrees + "°" + minutes / 60 + "\'" + minutes % 60 + "\"");
    }

    /**
     * Shows a fix's coordinates. Southern and western coordinates are shown as positive numbers
     * with an S or W label.
     */
    private void showCoordinates(double latitude, double longitude) {
        // The sign picks the hemisphere label, so -33.5 shows the south label with 33°30'0".
        if (latitude < 0.0) {
            latitudeLabel.setText(ResourceUtil.getString(R.string.s_latitude));
            latitudeText.setText(formatDegrees(-latitude));
        } else {
            latitudeLabel.setText(ResourceUtil.getString(R.string.n_latitude));
            latitudeText.setText(formatDegrees(latitude));
        }

        if (longitude < 0.0) {
            longitudeLabel.setText(ResourceUtil.getString(R.string.w_longitude));
            longitudeText.setText(formatDegrees(-longitude));
        } else {
            longitudeLabel.setText(ResourceUtil.getString(R.string.e_longitude));
            longitudeText.setText(formatDegrees(longitude));
        }
    }

    /**
     * Dispatches on sensor type. Orientation readings, and accelerometer plus magnetometer
     * readings in fallback mode, update heading, rotation and the label. The magnetic vector also
     * drives the field-strength colours and the calibration prompt, barometer values fill
     * pressureText, and gravity plus linear acceleration feed rotationMatrix. The needle animation
     * is left to rotationUpdater.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event == null) {
            return;
        }
        Sensor sensor = event.sensor;
        if (sensor != null) {
            switch (sensor.getType()) {
                //将定向传感器用于方位，值为度
                case Sensor.TYPE_ORIENTATION:
                    if (!locked) {
                        usesAccelFallback = false;
                        // DATA_X is index 0, the azimuth in degrees reported by the orientation
                        // sensor.
                        float x = event.values[SensorManager.DATA_X];
                        long now = System.currentTimeMillis();
                        // Ignores changes of 1° or less from the heading shown, to damp jitter.
                        // A reading is taken as the heading, and shown with targetAzimuth, at most
                        // once every 100 ms; one held back is compared again at the next reading.
                        if (Math.abs(x - heading) > 1 && now - lastUpdateTime > 100) {//滤波
                            heading = x;//最后的结果 0-360之间
                            // Style 1 uses the heading as it is and the other styles use its
                            // negative. Heading 90 gives rotation -90 outside style 1, and
                            // updateDirectionText turns that into a target of 270.
                            if (style == 1) {
                                rotation = heading;
                            } else {
                                rotation = -heading;
                            }
                            updateDirectionText(heading);
                            lastUpdateTime = now;
                        }
                    }
                    break;
                case Sensor.TYPE_ACCELEROMETER:
                case Sensor.TYPE_MAGNETIC_FIELD:
                    // Both sensors share this case, so an event from either one can recompute the
                    // fallback heading from the newest pair of vectors.
                    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        this.accelValues = event.values;
                    }
                    if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                        this.geomagneticValues = event.values;
                        this.magnetometerValues = this.geomagneticValues;
                        try {

                            // Field strength is the length of the magnetic vector in microtesla.
                            // For (30, 0, -40) it is 50, which rounds to 50 and falls in the
                            // normal band.
                            double fieldStrength = Math.sqrt(this.geomagneticValues[0] * this.geomagneticValues[0] + this.geomagneticValues[1] * this.geomagneticValues[1] + this.geomagneticValues[2] * this.geomagneticValues[2]);
                            int roundedStrength = (int) Math.rint(fieldStrength);
                            // The rounded strength is sorted into bands. Above 90 or below 10 is
                            // poor and shows a red prompt, 20 to 70 is normal and fades the prompt
                            // out, and 10–19 or 71–90 is fair and shows an amber prompt, so a
                            // reading of 80 gets amber.
                            if (roundedStrength > 90 || roundedStrength < 10) {
                                //数据恶劣的颜色值
                                this.magneticLabel.setTextColor(Color.parseColor("#ec5658"));
                                this.magneticValueText.setTextColor(Color.parseColor("#ec5658"));
                                //数据恶劣去校准
                                if (this.warningEnabled) {
                                    if (this.calibrationLayout.getVisibility() == View.GONE) {
                                        this.calibrationIcon.clearAnimation();
                                        this.calibrationIcon.startAnimation(this.fadeInAnimation);
                                        this.calibrationLayout.setVisibility(View.VISIBLE);
                                    }
                                    this.calibrationHitText.setTextColor(Color.parseColor("#ec5658"));
                                }
                            } else if (roundedStrength <= 70 && roundedStrength >= 20) {
                                //数据充足就隐藏
                                if (this.warningEnabled && this.calibrationLayout.getVisibility() == View.VISIBLE) {

                                    // This fade-out does not hide the layout itself. The listener
                                    // attached to fadeOutAnimation in onActivityCreated sets it
                                    // GONE when the animation ends.
                                    this.calibrationIcon.clearAnimation();
                                    this.calibrationIcon.startAnimation(this.fadeOutAnimation);
                                }

                            } else {
                                //数据一般，提示校准
                                if (this.warningEnabled) {
                                    if (this.calibrationLayout.getVisibility() == View.GONE) {
                                        this.calibrationIcon.clearAnimation();
                                        this.calibrationIcon.startAnimation(this.fadeInAnimation);
                                        this.calibrationLayout.setVisibility(View.VISIBLE);
                                    }
                                    this.calibrationHitText.setTextColor(Color.parseColor("#ecb00d"));
                                }
                            }

                            // With a disk view, the rounded strength goes to its right gauge.
                            // Without one, the label and value are coloured by the same bands and
                            // the value is shown from a rounded double, so 50 appears as "50.0μT".
                            if (this.diskView != null) {
                                int progress = Math.round((float) fieldStrength);
                                this.diskView.setProgressRight(progress);
                            } else {
                                //数据恶劣的颜色值
                                if (roundedStrength > 90 || roundedStrength < 10) {
                                    this.magneticLabel.setTextColor(Color.parseColor("#ec5658"));
                                    this.magneticValueText.setTextColor(Color.parseColor("#ec5658"));
                                } else if (roundedStrength <= 70 && roundedStrength >= 20) {
                                    //数据正常
                                    this.magneticLabel.setTextColor(Color.parseColor("#ffffff"));
                                    this.magneticValueText.setTextColor(Color.parseColor("#ffffff"));
                                } else {
                                    this.magneticLabel.setTextColor(Color.parseColor("#ecb00d"));
                                    this.magneticValueText.setTextColor(Color.parseColor("#ecb00d"));
                                }
                                this.magneticValueText.setText(String.format("%s\u03bcT", Double.valueOf(Math.rint(fieldStrength))));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Without the fallback flag, accelerometer and magnetometer events stop here
                    // because the orientation sensor already supplies the heading.
                    if (!usesAccelFallback) {
                        break;
                    }
                    if (!locked) {
                        float azimuth;
                        float[] matrix = new float[9];
                        float[] orientation = new float[3];
                        // No inclination matrix is requested here. getOrientation then gives the
                        // azimuth in radians, from -π to π.
                        SensorManager.getRotationMatrix(matrix, null, accelValues, geomagneticValues);
                        SensorManager.getOrientation(matrix, orientation);
                        // orientation contains: azimuth, pitch and roll
                        azimuth = (float) Math.toDegrees(orientation[0]);
                        // Negative azimuths are moved into 0 to 360, so -90° becomes 270°.
                        if (azimuth < 0) {
                            azimuth = 360 + azimuth;
                        }

                        long now = System.currentTimeMillis();
                        // Same 1° and 100 ms filter as the orientation branch, sharing heading and
                        // lastUpdateTime with it.
                        if (Math.abs(azimuth - heading) > 1 && now - lastUpdateTime > 100) {
                            heading = azimuth;
                            if (this.style == 1) {
                                rotation = heading;
                            } else {
                                rotation = -heading;
                            }
                            updateDirectionText(heading);
                            lastUpdateTime = now;
                        }
                    }
                    break;
                case Sensor.TYPE_PRESSURE:
                    //压力的值
                    float pressure = event.values[0];
                    // Barometer values are already in hPa, so unlike the estimate they are not
                    // divided by 100; 1008.46 shows as 1008.5hPa.
                    pressureText.setText(String.format("%shPa", decimalFormat.format(pressure)));
                    break;
                case Sensor.TYPE_GRAVITY:
                    // Stored for the linear-acceleration branch, which needs both a gravity vector
                    // and a magnetic vector.
                    gravityValues = event.values;
                    break;
                case Sensor.TYPE_LINEAR_ACCELERATION:
                    timestamp = event.timestamp;
                    // rotationMatrix and inclinationMatrix are rebuilt only after both a magnetic
                    // and a gravity vector have arrived. elapsedTime is the nanosecond difference
                    // from startTime multiplied by 0.01.
                    if (magnetometerValues != null && gravityValues != null) {
                        this.elapsedTime = (timestamp - startTime) * 0.01;
                        SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravityValues, magnetometerValues);
                    }
                    break;
            }
        }
    }

      /**
     * 更新方向文本,就是在指南针下边显示的文字
     *
     * @param heading 方向
     */
    private void updateDirectionText(float heading) {
        // 1. 先校准角度再设置目标角度
        this.targetAzimuth = normalizeDegrees(this.rotation); // 已在 [0,360)

        // 2. 只保留整数角度给文字，稳定显示
        int h = (int) Math.rint(heading);
        // Splits the circle into eight 45° sectors centred on the compass points, with inclusive
        // upper bounds, so 22.5 is still north and 22.6 is north-east. The label is followed by
        // the rounded heading, so 100.4 shows the east label with 100°. Every heading change
        // passes through this method, because it is also what moves targetAzimuth for
        // rotationUpdater.
        if (heading > 22.5 && heading <= 67.5) {
            try {
                compassText.setText(String.format("%s %d°", ResourceUtil.getString(R.string.Northeast), h));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (heading > 67.5 && heading <= 112.5) {
            try {
                compassText.setText(String.format("%s %d°", ResourceUtil.getString(R.string.east), h));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (heading > 112.5 && heading <= 157.5) {

            try {
                compassText.setText(String.format("%s %d°", ResourceUtil.getString(R.string.Southeast), h));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (heading > 157.5 && heading <= 202.5) {
            try {
                compassText.setText(String.format("%s %d°", ResourceUtil.getString(R.string.south), h));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (heading > 202.5 && heading <= 247.5) {
            try {
                compassText.setText(String.format("%s %d°", ResourceUtil.getString(R.string.Southwest), h));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (heading > 247.5 && heading <= 292.5) {
            try {
                compassText.setText(String.format("%s %d°", ResourceUtil.getString(R.string.West), h));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (heading > 292.5 && heading <= 337.5) {
            try {
                compassText.setText(String.format("%s %d°", ResourceUtil.getString(R.string.Northwest), h));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((heading > 337.5 && heading <= 360) || (heading >= 0 && heading <= 22.5)) {
            try {
                compassText.setText(String.format("%s %d°", ResourceUtil.getString(R.string.north), h));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 回收动画
    private void releaseFrames(AnimationDrawable anim) {
        // A null animation is ignored. Otherwise the animation is stopped, and it and each of its
        // frames get a null callback, so none of them calls back into a view afterwards.
        if (anim != null) {
            anim.stop();
            for (int i = 0; i < anim.getNumberOfFrames(); i++) {
                Drawable frame = anim.getFrame(i);
                if (frame instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable) frame).getBitmap();
                    if (bmp != null) {
                        bmp.isRecycled();
                    }
                }
                frame.setCallback(null);
            }
            anim.setCallback(null);
        }
    }

    /**
     * Applies a platform location. It is stored in location even when null, but views change only
     * for a non-null location with a non-zero altitude, so one without altitude does not refresh
     * the coordinates either. Altitude is truncated, so 123.9 shows as 123m. Without a disk view
     * or a barometer, the same pressure estimate as the AMap path runs.
     */
    @SuppressLint("DefaultLocale")
    private void updateLocationInfo(Location location) {
        this.location = location;

        if (location == null) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        altitude = location.getAltitude();
        if (altitude!=0) {
            roundedAltitude = (int) altitude;
            try {
                problemSymbol.setVisibility(View.GONE);
                if (diskView != null) {
                    diskView.setProgressLeft(roundedAltitude);
                } else {
                    altitudeText.setText(String.format("%dm", roundedAltitude));
                    if (!hasPressureSensor) {
                        if (altitude > 0) {
                            double base = 1 - (altitude / 44300);
                            double power = Math.pow(base, 5.256);
                            double pressure = 101325 * power;
                            pressureText.setText(String.format("%shPa", decimalFormat.format(pressure / 100)));
                        }
                    }

                }
                showCoordinates(latitude, longitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 启动高德地图定位服务
     */
    private void startAmapLocation() {
        // 1. 创建客户端
        locationClient = new AMapLocationClient(getContext());
        // The listener must be set before startLocation so the first result reaches
        // locationListener, which stops the client after its first successful result.
        locationClient.setLocationListener(locationListener);

        // 2. 配置参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 高精度模式（GPS + 网络）
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 1 秒定位一次
        option.setInterval(1000);
        // 需要逆地址编码（省市区）
        option.setNeedAddress(true);
        // 不使用定位缓存
        option.setLocationCacheEnable(false);

        // The options must be applied before startLocation. The 1000 ms interval only matters
        // until a result succeeds, because locationListener stops the client then.
        locationClient.setLocationOption(option);

        // 3. 启动定位
        locationClient.startLocation();
    }

    /**
     * 初始化位置提供者
     */
    private void initLocationProvider() {
        // Needs an attached activity. The provider chosen here is used later by onResume and
        // gpsListener.
        locationManager = (LocationManager) getActivity().getSystemService(
                Context.LOCATION_SERVICE);

        // The criteria ask for fine accuracy with speed and altitude, no cost and low power.
        // getBestProvider with enabledOnly set may return null, and onResume then requests no
        // platform updates.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        criteria.setAltitudeRequired(true);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // provider is assigned only here, and updates are requested only in onResume. When
        // permission is granted from the dialog, the platform listener therefore starts at the
        // next onResume.
        provider = locationManager.getBestProvider(criteria, true);
    }

    /**
     * 检查GPS是否开启
     */
    private void checkGpsEnabled() {
        // Only ever shows the problem symbol. The location paths hide it once an altitude is
        // known.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            problemSymbol.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 绑定视图组件
     */
    private void bindViews(View view) {
        //加载布局
        pressureText = (TextView) view.findViewById(R.id.pressure_text);
        pressureLine = (FrameLayout) view.findViewById(R.id.pressure_line);
        problemSymbol = (ImageView) view.findViewById(R.id.problem_symbol);
        // Stays shown until a location path hides it after getting an altitude. Clicking it tells
        // whether GPS is off or some other problem remains.
        problemSymbol.setVisibility(View.VISIBLE);
        altitudeText = (TextView) view.findViewById(R.id.tv_Altitude);
        // Null when the inflated layout has no view with this id. Many branches test diskView to
        // choose between its gauges and the text views.
        diskView = (DiskView) view.findViewById(R.id.intension);

        //点亮与锁定
        lightText = (TextView) view.findViewById(R.id.light_text);
        lockingText = (TextView) view.findViewById(R.id.locking_text);


        compassText = (TextView) view.findViewById(R.id.text_compass);

        latitudeText = (TextView) view.findViewById(R.id.latitude);
        addressText = (TextView) view.findViewById(R.id.tv_AddrStr);
        longitudeText = (TextView) view.findViewById(R.id.longitude);


        pressureLayout = (RelativeLayout) view.findViewById(R.id.pressure_layout);
        magneticLayout = (RelativeLayout) view.findViewById(R.id.magnetic_layout);
        magneticLine = (FrameLayout) view.findViewById(R.id.magnetic_line);
        magneticValueText = (TextView) view.findViewById(R.id.magnetic_text);
        magneticLabel = (TextView) view.findViewById(R.id.magnetic);
        calibrationLayout = (RelativeLayout) view.findViewById(R.id.calibration_layout);
        calibrationIcon = (ImageView) view.findViewById(R.id.calibration_icon);
        calibrationHitText = (TextView) view.findViewById(R.id.calibration_hit_text);
        levelText = (TextView) view.findViewById(R.id.tv_level);
        // The magnetic row and the calibration prompt both open CalibrateActivity.
        magneticLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CalibrateActivity.class));
            }
        });

        calibrationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CalibrateActivity.class));
            }
        });
        latitudeLabel = (TextView) view.findViewById(R.id.weidu);
        longitudeLabel = (TextView) view.findViewById(R.id.jingdu);

        // 显示气压
        pressureLine.setVisibility(View.VISIBLE);
        pressureLayout.setVisibility(View.VISIBLE);
        //暂停指针刷新
        paused = true;
        // Both angles start at 0, so frames have nothing to animate until a heading arrives.
        displayedAzimuth = 0;
        targetAzimuth = displayedAzimuth;

        //刻度盘移动的插值器
        interpolator = new AccelerateInterpolator();
        // paused stays true here, and the frame loop starts only in onResume.
        paused = true;

        pointerView = (CompassView) view.findViewById(R.id.compass_pointer);
        pointerView2 = (CompassView) view.findViewById(R.id.compass_pointer2);
        compassRingLayout = (RelativeLayout) view.findViewById(R.id.zhizhengzhaun);
        dialLayout = (RelativeLayout) view.findViewById(R.id.panzhaun);
        //双指北针
        compassPointView = (RelativeLayout) view.findViewById(R.id.compress_point_view);
        compassView = (CompassView) view.findViewById(R.id.compass_view);
        pointView = (CompassView) view.findViewById(R.id.point_view);
        rectifyLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_rectify);
        rectifyImage = (ImageView) view.findViewById(R.id.imageView_rectify);
        knowButton = (Button) view.findViewById(R.id.btn_know);


        // keepScreenOn lives on the fragment instance, so a recreated view gets back the button
        // background that matches it.
        if (keepScreenOn) {
            lightText.setBackgroundResource(R.drawable.home_light_selected);
        } else {
            lightText.setBackgroundResource(R.drawable.home_light_normal);
        }
        // Toggles the flag on the activity's window. No other code in this class clears it, so it
        // stays set after the fragment pauses until the button is pressed again.
        this.lightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keepScreenOn = !keepScreenOn;
                Window window = getActivity().getWindow();
                if (CompassFragment.this.keepScreenOn) {
                    CompassFragment.this.lightText.setBackgroundResource(R.drawable.home_light_selected);
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                }
                CompassFragment.this.lightText.setBackgroundResource(R.drawable.home_light_normal);
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // Restores the lock button's text and background from locked.
        if (locked) {
            lockingText.setText(ResourceUtil.getString(R.string.un_locking));
            lockingText.setBackgroundResource(R.drawable.home_light_selected);
        } else {
            lockingText.setText(ResourceUtil.getString(R.string.locking_text));
            lockingText.setBackgroundResource(R.drawable.home_light_normal);
        }
        // Toggling locked freezes or releases the heading in onSensorChanged. rotationUpdater
        // keeps easing toward the last target either way.
        lockingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                locked = !locked;
                if (locked) {
                    CompassFragment.this.lockingText.setText(ResourceUtil.getString(R.string.un_locking));
                    CompassFragment.this.lockingText.setBackgroundResource(R.drawable.home_light_selected);
                    return;
                }
                CompassFragment.this.lockingText.setText(ResourceUtil.getString(R.string.locking_text));
                CompassFragment.this.lockingText.setBackgroundResource(R.drawable.home_light_normal);
            }
        });
        // The GPS message is shown only when locationManager exists, that is after
        // initLocationProvider ran, and the GPS provider is off. In every other case the general
        // problem message is shown.
        problemSymbol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CompassFragment.this.locationManager != null && !CompassFragment.this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    ToastUtil.show(R.string.gps);
                } else {
                    ToastUtil.show(R.string.problem_symbol);
                }
            }
        });
        // Writes the first direction label from the current heading. style is still 0 here because
        // onViewCreated reads it only after bindViews returns.
        updateDirectionText(heading);
    }

    /**
     * Adding 720 keeps the remainder non-negative for inputs down to -720, so -90 gives 270 and
     * 370 gives 10.
     */
    private float normalizeDegrees(float degrees) {
        return (degrees + 720.0f) % 360.0f;
    }
    /**
     * One animation frame. It eases displayedAzimuth toward targetAzimuth along the shorter way
     * round and draws the result on the view that belongs to the current style.
     */
    public Runnable rotationUpdater = new Runnable() {

        @Override
        public void run() {

            // isAdded ends the loop once the fragment is detached, even if paused was never set.
            if (!paused && isAdded()) {

                float target = targetAzimuth;
                if (displayedAzimuth != target) {
                    // -180 <-> 180 <=> 360 degree
                    if (target - displayedAzimuth > 180) {
                        // optimise turn direction in reverse
                        target -= 360;
                    } else if (target - displayedAzimuth < -180) {
                        // optimise turn direction in reverse
                        target += 360;
                    }
                    float displayDiff = target - displayedAzimuth;

                    float absDiff = Math.abs(displayDiff);

                    if (absDiff > 1) {
                        if (displayDiff > 0) {
                            displayDiff = 1;
                        } else {
                            displayDiff = -1;
                        }
                    }
                    float tweenFactor;
                    if (Math.abs(displayDiff) > 1) {
                        tweenFactor = 0.4f;
                    } else {
                        tweenFactor = 0.3f;
                    }
                    // Each step adds the gap times AccelerateInterpolator's t² at 0.3, which is 9%
                    // of the gap per frame. From 350 with a target of 10, the target becomes 370
                    // and the needle moves 1.8° to 351.8°, slowing as it closes in.
                    displayedAzimuth = normalizeDegrees(displayedAzimuth
                            + (target - displayedAzimuth) * interpolator.getInterpolation(tweenFactor));
                    // Only the view matching style is updated, and views in hidden layouts keep
                    // their last angle.
                    if (style == 1) {
                        if (pointerView2 != null) {
                            pointerView2.setAngle(displayedAzimuth);
                        }
                    } else if (style == 2) {
                        if (compassView != null) {
                            compassView.setAngle(displayedAzimuth);
                        }
                        if (pointView != null) {
                            pointView.setAngle(displayedAzimuth);
                        }
                    } else {
                        if (pointerView != null) {
                            pointerView.setAngle(displayedAzimuth);
                        }
                    }
                }

                // The runnable re-posts itself once a frame (16 ms) while running, so the main
                // looper still goes idle. It stops once paused is set or the fragment is detached;
                // onResume starts it again and onDestroy clears the handler.
                handler.postDelayed(rotationUpdater, 16);
            }
        }
    };

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Each callback re-enables the field-strength prompt logic first, so only an unreliable
        // accuracy in this same call keeps it off. The null checks cover callbacks that arrive
        // before bindViews has set the views.
        warningEnabled = true;
        if (this.calibrationLayout == null || this.calibrationIcon == null || this.calibrationHitText == null) {
            return;
        }
        // Any accuracy change first fades a visible prompt out.
        if (this.calibrationLayout.getVisibility() == View.VISIBLE) {
            this.calibrationIcon.clearAnimation();
            this.calibrationIcon.startAnimation(this.fadeOutAnimation);
        }
        // An unreliable accuracy forces the red calibration prompt and turns
        // off the field-strength prompt logic until a later accuracy callback sets warningEnabled
        // back to true. This callback fires for every sensor registered to this fragment.
        if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
            warningEnabled = false;
            if (this.calibrationLayout.getVisibility() == View.GONE) {
                this.calibrationIcon.clearAnimation();
                this.calibrationIcon.startAnimation(this.fadeInAnimation);
                this.calibrationLayout.setVisibility(View.VISIBLE);
            }
            this.calibrationHitText.setTextColor(Color.parseColor("#ec5658"));
        }
    }


    /**
     * Runs after onViewCreated, so the views from bindViews and the saved style already exist
     * here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //振动
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // 获取所需传感器
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Any of these sensors may be absent and come back null. Later code registers or uses only
        // the non-null ones.
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);


        // 指南针的罗盘视图选择
        if (this.style == 1) {
            // Shows one of three layouts for the saved style: 1 the ring, 2 the double pointer,
            // anything else the dial. onStyleChangeEvent repeats this choice when the style
            // changes.
            compassRingLayout.setVisibility(View.VISIBLE);
            dialLayout.setVisibility(View.GONE);
            compassPointView.setVisibility(View.GONE);
        } else if (this.style == 2) {
            compassRingLayout.setVisibility(View.GONE);
            dialLayout.setVisibility(View.GONE);
            compassPointView.setVisibility(View.VISIBLE);
        } else {
            dialLayout.setVisibility(View.VISIBLE);
            compassRingLayout.setVisibility(View.GONE);
            compassPointView.setVisibility(View.GONE);
        }
        // 没有进度圈时才显示磁场信息栏
        if (diskView == null) {
            // Without a disk view, the magnetic row and its divider are shown only if a
            // magnetometer exists.
            if (magnetometer != null) {
                magneticLayout.setVisibility(View.VISIBLE);
                magneticLine.setVisibility(View.VISIBLE);
            } else {
                magneticLayout.setVisibility(View.GONE);
                magneticLine.setVisibility(View.GONE);
            }
        }
        if (magnetometer == null) {
            ToastUtil.show(R.string.toast_text);
        }

        // 没有方向传感器时改用加速度计和磁力计计算方向
        this.usesAccelFallback = false;
        // The fallback is chosen when there is no orientation sensor but there is an
        // accelerometer. Its heading also uses geomagneticValues, which stay zero until a
        // magnetometer event arrives.
        if (orientationSensor == null && accelerometer != null) {
            this.usesAccelFallback = true;
        }
        // The accelerometer and barometer are registered here already, before onResume registers
        // the full set.
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }

        if (this.pressureSensor != null) {
            sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // 初始化动画
        this.fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Both fades last 500 ms. The fade-out's end hides the calibration layout, which is how
        // every fade-out started elsewhere removes the prompt.
        this.fadeInAnimation.setDuration(500);
        this.fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.fadeOutAnimation.setDuration(500);
        this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                if (CompassFragment.this.calibrationLayout != null) {
                    CompassFragment.this.calibrationLayout.setVisibility(View.GONE);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        // Created empty, so releaseFrames on it only stops it and clears its callback.
        frameAnimation = new AnimationDrawable();
        // Dismissing the rectify overlay releases the frame animation first.
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompassFragment.this.releaseFrames(CompassFragment.this.frameAnimation);
                rectifyLayout.setVisibility(View.GONE);

            }
        });
        // The flag is kept in MmkvStore, so the tap prompt appears only until the first tap. Later
        // launches go straight to the permission check below.
        boolean isRequested = MmkvStore.getBoolean(AppConstants.PrefKeys.LOCATION_REQUESTED, false);
        if (!isRequested) {
            addressText.setText("点击获取位置信息");
            if (addressText != null) {
                addressText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler removes itself and records the request before the dialog
                        // opens. A cancel or a denial therefore still counts as asked, and the
                        // prompt is not offered again.
                        addressText.setOnClickListener(null);
                        MmkvStore.putBoolean(AppConstants.PrefKeys.LOCATION_REQUESTED, true);
                        NoticeDialog.showNotice(getChildFragmentManager(), new NoticeDialog.NoticeListener() {
                            @Override
                            public void onConfirm() {
                                // The granted callback starts the AMap client, the provider lookup
                                // and the GPS check in that order. checkGpsEnabled needs the
                                // locationManager that initLocationProvider sets.
                                PermissionHelper.with(DFApp.appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                        .request(new PermissionCallback() {
                                            @Override
                                            public void onPermissionGranted(List<String> grantedList) {
                                                addressText.setText("正在获取当前位置");
                                                //启动高德地图定位服务
                                                startAmapLocation();
                                                //初始化位置提供者
                                                initLocationProvider();
                                                //检查GPS是否开启
                                                checkGpsEnabled();
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedList, List<String> deniedForeverList) {
                                                // A denial creates no location client and leaves the
                                                // no-permission text in place of an address.
                                                ToastUtil.show("请在设置中打开定位权限");
                                                addressText.setText("无定位权限，无法定位到具体地址");
                                            }
                                        });
                            }

                            @Override
                            public void onCancel() {

                                // Cancelling the notice asks for no permission and shows the same
                                // no-permission text.
                                addressText.setText("无定位权限，无法定位到具体地址");
                            }
                        }
                        );
                    }
                });
            }

        } else {
            // 已请求过定位权限
            if (PermissionHelper.with(DFApp.appContext, Manifest.permission.ACCESS_FINE_LOCATION).isGranted()) {
                //启动高德地图定位服务
                startAmapLocation();

                //初始化
                initLocationProvider();
                // 检查GPS
                checkGpsEnabled();
            } else {
                // Asked before but not granted: no client is started and no provider is chosen, so
                // onResume requests no platform updates.
                addressText.setText("无定位权限，无法定位到具体地址");
            }
        }
    }


    /**
     * Registers with EventBus before any view exists, so style events reach onStyleChangeEvent;
     * onDestroy unregisters it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Uses a local SensorManager only to learn whether a barometer exists. The sensorManager
        // field is assigned later, in onActivityCreated.
        SensorManager sensorManager =
                (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        hasPressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null;
        // The "0.0" pattern gives the single decimal place used by every pressure text.
        this.decimalFormat = new DecimalFormat("0.0");

        // Legacy-API listener for the level text. onResume and onHiddenChanged register it only
        // while the fragment is visible.
        this.levelListener = new SensorListener() {
            @Override
            public void onSensorChanged(int type, float[] values) {
                // The level text is hidden when the absolute second orientation value exceeds 40
                // degrees, and shown again at 40 or below.
                float roll = Math.abs(values[1]);
                if (CompassFragment.this.levelText != null) {
                    if (roll > 40) {
                        CompassFragment.this.levelText.setVisibility(View.GONE);
                    } else {
                        CompassFragment.this.levelText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(int sensor, int accuracy) {
            }
        };
    }

    /**
     * Tears down what onCreate and onActivityCreated started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        //停止定位客户端
        if (locationClient != null) {
            // The client is stopped and its listener removed before the client is destroyed below.
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);
        }
        // 清除所有未处理的消息和回调
        if (handler != null) {
            // Removing every callback drops any pending rotationUpdater post, so no frame runs
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }

        // 释放动画
        if (frameAnimation != null) {
            // Stops the animation and clears its callbacks.
            releaseFrames(frameAnimation);
        }

        //销毁定位服务
        if (locationClient != null) {
            // Runs last, after the client was stopped and its listener removed above.
            locationClient.onDestroy();
        }
    }


    /**
     * Hiding and showing the fragment only swaps the level listener. The compass listener is
     * managed by onResume and onPause.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


        if (sensorManager != null) {
            // Removing the level listener while hidden matches onResume and onPause, which
            // register or remove it only when the fragment is visible.
            if (hidden) {
                //退出坡度仪
                sensorManager.unregisterListener(levelListener);
            } else {
                //进入坡度仪
                sensorManager.registerListener(levelListener, SensorManager.SENSOR_ORIENTATION, SensorManager.SENSOR_DELAY_NORMAL);

            }
        }
    }

    /**
     * Unregisters this fragment from every sensor at once. onResume registers each of them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止系统传感器监听
        sensorManager.unregisterListener(this);
        //停止定位位置
        if (provider != null) {
            // Platform updates exist only when a provider was chosen, the same condition onResume
            // uses to request them.
            locationManager.removeUpdates(gpsListener);
        }

        // Stops rotationUpdater at its next run. onResume clears this flag and posts the runnable
        // again.
        paused = true;
        // The level listener is registered only while visible, so it is removed only then. A
        // hidden fragment already dropped it in onHiddenChanged.
        if (!isHidden()) {
            //移除系统传感器Listener
            if (sensorManager != null) {
                sensorManager.unregisterListener(levelListener);
            }

        }
    }


    /**
     * Order: hand sensor registration to AppExecutors, clear paused and start the frame loop, show
     * the last known location and ask for periodic platform updates, then register the level
     * listener if visible.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onResume() {
        super.onResume();
        //注册传感器
        AppExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // When an orientation sensor exists, clearing the fallback flag leaves that sensor
                // as the only source of heading.
                if (orientationSensor != null) {
                    usesAccelFallback = false;
                    sensorManager.registerListener(CompassFragment.this,
                            orientationSensor,//方向传感器数据
                            SensorManager.SENSOR_DELAY_NORMAL);
                }
                if (magnetometer != null) {
                    //磁力计数据
                    sensorManager.registerListener(CompassFragment.this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
                }
                if (accelerometer != null) {
                    sensorManager.registerListener(CompassFragment.this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                }
                if (pressureSensor != null) {
                    //气压传感器数据
                    sensorManager.registerListener(CompassFragment.this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
                // The linear-acceleration and gravity sensors may be absent, and any exception
                // from registering them is caught after the sensors above are already registered.
                try {
                    sensorManager.registerListener(CompassFragment.this, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_NORMAL);
                    sensorManager.registerListener(CompassFragment.this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Clearing paused before the post lets the first run of rotationUpdater pass its gate.
        paused = false;
        // With no delay, the first frame runs on the next pass of the looper, and rotationUpdater
        // then reposts itself.
        handler.postDelayed(rotationUpdater, 0);


        try {
            if (provider != null) {
                // The last known location shows coordinates at once, before any periodic update.
                // Updates are asked for every 1000 ms with no minimum distance.
                updateLocationInfo(locationManager.getLastKnownLocation(provider));
                locationManager.requestLocationUpdates(provider, 1000, 0,
                        gpsListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //页面可见时
        if (!isHidden()) {
            // Registering the level listener only while visible matches onHiddenChanged and
            // onPause.
            if (sensorManager != null) {
                //重新设置坡度仪
                sensorManager.registerListener(levelListener, SensorManager.SENSOR_ORIENTATION, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * Sends every platform location through updateLocationInfo, the same path as the last known
     * location in onResume.
     */
    public LocationListener gpsListener = new LocationListener() {
        // Each new platform location goes through the same altitude check as the others, so one
        // without altitude leaves the views unchanged.
        @Override public void onLocationChanged(Location location) { updateLocationInfo(location);
        }
        @Override public void onProviderDisabled(String s) {}
        @Override public void onProviderEnabled(String s) {}
        @Override
        @SuppressLint("MissingPermission")
        public void onStatusChanged(String s, int status, Bundle bundle) {
            // Any status but OUT_OF_SERVICE re-reads the last known fix.
            if (status != LocationProvider.OUT_OF_SERVICE) {
                Location loc = locationManager.getLastKnownLocation(provider);
                updateLocationInfo(loc);
            }}
    };
    // 指南针样式切换事件
    @Subscribe
    public void onStyleChangeEvent(CompassStyleChangeEvent event) {
        // Applies a style chosen elsewhere without recreating the view. The rotation sign and the
        // label are recomputed from the current heading, and since targetAzimuth changes too,
        // rotationUpdater turns the needle to it over the next frames.
        this.style = event.style;
        // Heading 90 gives rotation 90 for style 1 and -90 for the others, the same rule as in
        // onSensorChanged.
        rotation = style == 1 ? heading : -heading;
        updateDirectionText(heading);
        if (style == 1) {
            // Each branch unregisters and re-registers the orientation sensor at normal delay. The
            // three branches differ only in which layout they show.
            this.sensorManager.unregisterListener(this, this.orientationSensor);
            if (this.orientationSensor != null) {

                this.sensorManager.registerListener(this,
                        this.orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            compassRingLayout.setVisibility(View.VISIBLE);
            dialLayout.setVisibility(View.GONE);
            compassPointView.setVisibility(View.GONE);
        } else if (style == 2) {
            this.sensorManager.unregisterListener(this, this.orientationSensor);
            if (this.orientationSensor != null) {

                this.sensorManager.registerListener(this,
                        this.orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            compassRingLayout.setVisibility(View.GONE);
            dialLayout.setVisibility(View.GONE);
            compassPointView.setVisibility(View.VISIBLE);
        } else {
            this.sensorManager.unregisterListener(this, this.orientationSensor);
            if (this.orientationSensor != null) {

                this.sensorManager.registerListener(this,
                        this.orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            compassRingLayout.setVisibility(View.GONE);
            dialLayout.setVisibility(View.VISIBLE);
            compassPointView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the layout from the saved layout style: 0 gives fragment_compass and any other value
     * gives fragment_compass_two. The inflated layout decides whether diskView exists.
     */
    @Override
    public int getLayoutId() {
        //指南针布局样式
        if (MmkvStore.getInt(AppConstants.PrefKeys.COMPASS_LAYOUT_STYLE, 0) == 0) {
            //布局1
            return R.layout.fragment_compass;
        } else {
            //布局2
            return R.layout.fragment_compass_two;
        }
    }
    //方向指南针的风格类型
    private int style;

    /**
     * Binds the views first and then reads the saved compass style, which onActivityCreated needs
     * to choose the visible layout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before onActivityCreated, which uses the bound views without checking them for
        // null.
        bindViews(view);
        //指南针样式
        this.style = MmkvStore.getInt(AppConstants.PrefKeys.COMPASS_STYLE, DEFAULT_STYLE);

    }
}
