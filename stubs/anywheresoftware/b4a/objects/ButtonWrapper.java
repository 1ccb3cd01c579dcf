// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
    @Override
    protected android.widget.Button createView(android.content.Context context) {
        return new android.widget.Button(context);
    }
}
