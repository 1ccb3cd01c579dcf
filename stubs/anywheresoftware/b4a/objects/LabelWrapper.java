// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {
    @Override
    protected android.widget.TextView createView(android.content.Context context) {
        return new android.widget.TextView(context);
    }
}
