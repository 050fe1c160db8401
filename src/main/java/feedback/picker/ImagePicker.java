/*
 * Builds and launches the image selection screen for a result. create stores a fresh picker in a
 * static field, and every setter returns that field, so a chain should start from create. start
 * packs the camera flag, maximum count, mode and any preselected images into the intent.
 */
package feedback.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarorix.feedback.activity.ImageSelectActivity;

import feedback.image.FeedbackImage;

import java.util.ArrayList;

public class ImagePicker {

    private static ImagePicker instance;
    private boolean showCamera = false;
    private ArrayList<FeedbackImage> selectedImages;
    private int maxSelectCount = 4;
    /**
     * Starts at 1, the same value single sets.
     */
    private int selectCountMode = 1;

    private ImagePicker() {

    }

    public static ImagePicker create() {
        // Replaces any earlier picker, so setters on an older one return this newest instance.
        instance = new ImagePicker();
        return instance;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return instance;
    }

    public ImagePicker setSelectedImages(ArrayList<FeedbackImage> selectedImages) {
        this.selectedImages = selectedImages;
        return instance;
    }

    public ImagePicker setMaxSelectCount(int count) {
        this.maxSelectCount = count;
        return instance;
    }

    public ImagePicker single(){
        this.selectCountMode = 1;
        return instance;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(buildIntent(activity), requestCode);
    }

    private Intent buildIntent(Context context) {
        Intent intent = new Intent(context, ImageSelectActivity.class);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count",maxSelectCount);
        // The preselected list is added only when set, so otherwise the screen gets no origin_list
        // key.
        if(selectedImages != null){
            intent.putExtra("origin_list", selectedImages);
        }
        intent.putExtra("select_count_mode", selectCountMode);
        return intent;
    }
}
