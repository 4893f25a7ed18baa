/*
 * Supplies watch-history rows for non-movie items and reuses each row's holder through the view
 * tag. It inflates the same item_movie_history layout as HistoryMovieAdapter and formats leftTime
 * the same way. Unlike that adapter, it loads listImg and keeps the play icon hidden in both
 * modes. editMode picks between a listener that toggles isChecked and one that only reports the
 * position. setEditMode rebinds every visible row through notifyDataSetChanged.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.HistoryListBean;
import com.torravik.movie.all.common.ImageLoader;

import java.util.List;

public final class HistoryOtherAdapter extends BaseAdapter {

    public HistoryOtherClickListener itemClickListener;
    private final List<HistoryListBean.OtherRecordBean> records;
    private final Context context;
    /**
     * Starts false, so the check icon stays hidden until setEditMode(true) is called.
     */
    private boolean editMode;

    public HistoryOtherAdapter(Context context, List<HistoryListBean.OtherRecordBean> records) {
        this.records = records;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int position) {
        return (records == null) ? null : records.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Position doubles as the id, so ids shift when records are removed.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final HistoryOtherHolder holder;
        final HistoryListBean.OtherRecordBean bean = records.get(position);

        if (convertView == null) {
            holder = new HistoryOtherHolder(this);
            convertView = View.inflate(context, R.layout.item_movie_history, null);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.movieImage = (ImageView) convertView.findViewById(R.id.iv_movie_img);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_seeTime);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_movieName);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.linear_layout);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.iv_movie_play);
            convertView.setTag(holder);
        } else {
            holder = (HistoryOtherHolder) convertView.getTag();
        }

        holder.nameView.setText(bean.cnName);
        // leftTime counts minutes. Negative values are clamped to 0 and read as finished.
        int minute = bean.leftTime;
        if(minute <0){
            minute=0;
        }

        // Zero shows play_complete. Otherwise 135 splits into p1 = 2 hours and p2 = 15 minutes, 45
        // shows only minutes, and 120 shows only hours.
        if(minute == 0){
            holder.timeView.setText(R.string.play_complete);
        }else {
            int p1 = minute / 60;  //表示相除的整数部分
            int p2 = minute % 60;  //表示余数大小
            String leftTime = "";
            if (p1 == 0) { //表示小时为0
                leftTime = p2 + "分钟";
            } else if (p2 == 0) {  //表示分钟为0
                leftTime = p1 + "小时";
            } else {  //都有值 ，分和时
                leftTime = p1 + "小时" + p2 + "分钟";
            }
            holder.timeView.setText("观看剩余" + leftTime);
        }


        ImageLoader.displayCornerPlaceholder(context, bean.listImg, holder.movieImage, R.mipmap.loadingpage_screen);
        // Set on every bind because a recycled row may still show another record's state.
        if (bean.isChecked) {
            holder.checkIcon.setImageResource(R.mipmap.select_icon);
        } else {
            holder.checkIcon.setImageResource(R.mipmap.unselect_icon);
        }

        if (editMode){
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
            // This listener keeps the current record and holder. The next bind replaces it.
            holder.itemLayout.setOnClickListener(new HistoryOtherCheckListener(this, bean, holder, position));
        }else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.itemLayout.setOnClickListener(new HistoryOtherItemClickListener(this, position));
        }

        return convertView;
    }

    public final void setEditMode(boolean editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
