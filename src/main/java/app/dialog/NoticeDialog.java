/*
 * Fixed-width DialogFragment that inflates dialog_location_permission_notice and offers three
 * actions: close, an underlined next link, and open. showNotice creates it as non-cancelable,
 * attaches the listener and shows it under the tag "notification". onViewCreated then styles the
 * window and wires each button to its click handler.
 */
package app.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.DensityUtils;

import com.melvetro.scompass.R;

/**
 * Close and "next" both report onCancel, and only the open button reports onConfirm. Each click
 * calls dismiss() before the listener is called.
 */
public class NoticeDialog extends DialogFragment {

    public TextView nextView;
    /**
     * Held only in this field and not in fragment arguments, so a fragment the system recreates
     * starts with no listener, and its buttons then only dismiss.
     */
    private NoticeListener listener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextView = view.findViewById(R.id.tvNext);
        nextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setupWindow catches any exception, so a failure there leaves the default window and the
        // buttons below are still wired.
        setupWindow();
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
        view.findViewById(R.id.tvOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenClick();
            }
        });
    }

    public void onCloseClick() {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void onNextClick() {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void onOpenClick() {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_location_permission_notice, container, false);
    }

    private void setupWindow() {
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();

                // A transparent background with zero decor padding makes the 290 dp width apply to
                // the layout itself. A dim amount of 0.5 darkens the screen behind it halfway.
                window.setBackgroundDrawableResource(R.drawable.transpanent);
                window.setDimAmount(0.5f);
                window.getDecorView().setPadding(0, 0, 0, 0);

                attributes.width = DensityUtils.dp2px(290);
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER_VERTICAL;
                window.setAttributes(attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNotice(FragmentManager fragmentManager, NoticeListener listener) {
        NoticeDialog dialog = new NoticeDialog();
        dialog.setListener(listener);
        // Not cancelable, so back presses and outside touches do not close it; only the three
        // buttons do.
        dialog.setCancelable(false);
        try {
            // Any exception from show is logged, and no dialog appears.
            dialog.show(fragmentManager, "notification");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface NoticeListener {

        void onConfirm();

        void onCancel();
    }
}
