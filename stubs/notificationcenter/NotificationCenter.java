package notificationcenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * Stand-in for the notification centre of a library that cannot be named or had here: one shared
 * centre that keeps java.util.Observer lists by notification name.
 */
public class NotificationCenter {
    private static final NotificationCenter DEFAULT_CENTER = new NotificationCenter();
    private final Map<String, List<Observer>> observers = new HashMap<>();

    public static NotificationCenter defaultCenter() {
        return DEFAULT_CENTER;
    }

    public synchronized void addObserver(String name, Observer observer) {
        List<Observer> list = observers.get(name);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(name, list);
        }
        list.add(observer);
    }

    public synchronized void removeObserver(String name, Observer observer) {
        List<Observer> list = observers.get(name);
        if (list != null) {
            list.remove(observer);
        }
    }
}
