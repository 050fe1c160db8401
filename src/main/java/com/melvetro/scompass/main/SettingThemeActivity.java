/*
 * Lets the user pick between two theme values, 0 and 1, with a pair of check icons showing the
 * current choice. The stored value is read once into nowTheme. Taps only move nextTheme and the
 * icons, and nothing is written until the finish button. Finish saves the choice and posts a
 * ThemeChangeEvent only when it differs from the value read at start.
 */
package com.melvetro.scompass.main;

import android.view.View;
import android.widget.ImageView;

import app.constants.AppConstants;
import app.event.ThemeChangeEvent;
import app.util.MmkvStore;

import org.greenrobot.eventbus.EventBus;

import com.melvetro.scompass.R;
import com.melvetro.scompass.base.BaseActivity;

public class SettingThemeActivity extends BaseActivity implements View.OnClickListener {
    public ImageView defaultCheck,briefCheck;
    public int nowTheme,nextTheme;
    /**
     * Any value other than 0 is shown as the second option, so an unexpected stored value such as
     * 2 checks the brief icon.
     */
    private void setWhichTheme(int theme){
        if(theme==0){
            defaultCheck.setBackgroundResource(R.drawable.checked_icon);
            briefCheck.setBackgroundResource(R.drawable.check_icon);
        }else{
            briefCheck.setBackgroundResource(R.drawable.checked_icon);
            defaultCheck.setBackgroundResource(R.drawable.check_icon);
        }
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_setting_theme;
    }

    @Override
    public void onViewInitialized() {
        defaultCheck=findViewById(R.id.default_check);
        briefCheck=findViewById(R.id.brief_check);

        //0--默认   1--简洁
        nowTheme=MmkvStore.getInt(AppConstants.PrefKeys.THEME_MODE,0);
        // nextTheme starts equal to nowTheme, so pressing finish without tapping an option saves
        // the same value and posts no event.
        nextTheme=nowTheme;
        setWhichTheme(nowTheme);

        findViewById(R.id.finish_bt).setOnClickListener(this);
        findViewById(R.id.return_1).setOnClickListener(this);
        findViewById(R.id.default_theme).setOnClickListener(this);
        findViewById(R.id.brief_theme).setOnClickListener(this);
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Return closes the screen without writing, so option taps made before it are
            // discarded.
            case R.id.return_1:finish();break;
            case R.id.default_theme:nextTheme=0;setWhichTheme(0);break;
            case R.id.brief_theme:nextTheme=1;setWhichTheme(1);break;
            case R.id.finish_bt:mainFinish();break;
        }
    }
    private void mainFinish(){
        MmkvStore.putInt(AppConstants.PrefKeys.THEME_MODE,nextTheme);
        if(nowTheme!=nextTheme){
            EventBus.getDefault().post(new ThemeChangeEvent());
        }
        finish();
    }
}
