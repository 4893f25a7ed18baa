/*
 * Supplies collected non-movie rows and reuses each row's holder through the view tag. getView
 * formats the bean's mvTime as a clock-style duration and loads the rounded image with a
 * placeholder. It then picks a click listener by editMode: in edit mode a tap toggles isChecked,
 * otherwise the tap only reports the position to itemClickListener. setEditMode rebinds all
 * visible rows through notifyDataSetChanged.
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
import com.torravik.movie.all.bean.CollectListBean;
import com.torravik.movie.all.common.ImageLoader;

import java.util.List;

public final class CollectOtherAdapter extends BaseAdapter {

	public CollectOtherClickListener itemClickListener;
	private final List<CollectListBean.OtherCollectBeean> beans;
	private final Context context;
	/**
	 * Starts false, so the check icon stays hidden until setEditMode(true) is called.
	 */
	private boolean editMode;

	public CollectOtherAdapter(Context context, List<CollectListBean.OtherCollectBeean> beans) {
		this.beans = beans;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return beans.size();
	}

	@Override
	public final Object getItem(int position) {
		return (beans == null) ? null : beans.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		final CollectOtherHolder holder;
		final CollectListBean.OtherCollectBeean bean = beans.get(position);

		if (convertView == null) {
			holder = new CollectOtherHolder(this);
			convertView = View.inflate(context, R.layout.item_other_history, null);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
			holder.movieImage = (ImageView) convertView.findViewById(R.id.iv_movie_img);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_seeTime);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_movieName);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.linear_layout);
			holder.playIcon = (ImageView) convertView.findViewById(R.id.iv_movie_play);
			convertView.setTag(holder);
		} else {
			holder = (CollectOtherHolder) convertView.getTag();
		}

		holder.nameView.setText(bean.cnName);
		String time = "";
		// mvTime is split as a count of seconds: 3725 gives hh = 1, mm = 2, ss = 5.
		int durationTime = bean.mvTime;
		int hh = durationTime/60/60; //时
		int mm = durationTime/60%60; //分
		int ss = durationTime%60;    //秒
		// Without hours the text is MM : SS, with both parts padded to two digits, so 125 seconds
		// shows "02 : 05". A negative mvTime such as -30 leaves ss at -30, matches no branch and
		// shows an empty string.
		if(hh == 0 ){

		    if(mm>=0 && mm<10){
                if(ss >=0 && ss<10){
                    time = "0"+mm+" : "+"0"+ss;
                }else if(ss >=10) {
                    time = "0" + mm + " : " + ss;
                }
            }else if(mm >= 10) {
                if (ss >= 0 && ss < 10) {
                    time = mm + " : " + "0" + ss;
                } else if (ss >=10) {
                    time = mm + " : " + ss;
                }
            }

        }else if(hh>0) {
            // With hours, minutes and seconds are padded but hours are not, so 3725 shows "1 : 02
            // : 05".
            if(mm >=0 && mm<10){
                time = hh + " : " + "0" + mm + " : " + (ss < 10 ? "0" : "") + ss;
            }else if(mm >=10){
                time = hh + " : " + mm + " : " + (ss < 10 ? "0" : "") + ss;
            }

        }
        holder.timeView.setText(time);
		ImageLoader.displayCornerPlaceholder(context, bean.listImg, holder.movieImage, R.mipmap.loadingpage_screen);
		// Set on every bind because a recycled row may still show another bean's state.
		if (bean.isChecked) {
			holder.checkIcon.setImageResource(R.mipmap.select_icon);
		} else {
			holder.checkIcon.setImageResource(R.mipmap.unselect_icon);
		}

		if (editMode) {
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.playIcon.setVisibility(View.GONE);
			// This listener keeps the current bean and holder. The next bind replaces it.
			holder.itemLayout.setOnClickListener(new CollectOtherCheckListener(this, bean, holder, position));
		} else {
			holder.checkIcon.setVisibility(View.GONE);
			holder.playIcon.setVisibility(View.GONE);
			holder.itemLayout.setOnClickListener(new CollectOtherItemClickListener(this, position));
		}

		return convertView;
	}

	public final void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}
}
