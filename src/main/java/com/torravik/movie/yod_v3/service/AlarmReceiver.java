/*
 * Handles the alarm broadcast: it lazily fetches the ORMLite DatabaseHelper, shows a toast, opens
 * AlarmDialogActivity, then loads every stored MyWarningDBvo and compares each timePoint with the
 * current time at coarse precision, showing a second toast for each match. Only SQLException is
 * caught, and it is just printed.
 */
package com.torravik.movie.yod_v3.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.torravik.movie.yod_v3.activity.AlarmDialogActivity;
import com.torravik.movie.yod_v3.db.DatabaseHelper;
import com.torravik.movie.yod_v3.db.MyWarningDBvo;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

    private DatabaseHelper databaseHelper = null;
    private String tag = "AlarmReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The helper is cached in the field, so later broadcasts handled by the same receiver
        // instance reuse it instead of asking OpenHelperManager again.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context,
                    DatabaseHelper.class);
        }
        long timePoint = intent.getLongExtra("timePoint", 0);
        try {
            ToastUtil.show(context, "接受到了 ："+"AlarmReceiver");

            Dao<MyWarningDBvo, Integer> dao = databaseHelper
                    .getDao(MyWarningDBvo.class);
            List<MyWarningDBvo> myWarningDBvos = dao.queryForAll();
            // 舍去时间戳末五位再补零，按粗粒度比较时间
            String s = String.valueOf(new Date().getTime());
            // Example: 1700000123456 keeps 17000001 and becomes 170000010000, so any two times
            // that share all but their last five digits, a 100000 ms bucket, give equal strings.
            String newString = s.substring(0, s.length() - 5);
            newString = newString + "0000";
            LogUtil.info(tag, "newString   " + newString);

            // The dialog opens before the loop, so it appears on every alarm whether or not a
            // record matches; NEW_TASK is needed because a receiver's Context is not an Activity.
            Intent ni = new Intent(context, AlarmDialogActivity.class);
            ni.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(ni);

            for (int i = 0; i < myWarningDBvos.size(); i++) {
                LogUtil.info(tag,
                        "myWarningDBvo.size().gettime : "
                                + myWarningDBvos.get(i).getTimePoint());
                String s2 = String
                        .valueOf(myWarningDBvos.get(i).getTimePoint());
                // Each record is reduced exactly like the current time, so equals compares like
                // with like; a timePoint with fewer than five digits makes substring throw out of
                // onReceive.
                String newString2 = s2.substring(0, s2.length() - 5);
                newString2 = newString2 + "0000";
                LogUtil.info(tag, "newString2   " + newString2);

                if (newString.equals(newString2)) {
                    Toast.makeText(context, " 启动Service播放音乐", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
