/*
 * Drives the photo-dot flow of the map tab under Robolectric: the camera and gallery buttons, the
 * long-press card with its reverse-geocoded address, and DigActivity saving a dot or refusing one
 * without a location. Every test reaches the map through openMapWithFix, which grants permissions,
 * opens the tab and delivers one GPS fix at a set place, so the extras passed on to DigActivity
 * can be checked against those coordinates. PlaceGeocoder replaces Geocoder for the whole class
 * and Downloads stands in for the downloads provider; both answer from static fields that tests
 * set. The dot store and the point_count value persist across tests, so tests use unique notes and
 * compare counts with the value read before the step.
 */
package app.map;

import static app.MainLooper.idle;
import static app.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.recording.dao.RecordingDataManager;
import app.util.MmkvStore;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.melvetro.scompass.MainActivity;
import com.melvetro.scompass.R;
import com.melvetro.scompass.main.HomeTabLayout;
import com.melvetro.scompass.map.DigActivity;
import com.melvetro.scompass.map.database_entity.RecordedDotTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Photo dots from the map tab: camera and gallery buttons, the long-press card, DigActivity's
 * save and refusal. The dot database is process-wide, so each test finds its own row by its note.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoDotsTest.PlaceGeocoder.class)
public class PhotoDotsTest {

