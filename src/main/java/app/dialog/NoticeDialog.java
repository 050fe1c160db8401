package app.dialog;

import a.b.i0;
import a.b.j0;
import a.q.a.c_2;
import a.q.a.h_2;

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
 * calls b() before the listener is called.
 */
public class NoticeDialog extends c_2 {

    public TextView nextView;
    private NoticeListener listener;

    @Override
    public void onViewCreated(@i0 View view, @j0 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextView = view.findViewById(R.id.tvNext);
        nextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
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
        b();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Same outcome as onCloseClick, so the listener cannot tell these two buttons apart.
     */
    public void onNextClick() {
        b();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void onOpenClick() {
        b();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }


    @j0
    @Override
    public View onCreateView(@i0 LayoutInflater inflater, @j0 ViewGroup container, @j0 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_location_permission_notice, container, false);
    }

    /**
     * Any exception while styling the window is logged, and the dialog keeps whatever window
     * settings it already had.
     */
    private void setupWindow() {
        try {
            e().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = e().getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();

                window.setBackgroundDrawableResource(R.drawable.transpanent);
                window.setDimAmount(0.5f);
                window.getDecorView().setPadding(0, 0, 0, 0);

                // Fixed 290dp width, with the height wrapping the content and the window centred
                // vertically.
                attributes.width = DensityUtils.dp2px(290);
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER_VERTICAL;
                window.setAttributes(attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is shown under the tag "notification". If showing it fails, the failure is logged
     * and the listener is never called.
     */
    public static void showNotice(h_2 fragmentManager, NoticeListener listener) {
        NoticeDialog dialog = new NoticeDialog();
        dialog.setListener(listener);
        dialog.k(false);
        try {
            dialog.p(fragmentManager, "notification");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface NoticeListener {

        void onConfirm();

        void onCancel();
    }
}
