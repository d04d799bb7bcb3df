package com.dormevo.internal;

import java.util.ArrayList;
import java.util.List;

import com.squareup.tape.ObjectQueue;

/**
 * Wrapper over a ObjectQueue in which every operation locks this queue instance.
 */
public final class ApplicationMessageQueue<T> {
  private final ObjectQueue delegate;

  public ApplicationMessageQueue(ObjectQueue delegate) {
    this.delegate = delegate;
  }

  public final synchronized void add(T item) {
    delegate.add(item);
  }

  public final synchronized List<T> asList() {
    final List<T> allMessages = new ArrayList<T>();
    // Items reach allMessages only through onAdd calls made while this listener is set.
    delegate.setListener(new ObjectQueue.Listener<T>() {
      @Override
      public final void onAdd(ObjectQueue<T> store, T item) {
        allMessages.add(item);
      }

      @Override
      public final void onRemove(ObjectQueue<T> store) {
        // Ignore this event
      }
    });
    // Now stop listening to any updates since the only purpose of this method is to return a snapshot of the items
    delegate.setListener(null);
    return allMessages;
  }

  public final synchronized T peek() {
    return (T)delegate.peek();
  }

  /**
   * Package-private, so removal is left to classes in this package, such as MessageBatcher.
   */
  final synchronized void remove() {
    delegate.remove();
  }

  public final synchronized int size() {
    return delegate.size();
  }
}
