package com.brabevel.yynoticlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;
import android.widget.RemoteViews;

/**
 * Stand-in for the yynotic library (not served by any registry): posts a notification whose
 * content is a layout, and reports taps on the listed views of it to the caller's listener.
 */
public class YYNoticSDK {
    private static final String CHANNEL = "yynotic";
    private static final YYNoticSDK ourInstance = new YYNoticSDK();

    public static YYNoticSDK getInstance() {
        return ourInstance;
    }

    private YYNoticSDK() {
    }

    private final SparseArray<OnRemoteViewClickListener> mListeners = new SparseArray<>();
    private Context mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int noticeId = intent.getIntExtra("noticeId", 0);
            OnRemoteViewClickListener listener = mListeners.get(noticeId);
            if (listener != null) listener.click(noticeId, intent.getIntExtra("viewId", 0));
        }
    };

    /**
     * Posts notification id with the given layout. cancelable false keeps it in the shade until
     * it is cancelled; sound false posts it silently.
     */
    public void view(Context context, int id, int layout, int smallIcon, boolean cancelable, boolean sound, OnRemoteViewClickListener listener, int... viewIds) {
        Context app = context.getApplicationContext();
        String action = app.getPackageName() + ".YYNOTIC_CLICK";
        if (mRegistered != app) {
            if (Build.VERSION.SDK_INT >= 33) app.registerReceiver(mReceiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
            else app.registerReceiver(mReceiver, new IntentFilter(action));
            mRegistered = app;
        }
        mListeners.put(id, listener);

        RemoteViews views = new RemoteViews(app.getPackageName(), layout);
        for (int viewId : viewIds) {
            Intent intent = new Intent(action).setPackage(app.getPackageName())
                    .putExtra("noticeId", id).putExtra("viewId", viewId);
            views.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(app, id * 31 + viewId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, app.getApplicationInfo().loadLabel(app.getPackageManager()),
                    sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(app, CHANNEL);
        } else {
            builder = new Notification.Builder(app);
        }
        builder.setSmallIcon(smallIcon).setContent(views).setOngoing(!cancelable).setAutoCancel(cancelable);
        if (sound) builder.setDefaults(Notification.DEFAULT_SOUND);
        manager.notify(id, builder.build());
    }

    public void cancelNotic(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    public interface OnRemoteViewClickListener {
        void click(int noticeId, int viewId);
    }
}
