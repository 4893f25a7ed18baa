/*
 * Adapter for home poster cards. Each row shows a HomeMovieBean poster that Glide loads as a
 * bitmap into a CollectClick target, an overlay when the movie is not online, and a popularity
 * count with up to five user avatars. The PosterViewHolder in the row tag holds a loaded flag and
 * a position. Together they decide whether a rebind redoes the poster and popularity area or
 * leaves them as they are.
 */
package com.torravik.movie.all.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.HomeMovieBean;

import java.util.List;

public final class PosterAdapter extends BaseAdapter {
  private final LayoutInflater inflater;
  private List<HomeMovieBean> posters;
  private Context context;
  public BitmapLoadCallback listener = null;

  public PosterAdapter(Context context, List<HomeMovieBean> posters) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.posters = posters;
  }

  @Override public int getCount() {
    // Both branches return posters.size().
    return posters.size() == 0 ? 0 : posters.size();
  }

  @Override public Object getItem(int position) {
    // Returns the position itself rather than the bean.
    return position;
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {

    final PosterViewHolder holder;
    if (convertView == null) {
      holder = new PosterViewHolder();
      convertView = inflater.inflate(R.layout.item_main_poster, parent, false);
      holder.posterView = (ImageView) convertView.findViewById(R.id.iv_image);
      holder.notOnlineView = convertView.findViewById(R.id.rl_not_online);
      holder.popularityLabel = (TextView) convertView.findViewById(R.id.tv_popularity_ch);
      holder.popularityNum = (TextView) convertView.findViewById(R.id.tv_popularity_num);
      holder.popularityUsers = (LinearLayout) convertView.findViewById(R.id.ll_popularity_users);
      convertView.setTag(holder);
    } else {
      holder = (PosterViewHolder) convertView.getTag();
    }
    // A position past the end of the list leaves the recycled view as it was.
    if (position < posters.size()) {
      final HomeMovieBean bean = posters.get(position);
      holder.cnName = bean.cnName;
      // The overlay shows for any onlineStatus other than 1.
      if(bean.onlineStatus == 1) {
        holder.notOnlineView.setVisibility(View.GONE);
      } else {
        holder.notOnlineView.setVisibility(View.VISIBLE);
      }
      // Reload when the holder has not finished loading or was last used for another position. For
      // example, a holder with loaded true and position 3 rebound to position 3 keeps its poster
      // and popularity views untouched.
      if (!holder.loaded || (holder.loaded && holder.position != position)) {
        // The flag is cleared before the new request so the holder is treated as not loaded until
        // the target reports back.
        holder.loaded = false;
        // The placeholder goes in first so a recycled row does not show the previous poster while
        // Glide fetches.
        holder.posterView.setImageResource(R.mipmap.loading_page);
        Glide.with(context).load(posters.get(position)
                .poster)
                .asBitmap()
                .into(new CollectClick(this, position, holder));
        if(bean.popularity != null) {
          String nums = bean.popularity.counts;
          // An empty count or the literal "0" hides the label, the number and the avatar strip
          // together.
          if(TextUtils.isEmpty(nums) || "0".equals(nums)) {
            holder.popularityNum.setVisibility(View.GONE);
            holder.popularityLabel.setVisibility(View.GONE);
            holder.popularityUsers.setVisibility(View.GONE);
          } else {
            holder.popularityNum.setText(nums);
            holder.popularityNum.setVisibility(View.VISIBLE);
            holder.popularityLabel.setVisibility(View.VISIBLE);
            holder.popularityUsers.setVisibility(View.VISIBLE);
          }
          List<HomeMovieBean.PopularityUserInfo> data = bean.popularity.data;
          if (data != null) {
            // The avatars are found by resource name avatar0 to avatar4. With 2 users, avatar0 and
            // avatar1 show and avatar2 to avatar4 hide.
            for (int i = 0; i < 5; i++) {
              int res = context.getResources().getIdentifier("avatar" + i, "id", context.getPackageName());
              ImageView imageView = (ImageView) holder.popularityUsers.findViewById (res);
              if (i < data.size ()) {
                // Clearing the old image stops a recycled avatar from showing a previous face
                // until Glide finishes.
                imageView.setImageBitmap (null);
                Glide.with (context).load (data.get (i).face)
                        .into (imageView);
                imageView.setVisibility (View.VISIBLE);
              } else {
                imageView.setVisibility (View.GONE);
              }
            }
          } else {
            // With no user data, all five avatars hide, while the strip itself keeps the
            // visibility the count check gave it.
            for (int i = 0; i < 5; i++) {
              int res = context.getResources().getIdentifier("avatar" + i, "id", context.getPackageName());
              ImageView imageView = (ImageView) holder.popularityUsers.findViewById (res);
              imageView.setVisibility(View.GONE);
            }
          }
        } else {
          holder.popularityNum.setVisibility(View.GONE);
          holder.popularityLabel.setVisibility(View.GONE);
          holder.popularityUsers.setVisibility(View.GONE);
        }
      }
    }

    return convertView;
  }

}
