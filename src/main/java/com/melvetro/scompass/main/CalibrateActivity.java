/*
 * Shows the live magnetic field strength with a three-level reliability verdict.
 * performDataRequest obtains the sensor manager and the sensors. onResume registers this listener
 * for the magnetometer and the orientation sensor, and onPause unregisters it, so readings arrive
 * only while the screen is in front. Each magnetic event is reduced to its magnitude and rounded.
 * It is then mapped to a band, which sets both the verdict text and a matching colour on the two
 * text views.
 */
package com.melvetro.scompass.main;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;

public class CalibrateActivity extends BaseActivity implements SensorEventListener{
    public TextView magneticText;
    public TextView accuracyText;
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    public Sensor magnetometer;
    public Vibrator vibrator;

    @Override
    public void performDataRequest() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    public int provideContentView() {
        return R.layout.calibrate_layout;
    }

    @Override
    public void onViewInitialized() {
        initViews();
    }

    private void initViews() {
        // finish runs before overridePendingTransition so that the custom animation applies to
        // this closing transition.
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.enter_activity, R.anim.return_activity);
            }
        });
        magneticText = (TextView) findViewById(R.id.magnetic_text);
        accuracyText = (TextView) findViewById(R.id.accuracy_text);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * Uses the sensorManager set in performDataRequest, so that must already have run. The
     * magnetometer reports at the normal rate; the orientation sensor uses the faster game rate.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
            if(event.values[0] < 0 && event.values[1] > 5 && -event.values[2] > 0){

            }
            try{
                // The field magnitude in microtesla is the length of the three-axis vector; for
                // example, (30, 40, 0) gives 50.
                double strength = Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
                // Math.rint rounds halves to the even neighbour, so 70.5 becomes 70 (fine) while
                // 71.5 becomes 72 (middling).
                int rounded = (int) (Math.rint(strength));
                // The bands are tested from the outside in. Below 10 or above 90 is unreliable,
                // 10–19 or 71–90 is middling, and 20–70 is fine. For example, 15 is middling.
                if(rounded > 90 || rounded < 10){
                    accuracyText.setText(R.string.unreliable_text);
                    accuracyText.setTextColor(Color.parseColor("#ec5658"));
                    magneticText.setTextColor(Color.parseColor("#ec5658"));
                    // The label prints the rounded double itself, so a strength of 50 is shown as
                    // "50.0μT".
                    magneticText.setText(Math.rint(strength) + "\u03BCT");
                } else if(rounded > 70 || rounded < 20){
                    accuracyText.setText(R.string.middling_text);
                    accuracyText.setTextColor(Color.parseColor("#ecb00d"));
                    magneticText.setTextColor(Color.parseColor("#ecb00d"));
                    magneticText.setText(Math.rint(strength) + "\u03BCT");
                } else{
                    accuracyText.setText(R.string.fine_text);
                    accuracyText.setTextColor(Color.parseColor("#2faf0d"));
                    magneticText.setTextColor(Color.parseColor("#2faf0d"));
                    magneticText.setText(Math.rint(strength) + "\u03BCT");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
