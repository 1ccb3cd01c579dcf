// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
    @Override
    protected ListView createView(android.content.Context context) {
        return new ListView(context);
    }
}
