/*
 * Runs one of many unrelated deferred actions, chosen by kind, on the object held in target. These
 * include transport drain and close events, steps of a list auto-scroll animation, view, menu and
 * keyboard updates, a wake-lock timeout, media period release, an RPC timeout, reconnect and
 * upgrade steps of a socket connection, and a task scheduler's worker loop. Most cases cast target
 * to their own type, so a mismatched kind and target fails with ClassCastException when run. Kind
 * 4 queues a kind 3 runnable that wraps it, and kind 1 runs a TaskRunnable stored in a
 * ValueHolder.
 */
package app.task;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.m_2;
import com.google.android.material.textfield.TextInputLayout;

import actionbar.ToolbarBar;
import api.ApiHelper;
import api.ClientConnection;
import api.ConnectionTracker;
import api.TextTarget;
import apiclient.ApiClient;
import connection.ConnectionRef;
import dispatch.DispatchTask;
import drm.DrmSession;
import engine.EngineSocket;
import engine.EngineTransport;
import engine.PingTask;
import engine.UpgradeProbe;
import errors.Failures;
import events.EventLoop;
import extraction.ExtractorAdapter;
import extractor.Extractor;
import handlers.ResultHandler;
import holders.TransportRef;
import listview.DropDownList;
import manager.ConnectionManager;
import manager.ReconnectTimer;
import menus.PanelMenu;
import parser.Packet;
import refs.CleanupReference;
import retry.RetryCallback;
import scheduler.ScheduledTask;
import scheduler.TaskQueue;
import scheduler.TaskScheduler;
import source.MediaPeriod;
import source.SampleQueue;
import state.StateHolder;
import status.ResultStatus;
import tasklog.TaskLogger;
import tasks.CancelNotifier;
import tasks.CompletionSource;
import wakelock.TimedWakeLock;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.logging.Level;

/**
 * Runnable whose work is selected by {@code kind}; {@code target} is the object it acts on.
 */
