package mm.frame;

import android.app.Application;
import android.content.Context;

import com.b.a.a.a.b.c;
import com.b.a.b.a.h;
import com.b.a.imageoptions.g_2;
import com.b.a.imageoptions.j;

public class MMApplication extends Application {
    protected MMApplication() {
        className = getSimpleClassName();
    }

    private String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Called from onCreate with the application context, so the loader does not hold on to any
     * single activity.
     */
    public static void initImageLoader(Context context) {
        j builder = new j(context);
        builder.b(3);
        builder.a();
        builder.a(new c());
        builder.c(52428800);
        builder.a(h.LIFO);
        builder.b();
        builder.a(10);

        g_2.a().a(builder.c());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
    }

    private String className;
}
