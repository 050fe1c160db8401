/*
 * Draws a map label bitmap holding a name, optionally with a level icon centred beneath it, using
 * shared static paints, one reusable BoringLayout for measuring, one Canvas and a cached bitmap.
 * renderLabel runs entirely under the class lock: it loads icons once, measures the name, sizes or
 * replaces the bitmap, clears it, draws the name as an outline and then a fill, and draws the
 * icon. For levels 1 to 5 the returned bitmap is the shared one, which later calls redraw or
 * recycle, so callers must use or copy it before the next call. configurePaints sets the text
 * colours and size, and the static initializer applies its defaults.
 */
package app.map.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;
import com.melvetro.scompass.map.entity.LocusLabelDTO;
import com.melvetro.scompass.map.utils.DrawTextUtil;

import app.util.DensityUtils;
import app.util.ResourceUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class LocusLabelRenderer {
    /**
     * Added to the measured text width and also used as the outline stroke width.
     */
    private static final int labelPadding = DensityUtils.dp2px(3.0f);
    private static final int labelTextMargin = DensityUtils.dp2px(10.0f);

    private static Bitmap labelBitmap = null;
    private static Canvas labelCanvas = null;
    private static final Paint fillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private static final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private static final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    static private BoringLayout textLayout = new BoringLayout("111", textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 0f, 0f, BoringLayout.isBoring("111", textPaint), true);
    private static Bitmap[] levelIcons = null;
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Width in pixels for newly allocated bitmaps; it only ever grows, up to the widest text seen.
     */
    private static int labelWidth = 540;
    static {
        // labelTextMargin is passed as the text size, so both paints draw at 10 dp by default.
        configurePaints(Color.WHITE, ResourceUtil.getColor(R.color.colorGreen), labelTextMargin);
        // CLEAR mode makes drawPaint wipe every pixel to transparent, which the reused bitmap
        // needs before each redraw.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public static Bitmap renderLabel(LocusLabelDTO dto) {
        // The class lock guards all the shared static state; the inner block takes the same
        // reentrant lock.
        synchronized (LocusLabelRenderer.class) {
            synchronized (LocusLabelRenderer.class) {
                if (levelIcons == null) {
                    levelIcons = new Bitmap[6];
                    // Slot 0 is a 1x1 placeholder so that level 0 still indexes an icon; its width
                    // of 1 fails the width check, so it is never drawn.
                    levelIcons[0] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    levelIcons[1] = BitmapFactory.decodeResource(DFApp.appContext.getResources(), R.mipmap.icon_level1);
                    levelIcons[2] = BitmapFactory.decodeResource(DFApp.appContext.getResources(), R.mipmap.icon_level2);
                    levelIcons[3] = BitmapFactory.decodeResource(DFApp.appContext.getResources(), R.mipmap.icon_level3);
                    levelIcons[4] = BitmapFactory.decodeResource(DFApp.appContext.getResources(), R.mipmap.icon_level4);
                    levelIcons[5] = BitmapFactory.decodeResource(DFApp.appContext.getResources(), R.mipmap.icon_level5);
                }

                // Re-measures the shared layout for this name, and its line width and height drive
                // every size below.
                textLayout.replaceOrMake(dto.getName(), textPaint, 0, Layout.Alignment.ALIGN_OPPOSITE, 0f, 0f, BoringLayout.isBoring(dto.getName(), textPaint), true);
                if (dto.getLevel() > 0 && dto.getLevel() <= 5) {
                    Bitmap icon = levelIcons[dto.getLevel()];

                    // The sum is truncated to int after the padding is added: a line width of
                    // 120.4 with 9 px of padding gives 129.
                    int textLineWidth = (int) (textLayout.getLineWidth(0) + labelPadding);
                    // At least 20 dp tall; this height is used only for the allocation check and
                    // the new bitmap's size, not for the final height.
                    int labelHeight = Math.max(DensityUtils.dp2px(20.0f), textLayout.getHeight() + icon.getHeight());
                    // reconfigure cannot grow past the original allocation, so wider text, or a
                    // bitmap too small for text and icon, needs a new bitmap first.
                    if (labelBitmap == null || textLineWidth >= labelWidth
                            || labelBitmap.getAllocationByteCount() < labelWidth * labelHeight * 4) {
                        // labelWidth grows only when the text is strictly wider; an equal width
                        // still gets a fresh bitmap of the same width.
                        if (textLineWidth > labelWidth)
                        {
                            labelWidth = textLineWidth;
                        }
                        // Recycling frees the previous pixels, so a bitmap returned by an earlier
                        // call is unusable after this.
                        if (labelBitmap != null)
                            labelBitmap.recycle();
                        labelBitmap = Bitmap.createBitmap(labelWidth, labelHeight, Bitmap.Config.ARGB_8888);
                    }
                    // Width is the wider of text and icon, and height stacks text above icon. The
                    // byte count must fit the labelWidth x labelHeight allocation, or reconfigure
                    // throws.
                    labelBitmap.reconfigure(Math.max(textLineWidth, icon.getWidth()), textLayout.getHeight() + icon.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    if (labelCanvas == null)
                        labelCanvas = new Canvas(labelBitmap);
                    // The canvas is made once but repointed on each call, since the bitmap may
                    // have been replaced above.
                    labelCanvas.setBitmap(labelBitmap);
                    labelCanvas.drawPaint(fillPaint);
                    // The outline paint draws first so the fill paint's text sits on top of it.
                    DrawTextUtil.drawAlignedText(labelCanvas, dto.getName(), labelBitmap.getWidth() / 2.0f, textLayout.getHeight() / 2.0f, DrawTextUtil.AlignMode.CENTER, strokePaint);
                    DrawTextUtil.drawAlignedText(labelCanvas, dto.getName(), labelBitmap.getWidth() / 2.0f, textLayout.getHeight() / 2.0f, DrawTextUtil.AlignMode.CENTER, textPaint);
                    if (icon.getWidth() > 1)
                        labelCanvas.drawBitmap(icon, ((labelBitmap.getWidth() - (float) icon.getWidth())) / 2.0f, textLayout.getHeight(), null);
                    return labelBitmap;
                }

                // 等级重置为 0，再不带等级图标绘制到一张新位图上返回
                dto.setLevel(0);
                // A dto with a level outside 1..5 keeps level 0 after this call.
                Bitmap icon = levelIcons[dto.getLevel()];
                // Here icon is the 1x1 placeholder, so the reconfigured size is the text width by
                // the text height plus one pixel.
                int textLineWidth = (int) (textLayout.getLineWidth(0) + labelPadding);
                if (textLineWidth > labelWidth) {
                    labelWidth = textLineWidth;
                }
                // A fresh bitmap is allocated on every such call and becomes the one returned.
                labelBitmap = Bitmap.createBitmap(labelWidth, DensityUtils.dp2px(20.0f), Bitmap.Config.ARGB_8888);
                labelBitmap.reconfigure(Math.max(textLineWidth, icon.getWidth()), textLayout.getHeight() + icon.getHeight(),
                        Bitmap.Config.ARGB_8888);
                if (labelCanvas == null)
                    labelCanvas = new Canvas(labelBitmap);
                labelCanvas.setBitmap(labelBitmap);
                labelCanvas.drawPaint(fillPaint);
                DrawTextUtil.drawAlignedText(labelCanvas, dto.getName(), labelBitmap.getWidth()/2.0f, textLayout.getHeight()/2.0f, DrawTextUtil.AlignMode.CENTER, strokePaint);
                DrawTextUtil.drawAlignedText(labelCanvas, dto.getName(), labelBitmap.getWidth()/2.0f, textLayout.getHeight()/2.0f, DrawTextUtil.AlignMode.CENTER, textPaint);
                if (icon.getWidth() > 1)
                    labelCanvas.drawBitmap(icon, ((labelBitmap.getWidth()-(float)icon.getWidth()))/2.0f, textLayout.getHeight(), null);
                return labelBitmap;
            }
        }
    }

    /**
     * Changes take effect on the next render; the outline paint draws without antialiasing, using
     * labelPadding as its stroke width.
     */
    public static void configurePaints(int labelColor, int labelStrokeColor, float textSize) {
        textPaint.setTextSize(textSize);
        textPaint.setColor(labelColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setAlpha(255);

        strokePaint.setTextSize(textSize);
        strokePaint.setColor(labelStrokeColor);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(labelPadding);
        strokePaint.setAntiAlias(false);
        strokePaint.setAlpha(255);
    }
}
