package app.ui;

/** Marker of the project's shared handlers. */
public interface e_2 {
}
