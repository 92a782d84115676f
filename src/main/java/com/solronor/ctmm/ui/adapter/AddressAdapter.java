/*
 * Shows the user's saved addresses in a RecyclerView whose rows are SlidingButtonView items that
 * slide open to reveal a delete button. Each row is inflated once and then bound from the
 * AddressBean at its position. Taps on the row content and on the delete button go to the item
 * listener, and the edit icon opens NewAddressActivity. The adapter is the sliding listener of
 * every row and keeps the most recently opened row in mMenu. Starting to slide another row closes
 * that one first, and a content tap while a row is open only closes it.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.AddressBean;
import com.solronor.ctmm.ui.activity.address.NewAddressActivity;
import com.solronor.ctmm.widget.OnItemClickListener;
import com.solronor.ctmm.widget.OnItemEventListener;
import com.solronor.ctmm.widget.SlidingButtonView;

import java.util.List;

/**
 * Description: 用户地址Adapter
 */

public class AddressAdapter extends RecyclerView.Adapter implements View.OnClickListener, SlidingButtonView.SlidingButtonListener {
    private Context mContext;
    private OnItemClickListener mDeleteBtnClickListener = null;
    /**
     * Backing list shared with the caller; removeItem changes it directly, so the caller's list
     * loses the entry too.
     */
    private List<AddressBean> addresses;
    /**
     * Row whose delete button is currently slid open, or null; onButtonOpened sets it and
     * closeOpenedMenu clears it.
     */
    private SlidingButtonView mMenu = null;
    /**
     * Receives content taps and delete taps; the click handlers in bindHolder call it without a
     * null check, so setItemListener must run before any row is tapped.
     */
    private OnItemEventListener itemListener;

    public AddressAdapter(Context mContext, List<AddressBean> addresses) {
        this.mContext = mContext;
        this.addresses = addresses;
    }

    /**
     * 屏幕宽度，用作滑动删除时内容区域的宽度
     */
    public int getScreenWidth(Context context) {
        // Reads the full display width in pixels; bindHolder gives this width to the content area,
        // so the content fills the visible row and the rest of the row shows only when slid.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public AddressViewHolder inflateHolder(ViewGroup view, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the adapter is also
        // set as the click listener of the whole row.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_list_address, view, false);
        itemView.setOnClickListener(this);
        AddressViewHolder holder = new AddressViewHolder(itemView);
        return holder;
    }

    public void closeOpenedMenu() {
        // Precondition: a row is open, so callers check hasOpenedMenu first. Clearing mMenu
        // afterwards means the next opened row is tracked fresh.
        mMenu.closeMenu();
        mMenu = null;
    }

    public void removeItem(int position) {
        // Rows after the removed one shift down by one. This is why the click handlers read
        // getLayoutPosition at tap time instead of keeping the position they were bound with.
        addresses.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onButtonOpened(View view) {
        // A row calls this once its button has slid open; the row is remembered so a later tap or
        // slide can close it.
        mMenu = (SlidingButtonView)view;
    }

    public void bindHolder(AddressViewHolder holder, int position) {
        final AddressBean address = addresses.get(position);
        // The row's tag holds its bound position as an Integer.
        holder.itemView.setTag(position);
        holder.phoneText.setText(address.getMobile());
        holder.nameText.setText(address.getMemberName());
        holder.addressText.setText(address.getAddr());
        ViewGroup.LayoutParams lp = holder.contentLayout.getLayoutParams();
        // The content area gets the full screen width, for example 1080 px on a 1080-pixel-wide
        // display.
        lp.width = getScreenWidth(mContext);
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound AddressBean travels as the "addressBean" extra; putExtra with an
                // object needs the bean to be Serializable or Parcelable.
                Intent intent = new Intent(mContext, NewAddressActivity.class);
                intent.putExtra("addressBean", address);
                mContext.startActivity(intent);
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While any row is open, a tap only closes it and does not pick this address.
                if (hasOpenedMenu()){
                    closeOpenedMenu();
                }else {
                    int holderPosition = holder.getLayoutPosition();
                    // A tap on the address picks it (the listener's onItemChildClick).
                    itemListener.onItemChildClick(v, holderPosition, address);
                }
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int holderPosition = holder.getLayoutPosition();
                // The delete button removes the address (the listener's onItemClick).
                itemListener.onItemClick(v, holderPosition, address);
            }
        });
        // The check mark shows only when the status is exactly "1"; any other value, including
        // null, hides it.
        holder.checkBox.setVisibility("1".equals(address.getStatus()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSlidingStarted(SlidingButtonView view) {
        // A different row starting to slide closes the open one first; sliding the open row itself
        // leaves it tracked.
        if (hasOpenedMenu()) {
            if (mMenu != view) {
                closeOpenedMenu();
            }
        }
    }

    public void setItemListener(OnItemEventListener itemListener) {
        this.itemListener = itemListener;
    }

    public Boolean hasOpenedMenu() {
        return mMenu != null;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AddressViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        if (null != mDeleteBtnClickListener) {
            mDeleteBtnClickListener.onItemClick(v, (AddressBean) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public TextView phoneText;
        public TextView nameText;
        public TextView deleteText;
        public ImageView checkBox;
        public RelativeLayout contentLayout;
        public ImageView editIcon;

        /**
         * Looks up the row's views once. The cast requires the row layout's root to be a
         * SlidingButtonView, which then reports its slides to this adapter.
         */
        public AddressViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.tvAddress);
            phoneText = itemView.findViewById(R.id.tvPhone);
            nameText = itemView.findViewById(R.id.tvName);
            deleteText = itemView.findViewById(R.id.tv_delete);
            checkBox = itemView.findViewById(R.id.checkBox);
            editIcon = itemView.findViewById(R.id.ivUpdateAddr);
            contentLayout = itemView.findViewById(R.id.layout_content);
            ((SlidingButtonView)itemView).setSlidingButtonListener(AddressAdapter.this);
        }

    }
}
