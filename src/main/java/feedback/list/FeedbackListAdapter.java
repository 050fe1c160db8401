/*
 * Adapts a list of feedback items to a ListView. getView creates or reuses a row, caching its
 * subviews in an ItemViewHolder stored as the view tag, and bindItem then fills that row with a
 * first-row header, user name, time, content, up to four thumbnails, a reply block and a
 * help-rating block. Tapping a thumbnail opens the full images. Tapping a rating button sends the
 * rating through FeedbackApi, and a successful reply updates the item and refreshes the list. The
 * adapter flags showHelp and showUserName are read on each bind.
 */
package feedback.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.drarorix.feedback.R;
import com.drarorix.feedback.activity.ImageShowActivity;
import com.drarorix.feedback.model.FeedbackItem;
import com.drarorix.feedback.model.SubmitResult;
import com.drarorix.feedback.widget.NetworkImageView;

import app.feedback.api.FeedbackApi;
import app.feedback.api.FeedbackResultListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends BaseAdapter {

    /**
     * May be null, which getCount reports as zero; setItems never replaces it with null.
     */
    private List<FeedbackItem> items;
    private Context context;
    /**
     * Starts false, so help blocks stay hidden until setShowHelp(true); an item also needs its own
     * isShowHelp to show one.
     */
    private boolean showHelp;
    /**
     * Set true in the constructor; a name still shows only when the item's name is non-empty.
     */
    private boolean showUserName;

    public FeedbackListAdapter(Context context, List<FeedbackItem> items) {
        this.context = context;
        this.items = items;
        this.showUserName = true;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public FeedbackItem getItem(int position) {
        // Out-of-range positions or a null list give null, which bindItem treats as nothing to
        // bind.
        return items != null && position >= 0 && position < items.size()
                ? items.get(position) : null;
    }

    /**
     * Does not refresh the list; the change applies on the next bind.
     */
    public void setShowUserName(boolean showUserName) {
        this.showUserName = showUserName;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the item, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // Lookups run only for new rows; reused rows get the holder back from their tag, which is
        // set below.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = View.inflate(context, R.layout.feedback_list_item_layout, null);
            holder.userName = convertView.findViewById(R.id.feedback_item_user_name_text_view);
            holder.publishTime = convertView.findViewById(R.id.feedback_item_publish_time_text_view);
            holder.content = convertView.findViewById(R.id.feedback_item_feedback_content_text_view);
            holder.picturesLayout = convertView.findViewById(R.id.feedback_item_feedback_pictures_layout);
            holder.picture1 = convertView.findViewById(R.id.feedback_item_feedback_picture_1);
            holder.picture2 = convertView.findViewById(R.id.feedback_item_feedback_picture_2);
            holder.picture3 = convertView.findViewById(R.id.feedback_item_feedback_picture_3);
            holder.picture4 = convertView.findViewById(R.id.feedback_item_feedback_picture_4);
            holder.replyLayout = convertView.findViewById(R.id.feedback_item_feedback_reply_layout);
            holder.replyName = convertView.findViewById(R.id.feedback_item_reply_name_text_view);
            holder.replyTime = convertView.findViewById(R.id.feedback_item_reply_time_text_view);
            holder.replyContent = convertView.findViewById(R.id.feedback_item_reply_content_text_view);
            holder.helpLayout = convertView.findViewById(R.id.feedback_item_help_layout);
            holder.helpCommitLayout = convertView.findViewById(R.id.feedback_item_help_commit_layout);
            holder.helpSuccessLayout = convertView.findViewById(R.id.feedback_item_help_success_layout);

            holder.usefulView = convertView.findViewById(R.id.feedback_item_help_useful_view);
            holder.noUsefulView = convertView.findViewById(R.id.feedback_item_help_nouseful_view);

            // bindItem null-checks these three, so the inflated layout may lack them.
            holder.title = convertView.findViewById(R.id.feedback_mine_title);
            holder.divider = convertView.findViewById(R.id.feedback_mine_divider);
            holder.lineDivider = convertView.findViewById(R.id.feedback_mine_line_divider);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        bindItem(holder, getItem(position),position);
        return convertView;
    }

    private void bindItem(ItemViewHolder holder, final FeedbackItem item, int position) {
        if (holder == null || item == null) {
            return;
        }

        // Only the first row shows the title and top divider, and every other row shows the line
        // divider instead; e.g. position 0 shows the title and divider, while position 3 shows
        // only the line divider.
        if (null != holder.title) {
            holder.title.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

        if (null != holder.divider){
            holder.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

        if (null != holder.lineDivider){
            holder.lineDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.getUserName()) && showUserName) {
            holder.userName.setText(item.getUserName());
            holder.userName.setVisibility(View.VISIBLE);
        } else {
            holder.userName.setVisibility(View.GONE);
        }
        holder.publishTime.setText(item.getPublishTime());
        holder.content.setText(item.getContent());
        ArrayList<String> pictures = item.getThumbnails();
        ArrayList<String> originalPictures = item.getImages();
        // Visibility depends on the thumbnails; the full-image list is only handed on for click
        // handling.
        if (pictures != null && pictures.size() > 0) {
            holder.picturesLayout.setVisibility(View.VISIBLE);
            bindPictures(holder, pictures, originalPictures);
        } else {
            holder.picturesLayout.setVisibility(View.GONE);
        }
        // The reply block depends on the reply content alone; the name and time are set even if
        // they are empty.
        if (!TextUtils.isEmpty(item.getReplyContent())) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyName.setText(item.getReplyName());
            holder.replyTime.setText(item.getReplyTime());
            holder.replyContent.setText(item.getReplyContent());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
        if (item.isShowHelp() && showHelp) {
            holder.helpLayout.setVisibility(View.VISIBLE);
            // Status 2 shows the rating buttons, and any other status shows the success layout.
            // Listeners are set again on each bind so a recycled row rates its current item,
            // sending 1 for useful and 0 for not useful.
            if (item.getHelpStatus() == 2) {
                holder.helpCommitLayout.setVisibility(View.VISIBLE);
                holder.helpSuccessLayout.setVisibility(View.GONE);
                holder.usefulView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHelpClicked(item, 1);
                    }
                });
                holder.noUsefulView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHelpClicked(item, 0);
                    }
                });
            } else {
                holder.helpCommitLayout.setVisibility(View.GONE);
                holder.helpSuccessLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.helpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * All four slots are first made invisible, which keeps their space, and given listeners for
     * indexes 0 to 3 of the full images; then only as many slots as there are thumbnails are
     * shown. E.g. with two thumbnails, slots 1 and 2 show images and slots 3 and 4 stay invisible.
     */
    private void bindPictures(ItemViewHolder holder, ArrayList<String> pictures, ArrayList<String> originalPictures) {
        if (holder == null || pictures == null || pictures.size() <= 0) {
            return;
        }
        holder.picture1.setVisibility(View.INVISIBLE);
        holder.picture2.setVisibility(View.INVISIBLE);
        holder.picture3.setVisibility(View.INVISIBLE);
        holder.picture4.setVisibility(View.INVISIBLE);
        holder.picture1.setOnClickListener(new ImageClickListener(originalPictures, 0));
        holder.picture2.setOnClickListener(new ImageClickListener(originalPictures, 1));
        holder.picture3.setOnClickListener(new ImageClickListener(originalPictures, 2));
        holder.picture4.setOnClickListener(new ImageClickListener(originalPictures, 3));
        // Thumbnails past the fourth are ignored.
        for (int i = 0; i < pictures.size() && i < 4; i++) {
            switch (i) {
                case 0:
                    holder.picture1.setVisibility(View.VISIBLE);
                    holder.picture1.setDefaultImageResId(R.drawable.feedback_empty_default_image);
                    holder.picture1.setImageUrl(pictures.get(i));
                    break;
                case 1:
                    holder.picture2.setVisibility(View.VISIBLE);
                    holder.picture2.setDefaultImageResId(R.drawable.feedback_empty_default_image);
                    holder.picture2.setImageUrl(pictures.get(i));
                    break;
                case 2:
                    holder.picture3.setVisibility(View.VISIBLE);
                    holder.picture3.setDefaultImageResId(R.drawable.feedback_empty_default_image);
                    holder.picture3.setImageUrl(pictures.get(i));
                    break;
                case 3:
                    holder.picture4.setVisibility(View.VISIBLE);
                    holder.picture4.setDefaultImageResId(R.drawable.feedback_empty_default_image);
                    holder.picture4.setImageUrl(pictures.get(i));
                    break;
                default:
                    break;
            }
        }
    }

    private void onHelpClicked(final FeedbackItem item, final int status) {
        // Once a rating succeeds the status is no longer 2, so taps on the old buttons are ignored
        // until the rebind hides them.
        if (item == null || item.getHelpStatus() != 2) {
            return;
        }
        submitHelp(item, status);
    }

    private void submitHelp(final FeedbackItem item, final int status) {
        // The same request id is passed here and compared in both callbacks, which ignore any
        // other id.
        FeedbackApi.updateProblemStatus(context, 24577L,
                item.getId(), status, new FeedbackResultListener() {
                    @Override
                    public void onSuccess(long id, String result) {
                        if (24577L == id) {
                            SubmitResult helpResult = SubmitResult.parse(result);
                            if (helpResult != null && helpResult.isSuccess()) {
                                // Storing the submitted status and calling notifyDataSetChanged
                                // rebinds the row; e.g. a useful rating sets status 1, so bindItem
                                // shows the success layout.
                                item.setHelpStatus(status);
                                item.setRated(true);
                                FeedbackListAdapter.this.notifyDataSetChanged();
                            } else {
                                // A null or unsuccessful parsed result leaves the item unchanged,
                                // so its buttons stay for another try.
                                Toast.makeText(context, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(long id, Throwable e) {
                        if (24577L == id) {
                            // Errors show the same failure toast and also leave the item
                            // unchanged.
                            Toast.makeText(context, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A null list keeps the current items, but the list is still refreshed.
     */
    public void setItems(List<FeedbackItem> list) {
        if (list != null) {
            this.items = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Also applied only on the next bind.
     */
    public void setShowHelp(boolean showHelp) {
        this.showHelp = showHelp;
    }

    /**
     * Opens the image viewer with the whole full-image list at a fixed index; a null or empty list
     * makes a tap do nothing.
     */
    public class ImageClickListener implements View.OnClickListener {
        private ArrayList<String> urls;
        private int position;

        public ImageClickListener(ArrayList<String> images, int position) {
            this.urls = images;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (urls != null && urls.size() > 0) {
                ImageShowActivity.start(context, urls, position);
            }
        }
    }

    /**
     * Caches a row's subviews so getView looks them up once per inflated row; the private
     * constructor leaves creation to the adapter.
     */
    public class ItemViewHolder {
        public TextView userName, publishTime, content;
        public View picturesLayout;
        public NetworkImageView picture1, picture2, picture3, picture4;
        public View lineDivider;
        public View title;
        public View divider;
        public View replyLayout;
        public TextView replyName;
        public TextView replyTime;
        public TextView replyContent;
        public View helpLayout;
        public View helpCommitLayout;
        public View helpSuccessLayout;
        public View usefulView;
        public View noUsefulView;

        private ItemViewHolder() {
        }
    }
}
