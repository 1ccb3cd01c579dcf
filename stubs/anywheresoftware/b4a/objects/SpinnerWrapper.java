// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private ArrayAdapter<String> adapter;

    @Override
    protected Spinner createView(android.content.Context context) {
        Spinner s = new Spinner(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        s.setAdapter(adapter);
        return s;
    }

    public void Add(String item) {
        adapter.add(item);
    }

    public void Clear() {
        adapter.clear();
    }
}
