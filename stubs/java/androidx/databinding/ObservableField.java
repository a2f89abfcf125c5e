/*
 * Stand-in for data binding's ObservableField (databinding-runtime is not served): holds a value
 * that the view model reads and sets.
 */
package androidx.databinding;

public class ObservableField<T> {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
