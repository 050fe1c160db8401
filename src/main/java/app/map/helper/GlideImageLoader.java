/*
 * Wraps Glide with preset request options for loading URLs into ImageViews. Most loaders first
 * return silently unless the context is an Activity that is not finishing. They then replace a
 * null URL with an empty string so Glide always gets a non-null model. All but loadPlain cache
 * both source and transformed data on disk. loadFitWidth instead resizes the view to the image's
 * aspect ratio once the resource arrives, and loadRounded draws through RoundedCornersTransform.
 */
package app.map.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.melvetro.scompass.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * 图片加载方法Glide工具类
 */

public class GlideImageLoader {

	public static final int PLACEHOLDER_RADIUS_BG = R.drawable.radius_translucent_dark_bottom_bg;
	public static final int PLACEHOLDER_BRIEF_THEME = R.drawable.brief_theme_icon;
	public static final int PLACEHOLDER_SETTINGS_ICON = R.drawable.settings_icon_1;

	public GlideImageLoader(){
	}

	/**
	 * Asks Glide for a target size of screen width by maxHeight and uses placeholderRes for both
	 * the loading and error states. Unlike the other loaders it has no Activity check and passes
	 * imgUrl through unchanged.
	 */
	public static void loadFitWidth(Context context, String imgUrl, int placeholderRes, int maxHeight, ImageView imageView){

		(Glide.with(context).load(imgUrl).apply((new RequestOptions()).override(ScreenUtils.getScreenWidth(), maxHeight).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholderRes).error(placeholderRes)))
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						// Returning false in both callbacks lets Glide go on to set the drawable,
						// or the error placeholder, on the view itself.
						if (imageView == null) return false;
						// FIT_XY stretches the drawable to the view bounds, so the height set
						// below is what gives the displayed aspect ratio.
						if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						}
						ViewGroup.LayoutParams params = imageView.getLayoutParams();
						// New height = content width times the image's height-to-width ratio, plus
						// vertical padding. E.g. a view 1080 wide with no padding and a 540x270
						// image gives scale 2.0 and a height of 540. The view must already be laid
						// out: a width of 0 gives scale 0 and a height of only the padding.
						int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
						float scale = (float) vw / (float) resource.getIntrinsicWidth();
						int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
						params.height = vh;
						imageView.setLayoutParams(params);
						return false;
					}

					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}
				}).into(imageView);
	}

	/**
	 * Loads with the background_3 drawable as placeholder, through the same checks as
	 * loadWithPlaceholder.
	 */
	public static void loadDefault(Context context, String url, ImageView imageView) {
		loadWithPlaceholder(context, url, imageView, R.drawable.background_3);
	}

	public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
		// Any non-Activity context, such as the application context, also makes this a no-op, as
		// does an Activity that is finishing.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		if (url == null) { //解决 [url may not be null.] 问题
			url = "";
		}
		Glide.with(context).load(url).apply((new RequestOptions()).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
	}

	public static void loadOriginalSize(Context context, String url, ImageView imageView) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		if (url == null) { //解决 [url may not be null.] 问题
			url = "";
		}
		// Integer.MIN_VALUE in both dimensions is Glide's Target.SIZE_ORIGINAL, so the image is
		// decoded at its own size rather than the view's.
		Glide.with(context).load(url).apply((new RequestOptions())
				.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
				.placeholder(R.drawable.background_3)
				.diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
	}

	public static void loadAvatar(Context context, String url, ImageView imageView) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		if (url == null) { //解决 [url may not be null.] 问题
			url = "";
		}
		// circleCrop cuts the image to a centred circle, and icon_head shows while loading.
		Glide.with(context).load(url).apply((new RequestOptions()).placeholder(R.drawable.icon_head).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
	}

	public static void loadHeadImage(Context context, String url, ImageView imageView) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		if (url == null) { //解决 [url may not be null.] 问题
			url = "";
		}
		// Same request as loadAvatar but without the circular crop.
		Glide.with(context).load(url).apply((new RequestOptions()).placeholder(R.drawable.icon_head).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
	}

	public static void loadPlain(Context context, String url, ImageView imageView) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		if (url == null) { //解决 [url may not be null.] 问题
			url = "";
		}
		// Uses Glide's default options: no placeholder and no explicit disk cache strategy.
		Glide.with(context).load(url).into(imageView);
	}

	public static void loadWithPlaceholderId(Context context, String url, ImageView imageView, int placeholderResId) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		if (url == null) { //解决 [url may not be null.] 问题
			url = "";
		}
		// Builds the same request as loadWithPlaceholder.
		Glide.with(context).load(url).apply((new RequestOptions()).placeholder(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
	}

	public static void loadRounded(Context context, String url, ImageView imageView, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		// The radius is 12 dp converted to pixels.
		RoundedCornersTransform transform = new RoundedCornersTransform(context, DensityUtils.dp2px(12f));
		// A true flag paints that corner back in square after the rounded rectangle is drawn, so
		// only the corners passed as false stay rounded.
		transform.setCornerRounding(leftTop, rightTop, leftBottom, rightBottom);
		RequestOptions options = new RequestOptions()
				.transform(transform)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		// asBitmap makes Glide decode to a Bitmap, which the Transformation<Bitmap> works on. No
		// placeholder is set here.
		Glide.with(context).asBitmap().load(url == null ? "" : url).apply(options).into(imageView);
	}
}
