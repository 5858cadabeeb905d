package host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part: services as a phone runs them. Robolectric's context records a started or bound service
 * and runs none; for the driver, a start creates the app's service once (onCreate) and hands it the intent
 * (onStartCommand), and a bind connects with the binder the same service's onBind returns, each posted to
 * the main thread as the system does. The starts are still recorded.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServices extends ShadowContextImpl {
    private static final Map<ComponentName, Service> running = new HashMap<>();
    private static int startId;

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        super.startService(intent);
        ComponentName name = resolve(intent);
        if (name != null) {
            new Handler(Looper.getMainLooper()).post(() -> service(name, intent).onStartCommand(intent, 0, ++startId));
        }
        return name;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = resolve(intent);
        if (name == null) {
            return super.bindService(intent, connection, flags);
        }
        new Handler(Looper.getMainLooper()).post(
                () -> connection.onServiceConnected(name, service(name, intent).onBind(intent)));
        return true;
    }

    /** the app's own service the intent names or resolves to */
    private static ComponentName resolve(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        return info == null ? intent.getComponent() : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    private static Service service(ComponentName name, Intent intent) {
        Service service = running.get(name);
        if (service == null) {
            try {
                ServiceController<? extends Service> created = Robolectric.buildService(
                        Class.forName(name.getClassName()).asSubclass(Service.class), intent);
                service = created.get();
                running.put(name, service); // before onCreate, which may run what else is posted
                created.create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return service;
    }
}
