/*
 * Lists dress items in a RecyclerView with two row layouts chosen by each DressBean's view type.
 * Binding a row fills the title, teacher name, cover and avatar images, and a five-star rating
 * from the teacher level. It also fills a nested list of scene names parsed from the dress info
 * JSON, then wires the row's click area to the DressClickListener given through setClickListener.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.DressBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.widget.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DressBean> dresses;
    private Context context;
    /**
     * Receives the tapped DressBean; read at click time, so it must be set before the user taps
     * any row.
     */
    private DressClickListener clickListener;

    public interface DressClickListener {
        void onDressClick(DressBean bean);
    }

    /**
     * Keeps the given list reference; getItemCount and binding read it directly, so changes to it
     * show after a notify call.
     */
    public DressListAdapter(Context context, List<DressBean> dresses) {
        this.dresses = dresses;
        this.context = context;
    }

    public void setClickListener(DressClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return dresses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's view type picks the layout in onCreateViewHolder: 0 gives the first layout,
        // any other value the second.
        return dresses.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DressBean dress = dresses.get(position);
        final DressHolder dressHolder = (DressHolder) holder;
        // With an empty level all five stars are shown plain.
        if(!ClipboardUtils.isNullOrEmpty(dress.getTeacherLevel()) ) {
            // The level must be a decimal integer string. With "3", stars 0 to 2 get the filled
            // image and stars 3 and 4 the plain one; a level of 5 or more fills all five.
            int star = Integer.valueOf(dress.getTeacherLevel());
            for(int i = 0 ; i < 5 ; ++i) {
                dressHolder.stars[i].setImageResource(i < star ? R.mipmap.dress_stared : R.mipmap.dress_star);
            }
        } else {
            for(int i = 0 ; i < 5 ; ++i) {
                dressHolder.stars[i].setImageResource(R.mipmap.dress_star);
            }
        }
        dressHolder.titleView.setText(dress.getDressTitle());
        dressHolder.teacherNameView.setText(dress.getTeacherName());
        ImageLoader2.loadImage(dressHolder.coverView, dress.getDressCover());
        ImageLoader2.loadImage(dressHolder.teacherAvatar, dress.getTeacherPhoto());
        try {
            // Reads the "sence" array from the dress info JSON, using that spelling. A parse error
            // or missing key is logged, and the scene list is given an empty adapter.
            JSONObject object = new JSONObject(dress.getDressInfo());
            JSONArray array = object.getJSONArray("sence");
            List<String> scenes = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i) {
                scenes.add(array.getString(i));
            }
            // A new SceneAdapter is built on every bind, so a recycled holder never keeps the
            // scenes of the dress it showed before.
            SceneAdapter adapter = new SceneAdapter(context, scenes, R.layout.item_list_scene);
            dressHolder.sceneList.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            dressHolder.sceneList.setAdapter(new SceneAdapter(context, new ArrayList<String>(), R.layout.item_list_scene));
        }

        // A fresh listener is attached on every bind, capturing this row's dress so a recycled
        // holder reports the item it now shows.
        dressHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DressListAdapter.this.clickListener.onDressClick(dress);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts share DressHolder, so both are read through the same view ids.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_dressimage1, parent, false);
            return new DressHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_dressimage2, parent, false);
            return new DressHolder(view);
        }
    }

    /**
     * Shows each scene string in the tv_title view of item_list_scene through ItemHolder.setText3.
     */
    private class SceneAdapter extends BaseListAdapter<String> {

        public SceneAdapter(Context context, List<String> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void convert(ItemHolder holder, String item) {
            holder.setText3(R.id.tv_title, item);
        }
    }

    /**
     * Caches the view lookups for one row; stars holds the five star images in order, indexed by
     * the fill loops in onBindViewHolder.
     */
    private class DressHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clickArea;
        TextView titleView;
        TextView teacherNameView;
        CircleImageView teacherAvatar;
        MyListView sceneList;
        ImageView coverView;
        ImageView stars[] = new ImageView[5];

        DressHolder(View view) {
            super(view);
            clickArea = view.findViewById(R.id.linearClick);
            titleView = view.findViewById(R.id.tvLeftTitle);
            teacherNameView = view.findViewById(R.id.tvName);
            teacherAvatar = view.findViewById(R.id.circleImageView);
            sceneList = view.findViewById(R.id.sceneListView);
            coverView = view.findViewById(R.id.imageView);

            stars[0] = view.findViewById(R.id.ivStar1);
            stars[1] = view.findViewById(R.id.ivStar2);
            stars[2] = view.findViewById(R.id.ivStar3);
            stars[3] = view.findViewById(R.id.ivStar4);
            stars[4] = view.findViewById(R.id.ivStar5);
        }
    }
}
