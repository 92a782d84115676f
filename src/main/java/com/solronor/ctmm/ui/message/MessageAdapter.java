/*
 * Feeds a ListView of chat lines from a ChatMessage list supplied by the caller. getView renders
 * each message as the sender name, two spaces and the text, with a color or style chosen by its
 * type. After each notifyDataSetChanged, the adapter resizes the list to fit its newest rows, up
 * to 450 px, and posts a scroll to the last row. It registers itself as the list's scroll listener
 * to track the scroll state.
 */
package com.solronor.ctmm.ui.message;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solronor.ctmm.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MessageAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private static String TAG = "b";
    private Context context;
    /**
     * Stores the last height set by updateListHeight; once it reaches 450, no further measuring is
     * done.
     */
    private int listHeight;
    private LinkedList<AnimatorSet> animators;
    private LinkedList<Object> pendingItems;
    /**
     * The caller's list is used as given, not copied; changes to it show after
     * notifyDataSetChanged.
     */
    private List<ChatMessage> messageList;
    private ListView listView;
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * Set by onScrollStateChanged and printed in the notifyDataSetChanged log.
     */
    private boolean scrolling = false;

    static class ViewHolder {
        public TextView textView;

        ViewHolder() {
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public MessageAdapter(Context context, ListView listView, List<ChatMessage> list) {
        this.context = context;
        this.listView = listView;
        this.messageList = list;
        this.animators = new LinkedList<>();
        this.pendingItems = new LinkedList<>();
        this.listView.setOnScrollListener(this);
    }

    // Picks one of eight sender colors from the XOR of the name's bytes
    private int colorForName(String name) {
        // Null maps to 0, a fully transparent color; getView never passes null, because getSender
        // turns it into an empty string.
        if (name == null) {
            return 0;
        }
        byte[] bytes = name.getBytes();
        byte hash = 0;
        for (int index = 0; index < bytes.length; index++) {
            hash ^= bytes[index];
        }
        // Only the low three bits of the XOR choose the color: "ab" gives 0x61 ^ 0x62 = 0x03, so
        // colorSendName3; an empty name or a result of 0 uses colorSendName.
        switch (hash & 7) {
            case 1:
                return this.context.getResources().getColor(R.color.colorSendName1);
            case 2:
                return this.context.getResources().getColor(R.color.colorSendName2);
            case 3:
                return this.context.getResources().getColor(R.color.colorSendName3);
            case 4:
                return this.context.getResources().getColor(R.color.colorSendName4);
            case 5:
                return this.context.getResources().getColor(R.color.colorSendName5);
            case 6:
                return this.context.getResources().getColor(R.color.colorSendName6);
            case 7:
                return this.context.getResources().getColor(R.color.colorSendName7);
            default:
                return this.context.getResources().getColor(R.color.colorSendName);
        }
    }

    // Grows the list to fit the last (up to 7) messages, capped at 450px
    private void updateListHeight() {
        // An empty list keeps its current height, and a list already at the cap is not measured
        // again.
        if (this.messageList.size() <= 0 || this.listHeight >= 450) {
            return;
        }
        int position = this.messageList.size() - 1;
        int totalHeight = 0;
        int count = 0;
        while (true) {
            if (position < 0 || count >= 7) {
                break;
            }
            // Each measurement inflates a fresh row, since no convertView is passed, and limits
            // the row width to at most 450 px.
            View view = getView(position, null, this.listView);
            view.measure(View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, 0));
            totalHeight += view.getMeasuredHeight();
            // Example: three rows of 100 px give 300 with count 3; a fourth row of 200 px would
            // push the sum past 450, so it is clamped and the loop stops with count still 3.
            if (totalHeight > 450) {
                totalHeight = 450;
                break;
            }
            position--;
            count++;
        }
        this.listHeight = totalHeight;
        ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
        // Dividers sit between the counted rows; three rows totalling 300 px with a 2 px divider
        // give a height of 304.
        layoutParams.height = totalHeight + (this.listView.getDividerHeight() * (count - 1));
        this.listView.setLayoutParams(layoutParams);
    }

    @Override
    public int getCount() {
        return this.messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView;
        // New rows keep their ViewHolder under the tag_first key, and recycled rows read it back
        // from the same key.
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = LayoutInflater.from(this.context).inflate(R.layout.listview_msg_item, null);
            holder.textView = (TextView) itemView.findViewById(R.id.sendcontext);
            itemView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
            itemView = convertView;
        }
        ChatMessage message = this.messageList.get(position);
        // The span ends at the sender length, so the styling covers only the name, not the two
        // spaces or the content.
        SpannableString text = new SpannableString(message.getSender() + "  " + message.getContent());
        // Nonzero types draw the whole line in colorSendName1, while type 0 rows are white text
        // with a name color from colorForName.
        if (message.getType() != 0) {
            // bold italic sender name
            text.setSpan(new StyleSpan(3), 0, message.getSender().length(), 33);
            holder.textView.setTextColor(this.context.getResources().getColor(R.color.colorSendName1));
        } else {
            text.setSpan(new ForegroundColorSpan(colorForName(message.getSender())), 0, message.getSender().length(), 34);
            holder.textView.setTextColor(this.context.getResources().getColor(R.color.colorTextWhite));
        }
        holder.textView.setText(text);
        return itemView;
    }

    @Override
    public void notifyDataSetChanged() {
        Log.v(TAG, "notifyDataSetChanged->scroll: " + this.scrolling);
        super.notifyDataSetChanged();
        // The height is recomputed after the base notification so that it measures the updated
        // list.
        updateListHeight();
        // Posted so the jump to the last row runs after the current change and resize have been
        // handled.
        this.listView.post(new Runnable() {
            @Override
            public void run() {
                MessageAdapter.this.listView.setSelection(MessageAdapter.this.listView.getCount() - 1);
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Only states 0 and 1 change the flag; any other state leaves it as it is.
        switch (scrollState) {
            case 0:
                this.scrolling = false;
                return;
            case 1:
                this.scrolling = true;
                return;
            default:
                return;
        }
    }
}
