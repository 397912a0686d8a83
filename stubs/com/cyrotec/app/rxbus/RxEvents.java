// Stand-in for the host app's event bus (rx 1.x): post(tag, value) reaches every subscriber of that tag.
package com.cyrotec.app.rxbus;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxEvents {
    private static final RxEvents instance = new RxEvents();

    private final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.<Event>create());

    public static RxEvents getInstance() {
        return instance;
    }

    public void post(String tag, Object value) {
        bus.onNext(new Event(tag, value));
    }

    /** The values posted under any of the tags that are of the given type (or null). */
    public <T> Observable<T> asObservable(final Class<T> type, String[] tags) {
        final List<String> tagList = Arrays.asList(tags);
        return bus.filter(event -> tagList.contains(event.tag) && (event.value == null || type.isInstance(event.value)))
                .map(event -> type.cast(event.value));
    }

    /** Runs target's generated X$$EventBinder; a class without one gets an empty UnBinder. */
    @SuppressWarnings("unchecked")
    public UnBinder binding(Object target) {
        String binderName = target.getClass().getName() + "$$EventBinder";
        try {
            Class<?> binderClass = Class.forName(binderName, true, target.getClass().getClassLoader());
            IEventBinder<Object> binder = (IEventBinder<Object>) binderClass.getDeclaredConstructor().newInstance();
            return binder.binding(target);
        } catch (ClassNotFoundException e) {
            Log.w("RxEvents", "no event binder " + binderName);
            return new UnBinder();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(binderName, e);
        }
    }

    private static class Event {
        final String tag;
        final Object value;

        Event(String tag, Object value) {
            this.tag = tag;
            this.value = value;
        }
    }
}
