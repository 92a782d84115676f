/*
 * Binds BannerBean entries to card views for an endless banner: the adapter reports
 * Integer.MAX_VALUE items and maps each position back onto the list by modulo. Each bind sizes and
 * spaces the card through BannerSpacing, loads its image, and starts a one-second CountDownTimer
 * toward the bean's start date that fills the day, hour, minute and second texts. Timers are
 * stored per holder, so rebinding a recycled holder stops its old countdown first, and
 * cancelAllCountdowns stops every stored timer.
 */
package com.solronor.ctmm.widget.banner;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.utils.DateUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private List<BannerBean> banners = new ArrayList<>();
    private BannerSpacing spacing = new BannerSpacing();
    /**
     * Start dates must match "yyyy-MM-dd HH:mm:ss" and are read in the default time zone; only
     * onBindViewHolder uses this formatter.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Keyed by the hash code of a holder's dayText, giving one slot per holder; entries are
     * overwritten but never removed, so cancelled timers stay stored.
     */
    private SparseArray<CountDownTimer> countdownTimers;

    public BannerAdapter(List<BannerBean> banners) {
        this.banners = banners;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        countdownTimers = new SparseArray<>();
    }

    @Override
    public BannerAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_item, parent, false);
        // Width is fixed here from the parent's current width, so the parent should already be
        // laid out when holders are created.
        spacing.setItemWidth(parent, view);
        return new BannerViewHolder(view);
    }

    public void cancelAllCountdowns() {
        if (countdownTimers == null) {
            return;
        }
        // Timers are cancelled but left in the array; cancelling a stopped timer again on a later
        // bind has no further effect.
        int length = countdownTimers.size();
        for (int i = 0; i < length; i++) {
            int ky = countdownTimers.keyAt(i);
            CountDownTimer countDownTimer = countdownTimers.get(ky);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onBindViewHolder(final BannerViewHolder holder, final int position) {

        // With 3 banners, position 7 shows index 7 % 3 = 1; the list must not be empty, or the
        // modulo divides by zero.
        final BannerBean bean = banners.get(position % banners.size());
        // Edge margins apply only at position 0 and getItemCount() - 1.
        spacing.applyItemSpacing(holder.itemView, position, getItemCount());
        ImageLoader2.loadImage(holder.image, bean.getImages(), 450);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortToast("");
                ((RecyclerView) holder.itemView.getParent()).smoothScrollToPosition(position);
            }
        });
        // Stop the countdown left by this holder's previous bind, so one holder never drives two
        // timers.
        CountDownTimer countDownTimer = countdownTimers.get(holder.dayText.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            final Date date = dateFormat.parse(bean.getStartDate());
            // A start date already passed gives zero or less, and CountDownTimer then calls
            // onFinish at once, drawing a single frame.
            long millInFuture = date.getTime() - System.currentTimeMillis();
            countDownTimer = new CountDownTimer(millInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Values come from DateUtils using the target time, not millisUntilFinished,
                    // and the first four strings fill day, hour, minute and second.
                    String[] durations = DateUtils.formatCountdown(date.getTime());
                    holder.dayText.setText(durations[0]);
                    holder.hourText.setText(durations[1]);
                    holder.minuteText.setText(durations[2]);
                    holder.secondText.setText(durations[3]);
                }

                @Override
                public void onFinish() {
                    onTick(0);
                }
            }.start();
            countdownTimers.put(holder.dayText.hashCode(), countDownTimer);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView dayText, hourText, minuteText, secondText;

        public BannerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageView);
            dayText = (TextView) itemView.findViewById(R.id.tvDay);
            hourText = (TextView) itemView.findViewById(R.id.tvHour);
            minuteText = (TextView) itemView.findViewById(R.id.tvMinute);
            secondText = (TextView) itemView.findViewById(R.id.tvSeconds);
        }
    }
}
