/*
 * Turns a twelve-key pad (0–9, * and #) into an input string. After each key press or delete, the
 * whole string goes through handleData. handleData sends the digest from FuncKitMD5Utils.getMd5 to
 * FunctionKit.handleDoor and shows the plain text in tv_input. onInitializeView wires the keys to
 * onClick, which appends a character, and wires the delete button to remove the last character.
 */
package com.evtaza.func.module.door;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.R;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.utils.FuncKitMD5Utils;
import com.evtaza.func.utils.FuncKitViewUtil;
import com.evtaza.func.utils.LogUtils;

/**
 * 密码输入fragment，输入内容取MD5后交由FunctionKit.handleDoor处理
 */

public class SecurePasswordFragment extends BaseFuncKitFragment implements View.OnClickListener {

    private static final String TAG = "SecurePasswordFragment";

    private TextView mTvInput;
    /**
     * Holds the characters entered so far. It starts empty, so the first append works directly and
     * delete can test it with TextUtils.isEmpty.
     */
    private String mInputStr = "";

    /**
     * Runs after every change. handleDoor receives the digest of the full current string, while
     * the view shows the unhashed text. For example, pressing 1, 2 and 3 submits the digests of
     * "1", "12" and "123" in turn, so every prefix is sent, not only a finished entry.
     */
    private void handleData(String data){
        String pwd = FuncKitMD5Utils.getMd5(data);
        FunctionKit.handleDoor(pwd);
        FuncKitViewUtil.setText(mTvInput, data);
    }

    @Override
    public void onClick(View v) {

        if (v == null) {
            return;
        }

        // The tag is cast to String. It is expected to be the key's character, as passed to
        // FuncKitViewUtil.setOnClickListener in onInitializeView.
        String num = (String) v.getTag();
        mInputStr += num;

        LogUtils.dt(TAG, "num:"+num);

        handleData(mInputStr);

    }

    @Override
    public void onInitializeView(View view) {

        mTvInput = view.findViewById(R.id.tv_input);

        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_1, "1", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_2, "2", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_3, "3", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_4, "4", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_5, "5", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_6, "6", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_7, "7", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_8, "8", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_9, "9", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_star, "*", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_0, "0", this);
        FuncKitViewUtil.setOnClickListener(view, R.id.tv_num_nat, "#", this);

        FuncKitViewUtil.setOnClickListener(view, R.id.iv_suspend_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete on empty input does nothing and sends no digest. Otherwise "123" becomes
                // "12" and that shorter string is submitted again.
                if (!TextUtils.isEmpty(mInputStr)) {
                    mInputStr = mInputStr.substring(0, mInputStr.length() - 1);
                    handleData(mInputStr);
                }
            }
        });

    }

    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_secure_password;
    }

}
