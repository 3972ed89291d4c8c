/*
 * Keeps a shared registry of component providers keyed by their concrete class. Providers are
 * created and initialized by reflection from class names, and are looked up by an interface they
 * implement. The map is static and every access locks it, so all instances see the same registry.
 */
package com.galvivo.plugin;

import com.galvivo.utils.GlobalApp;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 插件化
 */
public class ComponentManager {

    private static ComponentManager instance;
    private static Map<Class, IComponentProvider> providers = new HashMap<>();

    public static ComponentManager getInstance() {
        synchronized (ComponentManager.class) {
            if (instance == null) {
                synchronized (ComponentManager.class) {
                    instance = new ComponentManager();
                }
            }
        }

        return instance;
    }

    /**
     * Matches only interfaces declared directly on the provider's class, not inherited ones. With
     * several matches, HashMap order picks one, and null means none matched.
     */
    public <T extends IComponentProvider> IComponentProvider findProvider(Class<T> service) {
        synchronized (providers) {
            Iterator<Class> it = providers.keySet().iterator();
            while (it.hasNext()) {
                Class key = it.next();
                Type[] interfaces = key.getGenericInterfaces();
                for (int i = 0; i < interfaces.length; i++) {
                    if (interfaces[i].equals(service)) {
                        return providers.get(key);
                    }

                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends IComponentProvider> T getProvider(Class<T> service) {
        return (T) findProvider(service);
    }

    public <T extends IComponentProvider> void register(T componentProvider) {
        synchronized (providers) {
            // A second provider of the same class replaces the first.
            providers.put(componentProvider.getClass(), componentProvider);
        }
    }

    @SuppressWarnings("unchecked")
    public void loadProvider(String className) {
        try {
            Class<IComponentProvider> clz = (Class<IComponentProvider>) Class.forName(className);
            IComponentProvider componentProvider = clz.newInstance();
            // init runs before register, so a provider whose init throws is never stored.
            componentProvider.init(GlobalApp.getContext());
            register(componentProvider);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }
}
