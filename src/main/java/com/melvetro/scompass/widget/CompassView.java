/*
 * Draws its image drawable rotated about the view centre by the angle last passed to setAngle, and
 * does this in place of the normal ImageView drawing.
 */
package com.melvetro.scompass.widget;

import androidx.appcompat.widget.AppCompatImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * An ImageView that rotates the image to the given angle.
 */
public class CompassView extends AppCompatImageView {

  public Drawable compassDrawable = null;
  public float angle = 0.0f;

  public CompassView(Context context) {
    super(context);
  }

  public CompassView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CompassView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Angle in degrees
   */
  public void setAngle(float angle) {
    // While the view is not VISIBLE the new angle is dropped rather than stored, so the view keeps
    // the old angle until the next call after it is shown again.
    if (getVisibility() != View.VISIBLE) {
      return;
    }
    this.angle = angle;
    this.invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // The drawable and its bounds are taken on the first draw only, so the bounds keep the size
    // the view had at that moment.
    if (compassDrawable == null) {
      compassDrawable = getDrawable();
      compassDrawable.setBounds(0, 0, getWidth(), getHeight());
    }
    canvas.save();
    // Positive angles turn clockwise on screen. The save and restore pair keeps the rotation from
    // affecting later drawing.
    canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
    compassDrawable.draw(canvas);
    canvas.restore();
  }

}
