/*
 * A small replacement of the android-wheel library (kankan.wheel): the base class of wheel
 * adapters; the game's adapters extend it.
 */
package kankan.wheel.widget.adapters;

public abstract class AbstractWheelAdapter implements WheelViewAdapter {
}