public final class TaskRunnable
  implements Runnable
{
  /**
   * Selects the case in run(); values outside the listed cases fall to the upgrade-probe default.
   */
  public final int kind;
  /**
   * Object the chosen case acts on; its runtime type must match what that case casts it to.
   */
  public final Object target;

  public TaskRunnable(ApiHelper apiHelper, ResultHandler resultHandler)
  {
    this.kind = 18;
    this.target = resultHandler;
  }

  @Override
  public final void run()
  {
    switch (this.kind)
    {
    case 0:
      {
        PollingTransport transport = (PollingTransport)this.target;
        // writable is set before emitting, so drain listeners already see the transport as
        // writable.
        transport.writable = true;
        transport.emit("drain");
        return;
      }
    case 1:
      ((TaskRunnable)((ValueHolder)this.target).value).run();
      return;
    case 2:
      {
        SocketTransport transport = (SocketTransport)((TransportRef)this.target).transport;
        // The state is set before close is emitted, so close listeners read 3.
        transport.readyState = 3;
        transport.emit("close");
        return;
      }
    case 3:
      {
        SocketTransport transport = (SocketTransport)((TaskRunnable)this.target).target;
        transport.writable = true;
        transport.emit("drain");
        return;
      }
    case 4:
      // Defers by a tick: the queued kind 3 runnable takes this one as target and reaches the
      // transport through this one's target.
      EventLoop.nextTick(new TaskRunnable(this, 3));
      return;
    case 5:
      {
        // one step of the auto-scroll animation; reposts itself while animating
        androidx.core.widget.c_2 helper = (androidx.core.widget.c_2)this.target;
        DropDownList list = helper.c;
        androidx.core.widget.a_2 scroller = helper.a;
        // When o is false the step does nothing and is not reposted, which ends the animation
        // chain.
        if (helper.o)
        {
          if (helper.m)
          {
            // The first step after m is set restarts the scroller clock: e and f take the current
            // time, and g is set to -1 so the stop test cannot fire yet.
            helper.m = false;
            long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
            scroller.g = -1L;
            scroller.f = startTime;
            scroller.h = 0.5F;
          }
          if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !helper.e())
          {
            // Stopping only clears o; no repost happens, so this is the last step.
            helper.o = false;
          }
          else
          {
            // n ensures the list receives the cancel only once per scroll.
            if (helper.n)
            {
              helper.n = false;
              long uptimeMillis = SystemClock.uptimeMillis();
              MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
              list.onTouchEvent(event);
              event.recycle();
            }
            if (scroller.f != 0L)
            {
              long now = AnimationUtils.currentAnimationTimeMillis();
              float value = scroller.a(now);
              long elapsed = now - scroller.f;
              scroller.f = now;
              // The factor 4v−4v² is 0 at v=0 and v=1 and peaks at 1 when v=0.5. For example, 16
              // ms elapsed with v=0.5 and d=3 gives a delta of 48, and the int cast truncates any
              // fraction.
              int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
              helper.q.scrollListBy(delta);
              // Reposting on the next animation frame keeps the steps running until a stop
              // condition is met.
              list.postOnAnimation(this);
            }
            else
            {
              Failures.fail("Cannot compute scroll delta before calling start()");
            }
          }
        }
        return;
      }
    case 6:
      {
        ViewPager pager = (im.crisp.client.internal.z.f_2)this.target;
        pager.setScrollState(0);
        pager.populate();
        return;
      }
    case 7:
      {
        m_2 owner = (m_2)this.target;
        owner.c.b(owner);
        return;
      }
    case 8:
      {
        TimedWakeLock wakeLock = (TimedWakeLock)this.target;
        Object lock = wakeLock.lock;
        // All checks and releases run under the wake lock's own monitor, so other code
        // synchronised on that lock cannot interleave.
        synchronized (lock)
        {
          if (wakeLock.isHeld())
          {
            Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
            wakeLock.releaseHolders();
            if (wakeLock.isHeld())
            {
              // If it is still held after releaseHolders, the count is forced to 1 so that the
              // single release() below acts on a count of one.
              wakeLock.count = 1;
              wakeLock.release();
            }
          }
        }
        return;
      }
    case 9:
      // onCanceled runs while holding the notifier's lock, so it is serialised with other code
      // synchronised on it.
      synchronized (((CancelNotifier)this.target).lock)
      {
        ((CancelNotifier)this.target).listener.onCanceled();
      }
      return;
    case 10:
      {
        MediaPeriod period = (MediaPeriod)this.target;
        SampleQueue[] sampleQueues = period.sampleQueues;
        int length = sampleQueues.length;
        for (int i = 0; i < length; i++)
        {
          SampleQueue sampleQueue = sampleQueues[i];
          // An empty sampleQueues array skips this loop, but the extractor below is still
          // released.
          sampleQueue.reset(true);
          DrmSession drmSession = sampleQueue.drmSession;
          if (drmSession != null)
          {
            drmSession.release(sampleQueue.eventDispatcher);
            // The session and downstream format are cleared right after release, so a queue does
            // not keep a released session.
            sampleQueue.drmSession = null;
            sampleQueue.downstreamFormat = null;
          }
        }
        ExtractorAdapter adapter = period.extractorAdapter;
        Extractor extractor = adapter.extractor;
        if (extractor != null)
        {
          extractor.release();
          adapter.extractor = null;
        }
        // input is cleared even when the extractor was already null.
        adapter.input = null;
        return;
      }
    case 11:
      {
        View endIcon = ((TextInputLayout)this.target).c.g;
        endIcon.performClick();
        // jumpDrawablesToCurrentState skips the drawable transition the click would otherwise
        // animate.
        endIcon.jumpDrawablesToCurrentState();
        return;
      }
    case 12:
      {
        TextView textView = (TextView)this.target;
        textView.setText(textView.getText());
        return;
      }
    case 13:
      {
        ToolbarBar actionBar = (ToolbarBar)this.target;
        Window.Callback callback = actionBar.windowCallback;
        Menu menu = actionBar.getMenu();
        PanelMenu panelMenu;
        if (menu instanceof PanelMenu)
          panelMenu = (PanelMenu)menu;
        else
          panelMenu = null;
        // Updates are paused only for a PanelMenu; resumeUpdates in finally runs even if a
        // callback throws.
        if (panelMenu != null)
          panelMenu.pauseUpdates();
        try
        {
          menu.clear();
          // Short-circuit: onPreparePanel is skipped when onCreatePanelMenu returns false, and
          // either false result leaves the menu empty.
          if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
              || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu))
            menu.clear();
        }
        finally
        {
          if (panelMenu != null)
            panelMenu.resumeUpdates();
        }
        return;
      }
    case 14:
      {
        IOException timeout = new IOException("TIMEOUT");
        // The warning is logged only when trySetException returns true; if the source already
        // completed, nothing is logged.
        if (((CompletionSource)this.target).trySetException(timeout))
          Log.w("Rpc", "No response");
        return;
      }
    case 15:
      ((ClientConnection)this.target).handle();
      return;
    case 16:
      {
        ApiClient client = ((ConnectionRef)this.target).connection.client;
        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
        return;
      }
    case 17:
      ((ConnectionTracker)this.target).listener.onResult(new ResultStatus(4));
      return;
    case 18:
      throw null;
    case 19:
      {
        DropDownList list = (DropDownList)this.target;
        // pendingRunnable is cleared before the refresh, so drawableStateChanged runs with no
        // pending post recorded.
        list.pendingRunnable = null;
        list.drawableStateChanged();
        return;
      }
    case 20:
      {
        SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete)this.target;
        // The keyboard is requested only when f is true, and f is then cleared so a repeated run
        // does nothing.
        if (searchText.f)
        {
          ((InputMethodManager)searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchText, 0);
          searchText.f = false;
        }
        return;
      }
    case 21:
      ((Toolbar)this.target).u();
      return;
    case 22:
      {
        // drains the reference queue until the thread is interrupted
        com.google.firebase.messaging.v_2 cleaner = (com.google.firebase.messaging.v_2)this.target;
        while (true)
        {
          try
          {
            // remove() blocks until a reference is enqueued, and each one is passed to i; this
            // loop exits only through an exception.
            while (true)
              cleaner.i((CleanupReference)((ReferenceQueue)cleaner.d).remove());
          }
          catch (InterruptedException e)
          {
            // The interrupt status is restored and the cleaner ends.
            Thread.currentThread().interrupt();
            return;
          }
        }
      }
    case 23:
      {
        TextView textView = ((TextTarget)this.target).textView;
        textView.setText(textView.getText());
        return;
      }
    case 24:
      while (true)
      {
        TaskScheduler scheduler = (TaskScheduler)this.target;
        ScheduledTask task;
        synchronized (scheduler)
        {
          // awaitNext is called while holding the scheduler's monitor; a null result ends this
          // worker.
          task = scheduler.awaitNext();
        }
        if (task == null)
          return;
        TaskQueue queue = task.queue;
        boolean loggable = TaskScheduler.logger.isLoggable(Level.FINE);
        long startNanos;
        if (loggable)
        {
          startNanos = System.nanoTime();
          TaskLogger.log(task, queue, "starting");
        }
        else
        {
          startNanos = -1L;
        }
        try
        {
          TaskScheduler.runTask(scheduler, task);
        }
        catch (Throwable failure)
        {
          // hand the remaining work to a fresh thread before rethrowing
          try
          {
            // Resubmitting this runnable lets another thread keep draining the scheduler before
            // the failure propagates and ends this thread's loop.
            scheduler.backend.executor.execute(this);
            throw failure;
          }
          finally
          {
            // The failed-run message is logged in finally, so it appears even if execute itself
            // throws.
            if (loggable)
              TaskLogger.log(task, queue, "failed a run in ".concat(TaskLogger.formatDuration(System.nanoTime() - startNanos)));
          }
        }
        if (loggable)
          TaskLogger.log(task, queue, "finished run in ".concat(TaskLogger.formatDuration(System.nanoTime() - startNanos)));
      }
    case 25:
      {
        ConnectionManager connectionManager = (ConnectionManager)((ReconnectTimer)this.target).owner;
        if (!connectionManager.skipReconnect)
        {
          ConnectionManager.logger.fine("attempting reconnect");
          connectionManager.emit("reconnect_attempt", connectionManager.backoff.attempts);
          // skipReconnect is read again after reconnect_attempt is emitted, so a value set during
          // that emit cancels the attempt.
          if (!connectionManager.skipReconnect)
          {
            RetryCallback retryCallback = new RetryCallback(this);
            // The retry is dispatched on the event loop, with this runnable wrapped in the
            // callback.
            EventLoop.exec(new DispatchTask(connectionManager, retryCallback, 4));
          }
        }
        return;
      }
    case 26:
      ((StateHolder)this.target).setState(0);
      return;
    case 27:
      {
        EngineSocket socket = ((PingTask)this.target).socket;
        // The socket is closed with reason "ping timeout" unless its readyState is already 4.
        if (socket.readyState != 4)
          socket.onClose("ping timeout", null);
        return;
      }
    default:
      {
        UpgradeProbe probe = (UpgradeProbe)((ValueHolder)this.target).value;
        // The upgrade proceeds only if the probe has not failed and the socket's readyState is not
        // 4.
        if (!probe.failed[0] && 4 != probe.socket.readyState)
        {
          EngineSocket.logger.fine("changing transport and sending upgrade packet");
          probe.cleanups[0].run();
          // The socket switches to the probed transport before the upgrade packet is queued.
          EngineSocket.setTransport(probe.socket, probe.transport[0]);
          Packet[] packets = { new Packet("upgrade", null) };
          EngineTransport transport = probe.transport[0];
          // The packet goes through the event loop using the local transport reference, so
          // clearing the probe slot below does not affect it.
          EventLoop.exec(new DispatchTask(transport, packets, 9));
          probe.socket.emit("upgrade", probe.transport[0]);
          probe.transport[0] = null;
          EngineSocket socket = probe.socket;
          // upgrading is cleared before flush, so the flush runs with the upgrade finished.
          socket.upgrading = false;
          socket.flush();
        }
        return;
      }
    }
  }

  /**
   * General constructor; kind picks the case in run(), and target must have the type that case
   * expects.
   */
  public TaskRunnable(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
}
