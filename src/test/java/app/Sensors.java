/*
 * Test helper that installs shadow sensors in the application's SensorManager and pushes readings
 * to them. Tests call addSensor before the screen under test registers its listeners, so that it
 * finds the sensor, then call send with raw values in that sensor type's units.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The device's sensors, as the tests give them: added one type at a time, each reading sent to
 * the listeners registered for that sensor only.
 */
public final class Sensors {

    private Sensors() {
    }

    private static SensorManager manager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    public static Sensor addSensor(int type) {
        // ShadowSensor.newInstance makes a sensor of the given type. Adding it to the shadow
        // manager is what lets lookups by type return it.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(manager()).addSensor(sensor);
        return sensor;
    }

    public static void send(Sensor sensor, float... values) {
        // The event carries the values as given, and the shadow manager delivers it synchronously
        // on the calling thread to each listener registered for this sensor.
        shadowOf(manager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
    }
}
