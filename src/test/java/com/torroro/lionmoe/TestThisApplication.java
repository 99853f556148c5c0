package com.torroro.lionmoe;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric creates this in place of ThisApplication for each test. EventBus keeps its default
 * instance in a static field, which ThisApplication may install only once per process: clear it
 * first, so each test's application installs its own.
 */
public class TestThisApplication extends ThisApplication {
    @Override
    public void onCreate() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
