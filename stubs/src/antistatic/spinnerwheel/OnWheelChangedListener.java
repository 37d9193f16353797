/* Stand-in replacement for android-spinnerwheel (written from this project's callers): told each time a wheel's current item changes. */
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
