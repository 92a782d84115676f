/*
 * Runs a recycler of paired clothing items framed by a header row (view type 1) and a footer row
 * (type 3). setupRecycler must run first: it creates the shoes list with just those two rows,
 * builds the adapter, and adds a scroll listener. That listener toggles the back-to-top image,
 * tells the adapter when the second-to-last row is visible and marks a selected row. showCloths
 * and showGroupedCloths turn clothing lists into type-2 rows holding two items each, plus type-4
 * group-title rows in the grouped case. The new rows go just before the footer, and all earlier
 * rows are dropped first when isFirst is true.
 */
package com.solronor.ctmm.presenter2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.BaseTopListBinding;
import com.solronor.ctmm.entity.model.MatchClothBean;
import com.solronor.ctmm.entity.model.ShoesBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.ShoesMatchAdapter;
import com.solronor.ctmm.utils.Constants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MatchClothViewModel extends BasePresenter2 {

    private BaseTopListBinding binding;
    private List<UserBean> users;
    private List<ShoesBean> shoes;
    private ShoesMatchAdapter adapter;
    private UserBean selectedUser = null;
    private int category = 0;
    /**
     * Adapter position of the row last marked as selected, or -1 when none is.
     */
    private int selectedPosition = -1;

    public MatchClothViewModel(BaseTopListBinding binding){
        this.binding = binding;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * The adapter is built with the current category, so setCategory takes effect only if it is
     * called before this method.
     */
    public void setupRecycler(Context context){
        shoes = new ArrayList<>();
        shoes.add(new ShoesBean(1, "顶部界面"));
        shoes.add(new ShoesBean(3, "底部界面"));

        adapter = new ShoesMatchAdapter(context, shoes, category);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滑动状态的改变
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work is done only once scrolling stops, and only for a LinearLayoutManager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        //判断是否滑动到顶部
                        if (!recyclerView.canScrollVertically(-1)) {//表示到顶部了
                            binding.topImageView.setVisibility(View.GONE);
                        }
                        //最后一条
                        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                        //第一条
                        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();

                        //只有集合数量大于2的才进行判断条件处理
                        if (adapter.getItemCount() > 2) {
                            //adapter.getItemCount()-2表示倒数两条数据
                            if (adapter.getItemCount() - 2 >= firstVisibleItemPosition && adapter.getItemCount() - 2 <= lastVisibleItemPosition) {
                                adapter.notifyBottomReached();
                            }
                        }
                        //首尾可见项相差2，且类型符合时更新选中项
                        if (lastVisibleItemPosition - firstVisibleItemPosition == 2
                                && (shoes.get(firstVisibleItemPosition).getViewType() == 2
                                    || shoes.get(firstVisibleItemPosition).getViewType() == 1)
                                && (shoes.get(lastVisibleItemPosition).getViewType() == 2
                                    || shoes.get(lastVisibleItemPosition).getViewType() == 3)) {
                            adapter.setSelectedPosition(firstVisibleItemPosition + 1);
                            // The same row is still selected, so nothing is redrawn.
                            if (adapter.getSelectedPosition() == selectedPosition){
                                com.galvovan.mvpvmlib.util.LogUtils.logError("同一个");
                                return;
                            }

                            // Redraws the previously selected row so it loses its mark, then
                            // stores the new position; the notify after the branch redraws the
                            // newly selected row.
                            adapter.notifyItemChanged(selectedPosition);
                            selectedPosition = adapter.getSelectedPosition();

                        } else {
                            // -2 marks no selection in the adapter. The old row is redrawn, then
                            // selectedPosition is cleared so the same row can be selected again.
                            adapter.setSelectedPosition(-2);
                            adapter.notifyItemChanged(selectedPosition);
                            selectedPosition = -1;
                            return;
                        }
                        adapter.notifyItemChanged(selectedPosition);
                    }
                }
            }
            //滑动中一直调用
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling up shows the back-to-top image, scrolling down hides it, and a dy of 0
                // leaves it unchanged.
                if (dy < 0){//表示向上滑
                    binding.topImageView.setVisibility(View.VISIBLE);//显示顶部
                }
                if (dy > 0){//表示下滑
                    binding.topImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setUsers(List<UserBean> users){
        this.users = users;
    }

    /**
     * Pairs consecutive items, so items i and i+1 share one row and an odd last item is paired
     * with itself; for example, 5 items give 3 rows, and the third holds item 4 twice.
     */
    public void showCloths(boolean isFirst, List<MatchClothBean> clothBeans, boolean isComplete) {
        List<ShoesBean> data = new ArrayList<>();
        for (int i = 0; i < clothBeans.size(); i++) {
            if (i % 2 == 0) {
                if (i + 1 < clothBeans.size()) {
                    data.add(new ShoesBean(2, ((MatchClothBean) clothBeans.get(i)),
                            ((MatchClothBean) clothBeans.get(i + 1))));
                } else {
                    data.add(new ShoesBean(2, ((MatchClothBean) clothBeans.get(i)),
                            ((MatchClothBean) clothBeans.get(i))));
                }
            }
        }
        //重置为头部和底部两项
        if (isFirst) {
            // Requires setupRecycler to have run so a header exists. The header object is kept, a
            // new footer replaces the old one, and every earlier content row is dropped.
            ShoesBean header = shoes.get(0);
            shoes.clear();
            shoes.add(header);
            shoes.add(new ShoesBean(3, "底部界面"));
        }
        // Inserting at size minus one puts the new rows before the footer, which stays last.
        shoes.addAll(shoes.size() - 1, data);
        adapter.setComplete(isComplete);
        adapter.notifyDataSetChanged();
    }

    //分组显示
    public void showGroupedCloths(boolean isFirst, LinkedHashMap<String, List<MatchClothBean>> groupedCloths){
        List<ShoesBean> data = new ArrayList<>();
        int recordCount = 0;
        for (Map.Entry<String, List<MatchClothBean>> entry : groupedCloths.entrySet()){
            String groupName = entry.getKey();
            List<MatchClothBean> clothList = entry.getValue();
            // recordCount counts clothing items, not rows, across all groups.
            recordCount += clothList.size();
            data.add(new ShoesBean(4, groupName));
            for (int i = 0; i < clothList.size(); i++) {
                if (i % 2 == 0) {
                    if (i + 1 < clothList.size()) {
                        data.add(new ShoesBean(2, ((MatchClothBean) clothList.get(i)),
                                ((MatchClothBean) clothList.get(i + 1))));
                    } else {
                        data.add(new ShoesBean(2, ((MatchClothBean) clothList.get(i)),
                                ((MatchClothBean) clothList.get(i))));
                    }
                }
            }
        }
        //重置为头部和底部两项
        if (isFirst) {
            ShoesBean header = shoes.get(0);
            shoes.clear();
            shoes.add(header);
            shoes.add(new ShoesBean(3, "底部界面"));
        }
        shoes.addAll(shoes.size() - 1, data);
        // The list is marked complete when this call delivered fewer clothing items in total than
        // Constants.pageSize.
        adapter.setComplete(recordCount < Constants.pageSize);
        adapter.notifyDataSetChanged();
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setBinding(BaseTopListBinding binding) {
        this.binding = binding;
    }
}
