/*
 * Two-button confirm dialog, built fluently. create makes it, the setters store the texts and the
 * listener, and show triggers onCreate. onCreate inflates the layout at inset width, finds the
 * three text views, applies the stored texts and wires the clicks. Texts are read only in
 * onCreate, so setters called after the first show do not change what is displayed. Both buttons
 * dismiss first and then report this dialog to the optional ConfirmListener.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvetro.scompass.R;

public class ConfirmDialog extends BaseDialog {
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;
    private String content;
    private String confirmText;
    private String cancelText;
    private ConfirmListener listener;

    /**
     * Chains to the two-argument constructor with theme 0, which BaseDialog replaces with the
     * customDialog style.
     */
    private ConfirmDialog(Context context) {
        this(context, 0);
        this.context = context;
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    /**
     * Stores appContext, which getString prefers over the constructor's context when it resolves
     * resource ids. The *Res setters resolve at call time, so this must be called before them to
     * take effect.
     */
    public ConfirmDialog setContext(Context context) {
        this.appContext = context;
        return this;
    }

    public ConfirmDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialog setContentRes(int contentRes) {
        this.content = getString(contentRes);
        return this;
    }

    @Deprecated
    public ConfirmDialog setMessage(String message) {
        return setContent(message);
    }

    @Deprecated
    public ConfirmDialog setMessageRes(int messageRes) {
        return setContentRes(messageRes);
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setConfirmTextRes(int confirmTextRes) {
        this.confirmText = getString(confirmTextRes);
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setCancelTextRes(int cancelTextRes) {
        this.cancelText = getString(cancelTextRes);
        return this;
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    private ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_two_button, null);
        // The width is the screen width minus 80 dp, from getInsetLayoutParams, and the height
        // wraps the content.
        setContentView(view, getInsetLayoutParams());
        findViews();
        applyTexts();
        bindClickListeners();
    }

    private void findViews() {
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
    }

    private void applyTexts() {
        // Empty or null content hides the message view entirely, while empty button texts leave
        // the layout's own button labels in place.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
    }

    private void bindClickListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener receives a dialog that is
                // already dismissed.
                dismiss();
                if (listener != null) {
                    listener.onCancel(ConfirmDialog.this);
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(ConfirmDialog.this);
                }
            }
        });
    }

    /**
     * Resolves with appContext if it is set, else with context. With both null it returns an empty
     * string, which applyTexts treats as no text.
     */
    private String getString(int res) {
        if (appContext != null) {
            return appContext.getResources().getString(res);
        } else if (context != null) {
            return context.getResources().getString(res);
        }
        return "";
    }

    public interface ConfirmListener {

        void onConfirm(ConfirmDialog dialog);

        void onCancel(ConfirmDialog dialog);
    }
}
