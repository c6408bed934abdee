package com.ralnerix.RadioKhmerNew.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The screens' handle on RadioService: binds it on the application context and forwards play and
 * status calls to it. One instance serves the whole app.
 */
public class RadioManager {

    private static RadioManager instance;
    private static RadioService service;
    private final Context context;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((RadioService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private RadioManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RadioManager with(Context context) {
        if (instance == null) {
            instance = new RadioManager(context);
        }
        return instance;
    }

    public static RadioService getService() {
        return service;
    }

    /** Starts the service, so that it outlives a screen's unbind, and binds it once. */
    public void bind() {
        if (!bound) {
            Intent intent = new Intent(context, RadioService.class);
            context.startService(intent);
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbind() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
    }

    /** The last status the player posted; IDLE before the service is bound. */
    public String radioStatus() {
        return service == null ? RadioService.IDLE : service.getStatus();
    }

    public void playOrPause(String streamUrl) {
        if (service != null) {
            service.playOrPause(streamUrl);
        }
    }
}
