/*
 * Runs one pass over the stored entities off the caller's thread. start hands the executor a task
 * that asks the scheduler to run processItems, which loads every entity from the record store and
 * passes each to the handler with the value 1.
 */
package task.runner;

import java.util.concurrent.Executor;

import app.db2.RecordStore;

import model.Entity;

import scheduling.Scheduler;

public class ItemProcessor
{
  private final Executor executor;

  private final RecordStore dataStore;

  private final EventHandler handler;

  private final Scheduler scheduler;

  ItemProcessor( Executor executor, RecordStore dataStore, EventHandler handler, Scheduler scheduler )
  {
    this.executor = executor;
    this.dataStore = dataStore;
    this.handler = handler;
    this.scheduler = scheduler;
  }

  private Object processItems( )
  {
    for( Entity entity : ( Iterable<Entity> )dataStore.loadAll( ) )
    {
      handler.handle( entity, 1 );
    }
    return null;
  }

  private void scheduleProcessing( )
  {
    scheduler.schedule( ( ) -> processItems( )
    );
  }

  public void start( )
  {
    executor.execute( ( ) -> scheduleProcessing( )
    );
  }
}
