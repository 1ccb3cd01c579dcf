// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    public void AddAll(List other) {
        getObject().addAll(other.getObject());
    }

    /** Sorts items of a custom type by the text of one of their fields, ignoring case. */
    public void SortTypeCaseInsensitive(String field, boolean ascending) {
        java.util.Comparator<Object> c = (a, b) -> {
            try {
                return String.valueOf(a.getClass().getField(field).get(a))
                        .compareToIgnoreCase(String.valueOf(b.getClass().getField(field).get(b)));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        };
        getObject().sort(ascending ? c : c.reversed());
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }
}
