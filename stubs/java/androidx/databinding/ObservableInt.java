/*
 * Stand-in for data binding's ObservableInt (databinding-runtime is not served): holds an int that
 * the view model reads and sets.
 */
package androidx.databinding;

public class ObservableInt {

    private int value;

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
