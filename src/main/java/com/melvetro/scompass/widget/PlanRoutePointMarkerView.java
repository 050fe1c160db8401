/*
 * Inflates a marker layout that holds a round index label and an optional distance label, and
 * binds both TextViews through ButterKnife. Its chainable setters work on those labels:
 * setTypeAndState picks the label size and background from the point type and selection, setIndex
 * writes the number, and the two kilometre setters format metre values and show or hide the
 * distance label.
 */
package com.melvetro.scompass.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.DensityUtils;
import app.util.ResourceUtil;

import com.melvetro.scompass.R;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 路线点标记，显示点的序号和公里数
 */
public class PlanRoutePointMarkerView extends LinearLayout {
  /**
   * Point types for setType. Any other value gets the normal backgrounds.
   */
  public static final int TYPE_NORMAL = 0;
  public static final int TYPE_START = 1;
  public static final int TYPE_END = 2;


  private Context context;

  public PlanRoutePointMarkerView(Context context) {
    this(context, null);
  }

  public PlanRoutePointMarkerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  /**
   * defStyleAttr is not passed on, because this delegates to the two-argument constructor.
   */
  public PlanRoutePointMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs);
  }


  @BindView(R.id.tv_numIndex)
  public TextView tvNumIndex;
  @BindView(R.id.tv_kilometres)
  public TextView tvKilometres;

  private void initView() {
    LayoutInflater.from(context).inflate(R.layout.view_plan_route_point_marker, this);
    // Fills tvNumIndex and tvKilometres, so it must follow the inflate. The distance label then
    // starts hidden until a kilometre setter shows it.
    ButterKnife.bind(this, this);
    tvKilometres.setVisibility(GONE);
  }

  /**
   * 设置类型
   *
   * @return
   */
  public PlanRoutePointMarkerView setType(int type) {
    return setTypeAndState(type, false);
  }

  public PlanRoutePointMarkerView setTypeAndState(int type, boolean isSelected) {
    // End markers are 38 dp square, and every other type is 20 dp.
    tvNumIndex.getLayoutParams().width = DensityUtils.dp2px(type == TYPE_END ? 38 : 20);
    tvNumIndex.getLayoutParams().height = DensityUtils.dp2px(type == TYPE_END ? 38 : 20);
    // A default set before the branches. Each branch then picks the blue background when the point
    // is selected and the red one otherwise.
    int resId = R.drawable.plant_route_point_normal_red_back;
    if (type == TYPE_NORMAL) {
      if (isSelected) {
        resId = R.drawable.plant_route_point_normal_blue_back;
      } else {
        resId = R.drawable.plant_route_point_normal_red_back;
      }
    } else if (type == TYPE_START) {
      if (isSelected) {
        resId = R.drawable.plant_route_point_start_blue_back;
      } else {
        resId = R.drawable.plant_route_point_start_red_back;
      }
    } else if (type == TYPE_END) {
      if (isSelected) {
        resId = R.drawable.plant_route_point_end_blue_back;
      } else {
        resId = R.drawable.plant_route_point_end_red_back;
      }
    } else {
      if (isSelected) {
        resId = R.drawable.plant_route_point_normal_blue_back;
      } else {
        resId = R.drawable.plant_route_point_normal_red_back;
      }
    }
    tvNumIndex.setBackgroundResource(resId);
    return this;
  }

  /**
   * 设置显示的序号
   *
   * @param index
   * @return
   */
  public PlanRoutePointMarkerView setIndex(int index) {

    tvNumIndex.setText(String.valueOf(index));
    return this;
  }

  /**
   * 设置显示的公里数
   *
   * @param metres
   * @return
   */
  public PlanRoutePointMarkerView setKilometres(float metres) {
    // A distance of exactly 0 hides the label. Any other value is shown in kilometres with one
    // decimal, so 2500 gives "2.5km".
    tvKilometres.setVisibility(metres == 0 ? GONE : VISIBLE);
    DecimalFormat df = new DecimalFormat("0.0km");
    tvKilometres.setText(df.format(metres / 1000));
    return this;
  }

  /**
   * 设置显示的公里数范围
   *
   * @param startMetres
   * @param endMetres
   * @return
   */
  public PlanRoutePointMarkerView setKilometresRange(float startMetres, float endMetres) {
    // Visibility depends only on startMetres. Values of 1200 and 3400 give "1.2 | 3.4km", and the
    // span covers only the bar character, colouring it grey.
    tvKilometres.setVisibility(startMetres == 0 ? GONE : VISIBLE);
    SpannableString stringSpan = new SpannableString(String.format(
            Locale.CHINESE, "%s | %s", new DecimalFormat("0.0").format(startMetres / 1000),
            new DecimalFormat("0.0km").format(endMetres / 1000)));
    stringSpan.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(
            R.color.color_plan_grey)), stringSpan.toString().indexOf("|"),
            stringSpan.toString().indexOf("|") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tvKilometres.setText(stringSpan);
    return this;
  }
}
