/*
 * A Glide bitmap transformation that centre-crops the source to the aspect ratio of the requested
 * output and draws it as a rounded rectangle, with chosen corners filled back in square. The crop
 * is taken at source resolution rather than scaled to outWidth by outHeight, and the corner radius
 * is scaled to match. The output bitmap comes from Glide's BitmapPool and is returned wrapped so
 * the pool can reclaim it.
 */
package app.map.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransform implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private float radius;
    /**
     * A true flag makes that corner square. All four start false, so every corner is rounded until
     * setCornerRounding is called.
     */
    private boolean topLeft;
    private boolean topRight;
    private boolean bottomLeft;
    private boolean bottomRight;

    public RoundedCornersTransform(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        int targetWidth;
        int targetHeight;
        Bitmap source = resource.get();
        // Landscape output keeps the full source width and derives the height from the output
        // ratio, falling back to full height if that overshoots. E.g. a 400x300 source with
        // 200x100 output gives a height of 400*0.5=200, which fits, so the crop is 400x200.
        if (outWidth > outHeight) {
            targetWidth = source.getWidth();
            targetHeight = (int) (source.getWidth() * ((float) outHeight / outWidth));
            if (targetHeight > source.getHeight()) {
                targetHeight = source.getHeight();
                targetWidth = (int) (source.getHeight() * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            targetWidth = (int) (source.getHeight() * ((float) outWidth / outHeight));
            if (targetWidth > source.getWidth()) {
                targetWidth = source.getWidth();
                targetHeight = (int) (source.getWidth() * ((float) outHeight / outWidth));
            } else {
                targetHeight = source.getHeight();
            }
        } else {
            // A square request takes a side equal to the shorter source side.
            targetHeight = Math.min(source.getWidth(), source.getHeight());
            targetWidth = targetHeight;
        }
        // Scales radius from output pixels to crop pixels: 24, with a crop 200 high for a 100-high
        // output, becomes 48. The field keeps the output radius, so each call scales it afresh.
        float radius = this.radius * targetHeight / outHeight;
        // Reuses a pooled ARGB_8888 bitmap of the crop size when one is available, otherwise
        // allocates a new one.
        Bitmap output = this.bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifts the shader so the crop window sits centred in the source: for the 400x300 source
        // cropped to 400x200, yOffset is (300-200)/2=50.
        int xOffset = (source.getWidth() - targetWidth) / 2;
        int yOffset = (source.getHeight() - targetHeight) / 2;
        if (xOffset != 0 || yOffset != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-xOffset, -yOffset);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rounded rect covers the whole canvas. The square patches below use the same shader,
        // so they paint the matching source pixels over a corner.
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight()), radius, radius, paint);
        if (this.topLeft) {
            canvas.drawRect(0.0f, 0.0f, radius, radius, paint);
        }
        if (this.topRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0.0f, canvas.getWidth(), radius, paint);
        }
        if (this.bottomLeft) {
            canvas.drawRect(0.0f, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (this.bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        return BitmapResource.obtain(output, this.bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    /**
     * Must be set before Glide runs transform, which reads these fields.
     */
    public void setCornerRounding(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
