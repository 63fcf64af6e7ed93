package app.task;

/**
 * A mutable one-slot box for any object; value is null until assigned.
 */
public final class ValueHolder {
    public Object value;
}