    /**
     * Answers every reverse-geocoding request with one address, or, while offline, with an error.
     */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static because the shadow is instantiated by Robolectric; a test that sets it must reset
         * it in a finally block, or every later lookup in the process fails.
         */
        static boolean offline;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so code that checks for one before a lookup goes on
            // to call getFromLocation.
            return true;
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults,
                                       Geocoder.GeocodeListener listener) {
            if (offline) {
                listener.onError("no network");
                return;
            }
            // The address is the same whatever coordinates are asked for, so tests can wait for
            // this one string.
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "陕西省西安市雁塔区雁塔路");
            listener.onGeocode(Collections.singletonList(address));
        }
    }

    /**
     * The Robolectric application, shared by the permission grants, the location manager and the
     * cache folder for test images.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    /**
     * Grants location and storage, opens the map tab and gives it one GPS fix.
     */
    private MapFragment openMapWithFix() {
        // Storage is granted along with location because the camera and gallery paths read and
        // write image files.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeTabLayout tabs = main.get().findViewById(R.id.home_tab_layout);
        tabs.selectTabByTag(MainActivity.TAB_MAP);
        idle();
        MapFragment map = (MapFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(MainActivity.TAB_MAP));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.2317);
        fix.setLongitude(108.9408);
        fix.setAltitude(410);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // Advances the looper three seconds so that delayed work queued while the tab opened runs
        // before the fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        shadowOf(locationManager).simulateLocation(fix);
        idle();
        return map;
    }

    /**
     * Taps a ButterKnife-bound view; idling lets its click debounce re-enable.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private File writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 4 by 4 PNG is enough for code that only needs a readable image file; the parent
        // folders are created first because the camera folder may not exist yet.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Answers the pick started from the map tab with the given image file.
     */
    private Intent pickImage(File image) {
        // Checks that the tab asked for a pick of any image, answers RESULT_OK with a file URI,
        // and returns the intent started in response, or null if nothing was started.
        ShadowActivity.IntentForResult pick = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(main.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /**
     * Returns the first dot whose note equals the given one, or null when none matches; tests use
     * unique notes so that the first match is the only one.
     */
    private static RecordedDotTable dotWithNote(List<RecordedDotTable> dots, String note) {
        for (RecordedDotTable dot : dots) {
            if (note.equals(dot.getDes())) {
                return dot;
            }
        }
        return null;
    }

    /**
     * Counts only markers that carry a RecordedDotTable with the given note; markers carrying
     * other objects are skipped.
     */
    private static int markersWithNote(List<Marker> markers, String note) {
        int count = 0;
        for (Marker marker : markers) {
            if (marker.getObject() instanceof RecordedDotTable
                    && note.equals(((RecordedDotTable) marker.getObject()).getDes())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void cameraPhotoOpensDigActivityAtTheFixAndTheSavedDotShowsOnTheMap() throws Exception {
        // As on a device, the public DCIM folder lies inside the external storage folder.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // The nanoTime suffix keeps this note unique in the shared dot store.
        String earlier = "earlier " + System.nanoTime();
        // blockingAwait waits until the row is written, so the map finds it when it loads its
        // dots.
        RecordingDataManager.getInstance().insertDot(new RecordedDotTable(108.9, 34.2, 400, 1000L,
                "/storage/emulated/0/DCIM/Camera/1.jpg", null, earlier, 0, 0f, 0, 0)).blockingAwait();
        MapFragment map = openMapWithFix();
        // Sets the private mileage of the fragment's realTimeData to 1250 so that the value can be
        // traced into the DigActivity extra and then into the saved dot.
        ReflectionHelpers.setField(ReflectionHelpers.getField(map, "realTimeData"), "currentMileage", 1250f);

        click(map.getView().findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult capture = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent must name an output location, because the camera result comes back
        // with no data and the photo is read from that file.
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals("Camera", map.cameraPhotoFile.getParentFile().getName());
        // Writing the file stands in for the camera, before the result that says it is done.
        writeImage(map.cameraPhotoFile);
        shadowOf(main.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();

        Intent dig = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DigActivity.class.getName(), dig.getComponent().getClassName());
        assertEquals(map.cameraPhotoFile.getAbsolutePath(), dig.getStringExtra("photoPath"));
        AMapLocation at = dig.getParcelableExtra("takePhoto_Point");
        assertEquals(34.2317, at.getLatitude(), 1e-9);
        assertEquals(108.9408, at.getLongitude(), 1e-9);
        assertEquals(1250f, dig.getFloatExtra("totalPassMileage", 0), 0);

        // point_count persists across tests, so the check is relative: the save must add exactly
        // one.
        int countBefore = MmkvStore.getInt("point_count", 0);
        // The home screen is paused while DigActivity is in front and resumed afterwards, which
        // lets the map tab reload its dots on resume.
        main.pause();
        DigActivity digActivity = Robolectric.buildActivity(DigActivity.class, dig).setup().get();
        // A tap on the thumbnail shows the photo full screen; Back closes that before the screen.
        View fullPhoto = digActivity.findViewById(R.id.photoView);
        click(digActivity.findViewById(R.id.iv_dig_photo));
        assertEquals(View.VISIBLE, fullPhoto.getVisibility());
        // onKeyDown returning true means Back was consumed by closing the full-screen photo, so
        // the activity must not finish.
        assertTrue(digActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, fullPhoto.getVisibility());
        assertFalse(digActivity.isFinishing());

        String note = "gate " + System.nanoTime();
        ((EditText) digActivity.findViewById(R.id.et_dig_content)).setText(note);
        // The save must finish the screen, show the success toast and raise point_count by one.
        click(digActivity.findViewById(R.id.tv_dig_save));
        assertTrue(digActivity.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(countBefore + 1, MmkvStore.getInt("point_count", 0));

        RecordingDataManager manager = RecordingDataManager.getInstance();
        // The dot may be written off the main thread, so the test waits until the row with this
        // note appears before reading it.
        waitFor(() -> dotWithNote(manager.getAllDots(), note) != null);
        RecordedDotTable dot = dotWithNote(manager.getAllDots(), note);
        assertEquals(34.2317, dot.getLat(), 1e-9);
        // The altitude comes from the fix, 410, and the mileage from the 1250 set earlier.
        assertEquals(410, dot.getAsl(), 1e-9);
        assertEquals(map.cameraPhotoFile.getAbsolutePath(), dot.getImg());
        assertEquals(1250f, dot.getTotalMileage(), 0);

        main.resume();
        // The list is the fragment's own field, read live while the resumed tab adds markers.
        List<Marker> markers = ReflectionHelpers.getField(map, "dotMarkers");
        waitFor(() -> markersWithNote(markers, note) > 0);
        assertEquals(1, markersWithNote(markers, note));
        // The dot saved before keeps its one marker.
        assertEquals(1, markersWithNote(markers, earlier));
        TextView dotCount = map.getView().findViewById(R.id.info_data2);
        // The info panel shows the same count as point_count, one higher than before.
        assertEquals(String.valueOf(countBefore + 1), dotCount.getText().toString());
    }

    @Test
    public void galleryPhotoOpensDigActivityAtTheFix() throws Exception {
        MapFragment map = openMapWithFix();
        click(map.getView().findViewById(R.id.tv_take_gallery));

        File image = writeImage(new File(app.getCacheDir(), "gallery.png"));
        // The URI is a plain file URI, so the path handed to DigActivity must equal the file's
        // absolute path.
        Intent dig = pickImage(image);
        assertEquals(DigActivity.class.getName(), dig.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), dig.getStringExtra("photoPath"));
        AMapLocation at = dig.getParcelableExtra("takePhoto_Point");
        assertEquals(34.2317, at.getLatitude(), 1e-9);
        assertEquals(108.9408, at.getLongitude(), 1e-9);
        // Dots started from the gallery button are flagged quick; those started from the
        // long-press card are not.
        assertTrue(dig.getBooleanExtra("isQuickDot", false));
    }

    @Test
    public void longPressShowsThePointAndItsAddressAndAddOpensDigActivityThere() throws Exception {
        MapFragment map = openMapWithFix();
        // Long-pressing a point away from the fix; DigActivity must then open at this point, not
        // at the fix.
        map.mapView.getMap().performLongClick(new LatLng(34.5, 108.25));
        idle();

        View card = map.getView().findViewById(R.id.lcap_addPoint);
        assertEquals(View.VISIBLE, card.getVisibility());
        // Degrees are shown as degrees, minutes and seconds: 34.5 is 34° 30' 0'' and 108.25 is
        // 108° 15' 0''.
        assertEquals("N34°30'0'' E108°15'0''",
                ((TextView) card.findViewById(R.id.tv_location)).getText().toString());
        // The address arrives through the geocoder listener, so the test waits for it rather than
        // reading it right away.
        waitFor(() -> "陕西省西安市雁塔区雁塔路".equals(
                ((TextView) card.findViewById(R.id.tv_address_name)).getText().toString()));

        click(card.findViewById(R.id.view_addPoint));
        // Add on the card starts an image pick; its answer leads to DigActivity with the pressed
        // point.
        Intent dig = pickImage(writeImage(new File(app.getCacheDir(), "point.png")));
        assertEquals(DigActivity.class.getName(), dig.getComponent().getClassName());
        AMapLocation at = dig.getParcelableExtra("takePhoto_Point");
        assertEquals(34.5, at.getLatitude(), 1e-9);
        assertEquals(108.25, at.getLongitude(), 1e-9);
        assertFalse(dig.getBooleanExtra("isQuickDot", true));
    }

    @Test
    public void longPressWhoseAddressLookupFailsShowsThePointWithoutTheOldAddress() {
        MapFragment map = openMapWithFix();
        View card = map.getView().findViewById(R.id.lcap_addPoint);
        TextView addressName = card.findViewById(R.id.tv_address_name);
        map.mapView.getMap().performLongClick(new LatLng(34.5, 108.25));
        // The first press fills the address, so the check below can see that a failed lookup does
        // not leave it in place.
        waitFor(() -> "陕西省西安市雁塔区雁塔路".equals(addressName.getText().toString()));

        PlaceGeocoder.offline = true;
        try {
            map.mapView.getMap().performLongClick(new LatLng(35.0, 109.0));
            idle();
        } finally {
            // Reset in finally so a failing step here cannot leave every later test offline.
            PlaceGeocoder.offline = false;
        }
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("N35°0'0'' E109°0'0''", ((TextView) card.findViewById(R.id.tv_location)).getText().toString());
        // On a failed lookup the card still shows the new point, but the address field is emptied
        // instead of keeping the earlier address.
        assertEquals("", addressName.getText().toString());
    }

    @Test
    public void digActivityRefusesTheZeroLocation() {
        int countBefore = MmkvStore.getInt("point_count", 0);
        // A new AMapLocation keeps the default coordinates of 0,0, which DigActivity must treat as
        // no location.
        AMapLocation zero = new AMapLocation("");
        Intent intent = new Intent(app, DigActivity.class)
                .putExtra("photoPath", "/sdcard/DCIM/Camera/x.jpg")
                .putExtra("takePhoto_Point", zero);
        DigActivity dig = Robolectric.buildActivity(DigActivity.class, intent).setup().get();
        idle();
        // The activity must close at once with the warning toast and without counting a dot.
        assertTrue(dig.isFinishing());
        assertEquals("位置信息丢失，请检查定位权限是否打开", ShadowToast.getTextOfLatestToast());
        assertEquals(countBefore, MmkvStore.getInt("point_count", 0));
    }

    @Test
    public void aDotWithoutPhotoShowsAtItsOwnPlace() throws Exception {
        String note = "voice " + System.nanoTime();
        // A dot with no image, only an audio path; the constructor takes longitude before
        // latitude, so its place is 34.25 north, 108.95 east.
        RecordingDataManager.getInstance().insertDot(new RecordedDotTable(108.95, 34.25, 400, 1000L,
                null, "/sdcard/a.amr", note, 0, 0f, 0, 0)).blockingAwait();
        MapFragment map = openMapWithFix();
        List<Marker> markers = ReflectionHelpers.getField(map, "dotMarkers");
        waitFor(() -> markersWithNote(markers, note) > 0);
        for (Marker marker : markers) {
            if (note.equals(((RecordedDotTable) marker.getObject()).getDes())) {
                // The marker must sit at the dot's own coordinates, not at the fix of 34.2317,
                // 108.9408.
                assertEquals(new LatLng(34.25, 108.95), marker.getOptions().getPosition());
            }
        }
    }

    /**
     * The system's downloads provider: answers only its public_downloads rows.
     */
    public static class Downloads extends ContentProvider {
        /**
         * Static so the test can set the path before the provider is queried; it is the single
         * value returned.
         */
        static String data;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the path for document id 42 is answered; any other query returns null, as when
            // the row does not exist.
            if (!"/public_downloads/42".equals(uri.getPath())) {
                return null;
            }
            // A one-column cursor in the DATA column, from which the code under test reads the
            // file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{data});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void galleryPhotoFromTheDownloadsFolderOpensDigActivity() throws Exception {
        // A resolve info for the documents interface with this authority makes
        // DocumentsContract.isDocumentUri accept URIs built for it.
        String authority = "com.android.providers.downloads.documents";
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = authority;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        // Registers Downloads under the downloads authority, which the document id 42 is looked up
        // against.
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        File image = writeImage(new File(app.getCacheDir(), "download.png"));
        // The provider answers with the real file's path, so both ways of resolving must give the
        // same photoPath.
        Downloads.data = image.getAbsolutePath();
        MapFragment map = openMapWithFix();

        // Two document ids: 42, which must be resolved through the provider query, and a raw: id,
        // whose text after the prefix is the path itself.
        for (String id : new String[]{"42", "raw:" + image.getAbsolutePath()}) {
            click(map.getView().findViewById(R.id.tv_take_gallery));
            ShadowActivity.IntentForResult pick = shadowOf(main.get()).getNextStartedActivityForResult();
            shadowOf(main.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(DocumentsContract.buildDocumentUri(authority, id)));
            idle();
            Intent dig = shadowOf(main.get()).getNextStartedActivity();
            // The id is the assertion message, so a failure tells which of the two forms started
            // no activity.
            assertNotNull(id, dig);
            assertEquals(image.getAbsolutePath(), dig.getStringExtra("photoPath"));
        }
    }
}
