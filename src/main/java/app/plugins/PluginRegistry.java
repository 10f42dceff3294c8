package app.plugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginRegistry<ClassType extends Class, PluginType> {
    Map<ClassType, List<PluginType>> entries = new HashMap<>();

    /**
     * Collects the plugins registered for `cls` and for each of its superclasses, up the
     * hierarchy until (excluding) `endType` is reached. Entries of superclasses come first.
     */
    public List<PluginType> collectPlugins(ClassType cls, ClassType endType) {
        List<PluginType> list = new ArrayList<>();

        // endType must be cls or one of its superclasses. Otherwise the walk passes Object and
        // calls getSuperclass on null.
        while(cls != endType) {
            List<PluginType> plugins = entries.get(cls);
            if (plugins != null) {
                // Prepending at index 0 puts superclass entries before subclass entries. Each
                // class keeps its own list order.
                list.addAll(0, plugins);
            }

            cls = (ClassType) cls.getSuperclass();
        }

        return list;
    }
}
