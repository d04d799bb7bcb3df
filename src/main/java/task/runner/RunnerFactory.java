/*
 * Builds SyncRunner objects on demand from nine providers. The constructor only stores the
 * providers. Each get call asks every provider for one value, casts it to the type SyncRunner's
 * constructor expects and builds a new runner, so nothing is cached here. The static create and
 * newRunner let callers build a factory or a runner without going through get.
 */
package task.runner;

import android.content.Context;

import app.db2.DataListener;
import app.db2.RecordStore;
import app.scoped.ScopedProvider;

import providers.Provider;

import java.util.concurrent.Executor;

import client.ClientSource;

import scheduling.Scheduler;

import tasks.TaskRunner;

public final class RunnerFactory implements ScopedProvider
{
  private final Provider contextProvider;

  private final Provider clientProvider;

  private final Provider storeProvider;

  private final Provider handlerProvider;

  private final Provider executorProvider;

  private final Provider schedulerProvider;

  private final Provider runnerStoreProvider;

  private final Provider runnerClockProvider;

  private final Provider configProvider;

  /**
   * No provider is called here; resolution waits until get.
   */
  public RunnerFactory( final Provider contextProvider, final Provider clientProvider, final Provider storeProvider, final Provider handlerProvider, final Provider executorProvider, final Provider schedulerProvider, final Provider runnerStoreProvider, final Provider runnerClockProvider, final Provider configProvider )
  {
    super( );
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.handlerProvider = handlerProvider;
    this.executorProvider = executorProvider;
    this.schedulerProvider = schedulerProvider;
    this.runnerStoreProvider = runnerStoreProvider;
    this.runnerClockProvider = runnerClockProvider;
    this.configProvider = configProvider;
  }

  public static RunnerFactory create( final Provider contextProvider, final Provider clientProvider, final Provider storeProvider, final Provider handlerProvider, final Provider executorProvider, final Provider schedulerProvider, final Provider runnerStoreProvider, final Provider runnerClockProvider, final Provider configProvider )
  {
    return new RunnerFactory( contextProvider, clientProvider, storeProvider, handlerProvider, executorProvider, schedulerProvider, runnerStoreProvider, runnerClockProvider, configProvider );
  }

  /**
   * Forwards its arguments unchanged and in the same order to the SyncRunner constructor.
   */
  public static SyncRunner newRunner( final Context context, final ClientSource client, final RecordStore store, final EventHandler handler, final Executor executor, final Scheduler scheduler, final TaskRunner runnerStore, final TaskRunner runnerClock, final DataListener config )
  {
    return new SyncRunner( context, client, store, handler, executor, scheduler, runnerStore, runnerClock, config );
  }

  @Override
  public SyncRunner get( )
  {
    // Each provider's value must have the type it is cast to, or the cast throws
    // ClassCastException. The two TaskRunner values are told apart only by position (runnerStore
    // first, then runnerClock), so swapping them would still compile.
    return newRunner( ( Context )contextProvider.get( ), ( ClientSource )clientProvider.get( ), ( RecordStore )storeProvider.get( ), ( EventHandler )handlerProvider.get( ), ( Executor )executorProvider.get( ), ( Scheduler )schedulerProvider.get( ), ( TaskRunner )runnerStoreProvider.get( ), ( TaskRunner )runnerClockProvider.get( ), ( DataListener )configProvider.get( ) );
  }
}
