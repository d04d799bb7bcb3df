/*
 * Builds ItemProcessor objects from four providers. get pulls one value from each provider, casts
 * it and constructs a new processor on every call, while newWorker builds one directly from ready
 * values.
 */
package task.runner;

import app.db2.RecordStore;
import app.scoped.ScopedProvider;

import providers.Provider;

import java.util.concurrent.Executor;

import scheduling.Scheduler;

public final class WorkerFactory implements ScopedProvider
{
  private final Provider executorProvider;

  private final Provider dataStoreProvider;

  private final Provider handlerProvider;

  private final Provider schedulerProvider;

  public WorkerFactory( final Provider executorProvider, final Provider dataStoreProvider, final Provider handlerProvider, final Provider schedulerProvider )
  {
    super( );
    this.executorProvider = executorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.handlerProvider = handlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static WorkerFactory create( final Provider executorProvider, final Provider dataStoreProvider, final Provider handlerProvider, final Provider schedulerProvider )
  {
    return new WorkerFactory( executorProvider, dataStoreProvider, handlerProvider, schedulerProvider );
  }

  /**
   * Public route to the package-private ItemProcessor constructor, usable without any providers.
   */
  public static ItemProcessor newWorker( final Executor executor, final RecordStore dataStore, final EventHandler handler, final Scheduler scheduler )
  {
    return new ItemProcessor( executor, dataStore, handler, scheduler );
  }

  @Override
  public ItemProcessor get( )
  {
    // Providers are read in constructor-parameter order; a value of the wrong type fails its cast
    // with ClassCastException.
    return newWorker( ( Executor )executorProvider.get( ), ( RecordStore )dataStoreProvider.get( ), ( EventHandler )handlerProvider.get( ), ( Scheduler )schedulerProvider.get( ) );
  }
}
