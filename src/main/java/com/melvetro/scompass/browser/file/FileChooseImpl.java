/*
 * Connects a WebView file-chooser request to the system picker. The caller stores the WebView's
 * ValueCallback with withData, and onFinish then opens a chooser. That chooser offers a gallery
 * pick, plus a camera capture that writes to a file this class names. The result returns through
 * onActivityResult. It hands the callback the picked URIs, the stored camera URI, or null, and
 * then clears the callback. Once the fragment is destroyed, both references are dropped, so a
 * later onFinish opens nothing.
 */
package com.melvetro.scompass.browser.file;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.callback.ResultCallback;
import app.compass.params.BaseLoadingFragment;
import app.util.ProviderAuthority;

import com.melvetro.scompass.DFApp;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * 处理WebView的文件选择<br/>
 * 同时注册lifecycle，在销毁时释放fragment和回调的引用
 */

public class FileChooseImpl implements ResultCallback<ValueCallback<Uri[]>>, LifecycleObserver {
    private static final int REQUEST_CODE = 0xC9; // 201
    private static final String TAG = "FileChooseImpl";
    /**
     * Set by withData and nulled after each delivery, so a callback is answered at most once. A
     * result arriving with no callback held is ignored.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * 用于打开选择器的fragment，销毁时置空
     */
    private BaseLoadingFragment fragment;
    /**
     * 打开相机后拍摄照片返回，需要保存这个临时的照片Uri，Intent data里是没有照片uri的
     */
    private Uri cameraUri;

    /**
     * A null fragment is accepted, but then no lifecycle observer is registered and
     * openCameraChooser returns at once.
     */
    public FileChooseImpl(BaseLoadingFragment fragment) {
        this.fragment = fragment;
        if (fragment != null) {
            fragment.getLifecycle().addObserver(this);
        }
    }

    /**
     * withData should come first, or handleResultData finds no callback and the picked result is
     * lost.
     */
    @Override
    public void onFinish() {
        openCameraChooser();
    }

    @Override
    public FileChooseImpl withData(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
        return this;
    }

    /**
     * The camera writes its photo to cameraUri through EXTRA_OUTPUT. The URI must therefore be
     * kept here and reported later, because the camera's result Intent carries no data.
     */
    private void openCameraChooser() {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Context context = fragment.getContext();
        // The photo goes in the app-specific external Pictures directory, under a timestamped
        // name.
        File sd = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(sd, createImageFileName());
        cameraUri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(context, ProviderAuthority.getProviderAuthority(DFApp.appContext), imageFile);
        }
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.grantUriPermission(context.getPackageName(), cameraUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        // Gallery picking is the chooser's main intent. The camera intent is added through
        // EXTRA_INITIAL_INTENTS, so it appears as an extra entry in the same chooser.
        Intent intentGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(intentGallery, "选择照片");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intentCamera});

        if (fragment != null) {
            fragment.startActivityForResult(chooserIntent, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        handleActivityResult(resultCode, data);
    }

    /**
     * Any result other than RESULT_OK, a cancel included, sends null to the callback, if one is
     * held, and then clears it.
     */
    public void handleActivityResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            handleResultData(data);
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * A RESULT_OK with a null Intent, or one with neither a data string nor ClipData, is treated as
     * a camera capture, so the stored cameraUri is reported.
     */
    private void handleResultData(Intent data) {
        if (filePathCallback == null) {
            return;
        }
        if (data == null || (data.getDataString() == null && data.getClipData() == null)) {
            // 来自相机拍摄的照片, 需要用 cameraUri来标识
            filePathCallback.onReceiveValue(new Uri[]{cameraUri});
        } else {
            // The Intent's data string is delivered as a single URI. Without one, the ClipData
            // URIs of a multiple pick are delivered.
            String path = data.getDataString();
            ClipData clipData = data.getClipData();
            Uri[] uris = null;
            if (clipData != null) {
                // The array has one slot per clip item; for example, three images picked at once
                // give a three-element array.
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uris[i] = item.getUri();
                }
            }
            if (path != null) {
                uris = new Uri[]{Uri.parse(path)};
            }
            filePathCallback.onReceiveValue(uris);
        }
        // Clearing after delivery stops the same WebView callback from being invoked twice.
        filePathCallback = null;
    }

    /**
     * Builds "IMG_", then year, month and day, an underscore, hour, minute and second, and finally
     * ".jpg".
     */
    private String createImageFileName() {
        CharSequence date = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
        String name = "IMG_" + date + ".jpg";
        return name;
    }

    /**
     * The observer is removed while the fragment reference is still available, because its
     * lifecycle can only be reached through it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(this);
        }
        fragment = null;
        filePathCallback = null;
    }
}
