// Stand-in for the B4A runtime (anywheresoftware.b4a.B4AClass), written from the project's callers.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    /** Base of every class module: its BA, set by the module's innerInitialize. */
    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
