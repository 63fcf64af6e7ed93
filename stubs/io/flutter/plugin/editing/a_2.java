// Small replacement of outside code: text input marker interface.
package io.flutter.plugin.editing;

public interface a_2 {
}
