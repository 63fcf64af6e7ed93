// Small replacement of outside code: the result callback of a call.
package com.follow.clash.core;

public interface InvokeInterface {
    void onResult(String result);
}
