/*
 * Relays header events from a request to its HttpTransport owner. Kind 1 re-emits the first
 * argument as "requestHeaders" on the owner at once. Every other kind queues a ListenerTask on the
 * event loop, with the task kind chosen from this listener's kind.
 */
package app.task;

import emitter.Listener;
import events.EventLoop;

/**
 * Listener on an {@link HttpTransport}; {@code kind} selects what a call does.
 */
public final class HeaderListener
  implements Listener
{
  public final int kind;
  public final HttpTransport owner;

  public HeaderListener(HttpTransport owner, int kind)
  {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void call(Object... args)
  {
    switch (this.kind)
    {
    case 0:
      EventLoop.exec(new ListenerTask(this, args, 2));
      return;
    case 1:
      // A call with no arguments makes args[0] throw ArrayIndexOutOfBoundsException.
      this.owner.emit("requestHeaders", new Object[] { args[0] });
      return;
    case 2:
      EventLoop.exec(new ListenerTask(this, args, 3));
      return;
    case 3:
      EventLoop.exec(new ListenerTask(this, args, 4));
      return;
    default:
      EventLoop.exec(new ListenerTask(this, args, 5));
      return;
    }
  }
}
