/*
 * Feeds a list of YoudianProduct entries to an Android list view. It inflates one row layout per
 * new row and reuses recycled rows through a view holder stored as the row's tag. Each row's event
 * text acts as a button: it opens MovieWeekActivity with the product id, in "jiapian" or "vip"
 * mode depending on the type given to the constructor.
 */
package com.torravik.movie.yod_v3.vo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.activity.MovieWeekActivity;
import com.torravik.movie.yod_v3.util.ScreenUtil;

import java.util.List;

public class YoudianProductAdapter extends BaseAdapter{

	private LayoutInflater mLayoutInflater;
	/**
	 * Holder for the row being bound; every getView call replaces it, so it only means something
	 * within that call.
	 */
	private Viewholder viewholder;
	private List<YoudianProduct> products;
    Context context;
    /**
     * 1 selects the "jiapian" launch; any other value selects "vip".
     */
    int type;
	public YoudianProductAdapter(List<YoudianProduct> products2, 
			Context context, int type) {
		
		this.products = products2;
		this.context = context;
		this.type = type;
		// Fetched once here so getView doesn't look up the inflater for every row.
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int poistion, View convertView, ViewGroup parent) {
		
		// A null convertView means there is no row to recycle: inflate a new one, cache its three
		// TextViews in a holder and attach the holder as the tag. Otherwise take the holder back
		// from the tag and skip the findViewById lookups.
		if(convertView == null){
			
			viewholder = new Viewholder();
			convertView = mLayoutInflater.inflate(R.layout.item_bugpro, null);
			viewholder.title = (TextView) convertView.findViewById(R.id.item_bug_pro_title_tv);
			viewholder.content = (TextView) convertView.findViewById(R.id.item_bug_pro_content_tv);
			viewholder.event = (TextView) convertView.findViewById(R.id.item_bug_pro_event_tv);
			convertView.setTag(viewholder);
		}else{
			
			viewholder = (Viewholder) convertView.getTag();
		}
		
		final YoudianProduct product = products.get(poistion);
		viewholder.title.setText(product.title);
		viewholder.content.setText(product.content);
		viewholder.event.setText(product.event);
		// Read again on every bind; the event label is set to half the screen width by integer
		// division, e.g. 721 px gives 360 px.
		int screenWidth = ScreenUtil.getScreenWidth(context);
		viewholder.event.getLayoutParams().width = screenWidth /2;
		
		// A new listener goes on at every bind and replaces the one left on a recycled row, so a
		// click always uses this position's product.
		viewholder.event.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent intent = new Intent();
			// Both branches open the same activity under the same extra key; only the mode string
			// and the event name differ.
			if(type == 1){
				intent.setClass(context, MovieWeekActivity.class);
				intent.putExtra("prodChargeId", product.id);
				intent.putExtra("type", "jiapian");
				// Passes the application instance and an event name to g.a before the activity
				// starts.
				g.a(YodApplication.getInstance(),"Beautiful_piece_of_purchase");
			}else{
				intent.setClass(context, MovieWeekActivity.class);
				intent.putExtra("prodChargeId", product.id);
				intent.putExtra("type", "vip");
				g.a(YodApplication.getInstance(), "Opening_of_the_member");
			}
			context.startActivity(intent);
			
			}
		});
		
		return convertView;
	}
	private static class Viewholder{
		
		TextView title;
		TextView content;
		TextView event;
	}

}
